/*
 * Draws a set of Graphic objects over the camera preview and records the preview size it is given.
 * The graphics, the first graphic and the preview size are read and written only while holding
 * lock. onDraw holds the lock for the whole pass, so a clear or size change cannot land mid-draw.
 * Each change ends in postInvalidate, which schedules a redraw and may be called from any thread.
 */
package competent.groove.feetport.qrCodeReader;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View
{
    private final Object lock = new Object();
    private int previewWidth;
    private int previewHeight;
    /**
     * This is a HashSet, so graphics draw in no fixed order.
     */
    private final Set<T> graphics = (Set) (new HashSet());
    private T firstGraphic;

    public GraphicOverlay(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Subclasses draw themselves onto the overlay's canvas in draw.
     */
    public abstract static class Graphic
    {
        public abstract void draw(Canvas canvas);
    }

    public final void clear()
    {
        synchronized (this.lock)
        {
            this.graphics.clear();
            this.firstGraphic = null;
        }
        this.postInvalidate();
    }

    public final void setCameraInfo(int previewWidth, int previewHeight, int facing)
    {
        synchronized (this.lock)
        {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
        }
        this.postInvalidate();
    }

    @org.jetbrains.annotations.Nullable
    public final T getFirstGraphic()
    {
        synchronized (this.lock)
        {
            return this.firstGraphic;
        }
    }

    @Override
    protected void onDraw(@org.jetbrains.annotations.NotNull Canvas canvas)
    {
        super.onDraw(canvas);
        synchronized (this.lock)
        {
            if (this.previewWidth != 0 && this.previewHeight != 0)
            {
                canvas.getWidth();
                canvas.getHeight();
            }

            Iterator iterator = this.graphics.iterator();
            while (iterator.hasNext())
            {
                T graphic = (T) iterator.next();
                assert graphic != null;
                graphic.draw(canvas);
            }
        }
    }
}
