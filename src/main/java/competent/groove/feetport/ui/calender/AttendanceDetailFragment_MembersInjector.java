package competent.groove.feetport.ui.calender;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.calender.presenter.AttendanceDetailPresenter;

/**
 * Sets AttendanceDetailFragment's injected fields for the component code.
 */
public final class AttendanceDetailFragment_MembersInjector {
    public static void injectMDataManager(AttendanceDetailFragment instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }

    public static void injectMPrefsDataManager(AttendanceDetailFragment instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }

    public static void injectMPresenter(AttendanceDetailFragment instance, AttendanceDetailPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
