package competent.groove.feetport.ui.productView;

import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets ProductDetailActivity's injected fields for the component code.
 */
public final class ProductDetailActivity_MembersInjector {
    public static void injectPrefsDataManager(ProductDetailActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
