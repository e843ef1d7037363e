package competent.groove.feetport.ui.dashboard

import competent.groove.feetport.network.uploadprofilepic.UploadCallback

class RetryUploadSuccessCallback internal constructor(private val presenter: DashboardPresenter) : UploadCallback {
    /**
     * The url argument carries "success" or "failed". The path and URL are stored before
     * hideLoading and showStatus, so a throw there still keeps them.
     */
    override fun onUploadSuccess(url: String?) {
        try {
            if (url != "success") {
                presenter.getView()!!.hideLoading()
                presenter.getView()!!.showStatus("Profile picture has failed to upload.", presenter.isProfileImage())
                return
            }
            timber.log.Timber.d("uploadImage on do in bg111 ")
            presenter.getPrefsDataManager().setProfilePicPath(presenter.getFilePath())
            presenter.persistValue(presenter.getFileUrl())
            presenter.getView()!!.hideLoading()
            presenter.getView()!!.showStatus("Profile picture has updated successfully", presenter.isProfileImage())
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
