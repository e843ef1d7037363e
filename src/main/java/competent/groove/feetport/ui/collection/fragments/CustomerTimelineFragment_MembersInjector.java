package competent.groove.feetport.ui.collection.fragments;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.collection.presenter.TimelinePresenter;

/**
 * Sets CustomerTimelineFragment's injected fields for the component code.
 */
public final class CustomerTimelineFragment_MembersInjector {
    public static void injectDataManager(CustomerTimelineFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMPresenter(CustomerTimelineFragment instance, TimelinePresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(CustomerTimelineFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectTimelinePresenter(CustomerTimelineFragment instance, TimelinePresenter timelinePresenter) {
        instance.timelinePresenter = timelinePresenter;
    }
}
