// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.data.DataSet (library not served): the
// entries of one data set, its label and its colours.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class DataSet<T extends Entry> implements ILineDataSet {

    private final List<T> entries;
    private final String label;
    private int[] colors = {0xFF8CEAFF};
    private int circleColor = 0xFF8CEAFF;

    public DataSet(List<? extends T> entries, String label) {
        this.entries = new ArrayList<>(entries);
        this.label = label;
    }

    @Override
    public List<T> getEntries() {
        return entries;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getColor(int index) {
        return colors[index % colors.length];
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }

    public void setColors(int... colors) {
        this.colors = colors.length == 0 ? this.colors : colors.clone();
    }

    public void setColor(int color) {
        colors = new int[]{color};
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }
}
