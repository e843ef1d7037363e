/*
 * Handles the result of the awsrequest upload on a retry. On success it passes the presenter's
 * file URL to uploadProfilePic, with a RetryUploadSuccessCallback to finish. On failure it only
 * logs and shows the failure status.
 */
package competent.groove.feetport.ui.dashboard

import competent.groove.feetport.network.awsrequest.callback.UploadCallback

class RetryUploadResultCallback internal constructor(private val presenter: DashboardPresenter) : UploadCallback {
    override fun onComplete(url: String?, success: Boolean) {
        if(success){
            try {
                // Any exception thrown while starting this call is printed, and no status is
                // shown.
                presenter.uploadProfilePic.upload(presenter.getFileUrl(), RetryUploadSuccessCallback(presenter))
            }catch (e:Exception){
                e.printStackTrace()
            }
        }else{
            timber.log.Timber.d("uploadImage on do in bg 55")
            // This branch has no catch, so a null view is skipped here.
            presenter.getView()?.showStatus("Profile picture has failed to upload.", presenter.isProfileImage())
        }
    }
}
