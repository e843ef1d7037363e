package competent.groove.feetport.ui.meetings;

import competent.groove.feetport.ui.meetings.controller.NewMeetingsDetailsController;

/**
 * Sets NewMeetingsDetailActivity's injected fields for the component code.
 */
public final class NewMeetingsDetailActivity_MembersInjector {
    public static void injectMPresenter(NewMeetingsDetailActivity instance, NewMeetingsDetailsController mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
