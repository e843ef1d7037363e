// Stand-in for DragListView's com.woxthebox.draglistview.DragItemAdapter (library not served):
// a list adapter over mItemList whose rows DragListView lets the user drag to new places.
package com.woxthebox.draglistview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DragItemAdapter<T, VH extends DragItemAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> mItemList = new ArrayList<>();

    public DragItemAdapter() {
        setHasStableIds(true);
    }

    public abstract long getUniqueItemId(int position);

    public List<T> getItemList() {
        return mItemList;
    }

    public void setItemList(List<T> itemList) {
        mItemList = itemList;
        notifyDataSetChanged();
    }

    public void changeItemPosition(int fromPosition, int toPosition) {
        if (fromPosition != toPosition && mItemList != null && toPosition >= 0 && toPosition < mItemList.size()) {
            mItemList.add(toPosition, mItemList.remove(fromPosition));
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public long getItemId(int position) {
        return getUniqueItemId(position);
    }

    @Override
    public int getItemCount() {
        return mItemList == null ? 0 : mItemList.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.itemView.setOnClickListener(holder::onItemClicked);
        holder.itemView.setOnLongClickListener(holder::onItemLongClicked);
    }

    public abstract static class ViewHolder extends RecyclerView.ViewHolder {

        final boolean dragOnLongPress;

        public ViewHolder(View itemView, int handleResId, boolean dragOnLongPress) {
            super(itemView);
            this.dragOnLongPress = dragOnLongPress;
        }

        public void onItemClicked(View view) {
        }

        public boolean onItemLongClicked(View view) {
            return false;
        }
    }
}
