/*
 * Asks the server whether a quiz's answers may be shown and reacts on the main thread. showAnswers
 * builds a signed request, cancels any earlier request held in subscription, and sends the new one
 * on the io scheduler. The response either shows an error, or marks the quiz completed locally and
 * opens the answers dialog. The injected mApiHeaders field must be set before showAnswers runs,
 * since it supplies the signed headers.
 */
package competent.groove.feetport.ui.Quiz.controller;

import android.content.Context;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.Quiz.view.MessageView;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.Sha256Util;

import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Subscription;

public final class SentQuizPresenter extends BasePresenter<MessageView> {

    private final ApiService2 restService;
    private DataManager dataManager;
    /**
     * Holds the request in flight so that a later call can cancel it first.
     */
    private Subscription subscription;
    @Inject
    public ApiHeaders mApiHeaders;

    @Inject
    public SentQuizPresenter(Context context, DataManager dataManager, PrefsDataManager prefsDataManager, ApiService2 restService) {
        this.dataManager = dataManager;
        this.restService = restService;
    }

    public final DataManager getDataManager() {
        return dataManager;
    }

    public final void showAnswers(final String quiz_id, final String title) {
        try {
            timber.log.Timber.d("isShowAnswers");
            JSONObject request_object = new JSONObject();
            try {
                request_object.put("quiz_id", quiz_id);

                timber.log.Timber.d("isShowAnswers request_object " + request_object);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            final JSONObject jsonObject = new JSONObject();
            try {
                // Concatenating with "" stores the inner object as a JSON string, so the body
                // looks like {"data":"{\"quiz_id\":\"12\"}"} rather than a nested object.
                jsonObject.put("data", request_object + "");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            final JsonObject jsonObject1 = JsonUtils.INSTANCE.toJsonObject(jsonObject);

            // Cancels the previous check so that only the latest response reaches the view.
            SubscriptionUtils.unsubscribe(subscription);
            String api_salt = dataManager.getApiSalt();

            // The signature covers the inner request text followed by the salt, for example
            // SHA-256 of {"quiz_id":"12"} plus the salt, not the wrapped body that is sent.
            String sign = Sha256Util.INSTANCE.sha256(request_object + api_salt);

            Map<String, String> headers = mApiHeaders.getSignedHeaders(sign);

            // Network work runs on the io scheduler and callbacks run on the Android main thread,
            // so the callbacks can touch the view directly.
            subscription = restService.checkShowAnswers(headers, jsonObject1)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.Observer<Response<JsonObject>>() {
                        @Override
                        public void onCompleted() {
                            timber.log.Timber.d("isShowAnswers onCompleted ");
                        }

                        @Override
                        public void onNext(Response<JsonObject> jsonObjectResponse) {


                            timber.log.Timber.d("isShowAnswers onNextinserted ");

                            try {
                                // When b() returns 204, the user is told results come after
                                // completion. Any other successful value stores "Completed" for
                                // the quiz locally before the dialog opens.
                                if (jsonObjectResponse.code() == 204) {
                                    SentQuizPresenter.this.getMvpView().showError("Results can view after quiz completion ");

                                } else if (jsonObjectResponse.isSuccessful()) {
                                    SentQuizPresenter.this.getDataManager().setQuizStatusText(quiz_id, "Completed");
                                    SentQuizPresenter.this.getMvpView().showDialog(quiz_id, title);
                                } else {
                                    // Other unsuccessful responses show their HTTP code and the
                                    // server's message.
                                    SentQuizPresenter.this.getMvpView().showError("Unable to load results: " + jsonObjectResponse.code() + " " + jsonObjectResponse.message());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            timber.log.Timber.d("isShowAnswers error " + e);
                            // Any error signalled by the call goes to the view's Retrofit error
                            // handler instead of being printed.
                            SentQuizPresenter.this.getMvpView().handleRetrofitError(e);

                        }
                    });
        } catch (Exception e) {
            // A failure while building the request is printed, and no new request is sent.
            e.printStackTrace();
        }

    }
}
