package competent.groove.feetport.ui.teamDirectory.users.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

/**
 * Builds a UserListPresenter from resolved values for the component code.
 */
public final class UserListPresenterFactory {
    private UserListPresenterFactory() {
    }

    public static UserListPresenter newInstance(Context context, DataManager dataManager, ApiService2 apiService2) {
        return new UserListPresenter(context, dataManager, apiService2);
    }
}
