// Stand-in for MPAndroidChart 3.0's obfuscated j.l.a.a.d.l_2 (data.LineDataSet), library not served.
package j.l.a.a.d;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class l_2 extends com.github.mikephil.charting.data.LineDataSet {

    public l_2(List<? extends Entry> entries, String label) {
        super(entries, label);
    }
}
