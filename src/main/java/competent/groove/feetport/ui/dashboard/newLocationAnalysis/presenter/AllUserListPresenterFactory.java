/*
 * Dagger factory type for AllUserListPresenter. Only the static newInstance builds one, from
 * arguments the caller supplies. get() throws because this factory holds no providers of its own.
 */
package competent.groove.feetport.ui.dashboard.newLocationAnalysis.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class AllUserListPresenterFactory implements Factory<AllUserListPresenter> {
    /**
     * This goes straight through the injected constructor, so mApiHeaders still has to be filled
     * by member injection before a load runs.
     */
    public static AllUserListPresenter newInstance(Context context, DataManager dataManager, ApiService2 restService) {
        return new AllUserListPresenter(context, dataManager, restService);
    }

    /** No providers are held here: the component calls newInstance with its own arguments. */
    @Override
    public AllUserListPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds AllUserListPresenter through AllUserListPresenterFactory.newInstance");
    }
}
