// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.data.BarDataSet (library not served).
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<? extends BarEntry> entries, String label) {
        super(entries, label);
    }
}
