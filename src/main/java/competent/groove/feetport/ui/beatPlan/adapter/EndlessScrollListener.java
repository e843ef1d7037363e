package competent.groove.feetport.ui.beatPlan.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when a list scrolled downwards shows its last rows. It asks once per
 * page: the next request waits until the adapter's rows change to another number than at the last
 * one, as a page added or the list loaded anew does, or the list gets another adapter.
 * Subclasses override onLoadMore, or onScrolledToEnd where they want the raw end signal.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /** Rows left below the last visible one when the next page is asked for. */
    private static final int THRESHOLD = 2;

    private int requestedAtCount = -1;

    private RecyclerView.Adapter<?> watched;

    /** Rows changed to another number than at the last request let the end ask again. */
    private final RecyclerView.AdapterDataObserver rowsChanged = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (watched.getItemCount() != requestedAtCount) {
                requestedAtCount = -1;
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (dy <= 0 || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int total = layoutManager.getItemCount();
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // Rows from another adapter are a list loaded anew.
        if ((total > requestedAtCount || recyclerView.getAdapter() != watched) && lastVisible + THRESHOLD >= total - 1) {
            if (recyclerView.getAdapter() != watched) {
                if (watched != null) {
                    watched.unregisterAdapterDataObserver(rowsChanged);
                }
                watched = recyclerView.getAdapter();
                watched.registerAdapterDataObserver(rowsChanged);
            }
            requestedAtCount = total;
            onScrolledToEnd();
        }
    }

    /** The list was scrolled to its end; by default loads the next page. */
    public void onScrolledToEnd() {
        onLoadMore();
    }

    /** Loads the next page. */
    public void onLoadMore() {
    }
}
