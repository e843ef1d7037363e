// Stand-in for StickyHeaders' obfuscated org.zakariya.stickyheaders.b (SectioningAdapter), library not
// served. Carries the short names its subclasses override and routes SectioningAdapter's calls to them.
package org.zakariya.stickyheaders;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

public class b extends SectioningAdapter {

    /** GhostHeaderViewHolder */
    public static class c extends GhostHeaderViewHolder {
        public c(View itemView) {
            super(itemView);
        }
    }

    /** HeaderViewHolder */
    public static class d extends HeaderViewHolder {
        public d(View itemView) {
            super(itemView);
        }
    }

    /** ItemViewHolder */
    public static class e extends ItemViewHolder {
        public e(View itemView) {
            super(itemView);
        }
    }

    private final Set<Integer> selectedHeaders = new HashSet<>();

    /** onCreateGhostHeaderViewHolder */
    public c B(ViewGroup parent) {
        return new c(new View(parent.getContext()));
    }

    /** onCreateHeaderViewHolder */
    public d C(ViewGroup parent, int headerUserType) {
        return new d(new View(parent.getContext()));
    }

    /** onCreateItemViewHolder */
    public e D(ViewGroup parent, int itemUserType) {
        return new e(new View(parent.getContext()));
    }

    /** onBindHeaderViewHolder */
    public void x(d viewHolder, int sectionIndex, int headerUserType) {
    }

    /** onBindItemViewHolder */
    public void y(e viewHolder, int sectionIndex, int itemIndex, int itemUserType) {
    }

    /** Marks (or unmarks) a section's header as selected. */
    public void F(int sectionIndex, boolean selected) {
        if (selected) {
            selectedHeaders.add(sectionIndex);
        } else {
            selectedHeaders.remove(sectionIndex);
        }
    }

    @Override
    public GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup parent) {
        return B(parent);
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerUserType) {
        return C(parent, headerUserType);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemUserType) {
        return D(parent, itemUserType);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerUserType) {
        x((d) viewHolder, sectionIndex, headerUserType);
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemUserType) {
        y((e) viewHolder, sectionIndex, itemIndex, itemUserType);
    }
}
