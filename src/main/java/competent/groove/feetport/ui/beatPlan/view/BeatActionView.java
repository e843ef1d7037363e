package competent.groove.feetport.ui.beatPlan.view;

import competent.groove.feetport.data.db.model.customerDetail360.CustomerDetailData;
import competent.groove.feetport.ui.base.MvpView;

/**
 * What BeatActionPresenter reports to the screen acting on a contact: a queue message, a stage
 * change, the loaded customer detail and whether "assign to me" applies. The screens take these
 * under their own names, so each report is handed to every name a screen may implement; the
 * names a screen leaves alone do nothing.
 */
public interface BeatActionView extends MvpView {

    /** The task was added to or removed from today's queue; messageId names the message. */
    default void showQueueMessage(int messageId) {
        setQueueText(messageId);
        onStatusChanged(messageId);
        onStatusUpdated(messageId);
    }

    /** The server accepted a stage change. */
    default void onStageUpdated() {
        onRefresh();
        onDataUpdated();
        onListRefresh();
        onActionCompleted();
    }

    default void showCustomerDetail(CustomerDetailData customerDetailData) {
        onCustomerDetailLoaded(customerDetailData);
        showCustomerDetailBeatTask(customerDetailData);
    }

    /** True when the item is not yet the current user's, so it can be assigned to them. */
    default void showAssignToMe(boolean show) {
        setProgressVisible(show);
        setRefreshing(show);
        onRefreshChanged(show);
        onLoadingChanged(show);
        setEmptyState(show);
    }

    default void setQueueText(int messageId) {
    }

    default void onStatusChanged(int status) {
    }

    default void onStatusUpdated(int status) {
    }

    default void onRefresh() {
    }

    default void onDataUpdated() {
    }

    default void onListRefresh() {
    }

    default void onActionCompleted() {
    }

    default void onCustomerDetailLoaded(CustomerDetailData customerDetailData) {
    }

    default void showCustomerDetailBeatTask(CustomerDetailData customerDetailData) {
    }

    default void setProgressVisible(boolean visible) {
    }

    default void setRefreshing(boolean refreshing) {
    }

    default void onRefreshChanged(boolean refreshing) {
    }

    default void onLoadingChanged(boolean loading) {
    }

    default void setEmptyState(boolean emptyState) {
    }

    default void showLoading2() {
    }

    default void onLoadingFailed(int messageId) {
    }

    default void onSessionStatus(boolean isSessionExpired) {
    }

    default void onSessionTimeOut() {
    }

    default void showMessage(int messageId) {
    }

    default void onMeetingAction(int position) {
    }
}
