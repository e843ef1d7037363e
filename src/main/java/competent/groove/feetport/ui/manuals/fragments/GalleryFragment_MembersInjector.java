package competent.groove.feetport.ui.manuals.fragments;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.manuals.presenter.GalleryPresenter;

/**
 * Sets GalleryFragment's injected fields for the component code.
 */
public final class GalleryFragment_MembersInjector {
    public static void injectDataManager(GalleryFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMPresenter(GalleryFragment instance, GalleryPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(GalleryFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
