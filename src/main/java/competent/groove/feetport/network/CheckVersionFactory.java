/*
 * Supplies CheckVersion by reading a DataManager and a Context from their providers and passing
 * them to its constructor on every get().
 */
package competent.groove.feetport.network;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CheckVersionFactory implements Factory<CheckVersion> {

    private final Provider<Context> contextProvider;
    private final Provider<DataManager> dataManagerProvider;

    /**
     * The constructor takes DataManager first and Context second, the reverse of the field order.
     * Both create() and get() follow this parameter order.
     */
    public CheckVersionFactory(Provider<DataManager> dataManagerProvider2, Provider<Context> contextProvider2) {
        this.dataManagerProvider = dataManagerProvider2;
        this.contextProvider = contextProvider2;
    }

    public static CheckVersionFactory create(Provider<DataManager> dataManagerProvider2, Provider<Context> contextProvider2) {
        return new CheckVersionFactory(dataManagerProvider2, contextProvider2);
    }

    @Override
    public CheckVersion get() {
        // Builds a new CheckVersion on each call and keeps no instance here.
        return new CheckVersion(this.dataManagerProvider.get(), this.contextProvider.get());
    }
}
