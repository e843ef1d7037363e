package competent.groove.feetport.ui.tracking_call;

import android.content.Context;

import competent.groove.feetport.network.ApiService2;

public final class FeedBackPresenter_Factory implements dagger.internal.Factory<FeedBackPresenter> {
    public static FeedBackPresenter newInstance(Context context, ApiService2 mRestService) {
        return new FeedBackPresenter(context, mRestService);
    }

    /** No providers are held here: the component calls newInstance with its own arguments. */
    @Override
    public FeedBackPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds FeedBackPresenter through FeedBackPresenter_Factory.newInstance");
    }
}
