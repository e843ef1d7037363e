/*
 * Callback through which KioskTerritoriesPresenter shows the stored kiosk settings of one
 * activity.
 */
package competent.groove.feetport.ui.kiosk.view;

import competent.groove.feetport.data.db.model.KioskActivitiesSettings;
import competent.groove.feetport.ui.base.MvpView;

public interface KioskTerritoriesView extends MvpView {
    void showActivitySettings(KioskActivitiesSettings settings);

}
