/*
 * Feeds the ScheduleOptionsView with the label of every field in the current form. It reads them
 * through DataManager, using the form id kept in PrefsDataManager. Any exception is printed, and
 * the view is then not called.
 */
package competent.groove.feetport.ui.scheduler.presenter;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.FormsStructureData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.scheduler.contract.ScheduleOptionsView;

import io.realm.RealmList;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.Unit;

public final class TerminatePresenter extends BasePresenter<ScheduleOptionsView> {

    private DataManager dataManager;
    private PrefsDataManager prefsDataManager;

    @Inject
    public TerminatePresenter(DataManager mDataManager, PrefsDataManager mPrefsManager) {
        super();
        dataManager = mDataManager;
        prefsDataManager = mPrefsManager;
    }

    public final Unit loadFieldLabels() {

        try {

            FormsMetaData formsMetaData = dataManager.getFormsMetaByForm(prefsDataManager.getFormId());
            RealmList<FormsStructureData> formFields = formsMetaData.getFields();


            ArrayList<String> labels = new ArrayList<>();

            // Unlike SchedulerFragmentPresenter.loadFormFields, nothing is filtered: labels keep
            // form order, with duplicates and null labels included.
            for (int i = 0; i < formFields.size(); i++) {
                labels.add(formFields.get(i).getLabel_name());
            }
            getView().showOptions(labels);
        }catch (Exception e){
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

}
