package competent.groove.feetport.log;

import competent.groove.feetport.data.db.DataManager;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.z.d.j_2;

@Singleton
public final class AuditLogs {

    private final DataManager dataManager;

    @Inject()
    public AuditLogs(DataManager mDataManager) {
        // Construction fails here unless a DataManager is supplied.
        j_2.e(mDataManager, "mDataManager");
        this.dataManager = mDataManager;
    }

    /**
     * Each call makes one insertAuditLog call. Both strings go through j_2.c before that.
     */
    public final void logAction(String str, String str2) {
        DataManager dataManager2 = this.dataManager;
        j_2.c(str);
        j_2.c(str2);
        dataManager2.insertAuditLog(str, str2);
    }
}
