// Stand-in for MPAndroidChart 3.0's obfuscated j.l.a.a.c.a (components.AxisBase), library not served:
// the axis setters under their short names.
package j.l.a.a.c;

public class a extends com.github.mikephil.charting.components.AxisBase {

    /** setAxisMinimum */
    public void C(float min) {
        setAxisMinimum(min);
    }

    /** setDrawAxisLine */
    public void D(boolean draw) {
        setDrawAxisLine(draw);
    }

    /** setDrawGridLines */
    public void E(boolean draw) {
        setDrawGridLines(draw);
    }

    /** setGranularity */
    public void F(float granularity) {
        setGranularity(granularity);
    }

    /** setDrawLabels */
    public void G(boolean draw) {
        setDrawLabels(draw);
    }

    /** setLabelCount */
    public void I(int count, boolean force) {
        setLabelCount(count, force);
    }

    /** setValueFormatter */
    public void L(j.l.a.a.e.d formatter) {
        setValueFormatter(formatter);
    }

    /** setEnabled */
    public void g(boolean enabled) {
        setEnabled(enabled);
    }
}
