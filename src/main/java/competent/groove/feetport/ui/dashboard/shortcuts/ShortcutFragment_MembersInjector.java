package competent.groove.feetport.ui.dashboard.shortcuts;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.smartlocation.utils.LocationUtils;
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter;
import competent.groove.feetport.ui.dashboard.shortcuts.presenter.ShortcutPresenter;

/**
 * Sets ShortcutFragment's injected fields for the component code.
 */
public final class ShortcutFragment_MembersInjector {
    public static void injectLocationUtils(ShortcutFragment instance, LocationUtils locationUtils) {
        instance.locationUtils = locationUtils;
    }

    public static void injectMDatamanager(ShortcutFragment instance, DataManager mDatamanager) {
        instance.mDatamanager = mDatamanager;
    }

    public static void injectMPresenter(ShortcutFragment instance, ShortcutPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectModulesConfigPresenter(ShortcutFragment instance, ModulesConfigPresenter modulesConfigPresenter) {
        instance.modulesConfigPresenter = modulesConfigPresenter;
    }

    public static void injectPrefsDataManager(ShortcutFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
