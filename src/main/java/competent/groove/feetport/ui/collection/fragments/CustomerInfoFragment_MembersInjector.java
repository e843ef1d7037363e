package competent.groove.feetport.ui.collection.fragments;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.collection.presenter.CollectionDetailPresenter;

/**
 * Sets CustomerInfoFragment's injected fields for the component code.
 */
public final class CustomerInfoFragment_MembersInjector {
    public static void injectMPresenter(CustomerInfoFragment instance, CollectionDetailPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(CustomerInfoFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
