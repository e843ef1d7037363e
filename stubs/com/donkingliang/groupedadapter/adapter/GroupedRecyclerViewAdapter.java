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

    /** getGroupCount */
    public abstract int p();

    /** getChildrenCount */
    public abstract int l(int groupPosition);

    /** hasHeader */
    public abstract boolean y(int groupPosition);

    /** hasFooter */
    public abstract boolean x(int groupPosition);

    /** getHeaderLayout */
    public abstract int r(int groupPosition);

    /** getFooterLayout */
    public abstract int n(int groupPosition);

    /** getChildLayout */
    public abstract int i(int viewType);

    /** getChildViewType */
    public int k(int groupPosition, int childPosition) {
        return 0;
    }

    /** onBindHeaderViewHolder */
    public abstract void G(BaseViewHolder holder, int groupPosition);

    /** onBindFooterViewHolder */
    public abstract void F(BaseViewHolder holder, int groupPosition);

    /** onBindChildViewHolder */
    public abstract void E(BaseViewHolder holder, int groupPosition, int childPosition);

    /** notifyDataChanged */
    public void D() {
        notifyDataSetChanged();
    }

    /** notifyGroupChanged */
    public void C(int groupPosition) {
        notifyDataSetChanged();
    }

    // {group, child} of a position; child -1 is the header, -2 the footer
    private int[] locate(int position) {
        for (int g = 0, groups = p(); g < groups; g++) {
            if (y(g) && position-- == 0) {
                return new int[]{g, -1};
            }
            int children = Math.max(0, l(g));
            if (position < children) {
                return new int[]{g, position};
            }
            position -= children;
            if (x(g) && position-- == 0) {
                return new int[]{g, -2};
            }
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0, groups = p(); g < groups; g++) {
            count += Math.max(0, l(g)) + (y(g) ? 1 : 0) + (x(g) ? 1 : 0);
        }
        return count;
    }

    /** The row's layout id. */
    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        return at[1] == -1 ? r(at[0]) : at[1] == -2 ? n(at[0]) : i(k(at[0], at[1]));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] == -1) {
            G(holder, at[0]);
        } else if (at[1] == -2) {
            F(holder, at[0]);
        } else {
            E(holder, at[0], at[1]);
        }
    }
}
