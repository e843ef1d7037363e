package competent.groove.feetport.ui.dynamicform.order;

import competent.groove.feetport.ui.dynamicform.order.presenter.OrderDispatchPresenter;

/**
 * Sets DispatchFragment's injected fields for the component code.
 */
public final class DispatchFragment_MembersInjector {
    public static void injectOrderDispatchPresenter(DispatchFragment instance, OrderDispatchPresenter orderDispatchPresenter) {
        instance.orderDispatchPresenter = orderDispatchPresenter;
    }
}
