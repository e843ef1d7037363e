package competent.groove.feetport.ui.manuals.customer.fragments;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.beatPlan.presenter.BeatFragmentPresenter;
import competent.groove.feetport.ui.manuals.customer.presenter.CustomersPresenter;

/**
 * Sets CustomersFragment's injected fields for the component code.
 */
public final class CustomersFragment_MembersInjector {
    public static void injectBeatFragmentPresenter(CustomersFragment instance, BeatFragmentPresenter beatFragmentPresenter) {
        instance.beatFragmentPresenter = beatFragmentPresenter;
    }

    public static void injectMPresenter(CustomersFragment instance, CustomersPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(CustomersFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
