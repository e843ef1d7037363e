// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.data.LineData (library not served).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData extends ChartData {

    public LineData(List<? extends ILineDataSet> dataSets) {
        super(dataSets);
    }
}
