// Stand-in for audiovisualizer's com.chibde.visualizer.LineBarVisualizer (library not served).
// Draws the player's current waveform as vertical bars in its colour.
package com.chibde.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

public class LineBarVisualizer extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float density = 50;
    private byte[] wave;
    private Visualizer visualizer;

    public LineBarVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF000000);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /** The number of bars. */
    public void setDensity(float density) {
        this.density = Math.max(1, density);
    }

    public void setPlayer(MediaPlayer player) {
        if (visualizer != null) {
            visualizer.release();
        }
        visualizer = new Visualizer(player.getAudioSessionId());
        visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
        visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer v, byte[] waveform, int samplingRate) {
                wave = waveform;
                postInvalidate();
            }

            @Override
            public void onFftDataCapture(Visualizer v, byte[] fft, int samplingRate) {
            }
        }, Visualizer.getMaxCaptureRate() / 2, true, false);
        visualizer.setEnabled(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (wave == null) {
            return;
        }
        int bars = (int) density;
        float width = getWidth() / (float) bars, middle = getHeight() / 2f;
        paint.setStrokeWidth(width * 0.6f);
        for (int i = 0; i < bars; i++) {
            // waveform samples are unsigned 8-bit around 128
            float level = Math.abs((wave[i * wave.length / bars] & 0xFF) - 128) / 128f;
            float x = width * (i + 0.5f), half = Math.max(1, level * middle);
            canvas.drawLine(x, middle - half, x, middle + half, paint);
        }
    }
}
