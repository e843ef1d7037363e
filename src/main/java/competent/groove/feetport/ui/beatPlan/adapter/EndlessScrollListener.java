package competent.groove.feetport.ui.beatPlan.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when a list scrolled downwards shows its last rows. It asks once per
 * page: the next request waits until the adapter holds another number of items than at the last
 * one, so a list reloaded with fewer rows pages again.
 * Subclasses override onLoadMore, or onScrolledToEnd where they want the raw end signal.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /** Rows left below the last visible one when the next page is asked for. */
    private static final int THRESHOLD = 2;

    private int requestedAtCount = -1;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (dy <= 0 || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int total = layoutManager.getItemCount();
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (total != requestedAtCount && lastVisible + THRESHOLD >= total - 1) {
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
