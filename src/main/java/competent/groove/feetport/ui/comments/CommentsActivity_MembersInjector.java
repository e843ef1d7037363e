package competent.groove.feetport.ui.comments;

import competent.groove.feetport.ui.comments.presenter.CommentsPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;

/**
 * Sets CommentsActivity's injected fields for the component code.
 */
public final class CommentsActivity_MembersInjector {
    public static void injectFormSettings(CommentsActivity instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }

    public static void injectMPresenter(CommentsActivity instance, CommentsPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
