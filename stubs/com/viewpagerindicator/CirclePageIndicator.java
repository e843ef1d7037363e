// Stand-in for ViewPagerIndicator's com.viewpagerindicator.CirclePageIndicator (library not served):
// one circle per page of the pager, the current one filled; unless it snaps, the fill follows the swipe.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CirclePageIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int fillColor = 0xFFFFFFFF, pageColor = 0x00000000, strokeColor = 0xFFDDDDDD;
    private ViewPager pager;
    private boolean snap;
    private float scrolled;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight((int) (16 * getResources().getDisplayMetrics().density));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        scrolled = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                scrolled = position + offset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    /** Moves the fill only once a page is selected, not along with the swipe. */
    public void setSnap(boolean snap) {
        this.snap = snap;
        invalidate();
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int color) {
        fillColor = color;
        invalidate();
    }

    public int getPageColor() {
        return pageColor;
    }

    public void setPageColor(int color) {
        pageColor = color;
        invalidate();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    /** As wide as it is given, as tall as its circles (its minimum height and padding), however much room is left. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int pages = pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        float radius = getHeight() / 4f, step = radius * 3, x = (getWidth() - step * (pages - 1)) / 2f, y = getHeight() / 2f;
        for (int i = 0; i < pages; i++) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(pageColor);
            canvas.drawCircle(x + step * i, y, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(strokeColor);
            canvas.drawCircle(x + step * i, y, radius, paint);
        }
        if (pages > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            canvas.drawCircle(x + step * (snap ? pager.getCurrentItem() : scrolled), y, radius, paint);
        }
    }
}
