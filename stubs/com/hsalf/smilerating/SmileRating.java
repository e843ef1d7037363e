// Stand-in for SmileyRating's com.hsalf.smilerating.SmileRating (library not served).
// Five faces in a row, from 0 (terrible) to 4 (great); the chosen one is filled, tapping one picks it.
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SmileRating extends View {

    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }

    private static final int[] COLORS = {0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF7CB342, 0xFF43A047};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selected = -1;
    private OnSmileySelectionListener listener;

    public SmileRating(Context context) {
        this(context, null);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }

    public void setSelectedSmile(int smiley) {
        selected = smiley;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 5f, radius = Math.min(cell, getHeight()) * 0.4f;
        paint.setStrokeWidth(radius / 6);
        for (int i = 0; i < 5; i++) {
            paint.setColor(COLORS[i]);
            paint.setStyle(i == selected ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(cell * (i + 0.5f), getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int smiley = Math.max(0, Math.min(4, (int) (event.getX() / (getWidth() / 5f))));
            boolean reselected = smiley == selected;
            setSelectedSmile(smiley);
            if (listener != null) {
                listener.onSmileySelected(smiley, reselected);
            }
        }
        return true;
    }
}
