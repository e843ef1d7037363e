// Stand-in for MPAndroidChart 3.0's obfuscated j.l.a.a.d.j_2 (data.Entry), library not served.
package j.l.a.a.d;

public class j_2 extends com.github.mikephil.charting.data.Entry {

    public j_2(float x, float y) {
        super(x, y);
    }
}
