package competent.groove.feetport.ui.newCallTracking.fragments;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;

/**
 * Sets ConnectFragment's injected fields for the component code.
 */
public final class ConnectFragment_MembersInjector {
    public static void injectDataManager(ConnectFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectRolesPermissions(ConnectFragment instance, RolesPermissions rolesPermissions) {
        instance.rolesPermissions = rolesPermissions;
    }
}
