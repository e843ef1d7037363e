package competent.groove.feetport.utils;

/**
 * Holds the string keys as static fields and exposes each through an instance getter on INSTANCE;
 * callers should go through the getters rather than repeating the literals.
 */
public final class NotificationKeys {

    /**
     * The fields are not final, but nothing in this class writes them after initialisation, so
     * each getter always returns the literal assigned here.
     */
    private static String notifyReminder = "notify_reminder";

    private static String image = "image";

    private static String assignedForm = "assigned_form";

    private static String unassignedForm = "unassigned_form";

    private static String formId = "form_id";

    private static String territory = "territory";

    private static String assignTask = "assign_task";

    private static String unassignTask = "unassign_task";

    private static String tasks = "tasks";

    private static String activityUpdate = "activity_update";

    /**
     * activity and activity_update are separate keys; a prefix check on "activity" would also
     * match the update key, so compare whole strings.
     */
    private static String activity = "activity";

    private static String claimId = "claim_id";

    /**
     * Short generic values such as body, title and link share one set with the longer keys; every
     * value must stay distinct, so a new key must not reuse any of them.
     */
    private static String body = "body";

    private static String title = "title";

    private static String link = "link";

    private static String taskId = "task_id";

    private static String homeBuilder = "home_builder";

    private static String mobileUserModified = "mobile_user_modified";

    private static String assignedFormAccess = "assigned_form_access";

    private static String mobileUserDeletion = "mobile_user_deletion";

    private static String mobileDeviceDeletion = "mobile_device_deletion";

    private static String userPasswordChanged = "user_password_changed";

    private static String userLeaveDisapproved = "user_leave_disapproved";

    private static String userLeaveApproved = "user_leave_approved";

    private static String missingOut = "missing_out";

    private static String customNotification = "custom_notification";

    private static String taskComment = "task_comment";

    private static String areaAssigned = "area_assigned";

    private static String claimStatus = "claim_status";

    private static String quizSubmit = "quiz_submit";

    private static String customerNudges = "customer_nudges";

    private static String quizAssigned = "quiz_assigned";

    private static String topicAssigned = "topic_assigned";

    private static String topicUnassigned = "topic_unassigned";

    private static String topicUpdate = "topic_update";

    private static String roleUpdate = "role_update";

    private static String deleteProfilePicture = "delete_profile_picture";

    private static String dashboardGraph = "dashboard_graph";

    private static String assignPriority = "assign_priority";

    private static String revokePriority = "revoke_priority";

    private static String category = "category";

    private static String assignReminder = "assign_reminder";

    /**
     * Created after the static fields in declaration order; the private constructor keeps this the
     * only instance.
     */
    public static final NotificationKeys INSTANCE = new NotificationKeys();

    private NotificationKeys() {
    }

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

    public final String getMobileDeviceDeletion() {
        return mobileDeviceDeletion;
    }
}
