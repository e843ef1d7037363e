// Stand-in for FancyAccordionView's obfuscated com.sysdata.widget.accordion.f: the row view-holder base,
// its factory and the expand/collapse listener (library not served).
package com.sysdata.widget.accordion;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class f {

    private f() {
    }

    /** A row's view holder. */
    public abstract static class d<T extends e> extends RecyclerView.ViewHolder {

        c<T> holder;

        public d(View itemView) {
            super(itemView);
        }

        /** the row's item holder */
        public c<T> f() {
            return holder;
        }

        /** bind, under its obfuscated name */
        public void h(c<?> itemHolder) {
        }

        public void onBindItemView(c<?> itemHolder) {
            h(itemHolder);
        }

        /** recycle */
        public abstract void i();

        /** Makes the rows' view holders; b() is the layout, handed to a() as the view type. */
        public interface a {
            d<?> a(ViewGroup parent, int viewType);

            int b();
        }
    }

    /** Told when a row expands (state 0) or collapses (state 1). */
    public interface f_2 {
        void a(d<?> holder, int state);
    }
}
