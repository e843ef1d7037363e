package competent.groove.feetport.ui.geoattendance.location;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets LocationFragment's injected fields for the component code.
 */
public final class LocationFragment_MembersInjector {
    public static void injectMPresenter(LocationFragment instance, LocationPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectMPrefsDataManager(LocationFragment instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }

    public static void injectMDataManager(LocationFragment instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }

    public static void injectCustomTapTarget(LocationFragment instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }
}
