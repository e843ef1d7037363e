/*
 * Lays out a camera preview surface so it fills this view while keeping the preview's aspect
 * ratio, and starts the CameraSource once the surface exists. Two flags gate the start:
 * surfaceReady follows the surface callbacks, and startRequested is cleared after a start.
 * startIfReady runs both when the surface is created and after every layout, so whichever comes
 * last can start the camera. With a GraphicOverlay attached, a start also gives it the oriented
 * preview size and clears its graphics.
 */
package competent.groove.feetport.qrCodeReader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.CameraSource;

import java.io.IOException;

public final class CameraSourcePreview extends ViewGroup
{
    private final Context context;
    private final SurfaceView surfaceView;
    /**
     * Set back to false by startIfReady after a start, so later layouts and surface creations do
     * not start the camera again while it stays false.
     */
    private boolean startRequested;
    private boolean surfaceReady;
    private CameraSource cameraSource;
    private GraphicOverlay<?> graphicOverlay;

    private final class SurfaceCallback implements SurfaceHolder.Callback
    {

        @Override
        @SuppressLint("MissingPermission")
        public void surfaceCreated(final SurfaceHolder surface)
        {
            surfaceReady = true;
            try
            {
                startIfReady();
            } catch (SecurityException | IOException e)
            {
                Log.e("CameraSourcePreview", "Could not start camera source.", e);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surface)
        {
            surfaceReady = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
        {
        }
    }

    public CameraSourcePreview(Context mContext, AttributeSet set)
    {
        super(mContext, set);
        this.context = mContext;
        surfaceView = new SurfaceView(mContext);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(new SurfaceCallback());
        addView(surfaceView);
    }

    private boolean isPortrait()
    {
        // Any orientation other than portrait, including undefined, counts as landscape.
        switch (context.getResources().getConfiguration().orientation)
        {
            case Configuration.ORIENTATION_PORTRAIT:
                return true;
            case Configuration.ORIENTATION_LANDSCAPE:
                return false;
            default:
                return false;
        }
    }


    private final void startIfReady() throws IOException, SecurityException
    {
        // Both flags must hold. If the surface is not created yet, the later surfaceCreated call
        // retries.
        if (startRequested && surfaceReady)
        {
            assert cameraSource != null;
            cameraSource.start(surfaceView.getHolder());

            if (graphicOverlay != null)
            {
                assert cameraSource != null;
                Size sizePair = cameraSource.getPreviewSize();
                assert sizePair != null;
                // Sorting the sides makes the overlay size independent of how getPreviewSize
                // orders them. For 1280x720, portrait passes 720 by 1280 and landscape passes 1280
                // by 720.
                int min = Math.min(sizePair.getWidth(), sizePair.getHeight());
                int max = Math.max(sizePair.getWidth(), sizePair.getHeight());

                if (isPortrait())
                {
                    // In portrait the smaller preview side is passed as the width
                    assert graphicOverlay != null;
                    assert cameraSource != null;
                    graphicOverlay.setCameraInfo(min, max, cameraSource.getCameraFacing());
                } else
                {
                    assert graphicOverlay != null;
                    assert cameraSource != null;
                    graphicOverlay.setCameraInfo(max, min, cameraSource.getCameraFacing());
                }

                assert graphicOverlay != null;
                // Graphics from before the start are dropped so none are drawn against the new
                // preview size.
                graphicOverlay.clear();
            }

            startRequested = false;
        }
    }

    public final void release()
    {
        if (cameraSource != null)
        {
            assert cameraSource != null;
            cameraSource.release();
        }
    }

    public final void stop()
    {
        if (cameraSource != null)
        {
            assert cameraSource != null;
            cameraSource.stop();
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        // Fallback size used when there is no camera source or it reports no preview size yet.
        int width = 320;
        int height = 240;
        boolean isPortraitMode;
        if (cameraSource != null)
        {
            assert cameraSource != null;
            Size sizePair = cameraSource.getPreviewSize();
            if (sizePair != null)
            {
                width = sizePair.getWidth();
                height = sizePair.getHeight();
            }
        }
        if (isPortrait())
        {
            isPortraitMode = true;
        } else
        {
            isPortraitMode = false;
        }
        if (isPortraitMode)
        {
            int temp = width;
            width = height;
            height = temp;
        }
        int layoutWidth = right - left;
        int layoutHeight = bottom - top;

        int childWidth;
        int childHeight;
        int childXOffset = 0;
        int childYOffset = 0;
        float widthRatio = (float) layoutWidth / (float) width;
        float heightRatio = (float) layoutHeight / (float) height;

        // Scaling by the larger ratio makes the child cover the whole view, with the overflow
        // split on both sides. With the 320x240 fallback swapped to 240x320 in portrait and a
        // 1080x1920 view, widthRatio is 4.5 and heightRatio 6.0, so the child is 1440x1920 with
        // childXOffset 180.
        if (widthRatio > heightRatio)
        {
            childWidth = layoutWidth;
            childHeight = (int) ((float) height * widthRatio);
            childYOffset = (childHeight - layoutHeight) / 2;
        } else
        {
            childWidth = (int) ((float) width * heightRatio);
            childHeight = layoutHeight;
            childXOffset = (childWidth - layoutWidth) / 2;
        }

        int count = getChildCount();
        for (int i = 0; i < count; ++i)
        {
            // Negative offsets centre the oversized child, cropping equal amounts off opposite
            // edges. In the example the child spans -180 to 1260 horizontally.
            getChildAt(i).layout(-1 * childXOffset, -1 * childYOffset,
                    childWidth - childXOffset, childHeight - childYOffset);
        }

        try
        {
            // Layout is a second trigger for starting, so a start requested after the surface was
            // created still happens.
            startIfReady();
        } catch (Exception e)
        {
            Log.e("CameraSourcePreview", "Could not start camera source.", e);
        }
    }
}
