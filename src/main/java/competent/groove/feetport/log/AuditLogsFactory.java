/*
 * Supplies AuditLogs by building a new one around the DataManager from its provider on every
 * get().
 */
package competent.groove.feetport.log;

import competent.groove.feetport.data.db.DataManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AuditLogsFactory implements Factory<AuditLogs> {

    private final Provider<DataManager> dataManagerProvider;

    public AuditLogsFactory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static AuditLogsFactory create(Provider<DataManager> dataManagerProvider2) {
        return new AuditLogsFactory(dataManagerProvider2);
    }

    @Override
    public AuditLogs get() {
        // Nothing is cached here, so each call constructs a fresh AuditLogs. Any sharing must come
        // from whatever wraps this factory.
        return new AuditLogs(this.dataManagerProvider.get());
    }
}
