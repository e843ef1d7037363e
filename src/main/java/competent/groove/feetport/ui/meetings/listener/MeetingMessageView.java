/*
 * View callbacks that each take one string to show, covering a meeting's time, date, address,
 * name, stage, title, status and status message, summary, subtitle, error, hint, activity and an
 * empty-state title.
 */
package competent.groove.feetport.ui.meetings.listener;

import competent.groove.feetport.ui.base.MvpView;

public interface MeetingMessageView extends MvpView {
    void showTime(String type);
    void showDate(String type);
    void showAddress(String type);
    void showName(String type);
    void showEmptyTitle(String stage);
    void showStage(String stage);
    void showTitle(String type);
    void showStatus(String type);
    void showStatusMessage(String type);
    void showSummary(String type);
    void showSubtitle(String type);
    void showError(String type);
    void showHint(String type);
    void showActivity(String activity);
}
