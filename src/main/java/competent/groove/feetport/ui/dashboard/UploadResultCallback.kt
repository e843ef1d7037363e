/*
 * Handles the result of the first awsrequest upload of a profile picture. On success it passes the
 * presenter's file URL to uploadProfilePic, with an UploadSuccessCallback that stores the path and
 * URL. On failure it logs twice and shows the failure status.
 */
package competent.groove.feetport.ui.dashboard

import competent.groove.feetport.network.awsrequest.callback.UploadCallback

class UploadResultCallback internal constructor(private val presenter: DashboardPresenter) : UploadCallback {
    override fun onComplete(url: String?, success: Boolean) {
        if(success){
            try {
                // Any exception thrown while starting this call is printed, and no status is
                // shown.
                presenter.uploadProfilePic.upload(presenter.getFileUrl(), UploadSuccessCallback(presenter))
            }catch (e:Exception){
                e.printStackTrace()
            }
        }else{
            timber.log.Timber.d("uploadImage on do in bg 33")
            timber.log.Timber.d("uploadImage on do in bg 55")
            // This branch has no catch, so a null view is skipped here.
            presenter.getView()?.showStatus("Profile picture has failed to upload.", presenter.isProfileImage())
        }
    }
}
