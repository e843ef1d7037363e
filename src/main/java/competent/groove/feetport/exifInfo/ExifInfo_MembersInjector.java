package competent.groove.feetport.exifInfo;

import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets ExifInfo's injected fields for the component code.
 */
public final class ExifInfo_MembersInjector {
    public static void injectPrefsDataManager(ExifInfo instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
