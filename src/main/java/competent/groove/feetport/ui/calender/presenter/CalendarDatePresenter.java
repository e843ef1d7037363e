/*
 * Reads six attendance result sets from the data manager and passes them in one call to the
 * calendar view. The view receives them by position, so the order of the six getters here must
 * match the parameter order of showCalendarData.
 */
package competent.groove.feetport.ui.calender.presenter;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.GeoAttendanceMarked;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.calender.views.CalendarView;

import io.realm.RealmResults;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarDatePresenter extends BasePresenter<CalendarView> {
    private DataManager dataManager;

    @Inject
    public CalendarDatePresenter(DataManager mDataManager) {
        this.dataManager = mDataManager;
    }

    /**
     * Always returns Unit.INSTANCE. A failing query throws, and a detached view makes checkNotNull
     * throw. Both are printed, and the view is then not updated.
     */
    public final Unit loadCalendarData() {
        try {
            RealmResults<GeoAttendanceMarked> CalendarGeoAttendanceAll = dataManager.getGeoAttendanceAll();
            RealmResults<GeoAttendanceMarked> CalendarGeoAttendanceAll1 = dataManager.getGeoAttendanceUnsynced();
            RealmResults<GeoAttendanceMarked> CalendarGeoAttendanceAll2 = dataManager.getGeoAttendanceSecond();
            RealmResults<GeoAttendanceMarked> CalendarGeoAttendanceAll3 = dataManager.getGeoAttendanceOrdered();
            RealmResults<GeoAttendanceMarked> CalendarGeoAttendanceAll4 = dataManager.getGeoAttendanceQueue();
            RealmResults<GeoAttendanceMarked> CalendarGeoAttendanceAll5 = dataManager.getGeoAttendanceFirst();
            MvpView view = getMvpView();
            Intrinsics.checkNotNull(view);
            ((CalendarView) view).showCalendarData(CalendarGeoAttendanceAll, CalendarGeoAttendanceAll1, CalendarGeoAttendanceAll2, CalendarGeoAttendanceAll3, CalendarGeoAttendanceAll4, CalendarGeoAttendanceAll5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
