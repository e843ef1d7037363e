/*
 * Calls the area-mapping presenter makes: show routes or the picked date, report an area update
 * error, or dismiss the dialog.
 */
package competent.groove.feetport.ui.calender.views;

import competent.groove.feetport.ui.base.MvpView;

import org.json.JSONArray;

public interface AreaMappingView extends MvpView {
    void showRoutes(JSONArray jSONArray);

    void showAreaUpdateError(String str);

    void dismissDialog();

    void showSelectedDate(String str);
}
