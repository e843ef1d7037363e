package competent.groove.feetport.ui.newMeeting.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import timber.log.Timber;

/**
 * Calls loadMoreBottom or loadMoreTop when the list nears its end or its start. Each direction
 * fires at most once until the adapter's item count differs from the count recorded for that
 * direction, so a list reloaded with fewer rows loads again.
 */
abstract public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private int lastItemCountDown;
    private int lastItemCountUp;
    /**
     * Starts true, so the first scroll only records the current item count and does not load at
     * the bottom. isLoadingUp starts false, so the first scroll near the top can load at once.
     */
    private boolean isLoadingDown = true;
    private boolean isLoadingUp;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = recyclerView.getChildCount();
        // Throws if no layout manager is attached.
        int totalItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount();
        int pastVisibleItems = 0;
        // If the layout manager is not a LinearLayoutManager, the cast throws and the position
        // stays 0.
        try {
            pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            Timber.d("First Visible Item : " + pastVisibleItems);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int lastVisibleItems = 0;
        try {
            lastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            Timber.d("last Visible Item : " + lastVisibleItems);
        } catch (Exception e) {
            e.printStackTrace();
        }

        /**********************************************************
         *
         *   Scroll Down
         *
         **********************************************************/
            if (isLoadingDown) {
                // A load only counts as finished once the item count changes. If a load adds
                // nothing, the flag stays set and no further bottom loads fire.
                if (totalItemCount != lastItemCountDown) {
                    isLoadingDown = false;
                    Timber.d("mLoadingDown greater : " + totalItemCount  + "//" + lastItemCountDown);
                    lastItemCountDown = totalItemCount;
                } else {
                    Timber.d("mLoadingDown less : " + totalItemCount  + "//" + lastItemCountDown);
                }
            } else {
                Timber.d("mLoadingDown false");
            }

            // Scrolling to Down
            if (!isLoadingDown && (totalItemCount - visibleItemCount) <= (lastVisibleItems + 1)) {
                    loadMoreBottom();
                    isLoadingDown = true;
            } else {
                Timber.d("mLoadingDown stop");
                }

                /**********************************************************
                 *
                 *      Scroll UP
                 *
                 **********************************************************/

            if (isLoadingUp) {
                if (totalItemCount != lastItemCountUp) {
                    isLoadingUp = false;
                    Timber.d("mLoadingUp greater : " + totalItemCount + "//" + lastItemCountUp);
                    lastItemCountUp = totalItemCount;
                } else {
                    Timber.d("mLoadingUp less : " + totalItemCount + "//" + lastItemCountUp);
                    }
            } else {
                Timber.d("mLoadingUp false");
                Timber.d("mLoadingUp start2 " + pastVisibleItems + "//" + 0);
                }

                // A first visible position of 0, 1 or -1 (an empty list) triggers a top load.
                if (!isLoadingUp && (pastVisibleItems <= 1)) {
                    Timber.d("mLoadingUp start " + pastVisibleItems + "//" + 0);
                    loadMoreTop();
                    isLoadingUp = true;
                } else {
                    Timber.d("mLoadingUp stop");
            }

    }

    public abstract void loadMoreBottom();

    public abstract void loadMoreTop();

}
