// Stand-in for MPAndroidChart 3.0's obfuscated j.l.a.a.d.c (data.BarEntry), library not served.
package j.l.a.a.d;

public class c extends com.github.mikephil.charting.data.BarEntry {

    public c(float x, float y) {
        super(x, y);
    }
}
