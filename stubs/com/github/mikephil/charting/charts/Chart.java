// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.charts.Chart (library not served):
// the base of the charts; holds the data, legend and description, animates, draws the legend and leaves
// the plot to its subclass.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData> extends View {

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final float dp;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final float[] extraOffsets = new float[4];
    private T data;
    float phase = 1f;

    Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
        paint.setTextSize(11 * dp);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
        invalidate();
    }

    public void animateX(int millis) {
        animatePhase(millis);
    }

    public void animateY(int millis) {
        animatePhase(millis);
    }

    private void animatePhase(int millis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(millis);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** The legend's colours and labels, in order. */
    abstract void legendEntries(List<Integer> colors, List<String> labels);

    /** Draws the data into the content area. */
    abstract void plot(Canvas canvas, RectF content);

    @Override
    protected void onDraw(Canvas canvas) {
        RectF content = new RectF(getPaddingLeft() + extraOffsets[0] * dp, getPaddingTop() + extraOffsets[1] * dp,
                getWidth() - getPaddingRight() - extraOffsets[2] * dp, getHeight() - getPaddingBottom() - extraOffsets[3] * dp);
        paint.setStyle(Paint.Style.FILL);
        if (data == null) {
            paint.setColor(0xFF757575);
            canvas.drawText("No chart data available.", content.left, content.centerY(), paint);
            return;
        }
        drawLegend(canvas, content);
        plot(canvas, content);
    }

    // Draws the legend at its corner and, unless it is drawn inside, takes its room from the content.
    private void drawLegend(Canvas canvas, RectF content) {
        List<Integer> colors = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        legendEntries(colors, labels);
        if (labels.isEmpty()) {
            return;
        }
        float box = paint.getTextSize(), gap = legend.getXEntrySpace() * dp + box / 2, offset = legend.getYOffset() * dp;
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        boolean right = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT;
        boolean top = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float width = 0, height = vertical ? labels.size() * (box + box / 2) : box * 1.5f;
        for (String label : labels) {
            float w = box * 1.5f + paint.measureText(label);
            width = vertical ? Math.max(width, w) : width + w + gap;
        }
        float x = right ? content.right - width : content.left;
        float y = top ? content.top + offset : content.bottom - offset - height;
        for (int i = 0; i < labels.size(); i++) {
            paint.setColor(colors.get(i));
            canvas.drawRect(x, y, x + box, y + box, paint);
            paint.setColor(0xFF000000);
            canvas.drawText(labels.get(i), x + box * 1.5f, y + box * 0.9f, paint);
            if (vertical) {
                y += box * 1.5f;
            } else {
                x += box * 1.5f + paint.measureText(labels.get(i)) + gap;
            }
        }
        if (!legend.isDrawInsideEnabled()) {
            if (vertical) {
                content.set(right ? content.left : content.left + width, content.top, right ? content.right - width : content.right, content.bottom);
            } else {
                content.set(content.left, top ? content.top + height + offset : content.top, content.right, top ? content.bottom : content.bottom - height - offset);
            }
        }
    }
}
