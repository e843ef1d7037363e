// Stand-in for MPAndroidChart 3.0's obfuscated j.l.a.a.e.h_2 (formatter.PercentFormatter), library not
// served.
package j.l.a.a.e;

public class h_2 extends com.github.mikephil.charting.formatter.PercentFormatter {
}
