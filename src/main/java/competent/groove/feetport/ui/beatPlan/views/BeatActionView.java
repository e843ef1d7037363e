package competent.groove.feetport.ui.beatPlan.views;

/**
 * BeatActionView as the contact tabs (new, this week, last week, this month) take it, under their
 * own names for the presenter's reports.
 */
public interface BeatActionView extends competent.groove.feetport.ui.beatPlan.view.BeatActionView {

    @Override
    default void onStageUpdated() {
        competent.groove.feetport.ui.beatPlan.view.BeatActionView.super.onStageUpdated();
        onDataCleared();
        onDataLoaded();
        onRefreshComplete();
        onRequestFinished();
    }

    @Override
    default void showQueueMessage(int messageId) {
        competent.groove.feetport.ui.beatPlan.view.BeatActionView.super.showQueueMessage(messageId);
        onPositionChanged(messageId);
        onLoadingFailed(messageId);
        onCountLoaded(messageId);
        onTypeChanged(messageId);
    }

    @Override
    default void showAssignToMe(boolean show) {
        competent.groove.feetport.ui.beatPlan.view.BeatActionView.super.showAssignToMe(show);
        onLoadingStateChanged(show);
        onToggleResult(show);
        onAssignedActivityTerritory(show);
    }

    default void onDataCleared() {
    }

    default void onPositionChanged(int messageId) {
    }

    default void onLoadingStateChanged(boolean show) {
    }

    default void onDataLoaded() {
    }

    default void onRefreshComplete() {
    }

    default void onLoadingFailed(int messageId) {
    }

    default void onCountLoaded(int messageId) {
    }

    default void onToggleResult(boolean show) {
    }

    default void onRequestFinished() {
    }

    default void onTypeChanged(int messageId) {
    }

    default void onAssignedActivityTerritory(boolean show) {
    }
}
