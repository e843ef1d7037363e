// Stand-in for MPAndroidChart 3.0's obfuscated j.l.a.a.d.p_2 (data.PieDataSet), library not served.
package j.l.a.a.d;

import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class p_2 extends com.github.mikephil.charting.data.PieDataSet {

    public p_2(List<? extends PieEntry> entries, String label) {
        super(entries, label);
    }
}
