package competent.groove.feetport.utils.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the recording's loudness as vertical bars, the newest at the right edge; older samples
 * scroll left and drop off. Amplitudes are MediaRecorder.getMaxAmplitude values (0 to 32767).
 */
public class AudioVisualizerView extends View {
    private static final float MAX_AMPLITUDE = 32767f;
    private static final int LINE_WIDTH_DP = 2;
    private static final int LINE_SPACING_DP = 1;
    private static final int DEFAULT_HEIGHT_DP = 64;

    private final List<Integer> amplitudes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public AudioVisualizerView(Context context) {
        this(context, null);
    }

    public AudioVisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(LINE_WIDTH_DP * density);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Adds one sample; the caller redraws with invalidate(). */
    public void addAmplitude(int amplitude) {
        amplitudes.add(amplitude);
        int fits = (int) (getWidth() / ((LINE_WIDTH_DP + LINE_SPACING_DP) * density));
        while (fits > 0 && amplitudes.size() > fits) {
            amplitudes.remove(0);
        }
    }

    public void clear() {
        amplitudes.clear();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (DEFAULT_HEIGHT_DP * density), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float middle = getHeight() / 2f;
        float step = (LINE_WIDTH_DP + LINE_SPACING_DP) * density;
        float x = getWidth() - step / 2f;
        for (int i = amplitudes.size() - 1; i >= 0 && x >= 0; i--, x -= step) {
            float half = Math.min(1f, amplitudes.get(i) / MAX_AMPLITUDE) * middle;
            canvas.drawLine(x, middle - half, x, middle + half, paint);
        }
    }
}
