/*
 * Receives the address passed back after the presenter starts a profile image load, and writes it
 * into the presenter's preferences. Any exception is printed and swallowed, so the caller's flow
 * goes on.
 */
package competent.groove.feetport.ui.settings.presenter;

import kotlin.jvm.internal.Intrinsics;

import competent.groove.feetport.network.uploadprofilepic.UploadCallback;

// Stores the profile picture path it receives in the preferences.
public final class ProfilePicUploadCallback implements UploadCallback {
    final SettingsPresenter presenter;

    /**
     * Package-private, so only code in the presenter package can create it.
     */
    ProfilePicUploadCallback(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onProfileUploaded(String profileUrl) {
        try {
            timber.log.Timber.d(Intrinsics.stringPlus("profileUrl status  ", profileUrl));
            this.presenter.getPrefsDataManager().setProfilePicPath(profileUrl);
            // Reads the path back through the same preferences manager, to log what was stored.
            timber.log.Timber.d(Intrinsics.stringPlus("profileUrl status getProfilePicPath 1111 ", this.presenter.getPrefsDataManager().getProfilePicPath()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
