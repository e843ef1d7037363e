/*
 * Drives drag reordering of RecyclerView rows through ItemTouchHelper. A long press starts a drag,
 * getMovementFlags picks the allowed directions, and onMove hands each position swap to the
 * ItemTouchAdapter. Rows that implement ItemTouchViewHolder are told when a drag starts and when
 * it ends.
 */
package competent.groove.feetport.ui.routeplan.today.touch;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import timber.log.Timber;

public final class RouteItemTouchCallback extends ItemTouchHelper.Callback {

    private final ItemTouchAdapter adapter;

    public RouteItemTouchCallback(ItemTouchAdapter mAdapter) {
        adapter = mAdapter;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // Resets any fade left by onChildDraw, so a reused row is fully opaque.
        viewHolder.itemView.setAlpha(1.0f);

        if (viewHolder instanceof ItemTouchViewHolder) {
            ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Swiping by touch is off, even though getMovementFlags sets swipe flags for non-grid
        // layouts.
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0, swipeFlags = 0;

        // Grids can drag in all four directions with no swipe, while other layouts drag
        // vertically. Rows of view type -1 get 0 flags, so they cannot be moved at all.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                    ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            Timber.d("getItemViewType ******  " + viewHolder.getItemViewType());
            if(viewHolder.getItemViewType() == -1)
                return 0;
            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
        // Any non-idle state, drag or swipe, notifies the row before the default handling runs.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (holder instanceof ItemTouchViewHolder) {
                ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) holder;
                itemViewHolder.onItemSelected();
            }
        }
        super.onSelectedChanged(holder, actionState);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fade out the view as it is swiped out of the parent's bounds
            float alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
            // For example, dX = -150 on a 300-pixel-wide row gives alpha 1 - 150/300 = 0.5.
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // A row only swaps with rows of the same view type; returning false leaves it in place for
        // this target.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // Returning true tells ItemTouchHelper that the move was applied.
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

}
