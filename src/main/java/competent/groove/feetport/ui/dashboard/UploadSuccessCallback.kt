package competent.groove.feetport.ui.dashboard

import competent.groove.feetport.network.uploadprofilepic.UploadCallback

class UploadSuccessCallback internal constructor(private val presenter: DashboardPresenter) : UploadCallback {
    /**
     * The url argument carries "success" or "failed"; the path and URL come from the presenter. A
     * throw in any step skips the later ones.
     */
    override fun onUploadSuccess(url: String?) {
        try {
            if (url != "success") {
                presenter.getView()!!.hideLoading()
                presenter.getView()!!.showStatus("Profile picture has failed to upload.", presenter.isProfileImage())
                return
            }
            timber.log.Timber.d("uploadImage on do in bg1 ")
            presenter.getView()?.showStatus("Profile picture has updated successfully", presenter.isProfileImage())
            presenter.getPrefsDataManager().setProfilePicPath(presenter.getFilePath())
            presenter.persistValue(presenter.getFileUrl())
            presenter.getView()!!.hideLoading()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
