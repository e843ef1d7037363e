package competent.groove.feetport.ui.dashboard.model;

/**
 * Counts of the data still to be uploaded, shown in the dashboard's upload row. The unsent (or
 * pending) form count is the form data count that row shows.
 */
public class SyncDataModel {
    private int taskCount;
    private int claimCount;
    private int formDataCount;
    private int imageCount;
    private int syncCount;
    private int sentFormCount;
    private int draftCount;

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public int getClaimCount() {
        return claimCount;
    }

    public int getFormDataCount() {
        return formDataCount;
    }

    public void setUnsentFormCount(int count) {
        this.formDataCount = count;
    }

    public void setPendingFormCount(int count) {
        this.formDataCount = count;
    }

    public int getImageCount() {
        return imageCount;
    }

    public int getSyncCount() {
        return syncCount;
    }

    public void setSyncCount(int syncCount) {
        this.syncCount = syncCount;
    }

    public int getSentFormCount() {
        return sentFormCount;
    }

    public void setSentFormCount(int sentFormCount) {
        this.sentFormCount = sentFormCount;
    }

    public void setSubmittedCount(int count) {
        this.sentFormCount = count;
    }

    public int getDraftCount() {
        return draftCount;
    }

    public void setDraftCount(int draftCount) {
        this.draftCount = draftCount;
    }

    /** Tasks not yet synced (the task count), which the retry action queues again. */
    public int getFailedCount() {
        return taskCount;
    }

    /** The unsent form count. */
    public int getPendingCount() {
        return formDataCount;
    }
}
