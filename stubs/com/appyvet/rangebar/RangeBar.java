// Stand-in for MaterialRangeBar's com.appyvet.rangebar.RangeBar (library not served).
// A track with two thumbs on whole-number ticks; dragging a thumb moves it and tells the listener.
package com.appyvet.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float tickStart = 0, tickEnd = 10, left = 0, right = 10;
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight((int) (40 * getResources().getDisplayMetrics().density));
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /** The scale grows to hold a larger right value. */
    public void setRangePinsByValue(float leftValue, float rightValue) {
        tickEnd = Math.max(tickEnd, rightValue);
        left = Math.max(tickStart, leftValue);
        right = Math.max(left, rightValue);
        invalidate();
    }

    private float xOf(float value) {
        float pad = getHeight() / 2f;
        return pad + (getWidth() - 2 * pad) * (value - tickStart) / (tickEnd - tickStart);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f, radius = getHeight() / 4f;
        paint.setColor(0xFFBDBDBD);
        paint.setStrokeWidth(radius / 2);
        canvas.drawLine(xOf(tickStart), y, xOf(tickEnd), y, paint);
        paint.setColor(0xFF3F51B5);
        canvas.drawLine(xOf(left), y, xOf(right), y, paint);
        canvas.drawCircle(xOf(left), y, radius, paint);
        canvas.drawCircle(xOf(right), y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pad = getHeight() / 2f;
        float value = Math.round(tickStart + (event.getX() - pad) / (getWidth() - 2 * pad) * (tickEnd - tickStart));
        value = Math.max(tickStart, Math.min(tickEnd, value));
        if (Math.abs(value - left) < Math.abs(value - right)) {
            left = value;
        } else {
            right = value;
        }
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onRangeChangeListener(this, (int) (left - tickStart), (int) (right - tickStart), label(left), label(right));
        }
        return true;
    }

    private static String label(float value) {
        return String.valueOf((int) value);
    }
}
