/*
 * Sets task_status to 1 on a task and appends one TaskPageInfo entry per given page break. Each
 * entry copies the break's label_name and starts with validate_mode "none". The entries can later
 * be updated by label through the page-validation transaction.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.PageBreakInfo
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.TaskPageInfo
import io.realm.Realm
import io.realm.RealmList
import timber.log.Timber

class UpdateTaskPageInfoTransaction(
    private val unqId: String,
    private val pageBreaks: RealmList<PageBreakInfo>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val data = realm.where(TaskMetaData::class.java)
            .equalTo("unq_id", unqId)
            .findFirst()
        Timber.d("updateTaskPageInfo takmeta $data")
        Timber.d("updateTaskPageInfo taskPageInfo $pageBreaks")
        // An unknown unq_id does nothing.
        if (data != null) {
            data.apply {
                task_status = 1
            }

            // Existing entries are kept and each call appends a new set; for example, three page
            // breaks add three entries every time this runs.
            val taskPageInfo = data.taskPageInfo
            for (pageBreak in pageBreaks.iterator()) {
                val info = TaskPageInfo()
                info.label_name = pageBreak!!.label_name
                info.validate_mode = "none"
                taskPageInfo!!.add(info)
            }
            realm.copyToRealmOrUpdate(taskPageInfo)
        }
    }
}
