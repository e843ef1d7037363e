package competent.groove.feetport.ui.calender.routeplan;

/**
 * Sets RoutePlanFragment's injected fields for the component code.
 */
public final class RoutePlanFragment_MembersInjector {
    public static void injectMPresenter(RoutePlanFragment instance, RoutePlanPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
