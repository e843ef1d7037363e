package competent.groove.feetport.ui.newTask.team;

import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;

/**
 * Sets TeamDataFragment's injected fields for the component code.
 */
public final class TeamDataFragment_MembersInjector {
    public static void injectRolesPermissions(TeamDataFragment instance, RolesPermissions rolesPermissions) {
        instance.rolesPermissions = rolesPermissions;
    }
}
