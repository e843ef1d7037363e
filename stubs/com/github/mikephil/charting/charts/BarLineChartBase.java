// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.charts.BarLineChartBase (library not
// served): the charts with axes. Lays out the axes' labels and grid; subclasses draw at
// point(category, value).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData> extends Chart<T> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private boolean drawGridBackground = true;
    boolean horizontal;
    // the plot's ranges and area, set before plotValues runs
    float cMin, cMax, vMin, vMax;
    RectF area;

    BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean draw) {
        drawGridBackground = draw;
    }

    /** Room on the category axis beyond the first and last entries, in categories. */
    abstract float categoryPadding();

    abstract void plotValues(Canvas canvas);

    @Override
    void legendEntries(List<Integer> colors, List<String> labels) {
        for (ILineDataSet set : getData().getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                colors.add(set.getColor(0));
                labels.add(set.getLabel());
            }
        }
    }

    /** Where a category and a value fall in the plot area, the value scaled by the animation. */
    PointF point(float category, float value) {
        float c = (category - cMin) / (cMax - cMin), v = (value - vMin) / (vMax - vMin) * phase;
        return horizontal ? new PointF(area.left + v * area.width(), area.top + c * area.height())
                : new PointF(area.left + c * area.width(), area.bottom - v * area.height());
    }

    @Override
    void plot(Canvas canvas, RectF content) {
        cMin = Float.MAX_VALUE;
        cMax = -Float.MAX_VALUE;
        for (ILineDataSet set : getData().getDataSets()) {
            for (Entry e : set.getEntries()) {
                cMin = Math.min(cMin, e.getX());
                cMax = Math.max(cMax, e.getX());
            }
        }
        if (cMin > cMax) {
            cMin = cMax = 0;
        }
        cMin -= categoryPadding();
        cMax += categoryPadding();
        if (cMax == cMin) {
            cMax = cMin + 1;
        }
        vMin = axisLeft.getAxisMinimum();
        vMax = Math.max(vMin + 1, vMin + (getData().getYMax() - vMin) * (1 + axisLeft.getSpaceTop() / 100f));
        float text = paint.getTextSize();
        boolean categoryLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        boolean valueLabels = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled();
        area = new RectF(content);
        if (horizontal) {
            area.left += categoryLabels ? text * 4 : 0;
            area.bottom -= valueLabels ? text * 1.5f : 0;
        } else {
            area.left += valueLabels ? text * 3 : 0;
            area.bottom -= categoryLabels ? text * 1.5f : 0;
        }
        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(area, paint);
        }
        paint.setColor(0xFF757575);
        int steps = Math.max(1, axisLeft.getLabelCount() - 1);
        for (int i = 0; i <= steps; i++) {
            float value = vMin + (vMax - vMin) * i / steps;
            float saved = phase;
            phase = 1f;
            PointF at = point(cMin, value);
            phase = saved;
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
                if (horizontal) {
                    canvas.drawLine(at.x, area.top, at.x, area.bottom, paint);
                } else {
                    canvas.drawLine(area.left, at.y, area.right, at.y, paint);
                }
            }
            if (valueLabels) {
                String label = axisLeft.label(value);
                if (horizontal) {
                    canvas.drawText(label, at.x - paint.measureText(label) / 2, area.bottom + text * 1.2f, paint);
                } else {
                    canvas.drawText(label, area.left - paint.measureText(label) - text / 3, at.y + text / 3, paint);
                }
            }
        }
        float step = Math.max(1f, xAxis.getGranularity());
        for (float c = (float) Math.ceil(cMin); categoryLabels && c <= cMax; c += step) {
            String label = xAxis.label(c);
            float saved = phase;
            phase = 0f;
            PointF at = point(c, vMin);
            phase = saved;
            if (horizontal) {
                canvas.drawText(label, area.left - paint.measureText(label) - text / 3, at.y + text / 3, paint);
            } else {
                canvas.drawText(label, at.x - paint.measureText(label) / 2, area.bottom + text * 1.2f, paint);
            }
        }
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(0xFF000000);
            if (horizontal) {
                canvas.drawLine(area.left, area.top, area.left, area.bottom, paint);
            } else {
                canvas.drawLine(area.left, area.bottom, area.right, area.bottom, paint);
            }
        }
        plotValues(canvas);
    }
}
