// Stand-in for MPAndroidChart 3.0's obfuscated j.l.a.a.c.e (components.Legend), library not served;
// holds its enums under their short names.
package j.l.a.a.c;

public class e extends com.github.mikephil.charting.components.Legend {

    /** LegendHorizontalAlignment */
    public enum d { RIGHT }

    /** LegendOrientation */
    public enum e_2 { VERTICAL }

    /** LegendVerticalAlignment */
    public enum g_2 { TOP }
}
