// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.data.BarData (library not served).
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class BarData extends ChartData {

    public BarData(BarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }
}
