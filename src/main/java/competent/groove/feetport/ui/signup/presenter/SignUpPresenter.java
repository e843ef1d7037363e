/*
 * Runs the sign-up screen's server calls and turns each reply into calls on the attached
 * SignUpView. Every request method follows the same path: show loading, cancel the previous
 * request held in the shared subscription field, build base headers from the injected ApiHeaders,
 * run the ApiService call on the io scheduler, and deliver results on the Android main thread. A
 * reply hides loading and is converted to an org.json JSONObject before it is read, while an error
 * hides loading and goes to handleRetrofitError. Only one subscription is kept, so starting any
 * request cancels one from another method that is still pending.
 */
package competent.groove.feetport.ui.signup.presenter;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.signup.model.SignUpModel;
import competent.groove.feetport.ui.signup.view.SignUpView;
import competent.groove.feetport.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public final class SignUpPresenter extends BasePresenter<SignUpView> {
    /**
     * Holds the one in-flight request. Each request method unsubscribes it before replacing it, so
     * a cancelled request's callbacks never reach the view, and the new request's callbacks hide
     * the loading indicator.
     */
    private Subscription subscription;
    private final ApiService restService;

    /**
     * Field-injected rather than passed to the constructor, so it must be set before any request
     * method runs, because each of them calls buildBaseHeaders on it.
     */
    @Inject
    public ApiHeaders mApiHeaders;

    private final PrefsDataManager prefsManager;

    @Inject
    public SignUpPresenter(DataManager dataManager, ApiService restService, PrefsDataManager prefsManager) {
        this.restService = restService;
        this.prefsManager = prefsManager;
    }

    /**
     * Static bridges that the anonymous observers use to reach the private parser and the
     * preferences field.
     */
    public static final void handleIndustryResponse(SignUpPresenter presenter, JSONObject data) {
        presenter.parseIndustryTypes(data);
    }

    public static final PrefsDataManager getPrefsManager(SignUpPresenter presenter) {
        return presenter.prefsManager;
    }

    /**
     * Fills two parallel lists from the industry_types array, with index i of names matching index
     * i of ids, then hands both lists to the view. An empty array skips the loop, and the view
     * receives two empty lists. For [{name: "A", id: "1"}, {name: "B", id: "2"}] the view gets [A,
     * B] and [1, 2]. A missing array, key or object throws inside the try, and then the view is
     * not called at all.
     */
    private final void parseIndustryTypes(JSONObject data) {
        try {
            ArrayList<String> names = new ArrayList<>();
            ArrayList<String> ids = new ArrayList<>();
            JSONArray industryTypes = data.getJSONArray("industry_types");
            int i = 0;
            int length = industryTypes.length();
            if (length > 0) {
                while (true) {
                    int next = i + 1;
                    names.add(industryTypes.getJSONObject(i).getString("name"));
                    ids.add(industryTypes.getJSONObject(i).getString("id"));
                    // next is computed first so that the exit test runs after the entry at i is
                    // added, which makes this a plain loop over 0 to length-1.
                    if (next >= length) {
                        break;
                    }
                    i = next;
                }
            }
            SignUpView signUpView = (SignUpView) getMvpView();
            signUpView.showIndustryTypes(names, ids);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final ApiHeaders getApiHeaders() {
        return this.mApiHeaders;
    }

    /**
     * Loads the industry type list. It returns Unit.INSTANCE at once, before the reply arrives,
     * and the result reaches the view later through showIndustryTypes.
     */
    public final Unit getOrganisationList() {
        timber.log.Timber.d("getOrganisationList");
        SignUpView signUpView = (SignUpView) getMvpView();
        signUpView.showLoading();
        SubscriptionUtils.unsubscribe(this.subscription);
        Map<String, String> buildBaseHeaders = getApiHeaders().buildBaseHeaders();
        Observable<JsonObject> observable = restService.getIndustryTypes(buildBaseHeaders);
        // subscribeOn keeps the network call off the main thread and observeOn brings every
        // callback back to it, so the view methods below run on the UI thread.
        this.subscription = observable.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onCompleted() {
                // Only logs, because loading was already hidden in onNext or onError.
                timber.log.Timber.d("getDummyData onCompleted ");
            }

            @Override
            public void onNext(JsonObject object) {
                timber.log.Timber.d("getDummyData onNextinserted ");
                SignUpView view = (SignUpView) SignUpPresenter.this.getMvpView();
                view.hideLoading();
                // The Gson JsonObject is converted to org.json so that the parser can use
                // JSONArray and getString.
                JSONObject data = JsonUtils.INSTANCE.toJsonObject(object);
                SignUpPresenter.handleIndustryResponse(SignUpPresenter.this, data);
            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.d("getDummyData error " + e);
                SignUpView view = (SignUpView) SignUpPresenter.this.getMvpView();
                view.hideLoading();
                SignUpView errorView = (SignUpView) SignUpPresenter.this.getMvpView();
                errorView.handleRetrofitError(e);
            }
        });
        return Unit.INSTANCE;
    }

    /**
     * Posts the form model and shows the reply's message field. If the reply lacks message or
     * fails to convert, an empty string is shown instead, so showMessage is called for every
     * successful reply.
     */
    public final void signUp(SignUpModel signUpDataModel) {
        timber.log.Timber.d("signup");
        SignUpView signUpView = (SignUpView) getMvpView();
        signUpView.showLoading();
        SubscriptionUtils.unsubscribe(this.subscription);
        Map<String, String> buildBaseHeaders = getApiHeaders().buildBaseHeaders();
        Observable<JsonObject> observable = restService.signUp(buildBaseHeaders, signUpDataModel);
        this.subscription = observable.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onCompleted() {
                timber.log.Timber.d("signup onCompleted ");
            }

            @Override
            public void onNext(JsonObject object) {
                timber.log.Timber.d("signup onNextinserted ");
                SignUpView view = (SignUpView) SignUpPresenter.this.getMvpView();
                view.hideLoading();
                String message;
                try {
                    message = JsonUtils.INSTANCE.toJsonObject(object).getString("message");
                } catch (Exception e) {
                    e.printStackTrace();
                    message = "";
                }
                SignUpView messageView = (SignUpView) SignUpPresenter.this.getMvpView();
                messageView.showMessage(message);
            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.d("signup error " + e);
                SignUpView view = (SignUpView) SignUpPresenter.this.getMvpView();
                view.hideLoading();
                SignUpView errorView = (SignUpView) SignUpPresenter.this.getMvpView();
                errorView.handleRetrofitError(e);
            }
        });
    }

    /**
     * Same flow as signUp; the only difference is that it calls signUpV2 on the service with the
     * same model type.
     */
    public final void signUpV2(SignUpModel signUpDataModel) {
        timber.log.Timber.d("signup");
        SignUpView signUpView = (SignUpView) getMvpView();
        signUpView.showLoading();
        SubscriptionUtils.unsubscribe(this.subscription);
        Map<String, String> buildBaseHeaders = getApiHeaders().buildBaseHeaders();
        Observable<JsonObject> observable = restService.signUpV2(buildBaseHeaders, signUpDataModel);
        this.subscription = observable.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onCompleted() {
                timber.log.Timber.d("signup onCompleted ");
            }

            @Override
            public void onNext(JsonObject object) {
                timber.log.Timber.d("signup onNextinserted ");
                SignUpView view = (SignUpView) SignUpPresenter.this.getMvpView();
                view.hideLoading();
                String message;
                try {
                    message = JsonUtils.INSTANCE.toJsonObject(object).getString("message");
                } catch (Exception e) {
                    e.printStackTrace();
                    message = "";
                }
                SignUpView messageView = (SignUpView) SignUpPresenter.this.getMvpView();
                messageView.showMessage(message);
            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.d("signup error " + e);
                SignUpView view = (SignUpView) SignUpPresenter.this.getMvpView();
                view.hideLoading();
                SignUpView errorView = (SignUpView) SignUpPresenter.this.getMvpView();
                errorView.handleRetrofitError(e);
            }
        });
    }

    /**
     * Asks the server whether sign-up is allowed and reads the boolean stored under data.
     */
    public final void validateSignUp() {
        timber.log.Timber.d("validateSignUp");
        SignUpView signUpView = (SignUpView) getMvpView();
        signUpView.showLoading();
        SubscriptionUtils.unsubscribe(this.subscription);
        Map<String, String> buildBaseHeaders = getApiHeaders().buildBaseHeaders();
        Observable<JsonObject> observable = restService.validateSignUp(buildBaseHeaders);
        this.subscription = observable.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onCompleted() {
                timber.log.Timber.d("validateSignUp onCompleted ");
            }

            @Override
            public void onNext(JsonObject object) {
                timber.log.Timber.d("validateSignUp onNextinserted ");
                SignUpView view = (SignUpView) SignUpPresenter.this.getMvpView();
                view.hideLoading();
                // If data is missing or is not a boolean, the exception skips both the stored flag
                // and showValidationResult, and only hideLoading has taken effect.
                try {
                    JSONObject data = JsonUtils.INSTANCE.toJsonObject(object);
                    // The server's flag is stored and then passed to the view
                    SignUpPresenter.getPrefsManager(SignUpPresenter.this).setSignUpValidated(data.getBoolean("data"));
                    SignUpView resultView = (SignUpView) SignUpPresenter.this.getMvpView();
                    resultView.showValidationResult(data.getBoolean("data"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.d("validateSignUp error " + e);
                SignUpView view = (SignUpView) SignUpPresenter.this.getMvpView();
                view.hideLoading();
                SignUpView errorView = (SignUpView) SignUpPresenter.this.getMvpView();
                errorView.handleRetrofitError(e);
                // On a failed request the view is told false, but the stored preference is left
                // untouched, so it keeps whatever an earlier successful call saved.
                SignUpView resultView = (SignUpView) SignUpPresenter.this.getMvpView();
                resultView.showValidationResult(false);
            }
        });
    }
}
