/*
 * Bare header holder for SectioningAdapter sections that keeps no fields and binds no views.
 */
package competent.groove.feetport.ui.tasklist.adapter;

import android.view.View;

import org.zakariya.stickyheaders.SectioningAdapter;

public final class StickyHeaderHolder extends SectioningAdapter.HeaderViewHolder {

    public StickyHeaderHolder(View itemView) {
        super(itemView);
    }
}
