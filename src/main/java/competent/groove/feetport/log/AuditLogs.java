/*
 * Records audit entries by handing each tag and message straight to DataManager.insertAuditLog.
 * The class is marked @Singleton, so a component with that scope shares one instance.
 */
package competent.groove.feetport.log;

import competent.groove.feetport.data.db.DataManager;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.jvm.internal.Intrinsics;

@Singleton
public final class AuditLogs {

    private final DataManager dataManager;

    @Inject()
    public AuditLogs(DataManager mDataManager) {
        // Fails fast with Kotlin's null-parameter exception instead of storing a null DataManager.
        Intrinsics.checkNotNullParameter(mDataManager, "mDataManager");
        this.dataManager = mDataManager;
    }

    public final void logAction(String tag, String message) {
        DataManager dataManager2 = this.dataManager;
        // A null tag or message throws here before anything is written.
        Intrinsics.checkNotNull(tag);
        Intrinsics.checkNotNull(message);
        dataManager2.insertAuditLog(tag, message);
    }
}
