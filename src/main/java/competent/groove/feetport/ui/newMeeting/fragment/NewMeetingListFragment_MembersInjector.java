package competent.groove.feetport.ui.newMeeting.fragment;

import competent.groove.feetport.ui.newMeeting.presenter.MeetingListPresenter;

/**
 * Sets NewMeetingListFragment's injected fields for the component code.
 */
public final class NewMeetingListFragment_MembersInjector {
    public static void injectMPresenter(NewMeetingListFragment instance, MeetingListPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
