package competent.groove.feetport.ui.collection;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.beatPlan.presenter.BeatActionPresenter;
import competent.groove.feetport.ui.collection.presenter.CustomerDetailPresenter;
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;

/**
 * Sets NewCustomerDetailActivity's injected fields for the component code.
 */
public final class NewCustomerDetailActivity_MembersInjector {
    public static void injectBeatActionPresenter(NewCustomerDetailActivity instance, BeatActionPresenter beatActionPresenter) {
        instance.beatActionPresenter = beatActionPresenter;
    }

    public static void injectConfigPresenter(NewCustomerDetailActivity instance, ModulesConfigPresenter configPresenter) {
        instance.configPresenter = configPresenter;
    }

    public static void injectDataManager(NewCustomerDetailActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMPresenter(NewCustomerDetailActivity instance, CustomerDetailPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(NewCustomerDetailActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectRolesPermissions(NewCustomerDetailActivity instance, RolesPermissions rolesPermissions) {
        instance.rolesPermissions = rolesPermissions;
    }
}
