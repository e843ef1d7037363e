// Stand-in for StickyHeaders' org.zakariya.stickyheaders.SectioningAdapter (library not served).
// Lays out each section as [header] items [footer] in one RecyclerView list.
package org.zakariya.stickyheaders;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class SectioningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int HEADER = 0, ITEM = 1, FOOTER = 2;

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class GhostHeaderViewHolder extends RecyclerView.ViewHolder {
        public GhostHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    // row -> kind, section, index in section; rebuilt whenever the row count is asked for
    private int[] kinds = new int[0], sections = new int[0], indices = new int[0];
    private final Set<Integer> selectedSections = new HashSet<>();

    public int getNumberOfSections() {
        return 0;
    }

    public int getNumberOfItemsInSection(int sectionIndex) {
        return 0;
    }

    public boolean doesSectionHaveHeader(int sectionIndex) {
        return false;
    }

    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    public GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup parent) {
        return new GhostHeaderViewHolder(new View(parent.getContext()));
    }

    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerUserType) {
        return new HeaderViewHolder(new View(parent.getContext()));
    }

    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemUserType) {
        return new ItemViewHolder(new View(parent.getContext()));
    }

    public FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerUserType) {
        return new FooterViewHolder(new View(parent.getContext()));
    }

    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerUserType) {
    }

    public void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemUserType) {
    }

    public void onBindFooterViewHolder(FooterViewHolder viewHolder, int sectionIndex, int footerUserType) {
    }

    public void notifyAllSectionsDataSetChanged() {
        notifyDataSetChanged();
    }

    /** Marks (or unmarks) a section as selected. */
    public void setSectionSelected(int sectionIndex, boolean selected) {
        if (selected) {
            selectedSections.add(sectionIndex);
        } else {
            selectedSections.remove(sectionIndex);
        }
    }

    private void layoutRows() {
        int n = 0, count = getNumberOfSections();
        int[] k = new int[16], s = new int[16], x = new int[16];
        for (int sec = 0; sec < count; sec++) {
            int items = getNumberOfItemsInSection(sec);
            boolean header = doesSectionHaveHeader(sec), footer = doesSectionHaveFooter(sec);
            int rows = items + (header ? 1 : 0) + (footer ? 1 : 0);
            if (n + rows > k.length) {
                int size = Math.max(k.length * 2, n + rows);
                k = Arrays.copyOf(k, size);
                s = Arrays.copyOf(s, size);
                x = Arrays.copyOf(x, size);
            }
            for (int r = 0; r < rows; r++, n++) {
                int item = header ? r - 1 : r;
                k[n] = header && r == 0 ? HEADER : item < items ? ITEM : FOOTER;
                s[n] = sec;
                x[n] = item;
            }
        }
        kinds = Arrays.copyOf(k, n);
        sections = Arrays.copyOf(s, n);
        indices = Arrays.copyOf(x, n);
    }

    @Override
    public int getItemCount() {
        layoutRows();
        return kinds.length;
    }

    @Override
    public int getItemViewType(int position) {
        return kinds[position];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            return onCreateHeaderViewHolder(parent, 0);
        }
        return viewType == ITEM ? onCreateItemViewHolder(parent, 0) : onCreateFooterViewHolder(parent, 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int section = sections[position];
        if (kinds[position] == HEADER) {
            onBindHeaderViewHolder((HeaderViewHolder) holder, section, 0);
        } else if (kinds[position] == ITEM) {
            onBindItemViewHolder((ItemViewHolder) holder, section, indices[position], 0);
        } else {
            onBindFooterViewHolder((FooterViewHolder) holder, section, 0);
        }
    }
}
