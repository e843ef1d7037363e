// Stand-in for GroupedRecyclerViewAdapter's adapter.GroupedRecyclerViewAdapter (library not
// served). Lays out each group as [header] children [footer], each row inflated from the
// layout its subclass names.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    protected final Context context;

    public GroupedRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int groupPosition);

    public abstract int getFooterLayout(int groupPosition);

    public abstract int getChildLayout(int viewType);

    public int getChildViewType(int groupPosition, int childPosition) {
        return 0;
    }

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void notifyGroupChanged(int groupPosition) {
        notifyDataSetChanged();
    }

    // {group, child} of a position; child -1 is the header, -2 the footer
    private int[] locate(int position) {
        for (int g = 0, groups = getGroupCount(); g < groups; g++) {
            if (hasHeader(g) && position-- == 0) {
                return new int[]{g, -1};
            }
            int children = Math.max(0, getChildrenCount(g));
            if (position < children) {
                return new int[]{g, position};
            }
            position -= children;
            if (hasFooter(g) && position-- == 0) {
                return new int[]{g, -2};
            }
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0, groups = getGroupCount(); g < groups; g++) {
            count += Math.max(0, getChildrenCount(g)) + (hasHeader(g) ? 1 : 0) + (hasFooter(g) ? 1 : 0);
        }
        return count;
    }

    /** The row's layout id. */
    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        return at[1] == -1 ? getHeaderLayout(at[0]) : at[1] == -2 ? getFooterLayout(at[0]) : getChildLayout(getChildViewType(at[0], at[1]));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] == -1) {
            onBindHeaderViewHolder(holder, at[0]);
        } else if (at[1] == -2) {
            onBindFooterViewHolder(holder, at[0]);
        } else {
            onBindChildViewHolder(holder, at[0], at[1]);
        }
    }
}
