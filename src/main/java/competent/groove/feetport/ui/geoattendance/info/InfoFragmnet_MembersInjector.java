package competent.groove.feetport.ui.geoattendance.info;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets InfoFragmnet's injected fields for the component code.
 */
public final class InfoFragmnet_MembersInjector {
    public static void injectCustomTapTarget(InfoFragmnet instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }

    public static void injectMDataManager(InfoFragmnet instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }

    public static void injectMPrefsDataManager(InfoFragmnet instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }

    public static void injectMPresenter(InfoFragmnet instance, InfoPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
