package competent.groove.feetport.ui.settings;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.awsrequest.AwsRequestApi;
import competent.groove.feetport.network.minio.MinioFileUploading;
import competent.groove.feetport.stickyNotification.StickyNotification;
import competent.groove.feetport.ui.settings.presenter.ApiRecoverDatabase;
import competent.groove.feetport.ui.settings.presenter.SettingsPresenter;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets SettingsActivity's injected fields for the component code.
 */
public final class SettingsActivity_MembersInjector {
    public static void injectPrefsDataManager(SettingsActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectMPresenter(SettingsActivity instance, SettingsPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectCustomTapTarget(SettingsActivity instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }

    public static void injectAwsRequestApi(SettingsActivity instance, AwsRequestApi awsRequestApi) {
        instance.awsRequestApi = awsRequestApi;
    }

    public static void injectMinioFileUploading(SettingsActivity instance, MinioFileUploading minioFileUploading) {
        instance.minioFileUploading = minioFileUploading;
    }

    public static void injectApiRecoverDatabase(SettingsActivity instance, ApiRecoverDatabase apiRecoverDatabase) {
        instance.apiRecoverDatabase = apiRecoverDatabase;
    }

    public static void injectStickyNotification(SettingsActivity instance, StickyNotification stickyNotification) {
        instance.stickyNotification = stickyNotification;
    }
}
