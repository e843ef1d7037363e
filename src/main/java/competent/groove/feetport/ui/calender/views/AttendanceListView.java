/*
 * Receives one prepared list of attendance adapter models, as an ArrayList, for display.
 */
package competent.groove.feetport.ui.calender.views;

import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.calender.model.AttendanceAdapterModel;

import java.util.ArrayList;

public interface AttendanceListView extends MvpView {
    void showAttendanceList(ArrayList<AttendanceAdapterModel> arrayList);
}
