// Stand-in for GroupedRecyclerViewAdapter's com.donkingliang.groupedadapter.widget.StickyHeaderLayout
// (library not served): a plain frame round the list; group headers scroll with their groups.
package com.donkingliang.groupedadapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class StickyHeaderLayout extends FrameLayout {

    private boolean sticky = true;

    public StickyHeaderLayout(Context context) {
        super(context);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }
}
