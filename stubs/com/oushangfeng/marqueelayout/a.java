// Stand-in for MarqueeLayout's obfuscated com.oushangfeng.marqueelayout.a (MarqueeLayoutAdapter),
// library not served: the items and how each is shown.
package com.oushangfeng.marqueelayout;

import android.view.View;

import java.util.List;

public abstract class a<T> {

    final List<T> items;

    public a(List<T> items) {
        this.items = items;
    }

    /** the item layout */
    public abstract int b();

    /** fills one item's view */
    public abstract void c(View view, int position, T item);
}
