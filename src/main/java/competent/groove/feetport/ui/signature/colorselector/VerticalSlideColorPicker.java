package competent.groove.feetport.ui.signature.colorselector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical colour strip (red through the hues to violet, then black) for choosing the pen
 * colour; touching or sliding along it reports the colour under the finger.
 */
public class VerticalSlideColorPicker extends View {

    /** Hears the colour picked. */
    public interface OnColorChangeListener {
        void onColorChange(int selectedColor);
    }

    private static final int[] COLORS = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.MAGENTA, Color.BLACK};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorChangeListener listener;

    public VerticalSlideColorPicker(Context context) {
        this(context, null);
    }

    public VerticalSlideColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        paint.setShader(new LinearGradient(0, 0, 0, h, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null && getHeight() > 0) {
            listener.onColorChange(colorAt(event.getY() / getHeight()));
        }
        return true;
    }

    /** The strip's colour at a fraction (0 top, 1 bottom) of its height. */
    private static int colorAt(float fraction) {
        float f = Math.max(0f, Math.min(1f, fraction)) * (COLORS.length - 1);
        int i = Math.min((int) f, COLORS.length - 2);
        float t = f - i;
        int a = COLORS[i];
        int b = COLORS[i + 1];
        return Color.rgb(
                (int) (Color.red(a) + (Color.red(b) - Color.red(a)) * t),
                (int) (Color.green(a) + (Color.green(b) - Color.green(a)) * t),
                (int) (Color.blue(a) + (Color.blue(b) - Color.blue(a)) * t));
    }
}
