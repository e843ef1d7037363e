/*
 * View contract for a screen that a presenter gives one meeting record to show.
 */
package competent.groove.feetport.ui.newMeeting.view;

import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.newMeeting.model.MeetingListData;

public interface MeetingItemView extends MvpView {

    public void showMeeting(MeetingListData meetingList);
}
