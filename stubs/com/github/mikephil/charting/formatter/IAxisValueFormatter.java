// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.formatter.IAxisValueFormatter
// (library not served): the text of an axis label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
