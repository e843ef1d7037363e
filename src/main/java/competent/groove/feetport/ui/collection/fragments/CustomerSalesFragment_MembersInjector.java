package competent.groove.feetport.ui.collection.fragments;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.collection.presenter.CustomerSalesPresenter;

/**
 * Sets CustomerSalesFragment's injected fields for the component code.
 */
public final class CustomerSalesFragment_MembersInjector {
    public static void injectMPresenter(CustomerSalesFragment instance, CustomerSalesPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(CustomerSalesFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
