package competent.groove.feetport.ui.dynamicform.revisit.presneter;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FollowUpMetaData;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.FormsStructureData;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.ui.dynamicform.revisit.view.RevisitView;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Shows what was filled on an earlier visit: each field of the current form that the revisited
 * follow-up holds a value for, as a locked text row labelled with the field's name.
 */
public class RevisitPresenter extends BasePresenter<RevisitView> {

    private final DataManager dataManager;

    @Inject
    public TaskData taskSettings;

    @Inject
    public FormData formSettings;

    public RevisitPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void createRevisitFields(String revisitId) {
        try {
            FollowUpMetaData followUp = dataManager.getFollowUp(revisitId);
            FormsMetaData form = formSettings.loadFormsMetaData();
            if (followUp == null || form == null || followUp.getData() == null) {
                return;
            }
            HashMap<String, String> values = taskSettings.toFollowUpMap(followUp.getData());
            boolean first = true;
            for (FormsStructureData field : form.getFields()) {
                String column = field.getColumn_name();
                if (column != null && values.containsKey(column)) {
                    getMvpView().showStatusMessage(first, field.getLabel_name(), values.get(column));
                    first = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
