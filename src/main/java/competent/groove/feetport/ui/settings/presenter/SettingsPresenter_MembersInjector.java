package competent.groove.feetport.ui.settings.presenter;

import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;

/**
 * Sets SettingsPresenter's injected fields for the component code.
 */
public final class SettingsPresenter_MembersInjector {
    public static void injectFormData(SettingsPresenter instance, FormData formData) {
        instance.formData = formData;
    }

    public static void injectMApiHeaders(SettingsPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }

    public static void injectRolesPermissions(SettingsPresenter instance, RolesPermissions rolesPermissions) {
        instance.rolesPermissions = rolesPermissions;
    }
}
