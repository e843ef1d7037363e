// Stand-in for MPAndroidChart 3.0's obfuscated j.l.a.a.d.o_2 (data.PieData), library not served.
package j.l.a.a.d;

import com.github.mikephil.charting.data.PieDataSet;

public class o_2 extends com.github.mikephil.charting.data.PieData {

    public o_2(PieDataSet dataSet) {
        super(dataSet);
    }
}
