/*
 * Merges form field values into a stored task. It finds the TaskMetaData by unq_id, updates or
 * appends TaskData entries keyed by column name, then records field counts, the viewed flag and
 * the form version. Existing entries are matched through a temporary map built from the task's
 * data list. The version comes from DatabaseHelper, looked up either by collection id or by form
 * id, both using the task's form_id. Failures in the merge, the viewed flag or the version lookup
 * are printed and skipped.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.TaskData
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.ui.dynamicform.activity.model.TaskValuesData
import io.realm.Realm
import timber.log.Timber
import java.util.HashMap

class UpdateTaskValuesTransaction2(
    private val unqId: String,
    private val valuesDataList: HashMap<String, TaskValuesData>,
    private val totalFields: Int,
    private val totalFilledFields: Int,
    private val screen: String,
    private val useCollectionId: Boolean,
    private val helper: DatabaseHelper
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val taskMetaData = realm.where(TaskMetaData::class.java).equalTo("unq_id", unqId).findFirst()
        Timber.d("updateTaskValuesData takmeta ${taskMetaData}")
        // When no task matches unqId, the transaction changes nothing.
        if (taskMetaData != null) {
            val taskDataList = taskMetaData.data
            try {
                // Existing task data indexed by column key
                val colColValMap = hashMapOf<String?, TaskData?>()
                // A null data list or a null element throws here; the catch below swallows it, so
                // all value updates are skipped. If two entries share a key, the later one wins in
                // the map.
                for (i in taskDataList!!.indices) {
                    colColValMap[taskDataList[i]!!.key] = taskDataList[i]
                }

                for (entry in valuesDataList.iterator()) {
                    println("Key = ${entry.key}, Value = ${entry.value}")
                    val colName = entry.key
                    Timber.d("updateTaskValuesData col_namee  ${colName}")

                    // Matching keys have their value, marks and flags overwritten in place. Stored
                    // entries whose key is absent from valuesDataList are left as they were.
                    if (colColValMap.containsKey(colName)) {
                        val valueData = entry.value
                        val cData = colColValMap[colName]!!
                        Timber.d("updateTaskValuesData valuee iff  ${valueData.value}")
                        cData.value = valueData.value
                        cData.marks = valueData.marks
                        cData.highest_marks = valueData.highest_marks
                        cData._required = valueData.required
                        cData._dependent_mandatory = valueData.dependent_mandatory
                    } else {
                        val valueData = entry.value
                        // A key the task lacks becomes a new TaskData appended to the task's list.
                        val taskData = TaskData()
                        taskData.key = colName
                        taskData.value = valueData.value

                        Timber.d("updateTaskValuesData col_namee  elsee ${colName}")
                        Timber.d("updateTaskValuesData valuee elseeee  ${valueData.value}")

                        taskData.marks = valueData.marks
                        taskData.highest_marks = valueData.highest_marks
                        taskData._required = valueData.required
                        taskData._dependent_mandatory = valueData.dependent_mandatory

                        taskDataList.add(taskData)

                        realm.copyToRealmOrUpdate(taskDataList)
                    }
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The counts are stored as the caller gave them, even when the merge above failed.
            taskMetaData.total_fields = totalFields
            taskMetaData.total_filled_fields = totalFilledFields
            try {
                // Only the activity screen, in any letter case, marks the task as viewed; other
                // screens leave the flag as it was.
                if (screen.equals("activity", ignoreCase = true)) {
                    taskMetaData._task_viewed = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // Both branches pass the task's form_id; the flag only picks which helper lookup
                // is used. A missing form makes !! throw, and the catch prints it, leaving version
                // unchanged.
                if (useCollectionId) {
                    val formsMetaData: FormsMetaData =
                        helper.getFormsMetaDataByCollectionId(taskMetaData.form_id)!!
                    val version = formsMetaData.version
                    Timber.d("updatedversion $version")
                    taskMetaData.version = version
                } else {
                    val formsMetaData: FormsMetaData =
                        helper.getFormsMetaDataById(taskMetaData.form_id)!!
                    val version = formsMetaData.version
                    Timber.d("updatedversion $version")
                    taskMetaData.version = version
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
