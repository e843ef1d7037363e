// Stand-in for MPAndroidChart 3.0's obfuscated j.l.a.a.c.h_2 (components.XAxis), library not served;
// holds a, the obfuscated XAxisPosition.
package j.l.a.a.c;

public class h_2 extends com.github.mikephil.charting.components.XAxis {

    public enum a { BOTTOM }
}
