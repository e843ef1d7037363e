/*
 * Loads and saves the kiosk settings of one activity through DataManager. loadActivitySettings
 * looks up the settings by activity key and shows them; on failure it prints the error and does
 * not call the view. saveActivitySettings catches nothing, so exceptions reach its caller.
 */
package competent.groove.feetport.ui.kiosk.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.KioskActivitiesSettings;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.kiosk.view.KioskTerritoriesView;

import javax.inject.Inject;

public final class KioskTerritoriesPresenter extends BasePresenter<KioskTerritoriesView> {

    private DataManager dataManager;

    @Inject
    public KioskTerritoriesPresenter(DataManager dataManager,
                              PrefsDataManager prefsDataManager,
                              Context context) {

        this.dataManager = dataManager;
    }


    public final void loadActivitySettings(final String activity) {

        try {

            // The result is passed to the view exactly as returned, with no null check.
            KioskActivitiesSettings kioskActivitiesSettings = dataManager.getKioskSettings(activity);
            getView().showActivitySettings(kioskActivitiesSettings);
           

        } catch (Exception ex) {
            ex.printStackTrace();
        }


        return;
    }


    /**
     * Returns whatever saveValidation reports, with no extra handling of its own.
     */
    public boolean saveActivitySettings(KioskActivitiesSettings settings) {
        return dataManager.saveValidation(settings);
    }
}
