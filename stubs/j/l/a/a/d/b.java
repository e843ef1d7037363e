// Stand-in for MPAndroidChart 3.0's obfuscated j.l.a.a.d.b (data.BarDataSet), library not served.
package j.l.a.a.d;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class b extends com.github.mikephil.charting.data.BarDataSet {

    public b(List<? extends BarEntry> entries, String label) {
        super(entries, label);
    }
}
