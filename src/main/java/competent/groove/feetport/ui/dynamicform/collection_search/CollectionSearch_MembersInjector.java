package competent.groove.feetport.ui.dynamicform.collection_search;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.collection_search.presenter.CollectionSearchPresenter;

/**
 * Sets CollectionSearch's injected fields for the component code.
 */
public final class CollectionSearch_MembersInjector {
    public static void injectMPrefsDataManager(CollectionSearch instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }

    public static void injectMPresenter(CollectionSearch instance, CollectionSearchPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
