package competent.groove.feetport.ui.search;

import competent.groove.feetport.ui.search.presenter.SearchViewPresenter;

/**
 * Sets SearchViewActivity's injected fields for the component code.
 */
public final class SearchViewActivity_MembersInjector {
    public static void injectMPresenter(SearchViewActivity instance, SearchViewPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
