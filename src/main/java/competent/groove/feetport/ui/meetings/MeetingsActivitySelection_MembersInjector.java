package competent.groove.feetport.ui.meetings;

import competent.groove.feetport.ui.meetings.controller.ActivitySelectionController;

/**
 * Sets MeetingsActivitySelection's injected fields for the component code.
 */
public final class MeetingsActivitySelection_MembersInjector {
    public static void injectMPresenter(MeetingsActivitySelection instance, ActivitySelectionController mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
