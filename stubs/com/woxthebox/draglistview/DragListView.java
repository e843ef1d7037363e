// Stand-in for DragListView's com.woxthebox.draglistview.DragListView (library not served):
// a RecyclerView whose rows are dragged to new places after a long press.
package com.woxthebox.draglistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DragListView extends FrameLayout {

    public interface DragListListener {
        void onItemDragStarted(int position);

        void onItemDragEnded(int fromPosition, int toPosition);
    }

    public abstract static class DragListListenerAdapter implements DragListListener {
        @Override
        public void onItemDragStarted(int position) {
        }

        @Override
        public void onItemDragEnded(int fromPosition, int toPosition) {
        }
    }

    private final RecyclerView recyclerView;
    private boolean canDragHorizontally;
    private DragListListener listener;

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            private int from = -1;

            @Override
            public int getMovementFlags(RecyclerView rv, RecyclerView.ViewHolder holder) {
                int dirs = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                if (canDragHorizontally) {
                    dirs |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                }
                boolean drag = !(holder instanceof DragItemAdapter.ViewHolder) || ((DragItemAdapter.ViewHolder) holder).dragOnLongPress;
                return makeMovementFlags(drag ? dirs : 0, 0);
            }

            @Override
            public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
                ((DragItemAdapter<?, ?>) rv.getAdapter()).changeItemPosition(holder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder holder, int state) {
                if (state == ItemTouchHelper.ACTION_STATE_DRAG && holder != null) {
                    from = holder.getAdapterPosition();
                    if (listener != null) {
                        listener.onItemDragStarted(from);
                    }
                }
            }

            @Override
            public void clearView(RecyclerView rv, RecyclerView.ViewHolder holder) {
                super.clearView(rv, holder);
                if (from >= 0 && listener != null) {
                    listener.onItemDragEnded(from, holder.getAdapterPosition());
                }
                from = -1;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
            }
        }).attachToRecyclerView(recyclerView);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(DragItemAdapter<?, ?> adapter, boolean hasFixedItemSize) {
        recyclerView.setHasFixedSize(hasFixedItemSize);
        recyclerView.setAdapter(adapter);
    }

    public void setCanDragHorizontally(boolean canDragHorizontally) {
        this.canDragHorizontally = canDragHorizontally;
    }

    /** A view to drag in place of the row; only null (drag the row itself) is supported. */
    public void setCustomDragItem(View dragItem) {
    }

    public void setDragListListener(DragListListener listener) {
        this.listener = listener;
    }
}
