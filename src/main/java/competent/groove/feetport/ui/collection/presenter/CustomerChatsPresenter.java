/*
 * Loads the chat threads for one customer within one collection and passes them to a ChatsView.
 * loadChats checks that a view is attached, cancels any earlier request and shows loading. It then
 * calls the converged contact threads endpoint with the user headers on an RxJava io thread, and
 * results arrive on the Android main thread. onDetach cancels the pending call, so no callback
 * reaches a view after it has gone.
 */
package competent.groove.feetport.ui.collection.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.Chats;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.collection.view.ChatsView;

import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

public final class CustomerChatsPresenter extends BasePresenter<ChatsView> {

    /**
     * The one chats request in flight; loadChats replaces it and onDetach cancels it.
     */
    private rx.Subscription subscription;
    private final ApiService2 restService;

    @Inject
    public ApiHeaders mApiHeaders;

    @Inject
    public CustomerChatsPresenter(Context context, ApiService2 mRestService, DataManager mDataManager) {
        this.restService = mRestService;
    }

    public final ApiHeaders getApiHeaders() {
        return mApiHeaders;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        SubscriptionUtils.unsubscribe(subscription);
    }

    public final void loadChats(String customerId, String collectionId) {
        checkViewAttached();
        SubscriptionUtils.unsubscribe(subscription);

        getMvpView().showLoading();

        Map<String, String> requestParams = getApiHeaders().getUserHeaders();
        // A null customerId or collectionId throws here, before the request is built.
        subscription = restService.getConvergedContactThreads(requestParams, Objects.requireNonNull(customerId), Objects.requireNonNull(collectionId)).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<Chats>() {
                    @Override
                    public void onCompleted() {
                        timber.log.Timber.d("Completed successfully");
                        Objects.requireNonNull(getMvpView()).hideLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Objects.requireNonNull(getMvpView()).hideLoading();
                        getMvpView().handleRetrofitError(throwable);
                    }

                    @Override
                    public void onNext(Chats chatsData) {
                        Objects.requireNonNull(getMvpView()).onChatsLoaded(chatsData.getData());
                    }
                });
    }
}
