package competent.groove.feetport.ui.teamDirectory.users;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.ui.teamDirectory.users.presenter.UserListPresenter;

/**
 * Sets UserListFragment's injected fields for the component code.
 */
public final class UserListFragment_MembersInjector {
    public static void injectDataManager(UserListFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectPresenter(UserListFragment instance, UserListPresenter presenter) {
        instance.presenter = presenter;
    }
}
