/*
 * Loads the user's tracking points from the REST service and passes them to the attached view. The
 * presenter holds one subscription, and each call hands the previous one to
 * SubscriptionUtils.unsubscribe before starting a new request. The request runs on the IO
 * scheduler, and its callbacks run on the Android main thread. A status of 204 becomes a
 * no-content error; any other status delivers the data list. attachView must come before
 * loadLocationData, because the view is called at once.
 */
package competent.groove.feetport.ui.dashboard.locationAnalysis;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.dashboard.locationAnalysis.model.LocationAnalysisResponse;

import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;

public final class LocationAnalysisPresenter extends BasePresenter<LocationAnalysisView> {

    /**
     * Field-injected, so it stays null until member injection runs; loadLocationData reads it
     * through getApiHeaders.
     */
    @Inject
    public ApiHeaders mApiHeaders;
    private final ApiService2 restService;
    private rx.Subscription subscription;

    @Inject
    public LocationAnalysisPresenter(ApiService2 restService) {
        this.restService = restService;
    }

    public final ApiHeaders getApiHeaders() {
        return mApiHeaders;
    }

    /**
     * Always returns Unit.INSTANCE; the real outcome reaches the view only through its callbacks.
     */
    public final Unit loadLocationData() {
        timber.log.Timber.d("getAttendanceData");
        SubscriptionUtils.unsubscribe(subscription);
        // This loading indicator is hidden again in onNext or onError.
        getMvpView().showLoading();

        Map<String, String> map = getApiHeaders().getUserHeaders();

        // subscribeOn moves the network call off the main thread, and observeOn brings results
        // back to it so the view can touch widgets.
        subscription = restService.getTrackingData(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<JsonObject>() {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        getMvpView().hideLoading();
                        // Re-serialises the JsonObject to text and lets Gson map it onto
                        // LocationAnalysisResponse.
                        LocationAnalysisResponse responseBody = new Gson().fromJson(
                                jsonObject.toString(),
                                LocationAnalysisResponse.class
                        );

                        // A null status, or a null parsed body, makes intValue throw inside this
                        // try; the catch turns that into the generic something_went_wrong error.
                        try {
                            // 204: no content
                            if (responseBody.status.intValue() == 204) {
                                getMvpView().showError(R.string.error_no_content);
                            } else {
                                getMvpView().showLocationData(responseBody.data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getMvpView().showError(R.string.something_went_wrong);
                        }
                    }

                    // Completion needs no work, because onNext has already hidden the loading
                    // indicator.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().hideLoading();
                        getMvpView().handleRetrofitError(e);
                    }
                });

        return Unit.INSTANCE;
    }
}
