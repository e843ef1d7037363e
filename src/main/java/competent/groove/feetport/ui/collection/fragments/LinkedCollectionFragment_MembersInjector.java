package competent.groove.feetport.ui.collection.fragments;

import competent.groove.feetport.ui.collection.presenter.LinkedCollectionPresenter;

/**
 * Sets LinkedCollectionFragment's injected fields for the component code.
 */
public final class LinkedCollectionFragment_MembersInjector {
    public static void injectMPresenter(LinkedCollectionFragment instance, LinkedCollectionPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
