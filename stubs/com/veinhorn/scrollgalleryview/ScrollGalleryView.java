// Stand-in for ScrollGalleryView's com.veinhorn.scrollgalleryview.ScrollGalleryView (library not served).
// Keeps the gallery settings its caller makes; the caller adds no media, so there is nothing to show.
package com.veinhorn.scrollgalleryview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

public class ScrollGalleryView extends FrameLayout {

    private int thumbnailSize;
    private boolean zoom, hideThumbnailsOnClick;
    private FragmentManager fragmentManager;

    public ScrollGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setThumbnailSize */
    public ScrollGalleryView g(int size) {
        thumbnailSize = size;
        return this;
    }

    /** setZoom */
    public ScrollGalleryView c(boolean zoom) {
        this.zoom = zoom;
        return this;
    }

    /** withHiddenThumbnails */
    public ScrollGalleryView h(boolean hide) {
        hideThumbnailsOnClick = hide;
        return this;
    }

    /** setFragmentManager */
    public ScrollGalleryView f(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }
}
