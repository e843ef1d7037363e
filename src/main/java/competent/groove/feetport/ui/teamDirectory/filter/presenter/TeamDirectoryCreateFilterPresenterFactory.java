/*
 * Dagger factory for TeamDirectoryCreateFilterPresenter. Its only working entry point is the
 * static create, which calls the injecting constructor with the given context, data manager and
 * service.
 */
package competent.groove.feetport.ui.teamDirectory.filter.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

public final class TeamDirectoryCreateFilterPresenterFactory implements dagger.internal.Factory<TeamDirectoryCreateFilterPresenter> {
    /**
     * Does not set the field-injected mApiHeaders or mPrefsDataManager. Those must be injected
     * before the presenter makes network calls.
     */
    public static TeamDirectoryCreateFilterPresenter create(Context context, DataManager dataManager, ApiService2 apiService) {
        return new TeamDirectoryCreateFilterPresenter(context, dataManager, apiService);
    }

    /** No providers are held here: the component calls create with its own arguments. */
    @Override
    public TeamDirectoryCreateFilterPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds TeamDirectoryCreateFilterPresenter through TeamDirectoryCreateFilterPresenterFactory.create");
    }
}
