package competent.groove.feetport.ui.teamDirectory.subcriber;

import competent.groove.feetport.ui.teamDirectory.subcriber.presenter.SubscriberPresenter;

/**
 * Sets SubscriberFragment's injected fields for the component code.
 */
public final class SubscriberFragment_MembersInjector {
    public static void injectPresenter(SubscriberFragment instance, SubscriberPresenter presenter) {
        instance.presenter = presenter;
    }
}
