// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.charts.BarChart (library not served):
// one bar per entry, in the data set's colours, with its value on top.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean drawBarShadow, fitBars;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean draw) {
        drawBarShadow = draw;
    }

    /** Widens the category axis so the first and last bars show whole. */
    public void setFitBars(boolean fit) {
        fitBars = fit;
    }

    @Override
    float categoryPadding() {
        return fitBars ? 0.5f : 0.3f;
    }

    @Override
    void plotValues(Canvas canvas) {
        for (ILineDataSet set : getData().getDataSets()) {
            int i = 0;
            for (Entry e : set.getEntries()) {
                float saved = phase;
                phase = 1f;
                PointF shadowEnd = point(e.getX() + 0.425f, vMax);
                phase = saved;
                PointF start = point(e.getX() - 0.425f, vMin), end = point(e.getX() + 0.425f, e.getY());
                if (drawBarShadow) {
                    paint.setColor(0xFFD7D7D7);
                    canvas.drawRect(Math.min(start.x, shadowEnd.x), Math.min(start.y, shadowEnd.y), Math.max(start.x, shadowEnd.x), Math.max(start.y, shadowEnd.y), paint);
                }
                paint.setColor(set.getColor(i++));
                canvas.drawRect(Math.min(start.x, end.x), Math.min(start.y, end.y), Math.max(start.x, end.x), Math.max(start.y, end.y), paint);
                paint.setColor(0xFF000000);
                String value = e.getY() == (int) e.getY() ? String.valueOf((int) e.getY()) : String.valueOf(e.getY());
                PointF top = point(e.getX(), e.getY());
                if (horizontal) {
                    canvas.drawText(value, top.x + paint.getTextSize() / 3, top.y + paint.getTextSize() / 3, paint);
                } else {
                    canvas.drawText(value, top.x - paint.measureText(value) / 2, top.y - paint.getTextSize() / 3, paint);
                }
            }
        }
    }
}
