package competent.groove.feetport.ui.collection;

import competent.groove.feetport.ui.collection.presenter.CustomerOrderDetailPresenter;

/**
 * Sets OrderDetailViewActivity's injected fields for the component code.
 */
public final class OrderDetailViewActivity_MembersInjector {
    public static void injectMPresenter(OrderDetailViewActivity instance, CustomerOrderDetailPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
