/*
 * A view that draws one dashed line through its centre, either across or down, with the dash
 * length, gap, stroke width, colour and orientation read from XML attributes. The paint is built
 * once in the constructor and reused by every onDraw.
 */
package competent.groove.feetport.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.feetport.bsnl.sfas.salesport.R;

public final class DividerView extends View {
    /**
     * An orientation value of 0 draws a horizontal line; any other value draws a vertical one.
     */
    private static final int horizontalOrientation = 0;

    private int orientation;
    private final Paint dividerPaint;

    public DividerView( Context context,  AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DividerView, 0, 0);

        int dash;
        int gap;
        int strokeWidth;
        int color;
        try {
            // Indexes 0 to 4 must follow the attribute order in R.styleable.DividerView. Defaults
            // are a 5 px dash, a 5 px gap, a 3 px stroke and opaque black.
            dash = typedArray.getDimensionPixelSize(1, 5);
            gap = typedArray.getDimensionPixelSize(2, 5);
            strokeWidth = typedArray.getDimensionPixelSize(3, 3);

            color = typedArray.getColor(0, 0xFF000000);

            orientation = typedArray.getInt(4, horizontalOrientation);
        } finally {
            // The TypedArray is recycled in the finally block so the pooled array is returned even
            // if reading an attribute throws.
            typedArray.recycle();
        }

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(color);
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setStrokeWidth(strokeWidth);
        // The pattern repeats dash then gap with phase 0, so the default 5 px dash and 5 px gap
        // repeat every 10 px, starting with a dash.
        dividerPaint.setPathEffect(new DashPathEffect(new float[]{dash, gap}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (orientation == horizontalOrientation) {
            // The line sits at half the height; for a 10 px tall view it is drawn at y = 5.
            float y = getHeight() * 0.5f;
            canvas.drawLine(0, y, getWidth(), y, dividerPaint);
        } else {
            float x = getWidth() * 0.5f;
            canvas.drawLine(x, 0, x, getHeight(), dividerPaint);
        }
    }
}
