// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.components.AxisBase (library not
// served): what an axis shows and how its labels read.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase {

    boolean enabled = true, drawGridLines = true, drawAxisLine = true, drawLabels = true;
    float granularity = 1f, axisMinimum = 0f;
    int labelCount = 6;
    IAxisValueFormatter valueFormatter;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawGridLines(boolean draw) {
        drawGridLines = draw;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean draw) {
        drawAxisLine = draw;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawLabels(boolean draw) {
        drawLabels = draw;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The label at a value: the formatter's text, else the value rounded to the granularity. */
    public String label(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        float step = granularity > 0 ? granularity : 1f;
        float rounded = Math.round(value / step) * step;
        return rounded == (int) rounded ? String.valueOf((int) rounded) : String.valueOf(rounded);
    }
}
