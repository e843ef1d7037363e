/*
 * Gathers the results of a batch of claim uploads. Each success records its id, and once every
 * claim in claimTrips has succeeded, the collected ids go to api.processList together with
 * api.pendingUnqId. The counter lives on the api object, so all callbacks of a batch share it.
 */
package competent.groove.feetport.syncManager.api

import competent.groove.feetport.data.db.model.ClaimTripItemData
import competent.groove.feetport.ui.claimManagment.adapter.ItemSelectListener

import timber.log.Timber

/**
 * Counts successful claim uploads in api.claimUploadCount and calls processList only when the count
 * equals claimTrips.size.
 */
class ClaimSubmitCallback(private val uploadedIds: java.util.ArrayList<String>,
                          private val api: SyncQueueApi, private val claimTrips: java.util.ArrayList<ClaimTripItemData>) : ItemSelectListener {
    /**
     * Any action other than success, compared ignoring case, counts as a failure.
     */
    override fun onItemSelected(id: String?, action: String?) {

        Timber.d("submitClaimData " + "action " + action)

        if (action.equals("success",true)) {
            // A success must carry a non-null id; this !! sits outside the try, so a null id
            // throws before the count rises.
            uploadedIds.add(id!!)
            api.claimUploadCount++
            try {
                Timber.d("submitClaimData " + "upload_claims_attachments_count  " + api.claimUploadCount)
                Timber.d("submitClaimData " + "claimTrips size " + claimTrips.size)

                if (api.claimUploadCount == claimTrips.size) {
                    Timber.d("submitClaimData ")
                    api.processList(api.pendingUnqId, uploadedIds)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            // Pushes the counter past claimTrips.size. Later successes only raise it further, so
            // the equality never holds again and processList is not called for this batch.
            api.claimUploadCount = claimTrips.size + 1

        }
        // Runs after success and failure alike, so the api leaves the syncing state after every
        // single result.
        api.syncing = false
    }
}
