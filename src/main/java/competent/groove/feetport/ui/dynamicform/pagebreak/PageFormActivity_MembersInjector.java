package competent.groove.feetport.ui.dynamicform.pagebreak;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;

/**
 * Sets PageFormActivity's injected fields for the component code.
 */
public final class PageFormActivity_MembersInjector {
    public static void injectFormSettings(PageFormActivity instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }

    public static void injectPrefsDataManager(PageFormActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
