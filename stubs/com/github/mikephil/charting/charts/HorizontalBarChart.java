// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.charts.HorizontalBarChart (library not
// served): a BarChart whose bars grow to the right.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontal = true;
    }
}
