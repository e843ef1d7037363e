/*
 * Declares the calls a presenter makes on the dynamic form activity screen. Many of them pass one
 * int for row, step, sync, upload and dialog events. The show and hide methods hand over
 * ready-built data to render: ActivityStructure objects, template lists, JSON activity arrays,
 * field structures and form and task metadata. As an MvpView, an implementation is attached to a
 * presenter, which decides when each call happens; the interface fixes no order.
 */
package competent.groove.feetport.ui.dynamicform.callback;

import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.FormsStructureData;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.dynamicform.activity.model.ActivityStructure;
import competent.groove.feetport.ui.dynamicform.activity.model.TemplateConfigModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * View callbacks for the dynamic form activity screen.
 */
public interface ActivityView extends MvpView {

    /**
     * Each on...(int) callback carries one int, and only the implementation decides what that
     * number refers to.
     */
    void onRowAdded(int i);

    void onRowDeleted(int i);

    void onLocked(int i);

    void onScrolled(int i);

    void onPinned(int i);

    void onUnpinned(int i);

    void onExpanded(int i);

    void onCollapsed(int i);

    void onSaved(int i);

    void onReset(int i);

    void onSkipped(int i);

    void onOrderChanged(int i);

    void onDismissed(int i);

    void onUnlocked(int i);

    void onRestored(int i);

    void onSyncStarted(int i);

    void onNavigateBack(int i);

    void onCancelled(int i);

    void onRefreshed(int i);

    void onStatusChanged(int i);

    void onStepCompleted(int i);

    void onFieldEdited(int i);

    void onTabSelected(int i);

    void onAttachmentAdded(int i);

    void onSearchResult(int i);

    void onValidationFailed(int i);

    void onUploadDone(int i);

    void onRetryRequested(int i);

    void onPageLoaded(int i);

    void onProgressUpdated(int i);

    void onSectionOpened(int i);

    void showActivityForm(String activityCode, ActivityStructure formsData);

    /**
     * The templates list comes with the form's uuid and a flag that tells whether the map API
     * applies.
     */
    void showTemplates(boolean isMapApi, String forms_uuid, ArrayList<TemplateConfigModel> templates);

    void showCurrentActivity(ActivityStructure activity);

    void showEmptyState();

    void onFilterApplied(int i);

    void showActivityOptions(ActivityStructure activity, boolean mapApi, boolean showDetails);

    void onRecordSaved(int i);

    void clearErrors();

    void showActivityStructure(ActivityStructure activityStructure);

    /**
     * The activity list arrives as raw JSON, together with a task status string, rather than as
     * parsed models.
     */
    void showActivityList(JSONArray jsonArray, String taskStatus);

    void onDialogDismissed(int i);

    /**
     * Besides the activity's name, status and structure, this receives a JSONArray for provider
     * access, the same kind of array that ProviderAccessAdapter.setData takes.
     */
    void showActivityDetails(String activity_name, String statusName, ActivityStructure activityStructure, JSONArray providerAccessApi);

    void showDialogMessage(String s, String errorMsg);

    void showFieldDetails(FormsStructureData formsStructureData);

    void hideEmptyState();

    void showActivityMap(HashMap<String, ActivityStructure> activityStructureHashMap);

    void showFormMetadata(FormsMetaData formsMetaData, TaskMetaData taskMetaData);

    void onAttachmentRemoved(int i);

    void onSubmitFailed(int i);

    /**
     * A status code travels with the message, so the view can choose how to present it.
     */
    void showNotice(int status, String msg);

    /**
     * Gives a status code, a title and a count, for example the number of templates found.
     */
    void showTemplateStatus(int status, String title, int size);
}
