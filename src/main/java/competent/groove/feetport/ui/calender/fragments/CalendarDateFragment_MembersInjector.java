package competent.groove.feetport.ui.calender.fragments;

import competent.groove.feetport.ui.calender.presenter.CalendarDatePresenter;

/**
 * Sets CalendarDateFragment's injected fields for the component code.
 */
public final class CalendarDateFragment_MembersInjector {
    public static void injectMPresenter(CalendarDateFragment instance, CalendarDatePresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
