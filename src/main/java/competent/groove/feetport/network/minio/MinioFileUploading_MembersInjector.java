package competent.groove.feetport.network.minio;

import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets MinioFileUploading's injected fields for the component code.
 */
public final class MinioFileUploading_MembersInjector {
    public static void injectMPrefsDataManager(MinioFileUploading instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }
}
