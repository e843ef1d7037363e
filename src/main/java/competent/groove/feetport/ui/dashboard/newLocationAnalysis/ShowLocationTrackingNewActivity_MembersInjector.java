package competent.groove.feetport.ui.dashboard.newLocationAnalysis;

import competent.groove.feetport.ui.dashboard.newLocationAnalysis.presenter.AllUserListPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;

/**
 * Sets ShowLocationTrackingNewActivity's injected fields for the component code.
 */
public final class ShowLocationTrackingNewActivity_MembersInjector {
    public static void injectMPresenter(ShowLocationTrackingNewActivity instance, AllUserListPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectRolesPermissions(ShowLocationTrackingNewActivity instance, RolesPermissions rolesPermissions) {
        instance.rolesPermissions = rolesPermissions;
    }
}
