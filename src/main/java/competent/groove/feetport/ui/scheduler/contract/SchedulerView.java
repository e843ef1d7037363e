package competent.groove.feetport.ui.scheduler.contract;

import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.FormsStructureData;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;

import io.realm.RealmList;

/**
 * What SchedulerFragmentPresenter reports to the schedule page of a task form.
 */
public interface SchedulerView extends MvpView {

    /** The form's fields that a schedule may copy: labels, interface ids and the fields. */
    void showFormsData(ArrayList<String> fields, ArrayList<String> fieldNames, RealmList<FormsStructureData> structure);

    void showFormsMetaData(FormsMetaData data);

    /** The task being scheduled, or null when its stage does not allow it. */
    void showTaskMetaData(TaskMetaData data);

    /** The labels of the states a task may be created in, and all workflow states. */
    void showWorkFlows(ArrayList<String> states, ArrayList<WorkFlow> workFlows);

    void onLoadingStarted();

    void onLoadingFinished();
}
