package competent.groove.feetport.ui.collection.fragments;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.collection.presenter.MeetingsPresenter;

/**
 * Sets CustomerMeetingFragment's injected fields for the component code.
 */
public final class CustomerMeetingFragment_MembersInjector {
    public static void injectDataManager(CustomerMeetingFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMPresenter(CustomerMeetingFragment instance, MeetingsPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(CustomerMeetingFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
