package competent.groove.feetport.ui.meetings;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.ui.meetings.controller.NewMeetingsController;

/**
 * Sets NewMeetingsActivity's injected fields for the component code.
 */
public final class NewMeetingsActivity_MembersInjector {
    public static void injectDataManager(NewMeetingsActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMPresenter(NewMeetingsActivity instance, NewMeetingsController mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
