// Stand-in for MPAndroidChart 3.0's obfuscated j.l.a.a.d.k_2 (data.LineData), library not served.
package j.l.a.a.d;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class k_2 extends com.github.mikephil.charting.data.LineData {

    public k_2(List<? extends ILineDataSet> dataSets) {
        super(dataSets);
    }
}
