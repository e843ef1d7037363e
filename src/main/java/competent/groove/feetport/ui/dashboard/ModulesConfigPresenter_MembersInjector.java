package competent.groove.feetport.ui.dashboard;

import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;

/**
 * Sets ModulesConfigPresenter's injected fields for the component code.
 */
public final class ModulesConfigPresenter_MembersInjector {
    public static void injectRolesPermissions(ModulesConfigPresenter instance, RolesPermissions rolesPermissions) {
        instance.rolesPermissions = rolesPermissions;
    }
}
