package competent.groove.feetport.data.db.model.customerDetail360;

/**
 * CustomerDetailData as the app reads it from a server reply or builds it; Gson fills the fields
 * by name.
 */
public class CustomerDetailData {

    private String items;
    private String tasks;
    private String calls;
    private String meetings;
    private String reminders;
    private String orders;
    private String smsList;
    private String id;
    private String createdDate;
    private String contactedDate;

    public final String getItems() {
        return items;
    }

    public final String getTasks() {
        return tasks;
    }

    public final String getCalls() {
        return calls;
    }

    public final String getMeetings() {
        return meetings;
    }

    public final String getReminders() {
        return reminders;
    }

    public final String getOrders() {
        return orders;
    }

    public final String getSmsList() {
        return smsList;
    }

    public final String getId() {
        return id;
    }

    public final String getCreatedDate() {
        return createdDate;
    }

    public final String getContactedDate() {
        return contactedDate;
    }

    public final void setTasks(String tasks) {
        this.tasks = tasks;
    }

    public final void setCalls(String calls) {
        this.calls = calls;
    }

    public final void setMeetings(String meetings) {
        this.meetings = meetings;
    }

    public final void setReminders(String reminders) {
        this.reminders = reminders;
    }

    public final void setOrders(String orders) {
        this.orders = orders;
    }

    public final void setSmsList(String smsList) {
        this.smsList = smsList;
    }

    public final void setItems(String items) {
        this.items = items;
    }
}
