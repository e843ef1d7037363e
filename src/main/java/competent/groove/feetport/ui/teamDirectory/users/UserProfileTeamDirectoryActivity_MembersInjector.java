package competent.groove.feetport.ui.teamDirectory.users;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.ui.teamDirectory.users.presenter.UserListPresenter;

/**
 * Sets UserProfileTeamDirectoryActivity's injected fields for the component code.
 */
public final class UserProfileTeamDirectoryActivity_MembersInjector {
    public static void injectDataManager(UserProfileTeamDirectoryActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectPresenter(UserProfileTeamDirectoryActivity instance, UserListPresenter presenter) {
        instance.presenter = presenter;
    }
}
