/*
 * Handles the result of one receipt upload for the sync queue. A success is passed to
 * itemSelectListener with the url, and the local receipt file at mediaPath is then deleted. A
 * failure flags the queue entry for api.storageUrl as failed, sets its queue value to 0, calls
 * setBusy(true) and reports failed with an empty id.
 */
package competent.groove.feetport.syncManager.api

import competent.groove.feetport.network.awsrequest.callback.UploadCallback
import competent.groove.feetport.ui.claimManagment.adapter.ItemSelectListener
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.MediaUtils

import timber.log.Timber

class ReceiptUploadCallback(private val itemSelectListener: ItemSelectListener, private val api:SyncQueueApi, val mediaPath:String) : UploadCallback {


    /**
     * Reporting comes before deleting, so the listener learns of the success even when deleting
     * throws; a null url becomes the text "null".
     */
    override fun onComplete(url: String?, success: Boolean) {
        if (success){
            try {
                Timber.d("AwsRequestApi reult " + "url  " + url)
                itemSelectListener.onItemSelected("" + url, "success")
                MediaUtils.deleteImage(api.context, mediaPath)
            } catch (e: Exception) {
                // Any throw on the success path turns into setBusy(true) and an extra failed
                // report with an empty id.
                e.printStackTrace()
                api.setBusy(true)
                itemSelectListener.onItemSelected("", "failed")

            }

        }else{
            try {
                // storageUrl must not be null here: the !! would throw, and the catch then reports
                // failed but leaves the queue entry and the busy state unchanged.
                api.dataManager.updateSyncQueueErrorFlag(api.storageUrl!!, AppConstants.queueFailedFlag())
                api.dataManager.updateQueue(api.storageUrl!!, 0)
                api.setBusy(true)
                itemSelectListener.onItemSelected("", "failed")

            } catch (e: Exception) {
                e.printStackTrace()

                itemSelectListener.onItemSelected("", "failed")
            }

        }

    }
}
