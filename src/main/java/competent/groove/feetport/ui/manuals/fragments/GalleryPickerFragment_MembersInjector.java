package competent.groove.feetport.ui.manuals.fragments;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.manuals.presenter.GalleryPresenter;

/**
 * Sets GalleryPickerFragment's injected fields for the component code.
 */
public final class GalleryPickerFragment_MembersInjector {
    public static void injectDataManager(GalleryPickerFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMPresenter(GalleryPickerFragment instance, GalleryPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(GalleryPickerFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
