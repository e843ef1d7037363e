// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.data.PieData (library not served).
package com.github.mikephil.charting.data;

import java.util.Collections;

public class PieData extends ChartData {

    public PieData(PieDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }
}
