// Stand-in for MPAndroidChart 3.0's obfuscated j.l.a.a.d.q_2 (data.PieEntry), library not served.
package j.l.a.a.d;

public class q_2 extends com.github.mikephil.charting.data.PieEntry {

    public q_2(float value, String label) {
        super(value, label);
    }
}
