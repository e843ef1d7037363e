package competent.groove.feetport.ui.teamDirectory.subcriber.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

/**
 * Builds presenters through the injected constructor. The context and data manager passed in are
 * not kept.
 */
public final class SubscriberPresenterFactory implements Factory<SubscriberPresenter> {
    public static SubscriberPresenter newInstance(Context mContext, DataManager dataManager, ApiService2 restService) {
        return new SubscriberPresenter(mContext, dataManager, restService);
    }
}
