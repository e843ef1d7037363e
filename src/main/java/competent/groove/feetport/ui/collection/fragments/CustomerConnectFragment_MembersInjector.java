package competent.groove.feetport.ui.collection.fragments;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;

/**
 * Sets CustomerConnectFragment's injected fields for the component code.
 */
public final class CustomerConnectFragment_MembersInjector {
    public static void injectConfigPresenter(CustomerConnectFragment instance, ModulesConfigPresenter configPresenter) {
        instance.configPresenter = configPresenter;
    }

    public static void injectDataManager(CustomerConnectFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectRolesPermissions(CustomerConnectFragment instance, RolesPermissions rolesPermissions) {
        instance.rolesPermissions = rolesPermissions;
    }
}
