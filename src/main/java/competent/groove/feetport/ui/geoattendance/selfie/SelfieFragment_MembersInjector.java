package competent.groove.feetport.ui.geoattendance.selfie;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.utils.PiwikTracker;
import competent.groove.feetport.utils.dialogs.CustomAlerts;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets SelfieFragment's injected fields for the component code.
 */
public final class SelfieFragment_MembersInjector {
    public static void injectCustomAlerts(SelfieFragment instance, CustomAlerts customAlerts) {
        instance.customAlerts = customAlerts;
    }

    public static void injectCustomTapTarget(SelfieFragment instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }

    public static void injectMDataManager(SelfieFragment instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }

    public static void injectMPrefsDataManager(SelfieFragment instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }

    public static void injectMPresenter(SelfieFragment instance, SelfiePresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPiwikTracker(SelfieFragment instance, PiwikTracker piwikTracker) {
        instance.piwikTracker = piwikTracker;
    }
}
