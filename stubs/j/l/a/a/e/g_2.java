// Stand-in for MPAndroidChart 3.0's obfuscated j.l.a.a.e.g_2 (formatter.IndexAxisValueFormatter),
// library not served.
package j.l.a.a.e;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.Collection;

public class g_2 extends IndexAxisValueFormatter implements d {

    public g_2(Collection<String> values) {
        super(values);
    }

    @Override
    public String a(float value, j.l.a.a.c.a axis) {
        return super.getFormattedValue(value, axis);
    }
}
