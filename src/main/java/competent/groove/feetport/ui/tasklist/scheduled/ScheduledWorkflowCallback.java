/*
 * Takes the index chosen in the workflow bottom sheet and creates a task in the matching workflow.
 * The index must refer to the same list the sheet displayed, because this callback keeps that list
 * and looks the position up in it.
 */
package competent.groove.feetport.ui.tasklist.scheduled;

import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.tasklist.presenter.TaskMvpPresenter;
import competent.groove.feetport.utils.dialog.WorkflowBottomSheet;
import competent.groove.feetport.utils.callback.IntCallback;

import java.util.ArrayList;

public final class ScheduledWorkflowCallback implements IntCallback {
    final WorkflowBottomSheet workflowSheet;

    final ScheduledFragment fragment;

    final ArrayList<WorkFlow> workflows;

    final BeatPlanItem beatPlanData;

    /**
     * Built by startWorkflow with the filtered list given to showStates. The beat plan item is
     * null for tasks created from the menu.
     */
    ScheduledWorkflowCallback(WorkflowBottomSheet workflowBottomSheet, ScheduledFragment scheduledFragment, ArrayList<WorkFlow> arrayList, BeatPlanItem beatPlanItem) {
        this.workflowSheet = workflowBottomSheet;
        this.fragment = scheduledFragment;
        this.workflows = arrayList;
        this.beatPlanData = beatPlanItem;
    }

    @Override
    public void onIntResult(int position) {
        // The sheet is dismissed first. The task is then created from the chosen workflow,
        // with the stored beat plan item.
        this.workflowSheet.dismissSheet();
        TaskMvpPresenter mPresenter = this.fragment.getPresenter();
        WorkFlow workFlow = this.workflows.get(position);
        String autoId = workFlow.getAuto_id();
        mPresenter.createTaskWithState(autoId, this.beatPlanData);
    }
}
