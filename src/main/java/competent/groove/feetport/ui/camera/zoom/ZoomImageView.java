package competent.groove.feetport.ui.camera.zoom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The zoomable image of the photo viewer; the same pinch and drag as TouchImageView.
 */
public class ZoomImageView extends TouchImageView {

    public ZoomImageView(Context context) {
        super(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
