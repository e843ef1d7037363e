/*
 * A Dagger Factory whose static newInstance forwards all three arguments to the injecting
 * constructor, leaving mApiHeaders unset. get() always throws UnsupportedOperationException, so
 * instances come only from newInstance.
 */
package competent.groove.feetport.ui.teamDirectory.subcriber.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class SubscriberPresenterFactory implements Factory<SubscriberPresenter> {
    public static SubscriberPresenter newInstance(Context mContext, DataManager dataManager, ApiService2 restService) {
        return new SubscriberPresenter(mContext, dataManager, restService);
    }

    /** No providers are held here: the component calls newInstance with its own arguments. */
    @Override
    public SubscriberPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds SubscriberPresenter through SubscriberPresenterFactory.newInstance");
    }
}
