// Stand-in for GifView's com.cunoraz.gifview.library.GifView (library not served).
// Shows the GIF resource and plays it frame by frame.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class GifView extends View {

    private int gifResource;
    private Movie movie;
    private android.graphics.drawable.Drawable still;
    private long start;
    private boolean playing;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int resource) {
        gifResource = resource;
        movie = Movie.decodeStream(getResources().openRawResource(resource));
        // a resource that is not a GIF is shown as it is
        still = movie == null ? getContext().getDrawable(resource) : null;
        requestLayout();
        invalidate();
    }

    public int getGifResource() {
        return gifResource;
    }

    public void play() {
        playing = true;
        start = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = movie != null ? movie.width() : still != null ? still.getIntrinsicWidth() : 0;
        int h = movie != null ? movie.height() : still != null ? still.getIntrinsicHeight() : 0;
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            if (still != null) {
                still.setBounds(0, 0, getWidth(), getHeight());
                still.draw(canvas);
            }
            return;
        }
        int duration = Math.max(1, movie.duration());
        movie.setTime(playing ? (int) ((SystemClock.uptimeMillis() - start) % duration) : 0);
        canvas.save();
        canvas.scale(getWidth() / (float) Math.max(1, movie.width()), getHeight() / (float) Math.max(1, movie.height()));
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (playing && getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
