package competent.groove.feetport.ui.manuals.fragments;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.manuals.presenter.LinksPresenter;

/**
 * Sets LinkPickerFragment's injected fields for the component code.
 */
public final class LinkPickerFragment_MembersInjector {
    public static void injectDataManager(LinkPickerFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMPresenter(LinkPickerFragment instance, LinksPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(LinkPickerFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
