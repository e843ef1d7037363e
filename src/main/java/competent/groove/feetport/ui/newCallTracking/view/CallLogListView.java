/*
 * Extends MvpView with one callback, appendCallLogs, which hands a list of call records to the
 * view.
 */
package competent.groove.feetport.ui.newCallTracking.view;

import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.newCallTracking.model.CallRecord;

import java.util.List;

public interface CallLogListView extends MvpView {
    void appendCallLogs(List<CallRecord> callLogs);
}
