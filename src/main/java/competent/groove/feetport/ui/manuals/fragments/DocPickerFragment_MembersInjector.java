package competent.groove.feetport.ui.manuals.fragments;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.manuals.presenter.DocsPresenter;

/**
 * Sets DocPickerFragment's injected fields for the component code.
 */
public final class DocPickerFragment_MembersInjector {
    public static void injectDataManager(DocPickerFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMPresenter(DocPickerFragment instance, DocsPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(DocPickerFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
