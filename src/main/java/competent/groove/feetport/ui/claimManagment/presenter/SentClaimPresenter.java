/*
 * Drives a ClaimTimerView for claim trips. It reads local claim and cadre lists from DataManager
 * and pushes them to the view. It also fetches submitted claims from the server with RxJava, saves
 * them locally and reloads the view. A two-minute CountDownTimer reports the stored claim count to
 * the view once a second. The remaining methods wrap DataManager updates and turn any exception
 * into false or a logged no-op, so callers never see an exception.
 */
package competent.groove.feetport.ui.claimManagment.presenter;

import android.content.Context;
import android.os.CountDownTimer;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.CadreInfo;
import competent.groove.feetport.data.db.model.ClaimTrips;
import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.claimManagment.view.ClaimTimerView;
import competent.groove.feetport.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;
import rx.Subscription;

public final class SentClaimPresenter extends BasePresenter<ClaimTimerView> {
    /**
     * Holds the latest claim-list request so that fetchSubmittedClaims can hand it to
     * SubscriptionUtils before replacing it.
     */
    private Subscription subscription;

    /**
     * Null until startCountDown runs; the same instance is passed to the view on every tick and on
     * finish.
     */
    private CountDownTimer countDownTimer;

    /**
     * Field injection happens after the constructor returns, so this is not available inside the
     * constructor; fetchSubmittedClaims reads the request headers from it.
     */
    @Inject
    public ApiHeaders mApiHeaders;

    private DataManager mDataManager;
    private final ApiService2 mRestService;

    @Inject
    public SentClaimPresenter(DataManager mDataManager, PrefsDataManager mPrefsManager, ApiService2 mRestService, Context context) {
        this.mDataManager = mDataManager;
        this.mRestService = mRestService;
    }

    /**
     * Any failure, including one thrown by the view call, is only logged; Unit is returned for
     * Kotlin callers.
     */
    public final Unit loadCadres() {
        try {
            ArrayList<CadreInfo> cadreInfoList = mDataManager.getCadreInfoList();
            getMvpView().showCadres(cadreInfoList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    /**
     * Merges three local lists in the order getClaimTripsList, getClaimTripsAll, getClaimTrips and
     * shows the result; nothing removes duplicates, so a trip present in two lists appears twice.
     */
    public final Unit loadSentClaims() {
        try {
            ArrayList<ClaimTrips> claimTrips = mDataManager.getClaimTrips();
            ArrayList<ClaimTrips> claimTripsList = mDataManager.getClaimTripsList();

            ArrayList<ClaimTrips> claimTripsAll = mDataManager.getClaimTripsAll();


            ArrayList<ClaimTrips> trips = new ArrayList<>();


            // The size checks only skip empty lists; a null list throws here and ends in the
            // catch, and nothing is shown.
            if (claimTripsList.size() != 0) {
                trips.addAll(claimTripsList);
            }

            if (claimTripsAll.size() != 0) {
                trips.addAll(claimTripsAll);
            }

            trips.addAll(claimTrips);

            timber.log.Timber.d("getClaimsclaimTrips sentttt" + trips);
            getMvpView().showClaimTrips(trips);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    public final ApiHeaders getApiHeaders() {
        return mApiHeaders;
    }

    public final DataManager getDataManager() {
        return mDataManager;
    }

    /**
     * Shows loading, releases any earlier request, then calls the claim-list endpoint on the IO
     * scheduler and handles the reply on the main thread; it returns before the reply arrives.
     */
    public final Unit fetchSubmittedClaims() {
        getMvpView().showLoading();
        timber.log.Timber.d("getSubmittedClaims");
        // On the first call the field is still null; the previous subscription is released before
        // the field is overwritten.
        SubscriptionUtils.unsubscribe(subscription);
        Map<String, String> singleMapMap = getApiHeaders().getHeaders();
        subscription = mRestService.getClaimList(singleMapMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<JsonObject>>() {
                    @Override
                    public void onNext(Response<JsonObject> jsonObjectResponse) {
                        try {
                            // A 204 reply carries no content under HTTP, so parsing is skipped and
                            // only the loading indicator is hidden.
                            if (jsonObjectResponse.code() != 204) {
                                try {
                                    JSONObject jsonObject = JsonUtils.INSTANCE.toJSONObject(jsonObjectResponse.body());
                                    // The data field is read as a string and parsed again as an
                                    // array; for example, two trips holding 2 and 3 claims give a
                                    // claimsArray of 5 items, in trip order.
                                    String data = jsonObject.getString("data");

                                    JSONArray dataArray = new JSONArray(data);
                                    JSONArray claimsArray = new JSONArray();
                                    JSONArray claims;
                                    // Collect the claims of every trip into one array
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        claims = dataArray.getJSONObject(i).getJSONArray("claims");
                                        for (int j = 0; j < claims.length(); j++) {
                                            claimsArray.put(dataArray.getJSONObject(i).getJSONArray("claims").get(j));
                                        }
                                    }

                                    timber.log.Timber.d("claims_array  " + claimsArray);
                                    // Trips are saved and the list is reloaded only when
                                    // insertClaimTrips returns true; on false the view keeps the
                                    // list it already had.
                                    boolean isJobRemoved = mDataManager.insertClaimTrips(claimsArray);
                                    if (isJobRemoved) {
                                        mDataManager.saveClaims(dataArray);
                                        loadSentClaims();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after both catch blocks, so loading is hidden whether parsing
                        // succeeded, threw, or was skipped for a 204.
                        getMvpView().hideLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // hideLoading is not called on this path; the throwable goes to the view's
                        // handleRetrofitError.
                        getMvpView().handleRetrofitError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        return Unit.INSTANCE;
    }

    public final CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    /**
     * Returns true unless auto fuel claim is "1". When it is "1", returns whether manual fuel
     * claim is "1". For example, auto "1" with manual "0" gives false, and a null auto value gives
     * true. Any exception, such as a null company, gives false.
     */
    public final boolean isFuelClaimAllowed() {
        boolean isFuelClaim;
        try {
            Company company = mDataManager.getCompany();
            String autoFuelClaim = company.getAuto_fuel_claim();
            isFuelClaim = true;
            if ("1".equalsIgnoreCase(autoFuelClaim)) {
                isFuelClaim = "1".equalsIgnoreCase(mDataManager.getCompany().getManual_fuel_claim());
            }

        } catch (Exception e) {
            e.printStackTrace();
            isFuelClaim = false;
        }

        return isFuelClaim;
    }

    /**
     * Each call creates and starts a new timer and stores it in countDownTimer.
     */
    public final void startCountDown() {
        try {

            // Reports the pending claim count every second for two minutes
            countDownTimer = new CountDownTimer(120000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The count is reread from the local store on every tick, so changes made
                    // during the two minutes show up on the next tick.
                    int count = mDataManager.getClaimTrips().size();
                    timber.log.Timber.d("countscomplted " + count);
                    getMvpView().startTimer(count, countDownTimer);
                }

                @Override
                public void onFinish() {
                    // On finish the view receives zero, not the final stored count.
                    getMvpView().startTimer(0, countDownTimer);
                }
            };
            countDownTimer.start();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns updateFlagInt's result, or false if it throws; the caller cannot tell a false result
     * from an exception.
     */
    public final boolean checkClaimTrip(String taskId, int tripStatus) {
        boolean result;
        try {
            result = mDataManager.updateFlagInt(taskId, tripStatus);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * Removes the stored entry matching unqId; errors are only logged, so the caller gets no
     * signal.
     */
    public final void storeClaimData(String unqId) {
        try {
            mDataManager.removeByUnqId(unqId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same pattern as checkClaimTrip but goes through updateTaskFlag; an exception gives false.
     */
    public final boolean checkTripStatus(String taskId, int tripStatus) {
        boolean result;
        try {
            result = mDataManager.updateTaskFlag(taskId, tripStatus);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }
}
