/*
 * Receives the URL of a profile picture once the image loader is done and saves it into shared
 * preferences through the presenter's static accessor.
 */
package competent.groove.feetport.ui.userprofile;

import competent.groove.feetport.network.uploadprofilepic.UploadCallback;

public final class ProfileUploadCallback implements UploadCallback {

    final UserProfilePresenter presenter;

    ProfileUploadCallback(UserProfilePresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onProfileUploaded(String profileUrl) {
        // Any exception while saving or logging is printed here rather than thrown back into the
        // loader.
        try {
            timber.log.Timber.d("profileUrl status  " + profileUrl);
            UserProfilePresenter.getPrefsDataManager(presenter).setProfilePicPath(profileUrl);
            timber.log.Timber.d("profileUrl status getProfilePicPath 1111 " + UserProfilePresenter.getPrefsDataManager(presenter).getProfilePicPath());
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
