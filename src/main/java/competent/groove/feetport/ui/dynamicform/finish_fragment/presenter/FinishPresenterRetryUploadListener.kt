/*
 * Upload callback used for the retry path. When the upload succeeds it starts the profile-picture
 * upload for the stage name, and a FinishPresenterRetryUploadResultListener handles the result.
 * When it fails it logs and shows an error on the view.
 */
package competent.groove.feetport.ui.dynamicform.finish_fragment.presenter

import competent.groove.feetport.network.awsrequest.callback.UploadCallback
import competent.groove.feetport.ui.dynamicform.finish_fragment.callback.FinishView

class FinishPresenterRetryUploadListener(private val presenter: FinishPresenter) : UploadCallback {

    override fun onComplete(url: String?, success: Boolean) {
        if (success) {
            try {
                presenter.uploadProfilePic.upload(
                    presenter.stageName,
                    FinishPresenterRetryUploadResultListener(presenter)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            timber.log.Timber.d("uploadImage on do in bg 55")
            (presenter.getMvpView() as FinishView).showError("Profile picture has failed to upload.")


        }
    }
}
