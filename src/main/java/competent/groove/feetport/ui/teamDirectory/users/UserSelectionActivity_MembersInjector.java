package competent.groove.feetport.ui.teamDirectory.users;

import competent.groove.feetport.ui.teamDirectory.users.presenter.UserListPresenter;

/**
 * Sets UserSelectionActivity's injected fields for the component code.
 */
public final class UserSelectionActivity_MembersInjector {
    public static void injectPresenter(UserSelectionActivity instance, UserListPresenter presenter) {
        instance.presenter = presenter;
    }
}
