/*
 * Callback for the end of an upload. On success it starts the profile-picture upload for the
 * presenter's stage name, and a FinishPresenterProfilePicUploadResultListener receives the
 * outcome. On failure it logs twice and shows an error message on the view.
 */
package competent.groove.feetport.ui.dynamicform.finish_fragment.presenter

import competent.groove.feetport.network.awsrequest.callback.UploadCallback
import competent.groove.feetport.ui.dynamicform.finish_fragment.callback.FinishView

class FinishPresenterProfilePicUploadListener(private val presenter: FinishPresenter) :
    UploadCallback {
    override fun onComplete(url: String?, success: Boolean) {
        if (success) {
            try {
                presenter.uploadProfilePic.upload(
                    presenter.stageName,
                    FinishPresenterProfilePicUploadResultListener(presenter)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            timber.log.Timber.d("uploadImage on do in bg 33")
            timber.log.Timber.d("uploadImage on do in bg 55")
            (presenter.getMvpView() as FinishView).showError("Profile picture has failed to upload.")


        }
    }
}
