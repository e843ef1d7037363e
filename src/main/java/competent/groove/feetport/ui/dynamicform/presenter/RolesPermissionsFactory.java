/*
 * Supplies RolesPermissions instances for dependency injection, taking the DataManager from the
 * injected provider only when an instance is requested.
 */
package competent.groove.feetport.ui.dynamicform.presenter;

import competent.groove.feetport.data.db.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RolesPermissionsFactory  implements Factory<RolesPermissions> {
    private final Provider<DataManager> dataManagerProvider;
    public RolesPermissionsFactory(Provider<DataManager> dataManagerProvider) {

        this.dataManagerProvider = dataManagerProvider;
    }

    public static RolesPermissionsFactory create(Provider<DataManager> dataManagerProvider) {
        return new RolesPermissionsFactory(dataManagerProvider);
    }

    @Override
    public RolesPermissions get() {
        // Each call builds a new RolesPermissions with whatever the provider yields at that
        // moment.
        return new RolesPermissions(dataManagerProvider.get());
    }
}
