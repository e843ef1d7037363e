package competent.groove.feetport.data.db.model.customerDetail360;

import com.google.gson.annotations.SerializedName;

import competent.groove.feetport.ui.collection.model.order.OrderTaskData;
import competent.groove.feetport.ui.newMeeting.model.MeetingListData;

import java.util.List;

/**
 * One contact's 360 view as the item-data reply carries it: its field values (items) and the
 * meetings, tasks, reminders, orders, calls and SMS linked to it. Gson fills the fields by name.
 */
public class CustomerDetailData {

    private List<CustomerDetailFullItem> items;
    private List<Task> tasks;
    private List<ContactLog> calls;
    private List<MeetingListData> meetings;
    private List<Reminder> reminders;
    private List<OrderTaskData> orders;
    @SerializedName("sms_list")
    private List<ContactLog> smsList;
    private String id;
    @SerializedName("created_date")
    private String createdDate;
    @SerializedName("contacted_date")
    private String contactedDate;

    public final List<CustomerDetailFullItem> getItems() {
        return items;
    }

    /** Same as getItems(); the name some callers use. */
    public final List<CustomerDetailFullItem> c() {
        return items;
    }

    public final List<Task> getTasks() {
        return tasks;
    }

    public final List<ContactLog> getCalls() {
        return calls;
    }

    public final List<MeetingListData> getMeetings() {
        return meetings;
    }

    public final List<Reminder> getReminders() {
        return reminders;
    }

    public final List<OrderTaskData> getOrders() {
        return orders;
    }

    public final List<ContactLog> getSmsList() {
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

    /** A task linked to the contact, with the users it is assigned to. */
    public static class Task {
        @SerializedName("task_number")
        private String taskNumber;
        private List<Assignee> assignees;

        public final String getTaskNumber() {
            return taskNumber;
        }

        public final List<Assignee> getAssignees() {
            return assignees;
        }
    }

    /** A user a task is assigned to. */
    public static class Assignee {
        private String name;

        public final String getName() {
            return name;
        }
    }

    /** A reminder set on the contact; date and time are ISO date-time texts. */
    public static class Reminder {
        private String title;
        private String date;
        private String time;

        public final String getTitle() {
            return title;
        }

        public final String getDate() {
            return date;
        }

        public final String getTime() {
            return time;
        }
    }

    /**
     * A call or SMS logged with the contact. dateTime is an ISO date-time text; duration (seconds),
     * callType and callStatus are set for calls only.
     */
    public static class ContactLog {
        @SerializedName("contact_name")
        private String contactName;
        @SerializedName("date_time")
        private String dateTime;
        private String duration;
        @SerializedName("call_type")
        private String callType;
        @SerializedName("call_status")
        private String callStatus;

        public final String getContactName() {
            return contactName;
        }

        public final String getDateTime() {
            return dateTime;
        }

        public final String getDuration() {
            return duration;
        }

        public final String getCallType() {
            return callType;
        }

        public final String getCallStatus() {
            return callStatus;
        }
    }
}
