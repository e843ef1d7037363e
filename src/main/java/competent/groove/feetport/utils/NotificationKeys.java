/*
 * Holds the string keys for notification data as public static fields, each a lowercase snake_case
 * value, with an INSTANCE whose getters return those fields and a static refreshAction alias for
 * the home-builder key. The fields are not final, so assigning one changes what its getter and
 * every reader of the field see afterwards. Lookups against these values need exact equality,
 * because several keys are contained in others.
 */
package competent.groove.feetport.utils;

public final class NotificationKeys {

    public static String notifyReminder = "notify_reminder";

    public static String image = "image";

    /**
     * "assigned_form" is contained in both "unassigned_form" and "assigned_form_access", so a
     * contains or startsWith test cannot tell the three apart.
     */
    public static String assignedForm = "assigned_form";

    public static String unassignedForm = "unassigned_form";

    public static String formId = "form_id";

    public static String territory = "territory";

    /**
     * "assign_task" is a substring of "unassign_task" below, so only an exact comparison separates
     * them.
     */
    public static String assignTask = "assign_task";

    public static String unassignTask = "unassign_task";

    public static String tasks = "tasks";

    public static String activityUpdate = "activity_update";

    /**
     * "activity" is the start of "activity_update" above, so prefix matching would take an update
     * for the plain key.
     */
    public static String activity = "activity";

    public static String claimId = "claim_id";

    public static String body = "body";

    public static String title = "title";

    public static String link = "link";

    public static String taskId = "task_id";

    public static String homeBuilder = "home_builder";

    public static String mobileUserModified = "mobile_user_modified";

    public static String assignedFormAccess = "assigned_form_access";

    public static String mobileUserDeletion = "mobile_user_deletion";

    public static String mobileDeviceDeletion = "mobile_device_deletion";

    public static String userPasswordChanged = "user_password_changed";

    public static String userLeaveDisapproved = "user_leave_disapproved";

    public static String userLeaveApproved = "user_leave_approved";

    public static String missingOut = "missing_out";

    public static String customNotification = "custom_notification";

    public static String taskComment = "task_comment";

    public static String areaAssigned = "area_assigned";

    public static String claimStatus = "claim_status";

    public static String quizSubmit = "quiz_submit";

    public static String customerNudges = "customer_nudges";

    public static String quizAssigned = "quiz_assigned";

    public static String topicAssigned = "topic_assigned";

    public static String topicUnassigned = "topic_unassigned";

    public static String topicUpdate = "topic_update";

    public static String roleUpdate = "role_update";

    public static String deleteProfilePicture = "delete_profile_picture";

    public static String dashboardGraph = "dashboard_graph";

    public static String assignPriority = "assign_priority";

    public static String revokePriority = "revoke_priority";

    public static String category = "category";

    /**
     * Shares the "_reminder" suffix with "notify_reminder", so an endsWith test cannot tell the
     * two apart.
     */
    public static String assignReminder = "assign_reminder";

    /**
     * Created after every key field above, in declaration order; the constructor reads none of
     * them.
     */
    public static final NotificationKeys INSTANCE = new NotificationKeys();

    private NotificationKeys() {
    }

    /**
     * Every key field has one such getter, which reads the static field at call time, so
     * NotificationKeys.INSTANCE.getMobileUserDeletion() and NotificationKeys.mobileUserDeletion
     * give the same string even after reassignment.
     */
    public final String getMobileUserDeletion() {
        return mobileUserDeletion;
    }

    public final String getMobileUserModified() {
        return mobileUserModified;
    }

    public final String getCustomNotification() {
        return customNotification;
    }

    public final String getNotifyReminder() {
        return notifyReminder;
    }

    public final String getUserPasswordChanged() {
        return userPasswordChanged;
    }

    public final String getQuizSubmit() {
        return quizSubmit;
    }

    public final String getRevokePriority() {
        return revokePriority;
    }

    public final String getRoleUpdate() {
        return roleUpdate;
    }

    public final String getTaskComment() {
        return taskComment;
    }

    public final String getTopicAssigned() {
        return topicAssigned;
    }

    public final String getTopicUnassigned() {
        return topicUnassigned;
    }

    public final String getTopicUpdate() {
        return topicUpdate;
    }

    public final String getUnassignTask() {
        return unassignTask;
    }

    public final String getUserLeaveApproved() {
        return userLeaveApproved;
    }

    public final String getUserLeaveDisapproved() {
        return userLeaveDisapproved;
    }

    public final String getMissingOut() {
        return missingOut;
    }

    public final String getActivity() {
        return activity;
    }

    public final String getActivityUpdate() {
        return activityUpdate;
    }

    public final String getAreaAssigned() {
        return areaAssigned;
    }

    public final String getAssignedFormAccess() {
        return assignedFormAccess;
    }

    public final String getAssignPriority() {
        return assignPriority;
    }

    public final String getAssignReminder() {
        return assignReminder;
    }

    public final String getAssignTask() {
        return assignTask;
    }

    public final String getQuizAssigned() {
        return quizAssigned;
    }

    public final String getCategory() {
        return category;
    }

    public final String getClaimId() {
        return claimId;
    }

    public final String getClaimStatus() {
        return claimStatus;
    }

    public final String getCustomerNudges() {
        return customerNudges;
    }

    public final String getDashboardGraph() {
        return dashboardGraph;
    }

    public final String getAssignedForm() {
        return assignedForm;
    }

    public final String getFormId() {
        return formId;
    }

    public final String getImage() {
        return image;
    }

    public final String getBody() {
        return body;
    }

    public final String getLink() {
        return link;
    }

    public final String getTitle() {
        return title;
    }

    public final String getTasks() {
        return tasks;
    }

    public final String getTaskId() {
        return taskId;
    }

    public final String getTerritory() {
        return territory;
    }

    public final String getUnassignedForm() {
        return unassignedForm;
    }

    public final String getDeleteProfilePicture() {
        return deleteProfilePicture;
    }

    public final String getHomeBuilder() {
        return homeBuilder;
    }

    /** The dashboard's name for the home-builder broadcast, sent once a new menu is saved. */
    public static String refreshAction() {
        // Returns the same field as getHomeBuilder, "home_builder", so the broadcast name follows
        // that key if it is reassigned.
        return homeBuilder;
    }

    public final String getMobileDeviceDeletion() {
        return mobileDeviceDeletion;
    }
}
