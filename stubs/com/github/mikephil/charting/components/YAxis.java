// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.components.YAxis (library not served).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private float spaceTop = 10f;

    /** Room above the largest value, in percent of the range. */
    public float getSpaceTop() {
        return spaceTop;
    }

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }
}
