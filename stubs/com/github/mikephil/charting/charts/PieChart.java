// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.charts.PieChart (library not served):
// one slice per entry, sized by its share of the total, with a hole in the middle and each slice's value
// (or percentage) on it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class PieChart extends Chart<PieData> {

    private float holeRadius = 50f, transparentCircleRadius = 55f, centerTextSize = 12f;
    private boolean usePercentValues;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The hole's radius, in percent of the pie's. */
    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** The translucent ring round the hole, its radius in percent of the pie's. */
    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    /** The text size of the centre text, in dp; this chart is given no centre text. */
    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setUsePercentValues(boolean use) {
        usePercentValues = use;
    }

    @Override
    void legendEntries(List<Integer> colors, List<String> labels) {
        for (ILineDataSet set : getData().getDataSets()) {
            int i = 0;
            for (Entry e : set.getEntries()) {
                colors.add(set.getColor(i++));
                labels.add(((PieEntry) e).getLabel());
            }
        }
    }

    @Override
    void plot(Canvas canvas, RectF content) {
        ILineDataSet set = getData().getDataSets().get(0);
        float total = 0;
        for (Entry e : set.getEntries()) {
            total += e.getY();
        }
        float radius = Math.min(content.width(), content.height()) / 2, cx = content.centerX(), cy = content.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = -90;
        int i = 0;
        for (Entry e : set.getEntries()) {
            float sweep = total > 0 ? 360f * e.getY() / total * phase : 0;
            paint.setColor(set.getColor(i++));
            canvas.drawArc(oval, angle, sweep, true, paint);
            double mid = Math.toRadians(angle + sweep / 2);
            float r = radius * (1 + holeRadius / 100f) / 2;
            float value = usePercentValues && total > 0 ? e.getY() / total * 100 : e.getY();
            String text = getData().getValueFormatter() != null ? getData().getValueFormatter().format(value) : String.valueOf(value);
            paint.setColor(0xFFFFFFFF);
            canvas.drawText(text, cx + (float) Math.cos(mid) * r - paint.measureText(text) / 2, cy + (float) Math.sin(mid) * r, paint);
            angle += sweep;
        }
        paint.setColor(0x64FFFFFF);
        canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
    }
}
