/*
 * Presenter for the main kiosk screen; it reads from DataManager and pushes the results to
 * KioskView. loadForms sends every stored form's metadata and loadKioskConfig sends the company's
 * kiosk configuration. isTaskReadyForKiosk answers synchronously from the stored task. In every
 * method, exceptions are printed and swallowed.
 */
package competent.groove.feetport.ui.kiosk.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.db.model.kioskSettings;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.kiosk.view.KioskView;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.Unit;

public final class KioskPresenter extends BasePresenter<KioskView> {

    private DataManager dataManager;

    @Inject
    public KioskPresenter(DataManager mDataManager,
                         PrefsDataManager mPrefsManager,
                         Context context) {

        dataManager = mDataManager;
    }


    public final Unit loadForms() {
        try {
            ArrayList<FormsMetaData> forms = dataManager.getFormsMetaAll();

            // Passes the full unfiltered list; kiosk filtering is done only in
            // KiosKSettingsPresenter.
            getView().onFormsLoaded(forms);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return Unit.INSTANCE;
    }

    public final Unit loadKioskConfig() {
        try {
            // If there is no company row, calling getKiosk_config throws, the exception is caught,
            // and showKioskConfig is not called.
            Company company = dataManager.getCompany();
            kioskSettings kioskPinSettings = company.getKiosk_config();
            getView().showKioskConfig(kioskPinSettings);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return Unit.INSTANCE;
    }


    /**
     * Returns true only when the task exists, has zero completed stages and has stage 5. A stage-5
     * task with one completed stage gives false, and so does any exception during lookup.
     */
    public final boolean isTaskReadyForKiosk(String taskId) {
        boolean status =false;
        try {

            TaskMetaData taskData = dataManager.getTaskByUnqId(taskId);

            if (taskData != null && taskData.getCompleted_stages() == 0 && taskData.getStage() == 5){
                status =true;
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return status;
    }
}
