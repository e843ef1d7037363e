package competent.groove.feetport.network;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Each get() builds a new ApiHeaders. Each of its header calls returns a map of its own, so
 * callers sharing one instance share no header state.
 */
public final class ApiHeadersFactory implements Factory<ApiHeaders> {

    private final Provider<Context> contextProvider;
    private final Provider<DataManager> dataManagerProvider;

    public ApiHeadersFactory(Provider<Context> contextProvider2, Provider<DataManager> dataManagerProvider2) {
        this.contextProvider = contextProvider2;
        this.dataManagerProvider = dataManagerProvider2;
    }

    public static ApiHeadersFactory create(Provider<Context> contextProvider2, Provider<DataManager> dataManagerProvider2) {
        return new ApiHeadersFactory(contextProvider2, dataManagerProvider2);
    }

    @Override
    public ApiHeaders get() {
        return new ApiHeaders(this.contextProvider.get(), this.dataManagerProvider.get());
    }
}
