// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.data.LineDataSet (library not served).
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    public LineDataSet(List<? extends Entry> entries, String label) {
        super(entries, label);
    }
}
