/*
 * Records validation progress for one page of a task. It finds the TaskPageInfo entry whose label
 * matches the given name and stores the validate mode and the filled and total field counts. An
 * unknown task or a label that no entry has leaves all data unchanged.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import io.realm.Realm
import timber.log.Timber

class UpdateTaskPageValidationTransaction(
    private val unqId: String,
    private val labelName: String,
    private val filledFields: Int,
    private val totalFields: Int,
    private val validateMode: String
) : Realm.Transaction {

    override fun execute(realm: Realm) {

        val data = realm.where(TaskMetaData::class.java)
            .equalTo("unq_id", unqId)
            .findFirst()

        Timber.d("updateTaskPageValidation label_name $labelName filled_fields  $filledFields total_fields  $totalFields")
        Timber.d("updateTaskPageValidation task_unq_id $unqId")
        if (data != null) {
            val taskPageInfo = data.taskPageInfo
            Timber.d("updateTaskPageValidation label_name $labelName")
            Timber.d("updateTaskPageValidation taskPageInfo $taskPageInfo")
            // Labels compare case-insensitively, and only the first match is updated. For example,
            // labelName "Details" matches an entry "DETAILS", and the break ends the loop there.
            for (i in 0 until taskPageInfo!!.size) {
                val taskPageInfo1 = taskPageInfo[i]
                Timber.d("updateTaskPageValidation task labelanme " + taskPageInfo1!!.label_name)
                if (taskPageInfo1.label_name
                        .equals(labelName, ignoreCase = true)
                ) {

                    Timber.d("updateTaskPageValidation label_name true value $validateMode")
                    taskPageInfo1.apply {
                        validate_mode = "" + validateMode
                        // The counts are stored as given without checks, so a filledFields value
                        // above totalFields is kept as it is.
                        total_fields = totalFields
                        total_filled_fields = filledFields
                    }
                    break
                }
            }
        }
    }


}
