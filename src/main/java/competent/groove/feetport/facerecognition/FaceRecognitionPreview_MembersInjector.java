package competent.groove.feetport.facerecognition;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets FaceRecognitionPreview's injected fields for the component code.
 */
public final class FaceRecognitionPreview_MembersInjector {
    public static void injectDataManager(FaceRecognitionPreview instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMPrefsDataManager(FaceRecognitionPreview instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }

    public static void injectPrefsDataManager(FaceRecognitionPreview instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
