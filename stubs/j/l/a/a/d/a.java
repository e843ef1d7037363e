// Stand-in for MPAndroidChart 3.0's obfuscated j.l.a.a.d.a (data.BarData), library not served.
package j.l.a.a.d;

import com.github.mikephil.charting.data.BarDataSet;

public class a extends com.github.mikephil.charting.data.BarData {

    public a(BarDataSet... dataSets) {
        super(dataSets);
    }
}
