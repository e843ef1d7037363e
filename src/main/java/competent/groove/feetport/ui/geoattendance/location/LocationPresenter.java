/*
 * Loads today's geo-fencing areas from the local database and hands them to the attached
 * LocationView. Dagger builds the presenter through its constructor and injects ApiHeaders
 * afterwards; the one fetch method reads only from DataManager and reports through the view. A
 * view must be attached, so that getMvpView returns it, before fetchGeoFencingAreas is called.
 */
package competent.groove.feetport.ui.geoattendance.location;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.MyGeoFencingArea;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LocationPresenter extends BasePresenter<LocationView> {
    private final ApiService2 restService;
    private final DataManager dataManager;
    @Inject
    public ApiHeaders mApiHeaders;

    @Inject
    public LocationPresenter(ApiService2 mRestService, DataManager mDataManager) {
        Intrinsics.checkNotNullParameter(mRestService,"mRestService");
        Intrinsics.checkNotNullParameter(mDataManager,"mDataManager");
        this.restService = mRestService;
        this.dataManager = mDataManager;
    }

    /**
     * calls {@link DataManager#getGeoFencingAreasByDate(Date)} to get geo-fencing areas stored in the Database.
     */
    public final Unit fetchGeoFencingAreas() {
        try {
            // The start of today in GMT is the key for the stored areas, so areas saved under any
            // other day are not returned.
            Date date = DateUtils.INSTANCE.startOfTodayGmtDate();
            Intrinsics.checkNotNull(date);
            ArrayList<MyGeoFencingArea> fenceArr = dataManager.getGeoFencingAreasByDate(date);
            MvpView mvpView = getMvpView();
            // With no view attached this check throws, and the catch below prints the error so the
            // areas are never shown.
            Intrinsics.checkNotNull(mvpView);
            ((LocationView) mvpView).showGeoFencingAreas(fenceArr);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return Unit.INSTANCE;
    }

}
