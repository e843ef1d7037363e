// Stand-in for MPAndroidChart 3.0's obfuscated j.l.a.a.j.a (utils.ColorTemplate), library not served.
package j.l.a.a.j;

public class a extends com.github.mikephil.charting.utils.ColorTemplate {
}
