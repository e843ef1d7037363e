/*
 * Answers yes/no permission questions for the logged-in user from role data held by DataManager.
 * Most public checks go through one private helper, which pairs a fixed pair of strings with the
 * permission name and calls hasPermission; isKioskModeEnabled and canUseSelfHelp instead walk a
 * role's actions and permissions themselves. Every check returns false when a lookup throws, so a
 * missing role reads as denied. Alias methods near the end let different screens ask the same
 * questions under their own names. Nothing is cached, so each answer reflects the data at the time
 * of the call.
 */
package competent.groove.feetport.ui.dynamicform.presenter;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.UserRoles;
import competent.groove.feetport.data.db.model.UserRolesActions;
import competent.groove.feetport.data.db.model.UserRolesPermissions;

import io.realm.RealmList;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@Singleton
public final class RolesPermissions {

    /**
     * The only state; every check queries it afresh.
     */
    private DataManager dataManager;

    @Inject
    public RolesPermissions(DataManager dataManager) {
        // Fails at construction on a null DataManager rather than on the first check.
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    /**
     * Asks the tasks helper for userspecific_users; isAllTabHidden reuses this answer.
     */
    public final boolean canViewUserSpecificUsers() {
        boolean canViewUser = false;
        try {
            canViewUser = checkTaskPermission("userspecific_users");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canViewUser;
    }

    /**
     * Task permissions are looked up under the fixed pair port_control and tasks; the same
     * permission name under another pair is a separate permission, so userspecific_users here is
     * independent of the one in checkSmsLogPermission and checkCallLogPermission.
     */
    private boolean checkTaskPermission(String permissionName) {
        boolean canView = false;
        try {
            canView = dataManager.hasPermission("port_control", "tasks", permissionName);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return canView;
    }

    public final boolean canViewTimeline() {
        boolean canViewTimeline = false;
        try {
            canViewTimeline = checkTaskPermission("timeline_view");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canViewTimeline;
    }

    /**
     * SMS log permissions use the pair connect and sms_log; the first string matches
     * checkCallLogPermission but the second differs, so the two never share answers.
     */
    private boolean checkSmsLogPermission(String permissionName) {
        boolean canView = false;
        try {
            canView = dataManager.hasPermission("connect", "sms_log", permissionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canView;
    }

    // Only the first "activity" action of the foundation role is checked for a permitted kiosk_mode entry.
    public final boolean isKioskModeEnabled() {
        // Stays false when the foundation role has no activity action; checkNotNull turns a
        // missing role, action list, action or permission list into an exception that is caught
        // below, which also yields false.
        boolean isKioskMode = false;
        try {
            UserRoles roles = dataManager.getUserRoles("foundation");
            Intrinsics.checkNotNull(roles);
            RealmList<UserRolesActions> actions = roles.getActions();
            Intrinsics.checkNotNull(actions);
            for (int i = 0; i < actions.size(); i++) {
                UserRolesActions action = actions.get(i);
                Intrinsics.checkNotNull(action);
                // Action names match ignoring case, so Activity or ACTIVITY also count.
                if (StringsKt.equals(action.getName(), "activity", true)) {
                    RealmList<UserRolesPermissions> permissionList = action.getPermission();
                    Intrinsics.checkNotNull(permissionList);
                    boolean permitted = false;
                    for (int j = 0; j < permissionList.size(); j++) {
                        UserRolesPermissions permission = permissionList.get(j);
                        Intrinsics.checkNotNull(permission);
                        // An entry counts only if its name matches ignoring case and its permit
                        // value is exactly the string 1; for example, entries kiosk_mode/0 then
                        // KIOSK_MODE/1 give true, while kiosk_mode/true alone gives false, and a
                        // later entry never resets a true.
                        if (StringsKt.equals(permission.getName(), "kiosk_mode", true)
                                && Intrinsics.areEqual(permission.isPermit(), "1")) {
                            permitted = true;
                        }
                    }
                    return permitted;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isKioskMode;
    }

    public final boolean canViewUserSpecificSms() {
        boolean canViewUserSpecificSms = false;
        try {
            canViewUserSpecificSms = checkSmsLogPermission("userspecific_users");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canViewUserSpecificSms;
    }

    public final boolean canViewSubscriber() {
        boolean canViewSubscriber = false;
        try {
            canViewSubscriber = checkSubscriberPermission("view_subscriber");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canViewSubscriber;
    }

    /**
     * Subscriber and web user checks share manage_user as the first string and differ in the
     * second; manage_user is also the role name canUseSelfHelp passes to getUserRoles.
     */
    private boolean checkSubscriberPermission(String permissionName) {
        boolean canView = false;
        try {
            canView = dataManager.hasPermission("manage_user", "subscriber", permissionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canView;
    }

    public final boolean canViewWebUser() {
        boolean canViewWebUser = false;
        try {
            canViewWebUser = checkWebUserPermission("view_webuser");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canViewWebUser;
    }

    /**
     * Web user permissions use manage_user and web_user, the same action name canUseSelfHelp
     * searches for, yet self_help is read there by walking the role rather than through this
     * helper.
     */
    private boolean checkWebUserPermission(String permissionName) {
        boolean canView = false;
        try {
            canView = dataManager.hasPermission("manage_user", "web_user", permissionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canView;
    }

    public final boolean canAssignMobileUser() {
        boolean canAssignMobileUser = false;
        try {
            canAssignMobileUser = checkTaskPermission("assign_mobile_user");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canAssignMobileUser;
    }

    /**
     * No outer try here: checkTrackingPermission already returns false on any failure.
     */
    public final boolean canViewBirdEye() {
        return checkTrackingPermission("bird_eye_view");
    }

    /**
     * Tracking permissions use loc_track and track_v2; canView has no initial value, so the catch
     * must assign false itself.
     */
    private boolean checkTrackingPermission(String permissionName) {
        boolean canView;
        try {
            canView = dataManager.hasPermission("loc_track", "track_v2", permissionName);
        } catch (Exception e) {
            canView = false;
            e.printStackTrace();
        }
        return canView;
    }

    /**
     * Shared by canDelete and hasTaskDeletePermission.
     */
    public final boolean canDeleteTask() {
        boolean canDeleteTask = false;
        try {
            canDeleteTask = checkTaskPermission("delete");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canDeleteTask;

    }

    public final boolean canMoveTask() {
        boolean canMoveTask = false;
        try {
            canMoveTask = checkTaskPermission("move_task");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canMoveTask;
    }

    public final boolean canViewUserSpecificCallLog() {
        boolean canViewUserSpecificCallLog = false;
        try {
            canViewUserSpecificCallLog = checkCallLogPermission("userspecific_users");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canViewUserSpecificCallLog;
    }

    /**
     * Call log permissions use connect and call_log; view here is unrelated to view under sms_log
     * or track_v2.
     */
    private boolean checkCallLogPermission(String permissionName) {
        boolean canView = false;
        try {
            canView = dataManager.hasPermission("connect", "call_log", permissionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canView;
    }

    /**
     * Same helper as canViewUserSpecificCallLog with the permission name view; the two are
     * independent answers, and both may be true.
     */
    public final boolean canViewAllCallLogs() {
        boolean canViewAllCallLogs = false;
        try {
            canViewAllCallLogs = checkCallLogPermission("view");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canViewAllCallLogs;
    }

    /**
     * Also answers hasPdfExportPermission.
     */
    public final boolean canDownloadPdf() {
        boolean canDownloadPdf = false;
        try {
            canDownloadPdf = checkTaskPermission("download_pdf");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canDownloadPdf;
    }

    /**
     * Same tracking pair as canViewBirdEye, with the permission name view.
     */
    public final boolean canViewLocation() {
        return checkTrackingPermission("view");
    }

    public final boolean canSearchTask() {
        boolean canSearchTask = false;
        try {
            canSearchTask = checkTaskPermission("search_task");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canSearchTask;
    }

    // Only the first "web_user" action of the manage_user role is checked for a permitted self_help entry.
    public final boolean canUseSelfHelp() {
        // Walks the manage_user role the same way isKioskModeEnabled walks foundation: false when
        // there is no web_user action or any piece is missing, true only if some entry named
        // self_help in any case has a permit value of exactly 1.
        boolean canUseSelfHelp = false;
        try {
            UserRoles roles = dataManager.getUserRoles("manage_user");
            Intrinsics.checkNotNull(roles);
            RealmList<UserRolesActions> actions = roles.getActions();
            Intrinsics.checkNotNull(actions);
            for (int index = 0; index < actions.size(); index++) {
                UserRolesActions action = actions.get(index);
                Intrinsics.checkNotNull(action);
                if (StringsKt.equals(action.getName(), "web_user", true)) {
                    RealmList<UserRolesPermissions> permissionList = action.getPermission();
                    Intrinsics.checkNotNull(permissionList);
                    boolean permitted = false;
                    for (int permissionIndex = 0; permissionIndex < permissionList.size(); permissionIndex++) {
                        UserRolesPermissions permission = permissionList.get(permissionIndex);
                        Intrinsics.checkNotNull(permission);
                        if (StringsKt.equals(permission.getName(), "self_help", true)
                                && Intrinsics.areEqual(permission.isPermit(), "1")) {
                            permitted = true;
                        }
                    }
                    return permitted;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canUseSelfHelp;
    }

    /**
     * forward_movement and backward_movement are separate task permissions; a user may hold one
     * without the other.
     */
    public final boolean canMoveForward() {
        boolean canMoveForward = false;
        try {
            canMoveForward = checkTaskPermission("forward_movement");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canMoveForward;
    }

    public final boolean canMoveBackward() {
        boolean canMoveBackward = false;
        try {
            canMoveBackward = checkTaskPermission("backward_movement");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canMoveBackward;
    }

    /**
     * Answers both isAddEnabled and isInsertAllowed.
     */
    public final boolean canCreateManualTask() {
        boolean canCreateManualTask = false;
        try {
            canCreateManualTask = checkTaskPermission("manual_task_creation");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canCreateManualTask;
    }

    /**
     * The SMS helper answers three names: view_sms_content here, view in canViewSmsLogs and
     * userspecific_users in canViewUserSpecificSms.
     */
    public final boolean canViewSmsContent() {
        boolean canViewSmsContent = false;
        try {
            canViewSmsContent = checkSmsLogPermission("view_sms_content");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canViewSmsContent;
    }

    public final boolean canViewSmsLogs() {
        boolean canViewSmsLogs = false;
        try {
            canViewSmsLogs = checkSmsLogPermission("view");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canViewSmsLogs;
    }

    /**
     * Quotation, task_comment and task_priority are each task permissions, looked up with one call
     * each.
     */
    public final boolean canViewQuotation() {
        boolean canViewQuotation = false;
        try {
            canViewQuotation = checkTaskPermission("quotation");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canViewQuotation;
    }

    public final boolean canCommentTask() {
        boolean canCommentTask = false;
        try {
            canCommentTask = checkTaskPermission("task_comment");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canCommentTask;
    }

    /**
     * Also reached through canSetPriority.
     */
    public final boolean canSetTaskPriority() {
        boolean canSetTaskPriority = false;
        try {
            canSetTaskPriority = checkTaskPermission("task_priority");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canSetTaskPriority;
    }

    // The task stage screen's tabs and add button: a user limited to user-specific records has
    // no All tab, filters follow the task search permission, add follows manual creation.
    public final boolean isAllTabHidden() {
        // Hidden when the user holds userspecific_users under tasks; a failed lookup reads false,
        // so the All tab then shows.
        return canViewUserSpecificUsers();
    }

    public final boolean isFilterEnabled() {
        return canSearchTask();
    }

    public final boolean isAddEnabled() {
        return canCreateManualTask();
    }

    // The timeline's names for the delete and PDF checks.
    public final boolean hasTaskDeletePermission() {
        return canDeleteTask();
    }

    public final boolean hasPdfExportPermission() {
        return canDownloadPdf();
    }

    // The finish screen's submit buttons, task permissions like the ones above.
    public final boolean canSubmitLater() {
        // No outer try, as in canViewBirdEye: the helper's own catch already turns failures into
        // false.
        return checkTaskPermission("submit_later");
    }

    public final boolean canSubmitNow() {
        return checkTaskPermission("submit_now");
    }

    // Names the task list presenter uses for the checks above.
    public final boolean isAllowed() {
        // isAllowed means assign_mobile_user, not a general permission.
        return canAssignMobileUser();
    }

    public final boolean isInsertAllowed() {
        return canCreateManualTask();
    }

    public final boolean isMoveAllowed() {
        return canMoveTask();
    }

    public final boolean canDelete() {
        return canDeleteTask();
    }

    public final boolean canSetPriority() {
        return canSetTaskPriority();
    }

    /**
     * Task permission schedule_task, with the same false-on-failure rule as the other task checks.
     */
    public final boolean canScheduleTask() {
        boolean canScheduleTask = false;
        try {
            canScheduleTask = checkTaskPermission("schedule_task");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canScheduleTask;
    }
}
