package competent.groove.feetport.ui.productView;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.productView.presenter.ProductPresenter;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets ProductFragment's injected fields for the component code.
 */
public final class ProductFragment_MembersInjector {
    public static void injectCustomTapTarget(ProductFragment instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }

    public static void injectMDatamanager(ProductFragment instance, DataManager mDatamanager) {
        instance.mDatamanager = mDatamanager;
    }

    public static void injectMPresenter(ProductFragment instance, ProductPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(ProductFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
