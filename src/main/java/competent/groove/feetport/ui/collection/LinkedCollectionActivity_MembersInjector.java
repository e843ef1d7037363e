package competent.groove.feetport.ui.collection;

import competent.groove.feetport.ui.collection.presenter.LinkedCollectionPresenter;

/**
 * Sets LinkedCollectionActivity's injected fields for the component code.
 */
public final class LinkedCollectionActivity_MembersInjector {
    public static void injectMPresenter(LinkedCollectionActivity instance, LinkedCollectionPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
