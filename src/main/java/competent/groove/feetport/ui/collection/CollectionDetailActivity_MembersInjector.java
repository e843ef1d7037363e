package competent.groove.feetport.ui.collection;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.collection.presenter.CollectionDetailPresenter;

/**
 * Sets CollectionDetailActivity's injected fields for the component code.
 */
public final class CollectionDetailActivity_MembersInjector {
    public static void injectMPresenter(CollectionDetailActivity instance, CollectionDetailPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(CollectionDetailActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
