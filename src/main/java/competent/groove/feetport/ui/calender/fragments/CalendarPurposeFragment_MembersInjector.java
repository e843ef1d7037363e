package competent.groove.feetport.ui.calender.fragments;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.calender.presenter.CalendarPurposePresenter;

/**
 * Sets CalendarPurposeFragment's injected fields for the component code.
 */
public final class CalendarPurposeFragment_MembersInjector {
    public static void injectMDataManager(CalendarPurposeFragment instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }

    public static void injectMPrefsManager(CalendarPurposeFragment instance, PrefsDataManager mPrefsManager) {
        instance.mPrefsManager = mPrefsManager;
    }

    public static void injectMPresenter(CalendarPurposeFragment instance, CalendarPurposePresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
