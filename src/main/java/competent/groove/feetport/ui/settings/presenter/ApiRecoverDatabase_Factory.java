/*
 * Dagger factory that builds ApiRecoverDatabase, taking one value from its DataManager provider
 * and one from its Context provider on each get call.
 */
package competent.groove.feetport.ui.settings.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiRecoverDatabase_Factory implements Factory<ApiRecoverDatabase>{
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<Context> contextProvider;
    public ApiRecoverDatabase_Factory(Provider<DataManager> dataManager, Provider<Context> context) {
        this.dataManagerProvider = dataManager;
        this.contextProvider = context;
    }
    @Override
    public ApiRecoverDatabase get() {
        // Each call makes a new ApiRecoverDatabase, so reusing a single instance depends on
        // whoever calls get.
        return new ApiRecoverDatabase(dataManagerProvider.get(), contextProvider.get());
    }
    /**
     * Static entry point that does the same as the constructor.
     */
    public static ApiRecoverDatabase_Factory create(Provider<DataManager> dataManager, Provider<Context> context) {
        return new ApiRecoverDatabase_Factory(dataManager,  context);
    }
}
