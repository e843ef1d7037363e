/*
 * Merges edited form values into a task's stored TaskData list and refreshes its field counters,
 * viewed flag and version, all inside one Realm write. The task is found by unq_id. Existing
 * entries are indexed by key, so each incoming value either updates the matching entry or is
 * appended as a new one. Counters are written after the merge, and the version comes from the
 * DatabaseHelper lookup by the task's form_id.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskData
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.ui.dynamicform.activity.model.TaskValuesData
import io.realm.Realm
import java.util.HashMap
import timber.log.Timber

/**
 * Updates task form values in Realm
 */
class UpdateTaskValuesTransaction(
    private val uniqueId: String,
    private val valuesMap: HashMap<String, TaskValuesData>,
    private val totalFields: Int,
    private val filledFields: Int,
    private val activityName: String?,
    private val helper: DatabaseHelper
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val taskMetaData = realm.where(TaskMetaData::class.java).equalTo("unq_id", uniqueId).findFirst()
        Timber.d("updateTaskValuesData takmeta $taskMetaData")
        // If no task matches unq_id, nothing is written.
        taskMetaData?.let {
            val taskDatas = it.data
            // The merge has its own try, so a failure while merging still lets the counters,
            // viewed flag and version below be written.
            try {
                // Indexing by key avoids rescanning the list per value. If two stored entries
                // share a key, the later one wins.
                val formDataMap = HashMap<String?, TaskData?>()
                for (i in taskDatas!!.indices) {
                    formDataMap[taskDatas[i]!!.key] = taskDatas[i]
                }
                for ((key1, value) in valuesMap) {
                    println("Key = $key1, Value = $value")
                    val key = key1
                    Timber.d("updateTaskValuesData col_namee  $key")
                    // For an existing key, the managed entry is edited in place, copying the
                    // value, marks, highest marks and both mandatory flags.
                    if (formDataMap.containsKey(key)) {
                        val `val` = valuesMap[key]
                        val taskData = formDataMap[key]!!
                        Timber.d("updateTaskValuesData valuee iff  " + `val`!!.value)
                        taskData.value = `val`.value
                        taskData.marks = `val`.marks
                        taskData.highest_marks = `val`.highestMarks
                        taskData.set_required(`val`.isRequired)
                        taskData.set_dependent_mandatory(`val`.isDependentMandatory)
                    } else {
                        val `val` = valuesMap[key]
                        // For a new key, an unmanaged TaskData gets the same fields and is
                        // appended to the task's list.
                        val data = TaskData()
                        data.key = key
                        data.value = `val`!!.value
                        Timber.d("updateTaskValuesData col_namee  elsee $key")
                        Timber.d("updateTaskValuesData valuee elseeee  " + `val`.value)
                        data.marks = `val`.marks
                        data.highest_marks = `val`.highestMarks
                        data.set_required(`val`.isRequired)
                        data.set_dependent_mandatory(`val`.isDependentMandatory)
                        taskDatas.add(data)
                        realm.copyToRealmOrUpdate(taskDatas)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Counts are set from the caller's figures, for example 12 total and 7 filled,
            // regardless of the merge outcome.
            it.total_fields = totalFields
            it.total_filled_fields = filledFields
            try {
                // Only an activityName equal to "activity", ignoring case, marks the task viewed;
                // a null name does not.
                if (activityName.equals("activity", ignoreCase = true)) {
                    it.set_task_viewed(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // A missing forms record throws at the !! and is caught, leaving the previous
                // version in place.
                val formsMetaData = helper.getFormsMetaDataById(it.form_id)
                val versionNew = formsMetaData!!.version
                Timber.d("updatedversion $versionNew")
                it.version = versionNew
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
