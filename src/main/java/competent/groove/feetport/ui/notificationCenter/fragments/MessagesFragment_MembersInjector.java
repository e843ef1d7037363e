package competent.groove.feetport.ui.notificationCenter.fragments;

import competent.groove.feetport.ui.notificationCenter.fragments.presenter.MessagesPresenter;

/**
 * Sets MessagesFragment's injected fields for the component code.
 */
public final class MessagesFragment_MembersInjector {
    public static void injectMPresenter(MessagesFragment instance, MessagesPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
