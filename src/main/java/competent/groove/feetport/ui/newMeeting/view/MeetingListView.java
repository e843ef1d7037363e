/*
 * View contract through which a presenter delivers a meeting list with a message and shows or
 * hides progress.
 */
package competent.groove.feetport.ui.newMeeting.view;

import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.newMeeting.model.MeetingListData;

import java.util.ArrayList;

public interface MeetingListView extends MvpView{

    public void showMeetings(ArrayList<MeetingListData> meetingList,String msg);

    public void showProgress(boolean isShow);


}
