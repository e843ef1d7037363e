// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.charts.LineChart (library not served):
// each data set as a line through its entries, each entry marked by a circle.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    float categoryPadding() {
        return 0f;
    }

    @Override
    void plotValues(Canvas canvas) {
        paint.setStrokeWidth(2 * dp);
        for (ILineDataSet set : getData().getDataSets()) {
            PointF last = null;
            for (Entry e : set.getEntries()) {
                PointF at = point(e.getX(), e.getY());
                paint.setColor(set.getColor(0));
                if (last != null) {
                    canvas.drawLine(last.x, last.y, at.x, at.y, paint);
                }
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(at.x, at.y, 4 * dp, paint);
                last = at;
            }
        }
    }
}
