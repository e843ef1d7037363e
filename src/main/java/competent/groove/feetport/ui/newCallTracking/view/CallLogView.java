/*
 * Extends MvpView with showCallLogs, which CallLogPresenter calls with fetched records, or with an
 * empty list on HTTP 204.
 */
package competent.groove.feetport.ui.newCallTracking.view;

import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.newCallTracking.model.CallRecord;

import java.util.List;

public interface CallLogView extends MvpView {
    void showCallLogs(List<CallRecord> callLogs);
}
