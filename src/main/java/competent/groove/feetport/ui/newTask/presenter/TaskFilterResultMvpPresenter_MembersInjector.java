package competent.groove.feetport.ui.newTask.presenter;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;

/**
 * Sets TaskFilterResultMvpPresenter's injected fields for the component code.
 */
public final class TaskFilterResultMvpPresenter_MembersInjector {
    public static void injectMApiHeaders(TaskFilterResultMvpPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }

    public static void injectMPrefsDataManager(TaskFilterResultMvpPresenter instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }

    public static void injectRolesPermissions(TaskFilterResultMvpPresenter instance, RolesPermissions rolesPermissions) {
        instance.rolesPermissions = rolesPermissions;
    }
}
