package competent.groove.feetport.ui.userlogin;

import competent.groove.feetport.network.uploadprofilepic.UploadCallback;

import timber.log.Timber;

/**
 * Saves the string passed to onUploadComplete as the profile picture path in prefs.
 */
public final class ProfilePicUpdater implements UploadCallback {

    final LoginPresenter presenter;
    ProfilePicUpdater(LoginPresenter loginPresenter)
    {
        presenter=loginPresenter;
    }
    @Override
    public void onUploadComplete(String status) {
        try {
            Timber.d("profileUrl status  " + status);
            // The status string is stored as given, with no checks or changes.
            presenter.getPrefsDataManager().setProfilePicPath(status);
            Timber.d("profileUrl status getProfilePicPath 1111 " + presenter.getPrefsDataManager().getProfilePicPath());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
