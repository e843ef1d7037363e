package competent.groove.feetport.ui.dashboard.model;

/**
 * A territory's task counts as shown on its dashboard row: all its tasks (scheduled), the pending
 * ones and the completed ones, kept as the strings they are shown as.
 */
public class TaskConutsModel {
    private String taskCount;
    private String altCount;
    private String completedCount;

    public String getScheduledCount() {
        return taskCount;
    }

    public void setTaskCount(String taskCount) {
        this.taskCount = taskCount;
    }

    public String getPendingCount() {
        return altCount;
    }

    public void setAltCount(String altCount) {
        this.altCount = altCount;
    }

    public String getCompletedCount() {
        return completedCount;
    }

    public void setCompletedCount(String completedCount) {
        this.completedCount = completedCount;
    }
}
