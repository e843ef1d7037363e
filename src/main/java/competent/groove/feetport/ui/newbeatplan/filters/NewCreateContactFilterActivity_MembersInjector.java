package competent.groove.feetport.ui.newbeatplan.filters;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.newbeatplan.presenter.NewFiltersPresenter;

/**
 * Sets NewCreateContactFilterActivity's injected fields for the component code.
 */
public final class NewCreateContactFilterActivity_MembersInjector {
    public static void injectMPresenter(NewCreateContactFilterActivity instance, NewFiltersPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(NewCreateContactFilterActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
