/*
 * Builds CustomTapTarget objects for Dagger. The four providers are kept from construction, and
 * each get() makes a new target from the DataManager. It then sets roles permissions, prefs and
 * form data through CustomTapTarget_MembersInjector. Every get() asks each provider again, so
 * whether the dependencies are shared depends on how those providers are scoped.
 */
package competent.groove.feetport.utils.taptargets;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomTapTargetFactory implements Factory<CustomTapTarget> {

    private final Provider<DataManager> dataManager;

    private final Provider<RolesPermissions> rolesPermissions;

    private final Provider<PrefsDataManager> prefsDataManager;

    private final Provider<FormData> formData;

    public CustomTapTargetFactory(Provider<DataManager> dataManager,
                                           Provider<RolesPermissions> rolesPermissions,
                                           Provider<PrefsDataManager> prefsDataManager,
                                           Provider<FormData> formData) {
        this.dataManager = dataManager;
        this.rolesPermissions = rolesPermissions;
        this.prefsDataManager = prefsDataManager;
        this.formData = formData;
    }

    /**
     * Static shortcut for the constructor; the four providers pass through in the same order.
     */
    public static CustomTapTargetFactory
    create(Provider<DataManager> dataManagerProvider,
           Provider<RolesPermissions> rolesPermissions, Provider<PrefsDataManager> prefsDataManagerProvider,
           Provider<FormData> formDataProvider) {
        return new CustomTapTargetFactory(dataManagerProvider, rolesPermissions, prefsDataManagerProvider, formDataProvider);
    }

    @Override
    public CustomTapTarget get() {
        // The DataManager goes into the constructor, so the member injections that follow need
        // this already built object.
        CustomTapTarget instance = new CustomTapTarget(dataManager.get());
        CustomTapTarget_MembersInjector.injectRolesPermissions(instance, rolesPermissions.get());
        CustomTapTarget_MembersInjector.injectPrefsDataManager(instance, prefsDataManager.get());
        CustomTapTarget_MembersInjector.injectFormData(instance, formData.get());
        return instance;
    }

}
