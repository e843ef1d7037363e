// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.data.PieDataSet (library not served).
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    public PieDataSet(List<? extends PieEntry> entries, String label) {
        super(entries, label);
    }
}
