package competent.groove.feetport.utils.taptargets;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;

/**
 * Sets CustomTapTarget's injected fields for the component code.
 */
public final class CustomTapTarget_MembersInjector {
    public static void injectFormData(CustomTapTarget instance, FormData formData) {
        instance.formData = formData;
    }

    public static void injectPrefsDataManager(CustomTapTarget instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectRolesPermissions(CustomTapTarget instance, RolesPermissions rolesPermissions) {
        instance.rolesPermissions = rolesPermissions;
    }
}
