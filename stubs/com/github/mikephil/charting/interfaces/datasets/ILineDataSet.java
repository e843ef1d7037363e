// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.interfaces.datasets.ILineDataSet
// (library not served): a data set as a chart reads it. Every data set here (DataSet) is one.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {

    List<? extends Entry> getEntries();

    String getLabel();

    /** The colour of the index-th entry; the colours repeat. */
    int getColor(int index);

    int getCircleColor();
}
