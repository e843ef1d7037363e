package competent.groove.feetport.ui.collection;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.beatPlan.presenter.BeatActionPresenter;
import competent.groove.feetport.ui.collection.presenter.CustomerDetailPresenter;

/**
 * Sets CustomerDetailActivity's injected fields for the component code.
 */
public final class CustomerDetailActivity_MembersInjector {
    public static void injectBeatActionPresenter(CustomerDetailActivity instance, BeatActionPresenter beatActionPresenter) {
        instance.beatActionPresenter = beatActionPresenter;
    }

    public static void injectDataManager(CustomerDetailActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMPresenter(CustomerDetailActivity instance, CustomerDetailPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(CustomerDetailActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
