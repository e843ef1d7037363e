/*
 * Fetches location-analysis data and a user list from the REST service and passes the results to
 * an attached LocationAnalysisView. Each load method first cancels the request still held in the
 * single subscription field, then shows the loading state and sends the auth headers from
 * ApiHeaders. The call runs on the io scheduler and its result arrives on the Android main thread.
 * A response with status 200 is split into view calls, any other status only hides the loading
 * state, and failures go to the view's handleRetrofitError. A view must be attached before either
 * load starts.
 */
package competent.groove.feetport.ui.dashboard.newLocationAnalysis.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.response.BirdEyeViewResponse;
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.response.LocationAnalysisResponse2;
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.model.TravelSummary;
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.view.LocationAnalysisView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.Observer;

public  final class AllUserListPresenter  extends BasePresenter<LocationAnalysisView> {

    /**
     * Holds the one request in flight. Both load methods share it, so starting either one cancels
     * a pending response from the other.
     */
    private Subscription subscription;

    /**
     * Leaves mRestService and mApiHeaders null, so the getters below throw until both have been
     * set.
     */
    public AllUserListPresenter(){}

    public ApiService2 mRestService;


    /**
     * Only the rest service is stored; the context and data manager go to setters that keep
     * nothing. mApiHeaders is filled by field injection after this constructor returns, so headers
     * must not be read here.
     */
    @Inject
    public AllUserListPresenter(Context context, DataManager dataManager, ApiService2 restService) {
        this();
        setDataManager(dataManager);
        setRestService(restService);
        setContext(context);

    }

    @Inject
    public ApiHeaders mApiHeaders;



    // the context is not kept
    public final void setContext(Context context) {
    }

    // the data manager is not kept
    public final void setDataManager(DataManager dataManager) {
    }

    /**
     * The month is sent as its decimal text, for example 3 becomes "3". getMvpView() is used
     * without a null check, so calling this with no view attached throws before any request is
     * made.
     */
    public final void loadAttendanceData(int month, String selectedDate) {
        timber.log.Timber.d("getAttendanceData");


        // Cancelling first keeps an older response from overwriting the screen after a newer
        // request has started.
        SubscriptionUtils.unsubscribe(this.subscription);
        LocationAnalysisView view = (LocationAnalysisView) this.getMvpView();

        view.showLoading();



        // The headers are read when the call is made, so the auth values current at that moment
        // are sent.
        Map<String, String> headers = getApiHeaders().getAuthHeaders();
        // The network work runs on the io scheduler and every callback below runs on the main
        // thread, so the callbacks may touch the view directly.
        this.subscription = getRestService()
                .getLocationAnalytics(headers,String.valueOf(month),selectedDate)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<LocationAnalysisResponse2>() {

                    @Override
                    public void onNext(LocationAnalysisResponse2 response) {
                        Intrinsics.checkNotNullParameter(response, "response");
                        LocationAnalysisView view = AllUserListPresenter.this.getMvpView();
                        Intrinsics.checkNotNull(view);

                        // Loading is hidden before the status is checked. A null or non-200 status
                        // therefore ends with the spinner gone and nothing else shown.
                        view.hideLoading();
                        Integer status = response.getStatus();
                        if (status != null) {
                            if (status == 200) {
                                view = AllUserListPresenter.this.getMvpView();
                                Intrinsics.checkNotNull(view);
                                view.showLocationDetails(response.getLocationDetails());
                                view = AllUserListPresenter.this.getMvpView();
                                Intrinsics.checkNotNull(view);
                                view.showDailyTravel(response.getDailyTravel());
                                view = AllUserListPresenter.this.getMvpView();
                                Intrinsics.checkNotNull(view);
                                view.showDailyIdle(response.getDailyIdle());



                                // Entries are added in a fixed order, "Total Travel" then "Idle
                                // Time", and any missing part is skipped. The list can hold 0, 1
                                // or 2 items.
                                List<TravelSummary> summaryList = new ArrayList<TravelSummary>();
                                if(response.getTotalTravel()!=null){

                                    TravelSummary travelSummary=response.getTotalTravel();
                                    assert travelSummary != null;
                                    // The title is set on the object taken from the response, so
                                    // the view reads the title from the same summary it displays.
                                    travelSummary.setTitle("Total Travel");
                                    summaryList.add(travelSummary);

                                }


                                if(response.getIdleTime()!=null){

                                    TravelSummary travelsummary=response.getIdleTime();
                                    assert travelsummary != null;
                                    travelsummary.setTitle("Idle Time");
                                    TravelSummary waitingSummary=response.getIdleTime();
                                    assert waitingSummary != null;
                                    summaryList.add(waitingSummary);

                                }



                                view = AllUserListPresenter.this.getMvpView();
                                Intrinsics.checkNotNull(view);
                                // This runs on every 200 response, even when the list is empty, so
                                // the view can clear summaries left from an earlier load.
                                view.showTravelSummaries(summaryList);


                            }

                        }

                    }


                    @Override
                    public void onError(Throwable e) {
                        // Failures end the loading state first, then hand the throwable to the
                        // view, which decides what to show.
                        Intrinsics.checkNotNullParameter(e, "e");
                        LocationAnalysisView view = (LocationAnalysisView) AllUserListPresenter.this.getMvpView();
                        Intrinsics.checkNotNull((Object) view);
                        view.hideLoading();
                        view = (LocationAnalysisView) AllUserListPresenter.this.getMvpView();
                        Intrinsics.checkNotNull((Object) view);
                        view.handleRetrofitError(e);
                    }


                    // Nothing is needed here because onNext or onError has already hidden the
                    // loading state.
                    @Override
                    public void onCompleted() {
                    }

                });
    }



    /**
     * Follows the same steps as loadAttendanceData, but the bird-eye request sends only the auth
     * headers.
     */
    public final void loadUserList() {
        timber.log.Timber.d("getAttendanceData");


        SubscriptionUtils.unsubscribe(this.subscription);
        LocationAnalysisView view = (LocationAnalysisView) this.getMvpView();

        view.showLoading();



        Map<String, String> headers = getApiHeaders().getAuthHeaders();
        this.subscription = getRestService()
                .getBirdEyeView(headers)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<BirdEyeViewResponse>() {

                    @Override
                    public void onNext(BirdEyeViewResponse response) {
                        Intrinsics.checkNotNullParameter(response, "response");
                        LocationAnalysisView view = AllUserListPresenter.this.getMvpView();
                        Intrinsics.checkNotNull(view);

                        // As in the other load, loading is hidden whatever the status is. Users
                        // are shown only when the status is 200.
                        view.hideLoading();
                                Integer status = response.getStatus();
                                if (status != null) {
                                    if (status == 200) {
                                        view = AllUserListPresenter.this.getMvpView();
                                        Intrinsics.checkNotNull(view);
                                        view.showUsers(response.getUsers());


                                    }

                                }

                    }


                    @Override
                    public void onError(Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        LocationAnalysisView view = (LocationAnalysisView) AllUserListPresenter.this.getMvpView();
                        Intrinsics.checkNotNull((Object) view);
                        view.hideLoading();
                        view = (LocationAnalysisView) AllUserListPresenter.this.getMvpView();
                        Intrinsics.checkNotNull((Object) view);
                        view.handleRetrofitError(e);
                    }


                    @Override
                    public void onCompleted() {
                    }

                });
    }



    /**
     * Throws Kotlin's UninitializedPropertyAccessException instead of returning null when no
     * service has been set.
     */
    public final ApiService2 getRestService() {
        ApiService2 restService = this.mRestService;
        if (restService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRestService");
        }

        return restService;
    }

    /**
     * Rejects null, so once set the service can only be replaced by another instance.
     */
    public final void setRestService(ApiService2 restService) {
        Intrinsics.checkNotNullParameter(restService, "<set-?>");
        this.mRestService = restService;
    }

    /**
     * Throws if field injection has not yet filled mApiHeaders, for example when the no-arg
     * constructor was used.
     */
    public final ApiHeaders getApiHeaders() {
        ApiHeaders apiHeaders = this.mApiHeaders;
        if (apiHeaders == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mApiHeaders");
        }

        return apiHeaders;
    }

}
