package competent.groove.feetport.ui.camera;

import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets ImageView's injected fields for the component code.
 */
public final class ImageView_MembersInjector {
    public static void injectPrefsDataManager(ImageView instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
