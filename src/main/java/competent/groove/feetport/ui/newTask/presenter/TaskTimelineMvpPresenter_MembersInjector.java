package competent.groove.feetport.ui.newTask.presenter;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;

/**
 * Sets TaskTimelineMvpPresenter's injected fields for the component code.
 */
public final class TaskTimelineMvpPresenter_MembersInjector {
    public static void injectMApiHeaders(TaskTimelineMvpPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }

    public static void injectMPrefsDataManager(TaskTimelineMvpPresenter instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }

    public static void injectRolesPermissions(TaskTimelineMvpPresenter instance, RolesPermissions rolesPermissions) {
        instance.rolesPermissions = rolesPermissions;
    }
}
