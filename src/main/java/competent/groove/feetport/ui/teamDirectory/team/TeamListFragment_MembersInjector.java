package competent.groove.feetport.ui.teamDirectory.team;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.ui.teamDirectory.users.presenter.UserListPresenter;

/**
 * Sets TeamListFragment's injected fields for the component code.
 */
public final class TeamListFragment_MembersInjector {
    public static void injectDataManager(TeamListFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectPresenter(TeamListFragment instance, UserListPresenter presenter) {
        instance.presenter = presenter;
    }
}
