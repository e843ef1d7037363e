package competent.groove.feetport.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the user reorder a RecyclerView's rows by dragging a row's handle view. Add it to the list
 * as item decoration, item touch listener and scroll listener. While a row is lifted it follows
 * the finger, drawn with the drag alpha, scale and elevation over the drag background colour; the
 * list scrolls when the finger nears its top or bottom edge. On release, the row under the finger
 * is the target, and the ItemMoveCallback receives both adapter positions; the callback moves the
 * data and refreshes the adapter. A release over the lifted row itself moves nothing.
 */
public class ItemDragHelper extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {

    public interface ItemMoveCallback {
        void onItemMoved(int from, int to);
    }

    public interface DragStateCallback {
        void onDragStart();

        void onDragStop();
    }

    /** Part of the list's height, at each edge, where a lifted row scrolls the list. */
    private static final float EDGE_FRACTION = 0.1f;

    private int handleId = View.NO_ID;
    private float dragAlpha = 1f;
    private float dragScale;
    private float dragElevation;
    private final Paint backgroundPaint = new Paint();
    private ItemMoveCallback itemMoveCallback;
    private DragStateCallback dragStateCallback;

    private View draggedView;
    private int fromPosition = RecyclerView.NO_POSITION;
    private float downY;
    private float lastY;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // The lifted row moves with the list; its offset keeps it under the finger.
            if (draggedView != null) {
                downY -= dy;
                draggedView.setTranslationY(lastY - downY);
            }
        }
    };

    /** The id of the view inside each row that starts a drag when touched. */
    public void setHandleId(int handleId) {
        this.handleId = handleId;
    }

    public void setDragAlpha(float dragAlpha) {
        this.dragAlpha = dragAlpha;
    }

    public void setDragBackgroundColor(int color) {
        backgroundPaint.setColor(color);
    }

    /** How much larger the lifted row is drawn, as a part of its size. */
    public void setDragScale(float dragScale) {
        this.dragScale = dragScale;
    }

    /** How high the lifted row is raised, as a part of its height. */
    public void setDragElevation(float dragElevation) {
        this.dragElevation = dragElevation;
    }

    public void setItemMoveCallback(ItemMoveCallback itemMoveCallback) {
        this.itemMoveCallback = itemMoveCallback;
    }

    public void setDragStateCallback(DragStateCallback dragStateCallback) {
        this.dragStateCallback = dragStateCallback;
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        return scrollListener;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (e.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return draggedView != null;
        }
        View row = rv.findChildViewUnder(e.getX(), e.getY());
        if (row == null) {
            return false;
        }
        View handle = row.findViewById(handleId);
        if (handle == null || handle.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect bounds = new Rect(0, 0, handle.getWidth(), handle.getHeight());
        rv.offsetDescendantRectToMyCoords(handle, bounds);
        int position = rv.getChildAdapterPosition(row);
        if (!bounds.contains((int) e.getX(), (int) e.getY()) || position == RecyclerView.NO_POSITION) {
            return false;
        }
        startDrag(row, position, e);
        return true;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (draggedView == null) {
            return;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                lastY = e.getY();
                draggedView.setTranslationY(lastY - downY);
                float edge = rv.getHeight() * EDGE_FRACTION;
                if (lastY < edge) {
                    rv.scrollBy(0, -(int) Math.max(1f, edge - lastY));
                } else if (lastY > rv.getHeight() - edge) {
                    rv.scrollBy(0, (int) Math.max(1f, lastY - (rv.getHeight() - edge)));
                }
                rv.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                stopDrag(rv, targetPosition(rv));
                break;
            case MotionEvent.ACTION_CANCEL:
                stopDrag(rv, RecyclerView.NO_POSITION);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (draggedView != null) {
            View row = draggedView;
            float top = row.getTop() + row.getTranslationY();
            c.drawRect(row.getLeft(), top, row.getRight(), top + row.getHeight(), backgroundPaint);
        }
    }

    private void startDrag(View row, int position, MotionEvent e) {
        draggedView = row;
        fromPosition = position;
        downY = e.getY();
        lastY = e.getY();
        row.setAlpha(dragAlpha);
        row.setScaleX(1f + dragScale);
        row.setScaleY(1f + dragScale);
        row.setTranslationZ(dragElevation * row.getHeight());
        if (dragStateCallback != null) {
            dragStateCallback.onDragStart();
        }
    }

    /** The adapter position of the row under the finger, other than the lifted row itself. */
    private int targetPosition(RecyclerView rv) {
        float y = Math.max(0f, Math.min(lastY, rv.getHeight() - 1f));
        for (int i = rv.getChildCount() - 1; i >= 0; i--) {
            View child = rv.getChildAt(i);
            if (child != draggedView && y >= child.getTop() && y < child.getBottom()) {
                return rv.getChildAdapterPosition(child);
            }
        }
        return RecyclerView.NO_POSITION;
    }

    private void stopDrag(RecyclerView rv, int toPosition) {
        View row = draggedView;
        int from = fromPosition;
        draggedView = null;
        fromPosition = RecyclerView.NO_POSITION;
        row.setTranslationY(0f);
        row.setAlpha(1f);
        row.setScaleX(1f);
        row.setScaleY(1f);
        row.setTranslationZ(0f);
        rv.invalidate();
        if (dragStateCallback != null) {
            dragStateCallback.onDragStop();
        }
        if (toPosition != RecyclerView.NO_POSITION && toPosition != from && itemMoveCallback != null) {
            itemMoveCallback.onItemMoved(from, toPosition);
        }
    }
}
