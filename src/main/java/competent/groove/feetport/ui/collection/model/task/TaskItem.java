/*
 * Gson-mapped task record: id, state, code, priority and tag lists, creation, completion and
 * modification dates, the creator, modifier and assignee names, plus a form code, a workflow id
 * and details. The second group of getters exposes the same fields under other names, so
 * getCreatedBy and getCreatedByName return one value, as do getCreatedAt and getCreatedDate.
 */
package competent.groove.feetport.ui.collection.model.task;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TaskItem {
    @Expose
    @SerializedName("id")
    private Integer taskId;

    /**
     * A boxed integer code whose meanings are not defined in this class.
     */
    @Expose
    @SerializedName("state")
    private Integer state;
    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("priority")
    private List<String> priorities;

    @Expose
    @SerializedName("tags")
    private List<String> tags;


    @Expose
    @SerializedName("created_date")
    private String createdDate;

    @Expose
    @SerializedName("f_complete_date")
    private String completeDate;

    @Expose
    @SerializedName("created_by_full_name")
    private String createdByName;
    /**
     * Has no getter under its own name and is read only through getUpdatedBy.
     */
    @Expose
    @SerializedName("modified_by_full_name")
    private String modifiedByName;

    @Expose
    @SerializedName("assigned_user_full_name")
    private String assignedUserName;

    public TaskItem() {
    }

    public final String getAssignedUserName() {
        return this.assignedUserName;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getCreatedDate() {
        return this.createdDate;
    }

    public final String getCreatedByName() {
        return this.createdByName;
    }

    public final String getCompleteDate() {
        return this.completeDate;
    }

    public final Integer getTaskId() {
        return this.taskId;
    }

    public final List<String> getPriorities() {
        return this.priorities;
    }

    public final Integer getState() {
        return this.state;
    }

    public final List<String> getTags() {
        return this.tags;
    }
    // The task list row (CollectionTaskAdapter) reads these under its own names.
    @Expose
    @SerializedName("form_code")
    private String formCode;

    @Expose
    @SerializedName("workflow_id")
    private String workflowId;

    /**
     * Filled from the modified_date key but read through getUpdatedAt.
     */
    @Expose
    @SerializedName("modified_date")
    private String updatedAt;

    /**
     * Starts as an empty list, unlike the other lists here. When the JSON lacks the details key,
     * getDetails returns that empty list rather than null.
     */
    @Expose
    @SerializedName("details")
    private List<String> details = new java.util.ArrayList<>();

    public final String getCreatedBy() {
        return this.createdByName;
    }

    public final String getUpdatedBy() {
        return this.modifiedByName;
    }

    public final String getCreatedAt() {
        return this.createdDate;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final String getFormCode() {
        return this.formCode;
    }

    public final String getWorkflowId() {
        return this.workflowId;
    }

    public final List<String> getDetails() {
        return this.details;
    }
}
