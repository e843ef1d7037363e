/*
 * Final step after the profile picture is uploaded. The value passed in is ignored. It shows the
 * success text through showError, marks the task id as uploaded in preferences, stores data for
 * the stage name, then hides the loading indicator.
 */
package competent.groove.feetport.ui.dynamicform.finish_fragment.presenter

import competent.groove.feetport.network.uploadprofilepic.ProfilePicUploadCallback
import competent.groove.feetport.ui.dynamicform.finish_fragment.callback.FinishView

class FinishPresenterProfilePicUploadResultListener(private val presenter: FinishPresenter) :
    ProfilePicUploadCallback {
    override fun onUploaded(value: String?) {
        // If any call in the sequence throws, the later calls are skipped and the trace is only
        // printed.
        try {
            timber.log.Timber.d("uploadImage on do in bg1 ")

            (presenter.getMvpView() as FinishView).showError("Profile picture has updated successfully")

            presenter.prefsDataManager.setUploadedProfilePic(presenter.taskId)

            presenter.storeDataForKey(presenter.stageName)

            (presenter.getMvpView() as FinishView).hideLoading()


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
