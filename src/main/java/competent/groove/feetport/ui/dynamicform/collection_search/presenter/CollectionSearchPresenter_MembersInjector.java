package competent.groove.feetport.ui.dynamicform.collection_search.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets CollectionSearchPresenter's injected fields for the component code.
 */
public final class CollectionSearchPresenter_MembersInjector {
    public static void injectMApiHeaders(CollectionSearchPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}
