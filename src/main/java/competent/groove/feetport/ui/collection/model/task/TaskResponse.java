/*
 * Gson-mapped response envelope: a status number, a message, and the list of task items under the
 * data key. Only the data list has a getter.
 */
package competent.groove.feetport.ui.collection.model.task;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TaskResponse {
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("data")
    private List<TaskItem> data;

    public TaskResponse() {
    }

    public final List<TaskItem> getData() {
        return this.data;
    }
}
