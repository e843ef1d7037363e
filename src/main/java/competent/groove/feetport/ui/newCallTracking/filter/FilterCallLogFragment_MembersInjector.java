package competent.groove.feetport.ui.newCallTracking.filter;

import competent.groove.feetport.ui.newCallTracking.filter.presenter.CallLogFilterPresenter;

/**
 * Sets FilterCallLogFragment's injected fields for the component code.
 */
public final class FilterCallLogFragment_MembersInjector {
    public static void injectMPresenter(FilterCallLogFragment instance, CallLogFilterPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
