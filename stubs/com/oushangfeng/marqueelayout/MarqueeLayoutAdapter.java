// Stand-in for MarqueeLayout's com.oushangfeng.marqueelayout.MarqueeLayoutAdapter, library not served:
// the items and how each is shown.
package com.oushangfeng.marqueelayout;

import android.view.View;

import java.util.List;

public abstract class MarqueeLayoutAdapter<T> {

    final List<T> items;

    public MarqueeLayoutAdapter(List<T> items) {
        this.items = items;
    }

    /** the item layout */
    public abstract int getItemLayoutId();

    /** fills one item's view */
    public abstract void initView(View view, int position, T item);
}
