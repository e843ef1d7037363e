/*
 * Draws a scanning overlay: a thin blue rectangle inset from the bounds, thicker L-shaped marks at
 * its four corners, and an image resource that slides downward and wraps around. The animation is
 * driven by draw itself. While running is true, each draw calls invalidateSelf to request another
 * frame, and computeScanRect moves the image 5 pixels further down. frameRect is shared: draw uses
 * it for the outline and the corners, then computeScanRect overwrites it with the image position,
 * so the corners must be drawn before the image.
 */
package competent.groove.feetport.facerecognition;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.feetport.bsnl.sfas.salesport.R;

public final class ScanAnimationDrawable extends Drawable implements Animatable {

    private final RectF frameRect;
    private final Path cornerPath;

    /**
     * Corner mark length in pixels, converted from the dp passed to the constructor; draw also
     * uses it as the inset of the outline from each edge.
     */
    private final float cornerLength;

    /**
     * Corner stroke width: 2 dp converted to pixels.
     */
    private final float strokeWidth;


    private boolean running;

    private final Bitmap scanBitmap;

    private final Paint paint;

    public ScanAnimationDrawable(Context context, int cornerLength) {
        // Starts in the running state, so the first draw begins the animation without a call to
        // start.
        running = true;
        frameRect = new RectF();
        cornerPath = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        scanBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.scan_shape);
        // For example, 20 dp on a screen with density 3.0 gives 60 px.
        this.cornerLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerLength, context.getResources().getDisplayMetrics());

        this.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, context.getResources().getDisplayMetrics());

    }

    /**
     * Downward shift of the scan image in pixels. It grows by 5 each frame and persists between
     * draws.
     */
    private float offset;


    @Override
    public void draw(Canvas canvas) {

        long currentTimeMillis = System.currentTimeMillis();
        final int width = canvas.getWidth();
        final int height = canvas.getHeight();

        final float cornerLength = this.cornerLength;
        final float strokeWidth = this.strokeWidth;

        //draw center area outline
        paint.setStrokeWidth(0);
        paint.setColor(Color.BLUE);
        frameRect.set(0, 0, width, height);
        // Insets by cornerLength on every side; for example, a 600x800 canvas with 60 px corners
        // gives the rectangle (60,60)-(540,740).
        frameRect.inset(this.cornerLength, this.cornerLength);

        canvas.drawRect(frameRect, paint);

        //draw corners lines
        cornerPath.reset();
        // The path is reset only once. Each later moveTo starts a new contour in the same path, so
        // each drawPath call draws every corner added so far, and the last call draws all four.
        paint.setStrokeWidth(strokeWidth);
        cornerPath.moveTo(frameRect.left, frameRect.top + cornerLength);
        cornerPath.lineTo(frameRect.left, frameRect.top);
        cornerPath.lineTo(frameRect.left + cornerLength, frameRect.top);
        canvas.drawPath(cornerPath, paint);

        cornerPath.moveTo(frameRect.right - cornerLength, frameRect.top);
        cornerPath.lineTo(frameRect.right, frameRect.top);
        cornerPath.lineTo(frameRect.right, frameRect.top + cornerLength);
        canvas.drawPath(cornerPath, paint);

        cornerPath.moveTo(frameRect.right, frameRect.bottom - cornerLength);
        cornerPath.lineTo(frameRect.right, frameRect.bottom);
        cornerPath.lineTo(frameRect.right - cornerLength, frameRect.bottom);
        canvas.drawPath(cornerPath, paint);

        cornerPath.moveTo(frameRect.left, frameRect.bottom - cornerLength);
        cornerPath.lineTo(frameRect.left, frameRect.bottom);
        cornerPath.lineTo(frameRect.left + cornerLength, frameRect.bottom);
        canvas.drawPath(cornerPath, paint);

        //draw scanning bitmap
        canvas.drawBitmap(scanBitmap, null, computeScanRect(width, height), paint);

        // Requesting a redraw from inside draw creates a continuous frame loop. After stop, the
        // current frame is the last one and the image stays where it is.
        if (running) {
            invalidateSelf();
        }

        String.format("canvas width = %s, height = %s, spent time = %s, offset = %s", canvas.getWidth(),
                canvas.getHeight(), System.currentTimeMillis() - currentTimeMillis, offset);
    }

    // Moves the scan bitmap down 5px per frame and wraps it back to the top
    private final RectF computeScanRect(int width, int height) {
        // Scales the image height to the canvas width while keeping its aspect ratio, using
        // integer arithmetic. For example, a 400x200 image on a 1080-wide canvas gives
        // 200*1080/400 = 540.
        float bitmapHeight = scanBitmap.getHeight() * width / scanBitmap.getWidth();
        // Starts the image fully above the canvas, with its bottom edge at y = 0.
        frameRect.set(0, -bitmapHeight, width, 0);

        offset += 5;
        // Wraps once the image's top has passed the bottom edge. For example, with height 800 and
        // bitmapHeight 540, offset exceeds 1340 on the 269th frame (1345) and resets to 0.
        if (offset > height + bitmapHeight) {
            offset = 0;
        }

        frameRect.offset(0, offset);
        return frameRect;
    }

    @Override
    public int getOpacity() {
        // Only outlines and the image are painted, so the rest of the bounds shows whatever lies
        // beneath.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public boolean isRunning() {
        return this.running;
    }

    @Override
    public void start() {
        // This only sets the flag and does not call invalidateSelf, so a stopped animation resumes
        // only when something else triggers a redraw.
        if (!isRunning()) {
            this.running = true;
        }
    }

    @Override
    public void stop() {
        this.running = false;
    }
}
