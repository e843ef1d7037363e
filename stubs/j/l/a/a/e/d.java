// Stand-in for MPAndroidChart 3.0's obfuscated j.l.a.a.e.d (formatter.IAxisValueFormatter), library not
// served: the same formatter with its method under the short name.
package j.l.a.a.e;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public interface d extends IAxisValueFormatter {

    /** getFormattedValue */
    String a(float value, j.l.a.a.c.a axis);

    @Override
    default String getFormattedValue(float value, AxisBase axis) {
        return a(value, (j.l.a.a.c.a) axis);
    }
}
