package competent.groove.feetport.ui.settings.presenter;

import kotlin.z.d.Intrinsics;

import competent.groove.feetport.network.uploadprofilepic.UploadCallback;

// Stores the profile picture path it receives in the preferences.
public final class ProfilePicUploadCallback implements UploadCallback {
    final SettingsPresenter presenter;

    ProfilePicUploadCallback(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Stores whatever path arrives, replacing the previous one. A failure is only printed.
     */
    @Override
    public void onProfileUploaded(String profileUrl) {
        try {
            s.a.a.d(Intrinsics.l("profileUrl status  ", profileUrl));
            this.presenter.getPrefsDataManager().setProfilePicPath(profileUrl);
            s.a.a.d(Intrinsics.l("profileUrl status getProfilePicPath 1111 ", this.presenter.getPrefsDataManager().getProfilePicPath()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
