// Stand-in for FancyAccordionView's obfuscated com.sysdata.widget.accordion.c, the holder of one row's
// item and view type (library not served).
package com.sysdata.widget.accordion;

public class c<T extends e> {

    /** the item */
    public final T a;
    final int viewType;

    public c(T item, int viewType) {
        this.a = item;
        this.viewType = viewType;
    }
}
