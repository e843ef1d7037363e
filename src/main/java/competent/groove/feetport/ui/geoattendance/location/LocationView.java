/*
 * Callback through which LocationPresenter delivers today's geo-fencing areas to the screen.
 */
package competent.groove.feetport.ui.geoattendance.location;

import competent.groove.feetport.data.db.model.MyGeoFencingArea;
import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;

public interface LocationView extends MvpView {
    void showGeoFencingAreas(ArrayList<MyGeoFencingArea> fenceArr);
}
