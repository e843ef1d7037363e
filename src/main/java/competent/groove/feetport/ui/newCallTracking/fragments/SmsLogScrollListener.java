/*
 * Requests the next ten records for the fragment's current filter when the list is scrolled to the
 * end.
 */
package competent.groove.feetport.ui.newCallTracking.fragments;

import competent.groove.feetport.ui.beatPlan.adapter.EndlessScrollListener;
import competent.groove.feetport.ui.newCallTracking.model.CallRecord;

import java.util.List;

import timber.log.Timber;

public final class SmsLogScrollListener extends EndlessScrollListener{
    final List<CallRecord> list;
    final SmsLogFragment fragment;

    SmsLogScrollListener(List<CallRecord> list, SmsLogFragment fragment) {
        this.list = list;
        this.fragment = fragment;
    }
    @Override
    public void onScrolledToEnd() {
        Timber.d("onscroll");
        // The offset is the size of the page given at construction: a page of 10 requests offset
        // 10.
        int offset = list.size();
        fragment.getSmsLogPresenter().loadSmsLog(fragment.getFilterData(), "timestamp", "desc", offset, 10, true);


    }


}
