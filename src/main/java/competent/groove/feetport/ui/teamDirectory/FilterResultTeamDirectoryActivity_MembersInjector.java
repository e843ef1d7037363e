package competent.groove.feetport.ui.teamDirectory;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.teamDirectory.users.presenter.UserListPresenter;

/**
 * Sets FilterResultTeamDirectoryActivity's injected fields for the component code.
 */
public final class FilterResultTeamDirectoryActivity_MembersInjector {
    public static void injectDataManager(FilterResultTeamDirectoryActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectPresenter(FilterResultTeamDirectoryActivity instance, UserListPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectRolesPermissions(FilterResultTeamDirectoryActivity instance, RolesPermissions rolesPermissions) {
        instance.rolesPermissions = rolesPermissions;
    }
}
