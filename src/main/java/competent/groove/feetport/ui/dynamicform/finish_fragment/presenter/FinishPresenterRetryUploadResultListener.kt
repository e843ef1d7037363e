/*
 * Finishes the retry upload path. The url is unused. It sends the success text to the view,
 * records the task id in preferences, stores data for the stage name, and hides loading, in that
 * order.
 */
package competent.groove.feetport.ui.dynamicform.finish_fragment.presenter

import competent.groove.feetport.network.uploadprofilepic.ProfilePicUploadCallback
import competent.groove.feetport.ui.dynamicform.finish_fragment.callback.FinishView

class FinishPresenterRetryUploadResultListener(private val presenter: FinishPresenter) :
    ProfilePicUploadCallback {
    override fun onUploaded(url: String?) {
        // All four steps share one try, so an exception stops the sequence where it happens, which
        // can leave loading shown.
        try {
            timber.log.Timber.d("uploadImage on do in bg111 ")
            (presenter.getMvpView() as FinishView).showError("Profile picture has updated successfully")
            presenter.prefsDataManager.setUploadedProfilePic(presenter.taskId)

            presenter.storeDataForKey(presenter.stageName)
            (presenter.getMvpView() as FinishView).hideLoading()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
