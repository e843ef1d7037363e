package competent.groove.feetport.syncManager.api

import android.content.Context
import android.content.Intent
import android.os.Build

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.network.ApiHeaders
import competent.groove.feetport.network.ApiSyncing
import competent.groove.feetport.network.awsrequest.AwsRequestApi
import competent.groove.feetport.network.azureRequest.AzureRequestApi
import competent.groove.feetport.network.minio.MinioFileUploading
import competent.groove.feetport.network.utils.NetworkError
import competent.groove.feetport.stickyNotification.StickyNotification
import competent.groove.feetport.syncManager.SyncProgressNotification
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.Logout
import r.i_2

import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single shared instance, so hasError and the pending id and action fields are shared by every
 * caller of syncData.
 */
@Singleton
class SyncQueueApi
{
   @Inject
   lateinit var  apiSyncing: ApiSyncing
   @Inject
   lateinit var notification:StickyNotification
   @Inject
   lateinit var  awsRequestApi: AwsRequestApi
   @Inject
   lateinit var  networkError: NetworkError
   var  dataManager: DataManager
   @Inject
   lateinit var  syncProgressNotification: SyncProgressNotification
   @Inject
   lateinit var  mApiHeaders: ApiHeaders
   @Inject
   lateinit var logout: Logout
   @Inject
   lateinit var  azureRequestApi: AzureRequestApi
   @Inject
   lateinit var  minioFileUploading: MinioFileUploading

    var syncQueueManager:SyncQueueManager?=null
    // Gates syncData: a queue entry is dispatched only while this is true. Any failure sets it
    // again, so the next syncData call tries again.
    private var hasError=false
    // Set just before a background thread is started in syncData and read back through
    // pendingUnqId. Each dispatch overwrites it, so it only describes the latest entry.
    private var taskUniqueId:String?=null
    private var documentType:String?=null

    private lateinit var subscription:i_2
    private var retryCount = 0
    var currentTag:String?=null
        private set
    private var actionUnqId:String?=null
    private var syncTime:Long = 0
    private var syncMessage:String?=null
    private var syncStatus:String?=null
    private var mediaPath:String?=null
    private var mediaName:String?=null

    private val retryTask:Runnable
    private val onCompleteRunnable:Runnable

    // Adds up the marks of every item of the task. Blank, null or non-numeric marks are skipped,
    // so "2", "", null, "x" and "3.5" give 5.5.
    fun sumMarks(taskUnqId:String?):Double
    {
        var marks :Double= 0.0
        try
        {
            val taskIndexResponseModel = dataManager.getTaskByUnqId(taskUnqId!!)!!
            val taskData = taskIndexResponseModel.data!!
            for (i in taskData.indices) {

                val itemMarks = taskData[i]!!.marks
                if(itemMarks != null && itemMarks.isNotEmpty())
                {
                    try {
                        marks += itemMarks.toDouble()
                    }
                    catch (e:Exception){
                        // marks that cannot be parsed are skipped
                    }
                }
            }

        }
        catch (e:Exception)
        {
            e.printStackTrace()
            hasError=true
            // A missing task or item list lands here through the !! checks. The result is 0.0, the
            // same as a task with no marks, so hasError is the only sign of failure.
            return 0.0
        }
        return marks
    }

    // Exposes the entry that the last selfie, proof or claim dispatch handed to its background
    // thread.
    val pendingUnqId:String?
    get() {
        return taskUniqueId
    }
    val pendingActionName:String?
        get() {
            return documentType
        }

    // Reads the current head of the sync queue and runs the handler that matches its action name.
    // It does nothing unless hasError is set.
    fun syncData()
    {
        try
        {

            s.a.a.d("SyncQueueApi syncData  flag "+hasError)

            syncQueueManager =dataManager.syncQueue
            dataManager.syncQueueResults
            // The flag is cleared before dispatching, so only a failure during this call leaves it
            // set for the next one.
            if (hasError) {
                hasError = false
                if(syncQueueManager!=null)
                {
                    try {
                        val details=syncQueueManager!!.task_unq_id
                        s.a.a.d("SyncQueueApi syncData  details "+details+ " action  "+syncQueueManager!!.action_name)

                        // Action names are compared ignoring case. A name that matches no branch
                        // does nothing and leaves hasError false.
                        if(syncQueueManager!!.action_name.equals(AppConstants.manualTaskKey,ignoreCase = true))
                        {

                            this.syncManualTask(
                                syncQueueManager!!.action_unq_id,
                                syncQueueManager!!.task_unq_id
                            )
                            syncProgressNotification.showSyncNotification()

                        }
                        else if(syncQueueManager!!.action_name.equals(AppConstants.updateStageKey,ignoreCase = true))
                        {

                            updateTaskStage(syncQueueManager!!.action_unq_id,syncQueueManager!!.task_unq_id)
                            syncProgressNotification.showSyncNotification()

                        }
                        else if(syncQueueManager!!.action_name.equals(AppConstants.updateStateKey,ignoreCase = true))
                        {
                            this.updateTaskState2(syncQueueManager!!.action_unq_id)
                            syncProgressNotification.startSync("update_state", syncQueueManager!!.task_unq_id)

                        }
                        else if(syncQueueManager!!.action_name.equals(AppConstants.updateCompleteStateKey,ignoreCase = true))
                        {
                            this.startUpdateThread(syncQueueManager!!.action_unq_id)
                            syncProgressNotification.startSync("media_state", syncQueueManager!!.task_unq_id)

                        }
                        else if(syncQueueManager!!.action_name.equals(AppConstants.returnStateKey,ignoreCase = true))
                        {

                            syncTask(syncQueueManager!!.action_unq_id)
                            syncProgressNotification.showSyncNotification()

                        } else if(syncQueueManager!!.action_name.equals(AppConstants.deleteTaskKey,ignoreCase = true))
                        {

                            uploadTask(syncQueueManager!!.action_unq_id)
                            syncProgressNotification.showSyncNotification()

                        }
                        else if(syncQueueManager!!.action_name.equals(AppConstants.followupKey,ignoreCase = true)  || syncQueueManager!!.action_name.equals(AppConstants.rescheduleKey,ignoreCase = true)|| syncQueueManager!!.action_name.equals(AppConstants.scheduleKey,ignoreCase = true))
                        {

                            syncTaskToServer(syncQueueManager!!.action_unq_id,syncQueueManager!!.action_name)
                            syncProgressNotification.showSyncNotification()

                        }
                        else if(syncQueueManager!!.action_name.equals(AppConstants.reminderKey,ignoreCase = true))
                        {
                            syncReminder(syncQueueManager!!.action_unq_id,syncQueueManager!!.action_name)
                            syncProgressNotification.showSyncNotification()

                        }
                        else if(syncQueueManager!!.action_name.equals(AppConstants.deleteReminderKey,ignoreCase = true))
                        {
                            deleteReminder(syncQueueManager!!.action_unq_id,syncQueueManager!!.action_name)
                            syncProgressNotification.showSyncNotification()

                        }
                        else if(syncQueueManager!!.action_name.equals(AppConstants.uploadSelfieKey,ignoreCase = true))
                        {
                            try
                            {

                                // These fields must be assigned before the thread starts, because
                                // the thread is given only the Runnable and gets the entry from
                                // them. If the thread cannot be started, hasError is set.
                                taskUniqueId=syncQueueManager!!.action_unq_id
                                documentType=syncQueueManager!!.action_name
                                val thread=Thread(onCompleteRunnable)
                                thread.start()

                            } catch (e:Exception)
                            {
                                e.printStackTrace()
                                hasError=true

                            }

                        }
                        else if(syncQueueManager!!.action_name.equals(AppConstants.uploadProofKey,ignoreCase = true))
                        {
                            try
                            {

                                taskUniqueId=syncQueueManager!!.action_unq_id
                                documentType=syncQueueManager!!.action_name
                                val thread=Thread(onCompleteRunnable)
                                thread.start()

                            } catch (e:Exception)
                            {
                                e.printStackTrace()
                                hasError=true

                            }

                        }
                        else if(syncQueueManager!!.action_name.equals(AppConstants.submitClaimKey,ignoreCase = true))
                        {
                            try
                            {

                                taskUniqueId=syncQueueManager!!.action_unq_id
                                documentType=syncQueueManager!!.action_name
                                s.a.a.d("SyncQueueApi syncData  sned claim ")

                                // Unlike the selfie and proof branches, an exception here is only
                                // logged and hasError stays false.
                                val thread=Thread(retryTask)
                                thread.start()

                                syncProgressNotification.showSyncNotification()

                            } catch (e:Exception)
                            {
                                e.printStackTrace()

                            }

                        }
                        else if(syncQueueManager!!.action_name.equals(AppConstants.updateCollectionItemKey,ignoreCase = true))
                        {
                            // The exception is caught here so the sync notification is still shown
                            // when updateTaskState throws.
                            try {
                                updateTaskState(syncQueueManager!!.action_unq_id)
                            } catch (e:Exception)
                            {
                                e.printStackTrace()
                            }

                            syncProgressNotification.showSyncNotification()

                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        hasError = true
                    }

                }
                else
                {
                    // An empty queue keeps the flag set, so the next call reads the queue again.
                    hasError=true

                }

            }

        }
        catch (e:Exception)
        {
            e.printStackTrace()
            hasError=true
        }
       }



companion object
{

    fun startService(context: Context, flag: Boolean?) {
        val itennt = Intent(context, SyncQueueApi::class.java)
        if (Build.VERSION.SDK_INT < 26) {
            context.startService(itennt)
        } else {
            context.startService(itennt)


        }

    }

}
}
