// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.data.ChartData (library not served):
// the data sets a chart draws.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class ChartData {

    private final List<ILineDataSet> dataSets;
    private PercentFormatter valueFormatter;

    ChartData(List<? extends ILineDataSet> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    public float getYMax() {
        float max = 0;
        for (ILineDataSet set : dataSets) {
            for (Entry e : set.getEntries()) {
                max = Math.max(max, e.getY());
            }
        }
        return max;
    }

    public void setValueFormatter(PercentFormatter formatter) {
        valueFormatter = formatter;
    }

    public PercentFormatter getValueFormatter() {
        return valueFormatter;
    }
}
