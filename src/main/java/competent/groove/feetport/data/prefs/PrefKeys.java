package competent.groove.feetport.data.prefs;

/**
 * Holds the preference key strings for this package. Stored data depends only on the string
 * values. A value written under one string is found again only by that exact string. The Java
 * names can be renamed freely, but changing a literal leaves anything saved under the old one
 * unreachable.
 */
public final class PrefKeys {
    /**
     * Created eagerly when the class initialises, and the constructor is private, so this is the
     * only instance. It carries no state of its own because every getter reads a static field. It
     * exists so callers can write PrefKeys.INSTANCE.getX().
     */
    public static final PrefKeys INSTANCE = new PrefKeys();
    /**
     * Every literal in this list must stay distinct, since two fields sharing a string would read
     * and overwrite the same stored entry. None of these fields is final, so a reassignment would
     * change the key for every caller from then on.
     */
    private static String canonicalName = "canonical_name";
    private static String code = "code";
    private static String appVersion = "app_version";
    private static String company = "company";
    private static String nCode = "n_code";
    private static String companyCode = "company_code";
    private static String taskTerritory = "task_territory";
    private static String login = "login";
    private static String archiveDate = "archive_date";
    private static String activityName = "activity_name";
    private static String fileViewType = "file_view_type";
    private static String signalStrength = "signal_strength";
    private static String filterTabIcon = "filter_tab_icon";
    private static String filterSecondTabIcon = "filter_second_tab_icon";
    private static String finishAction = "finish_action";
    /**
     * Sort settings come in order/type pairs, one pair per list. Scheduled, completed and pending
     * are here, and the unprefixed and route pairs follow further down. Each list has its own
     * entries, so changing one list's keys leaves the others' saved sort alone.
     */
    private static String scheduledSortOrder = "scheduled_sort_order";
    private static String scheduledSortType = "scheduled_sort_type";
    private static String completedSortOrder = "completed_sort_order";
    private static String completedSortType = "completed_sort_type";
    private static String pendingSortOrder = "pending_sort_order";
    private static String pendingSortType = "pending_sort_type";
    private static String primaryColor = "primary_color";
    private static String primaryDarkColor = "primary_dark_color";
    /**
     * The literal is abbreviated and does not follow the field name, and it must be kept exactly
     * as written. The same holds for notifUniqueId and beatUniqueId, whose literals use unq rather
     * than unique.
     */
    private static String favoriteCustomerTab = "fvrt_customer_tab";
    private static String splash = "splash";
    private static String attendanceAllowed = "attendance_allowed";
    private static String attendanceState = "attendance_state";
    private static String formName = "form_name";
    private static String formId = "form_id";
    private static String notifUniqueId = "notif_unq_id";
    private static String notifState = "notif_state";
    private static String notifTerritory = "notif_territory";
    private static String notifFormId = "notif_form_id";
    /**
     * Public and without a getter, unlike almost every other key here. Callers reference the field
     * directly rather than through INSTANCE. Renaming it breaks those direct references, and
     * making it private first needs a getter.
     */
    public static String foregroundNotification = "foreground_notification";
    private static String showUnPlanned = "show_un_planned";
    /**
     * Same access pattern as foregroundNotification: public, no getter, read straight off the
     * class.
     */
    public static String appSelectedLanguage = "app_selected_language";
    private static String filePictures = "file_pictures";
    private static String fileVideos = "file_videos";
    private static String fileDocs = "file_docs";
    /**
     * The previous_ keys pair with the three file keys above by type: pictures, videos and docs.
     * Each pair differs only by the prefix, which keeps the two as separate stored entries.
     */
    private static String previousFilePictures = "previous_file_pictures";
    private static String previousFileVideos = "previous_file_videos";
    private static String previousFileDocs = "previous_file_docs";
    private static String quizQusIndex = "quiz_qus_index";
    private static String selectedTimezone = "selected_timezone";
    private static String bioDeviceId = "bio_device_id";
    private static String beatViewMode = "beat_view_mode";
    private static String topicLevelId = "topic_level_id";
    private static String screenName = "screen_name";
    private static String trackingTime = "tracking_time";
    private static String intervalTrackingTime = "interval_tracking_time";
    private static String attendanceAddress = "attendance_address";
    private static String lastLocation = "last_location";
    private static String notifySetup = "notify_setup";
    private static String mockLocation = "mock_location";
    private static String validateSignup = "validate_signup";
    private static String firstCustomerTab = "first_customer_tab";
    private static String secondCustomerTab = "second_customer_tab";
    private static String thirdCustomerTab = "third_customer_tab";
    private static String fourthCustomerTab = "fourth_customer_tab";
    private static String tryCount = "try_count";
    private static String modeTransport = "mode_transport";
    private static String profilePic = "profile_pic";
    private static String logoPic = "logo_pic";
    private static String taskState = "task_state";
    private static String contactFirstTab = "contact_first_tab";
    private static String contactSecondTab = "contact_second_tab";
    private static String taskUniqueId = "task_unique_id";
    private static String tripId = "trip_id";
    private static String shortCode = "short_code";
    private static String importToday = "import_today";
    private static String importTodayTime = "import_today_time";
    private static String importTodayAuto = "import_today_auto";
    private static String helpAreaMapping = "help_area_mapping";
    private static String helpCalendar = "help_calendar";
    private static String averageRouteTime = "average_route_time";
    private static String averageRouteSpeed = "average_route_speed";
    private static String beatUniqueId = "beat_unq_id";
    private static String activitiesDefault = "activities_default";
    private static String structureRefresh = "structure_refresh";
    /**
     * This unprefixed pair is its own entry. Nothing in this class ties it to the scheduled,
     * completed, pending or route pairs.
     */
    private static String sortOrder = "sort_order";
    private static String sortType = "sort_type";
    private static String routeSortOrder = "route_sort_order";
    private static String routeSortType = "route_sort_type";
    private static String fetchAttendance = "fetch_attendance";
    private static String remindersCreate = "reminders_create";
    private static String remindersSave = "reminders_save";
    private static String expensesCreate = "expenses_create";
    private static String expensesSave = "expenses_save";
    /**
     * The literal is spelled differently from the field name. Data is keyed by the literal, so it
     * has to stay exactly as written for values saved earlier to be found.
     */
    private static String coverageIntentType = "converage_intent_type";
    /**
     * Same as above: the literal's spelling differs from the field name and must be kept as is.
     */
    private static String lastRouteDistanceLocation = "last_route_disctance_location";
    private static String contactNewColl = "contact_new_coll";
    private static String selectedProductCollection = "selected_product_collection";
    private static String taskCreation = "task_creation";
    private static String manualTask = "manual_task";

    private static String isFaceMatched = "is_face_matched";
    private static String selectedTaskId = "selected_task_id";
    private static String selectedTaskUniqueId = "selected_task_unique_id";
    private static String selectedTaskTerritory = "selected_task_territory";
    private static String shortcutOrder = "shortcut_order";
    private static String taskActionNotification = "task_action_notification";
    private static String frCheckInNotificationAction = "fr_check_in_notification_action";
    private static String attendanceLocation = "attendance_location";
    private static String loginPermission = "login_permission";
    private static String locationPermission = "location_permission";
    private static String enableSupport = "enable_support";
    private static String securityEnable = "security_enable";
    /**
     * One key per tap target. The group_ keys are separate entries from the plain ones even where
     * the names overlap. For example, tap_target_settings and tap_target_group_settings are two
     * distinct values.
     */
    private static String tapTargetOrder = "tap_target_order";
    private static String tapTargetDashboard = "tap_target_dashboard";
    private static String tapTargetFinish = "tap_target_finish";
    private static String tapTargetActivity = "tap_target_activity";
    private static String tapTargetCatalogs = "tap_target_catalogs";
    private static String tapTargetGroupDashboard = "tap_target_group_dashboard";
    private static String tapTargetGroupToday = "tap_target_group_today";
    private static String tapTargetGroupActivities = "tap_target_group_activities";
    private static String tapTargetGroupTask = "tap_target_group_task";
    private static String tapTargetGroupCalendar = "tap_target_group_calendar";
    private static String tapTargetGroupBeatplan = "tap_target_group_beatplan";
    private static String tapTargetGroupReminders = "tap_target_group_reminders";
    private static String tapTargetGroupSettings = "tap_target_group_settings";
    private static String tapTargetUserprofile = "tap_target_userprofile";
    private static String tapTargetReset = "tap_target_reset";

    private static String tapTargetGroupExpenses = "tap_target_group_expenses";
    private static String tapTargetPending = "tap_target_pending";
    private static String tapTargetPendingStart = "tap_target_pending_start";
    private static String tapTargetCompleted = "tap_target_completed";
    private static String tapTargetBeat = "tap_target_beat";
    private static String tapTargetScheduler = "tap_target_scheduler";
    private static String tapTargetSchedule = "tap_target_schedule";
    private static String tapTargetSettings = "tap_target_settings";
    private static String tapTargetCheckin = "tap_target_checkin";
    private static String tapTargetFollowUp = "tap_target_follow_up";
    private static String tapTargetBeatList = "tap_target_beat_list";

    private static String tapTargetScheduleTask = "tap_target_schedule_task";

    /**
     * Static initialisers run in textual order, so INSTANCE is built before any key field below it
     * is assigned. An empty constructor keeps that harmless. Logic added here that read a key
     * would see null.
     */
    private PrefKeys() {
    }

    /**
     * Every getter below returns the static field's current value. No copy is taken when INSTANCE
     * is built, and nothing is held per instance.
     */
    public String getCanonicalName() {
        return canonicalName;
    }

    public String getCode() {
        return code;
    }

    public String getCompany() {
        return company;
    }

    public String getNCode() {
        return nCode;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getTaskTerritory() {
        return taskTerritory;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getLogin() {
        return login;
    }

    public String getArchiveDate() {
        return archiveDate;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getFileViewType() {
        return fileViewType;
    }

    public String getSignalStrength() {
        return signalStrength;
    }

    public String getFilterTabIcon() {
        return filterTabIcon;
    }

    public String getFilterSecondTabIcon() {
        return filterSecondTabIcon;
    }

    public String getFinishAction() {
        return finishAction;
    }

    public String getScheduledSortOrder() {
        return scheduledSortOrder;
    }

    public String getScheduledSortType() {
        return scheduledSortType;
    }

    public String getCompletedSortOrder() {
        return completedSortOrder;
    }

    public String getCompletedSortType() {
        return completedSortType;
    }

    public String getPendingSortOrder() {
        return pendingSortOrder;
    }

    public String getPendingSortType() {
        return pendingSortType;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public String getPrimaryDarkColor() {
        return primaryDarkColor;
    }

    public String getFavoriteCustomerTab() {
        return favoriteCustomerTab;
    }

    public String getSplash() {
        return splash;
    }

    public String getAttendanceAllowed() {
        return attendanceAllowed;
    }

    public String getAttendanceState() {
        return attendanceState;
    }

    public String getFormName() {
        return formName;
    }

    public String getFormId() {
        return formId;
    }

    public String getNotifUniqueId() {
        return notifUniqueId;
    }

    public String getNotifState() {
        return notifState;
    }

    public String getNotifTerritory() {
        return notifTerritory;
    }

    public String getNotifFormId() {
        return notifFormId;
    }

    public String getShowUnPlanned() {
        return showUnPlanned;
    }

    public String getFilePictures() {
        return filePictures;
    }

    public String getFileVideos() {
        return fileVideos;
    }

    public String getFileDocs() {
        return fileDocs;
    }

    public String getPreviousFilePictures() {
        return previousFilePictures;
    }

    public String getPreviousFileVideos() {
        return previousFileVideos;
    }

    public String getPreviousFileDocs() {
        return previousFileDocs;
    }

    public String getQuizQusIndex() {
        return quizQusIndex;
    }

    public String getSelectedTimezone() {
        return selectedTimezone;
    }

    public String getBioDeviceId() {
        return bioDeviceId;
    }

    public String getBeatViewMode() {
        return beatViewMode;
    }

    public String getTopicLevelId() {
        return topicLevelId;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getTrackingTime() {
        return trackingTime;
    }

    public String getIntervalTrackingTime() {
        return intervalTrackingTime;
    }

    public String getAttendanceAddress() {
        return attendanceAddress;
    }

    public String getLastLocation() {
        return lastLocation;
    }

    public String getNotifySetup() {
        return notifySetup;
    }

    public String getMockLocation() {
        return mockLocation;
    }

    public String getValidateSignup() {
        return validateSignup;
    }

    public String getFirstCustomerTab() {
        return firstCustomerTab;
    }

    public String getSecondCustomerTab() {
        return secondCustomerTab;
    }

    public String getThirdCustomerTab() {
        return thirdCustomerTab;
    }

    public String getFourthCustomerTab() {
        return fourthCustomerTab;
    }

    public String getTryCount() {
        return tryCount;
    }

    public String getModeTransport() {
        return modeTransport;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getLogoPic() {
        return logoPic;
    }

    public String getTaskState() {
        return taskState;
    }

    public String getContactFirstTab() {
        return contactFirstTab;
    }

    public String getContactSecondTab() {
        return contactSecondTab;
    }

    public String getTaskUniqueId() {
        return taskUniqueId;
    }

    public String getTripId() {
        return tripId;
    }

    public String getShortCode() {
        return shortCode;
    }

    public String getImportToday() {
        return importToday;
    }

    public String getImportTodayTime() {
        return importTodayTime;
    }

    public String getImportTodayAuto() {
        return importTodayAuto;
    }

    public String getHelpAreaMapping() {
        return helpAreaMapping;
    }

    public String getHelpCalendar() {
        return helpCalendar;
    }

    public String getAverageRouteTime() {
        return averageRouteTime;
    }

    public String getAverageRouteSpeed() {
        return averageRouteSpeed;
    }

    public String getBeatUniqueId() {
        return beatUniqueId;
    }

    public String getActivitiesDefault() {
        return activitiesDefault;
    }

    public String getStructureRefresh() {
        return structureRefresh;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getSortType() {
        return sortType;
    }

    public String getRouteSortOrder() {
        return routeSortOrder;
    }

    public String getRouteSortType() {
        return routeSortType;
    }

    public String getFetchAttendance() {
        return fetchAttendance;
    }

    public String getRemindersCreate() {
        return remindersCreate;
    }

    public String getRemindersSave() {
        return remindersSave;
    }

    public String getExpensesCreate() {
        return expensesCreate;
    }

    public String getExpensesSave() {
        return expensesSave;
    }

    public String getCoverageIntentType() {
        return coverageIntentType;
    }

    public String getLastRouteDistanceLocation() {
        return lastRouteDistanceLocation;
    }

    public String getContactNewColl() {
        return contactNewColl;
    }

    public String getSelectedProductCollection() {
        return selectedProductCollection;
    }

    public String getTaskCreation() {
        return taskCreation;
    }

    public String getManualTask() {
        return manualTask;
    }

    public String getIsFaceMatched() {
        return isFaceMatched;
    }

    public String getSelectedTaskId() {
        return selectedTaskId;
    }

    public String getSelectedTaskUniqueId() {
        return selectedTaskUniqueId;
    }

    public String getSelectedTaskTerritory() {
        return selectedTaskTerritory;
    }

    public String getShortcutOrder() {
        return shortcutOrder;
    }

    public String getTaskActionNotification() {
        return taskActionNotification;
    }

    public String getFrCheckInNotificationAction() {
        return frCheckInNotificationAction;
    }

    public String getAttendanceLocation() {
        return attendanceLocation;
    }

    public String getLoginPermission() {
        return loginPermission;
    }

    public String getLocationPermission() {
        return locationPermission;
    }

    public String getEnableSupport() {
        return enableSupport;
    }

    public String getSecurityEnable() {
        return securityEnable;
    }

    public String getTapTargetOrder() {
        return tapTargetOrder;
    }

    public String getTapTargetDashboard() {
        return tapTargetDashboard;
    }

    public String getTapTargetFinish() {
        return tapTargetFinish;
    }

    public String getTapTargetActivity() {
        return tapTargetActivity;
    }

    public String getTapTargetGroupDashboard() {
        return tapTargetGroupDashboard;
    }

    public String getTapTargetGroupToday() {
        return tapTargetGroupToday;
    }

    public String getTapTargetGroupActivities() {
        return tapTargetGroupActivities;
    }

    public String getTapTargetGroupTask() {
        return tapTargetGroupTask;
    }

    public String getTapTargetGroupExpenses() {
        return tapTargetGroupExpenses;
    }

    public String getTapTargetPending() {
        return tapTargetPending;
    }

    public String getTapTargetPendingStart() {
        return tapTargetPendingStart;
    }

    public String getTapTargetCompleted() {
        return tapTargetCompleted;
    }

    public String getTapTargetGroupCalendar() {
        return tapTargetGroupCalendar;
    }

    public String getTapTargetBeat() {
        return tapTargetBeat;
    }

    public String getTapTargetGroupBeatplan() {
        return tapTargetGroupBeatplan;
    }

    public String getTapTargetScheduler() {
        return tapTargetScheduler;
    }

    public String getTapTargetSchedule() {
        return tapTargetSchedule;
    }

    public String getTapTargetUserprofile() {
        return tapTargetUserprofile;
    }

    public String getTapTargetSettings() {
        return tapTargetSettings;
    }

    public String getTapTargetCheckin() {
        return tapTargetCheckin;
    }

    public String getTapTargetFollowUp() {
        return tapTargetFollowUp;
    }

    public String getTapTargetGroupReminders() {
        return tapTargetGroupReminders;
    }

    public String getTapTargetBeatList() {
        return tapTargetBeatList;
    }

    public String getTapTargetReset() {
        return tapTargetReset;
    }

    public String getTapTargetGroupSettings() {
        return tapTargetGroupSettings;
    }

    public String getTapTargetCatalogs() {
        return tapTargetCatalogs;
    }

    public String getTapTargetScheduleTask() {
        return tapTargetScheduleTask;
    }
}
