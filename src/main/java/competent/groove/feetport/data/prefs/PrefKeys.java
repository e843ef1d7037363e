/*
 * Holds a fixed table of snake_case string keys, one per private static field, each handed out
 * through a matching instance getter; foregroundNotification and appSelectedLanguage are instead
 * public fields that callers read directly. Callers reach the getters through one shared object,
 * exposed as both INSTANCE and Companion, because the constructor is private. The private fields
 * are set only by their initializers and nothing in the class assigns them again, so each getter
 * returns the same non-null literal whatever the call order or thread. The class holds no other
 * state and calls nothing, so what each key names and where values under it are stored is up to
 * the callers.
 */
package competent.groove.feetport.data.prefs;

/**
 * Being final with a private constructor, the class cannot be subclassed or instantiated from
 * outside. The only object is the one built during class initialization, and the language
 * guarantees that initialization, including every static string below, finishes before any thread
 * can read INSTANCE.
 */
public final class PrefKeys {
    /**
     * Created once by the static initializer, before the key fields below are assigned. That order
     * does no harm, because the constructor reads no fields and the getters are only reachable
     * after initialization has finished.
     */
    public static final PrefKeys INSTANCE = new PrefKeys();
    /**
     * Companion points to the very same object as INSTANCE, so PrefKeys.Companion ==
     * PrefKeys.INSTANCE holds. Calling a getter through either name gives identical strings.
     */
    public static final PrefKeys Companion = INSTANCE;
    /**
     * Each key's value is the field name written in lower case with underscores, e.g.
     * canonicalName gives "canonical_name" and appVersion gives "app_version". The exceptions
     * noted below break this rule, so search by the literal string, not by a converted field name,
     * when tracing where a key is used.
     */
    private static String canonicalName = "canonical_name";
    private static String code = "code";
    private static String appVersion = "app_version";
    private static String company = "company";
    /**
     * The single-letter prefix is kept as written: the field nCode holds "n_code", and its getter
     * is getNCode.
     */
    private static String nCode = "n_code";
    /**
     * "company_code" and "company" are distinct strings, so a value held under one key is not
     * reachable through the other.
     */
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
     * The scheduled, completed and pending lists each get their own order/type pair of keys, e.g.
     * "scheduled_sort_order" versus "pending_sort_order". Because the strings differ, a value
     * written for one list cannot overwrite another list's value, and the generic
     * sortOrder/sortType keys further down are different again.
     */
    private static String scheduledSortOrder = "scheduled_sort_order";
    private static String scheduledSortType = "scheduled_sort_type";
    private static String completedSortOrder = "completed_sort_order";
    private static String completedSortType = "completed_sort_type";
    private static String pendingSortOrder = "pending_sort_order";
    private static String pendingSortType = "pending_sort_type";
    /**
     * The two colour keys differ only by "_dark", so they are separate entries and a caller can
     * set one without the other.
     */
    private static String primaryColor = "primary_color";
    private static String primaryDarkColor = "primary_dark_color";
    /**
     * An exception to the naming rule: favoriteCustomerTab holds the abbreviated
     * "fvrt_customer_tab". Any reader or writer must use this exact string, so look it up by value
     * rather than by the field name.
     */
    private static String favoriteCustomerTab = "fvrt_customer_tab";
    private static String splash = "splash";
    private static String attendanceAllowed = "attendance_allowed";
    private static String attendanceState = "attendance_state";
    private static String formName = "form_name";
    private static String formId = "form_id";
    /**
     * Another exception: notifUniqueId holds "notif_unq_id", not "notif_unique_id". The four notif
     * keys share the "notif_" prefix but sit alongside the unprefixed formId and formName, which
     * are different keys.
     */
    private static String notifUniqueId = "notif_unq_id";
    private static String notifState = "notif_state";
    private static String notifTerritory = "notif_territory";
    private static String notifFormId = "notif_form_id";
    /**
     * One of only two public keys in the class, and there is no getter for it, so callers read the
     * field directly. Being public and non-final, it can be reassigned from outside the class,
     * unlike the private keys.
     */
    public static String foregroundNotification = "foreground_notification";
    private static String showUnPlanned = "show_un_planned";
    /**
     * Like foregroundNotification, this key is public, has no getter and is read as a plain field,
     * so callers use PrefKeys.appSelectedLanguage and not the INSTANCE route.
     */
    public static String appSelectedLanguage = "app_selected_language";
    /**
     * The current and previous file keys form matched triples (pictures, videos, docs). Each
     * previous key prepends "previous_" to its current counterpart, e.g. "file_docs" becomes
     * "previous_file_docs", so the two sets never collide.
     */
    private static String filePictures = "file_pictures";
    private static String fileVideos = "file_videos";
    private static String fileDocs = "file_docs";
    private static String previousFilePictures = "previous_file_pictures";
    private static String previousFileVideos = "previous_file_videos";
    private static String previousFileDocs = "previous_file_docs";
    private static String quizQusIndex = "quiz_qus_index";
    private static String selectedTimezone = "selected_timezone";
    private static String bioDeviceId = "bio_device_id";
    private static String beatViewMode = "beat_view_mode";
    private static String topicLevelId = "topic_level_id";
    private static String screenName = "screen_name";
    /**
     * "tracking_time" and "interval_tracking_time" are independent keys. Changing how one is used
     * does not touch the other, and trackingApiTime further down is a third, separate string.
     */
    private static String trackingTime = "tracking_time";
    private static String intervalTrackingTime = "interval_tracking_time";
    private static String attendanceAddress = "attendance_address";
    private static String lastLocation = "last_location";
    private static String notifySetup = "notify_setup";
    private static String mockLocation = "mock_location";
    private static String validateSignup = "validate_signup";
    /**
     * The four ordinal customer-tab keys run first to fourth, and favoriteCustomerTab is a fifth,
     * unrelated key. A caller indexing tabs by position has to map 0..3 to these getters itself,
     * because the class offers no indexed lookup.
     */
    private static String firstCustomerTab = "first_customer_tab";
    private static String secondCustomerTab = "second_customer_tab";
    private static String thirdCustomerTab = "third_customer_tab";
    private static String fourthCustomerTab = "fourth_customer_tab";
    private static String tryCount = "try_count";
    private static String modeTransport = "mode_transport";
    private static String profilePic = "profile_pic";
    private static String logoPic = "logo_pic";
    private static String taskState = "task_state";
    /**
     * The contact tab keys are separate from the customer tab keys, e.g. "contact_first_tab"
     * versus "first_customer_tab", so the two sets of tabs do not share stored values.
     */
    private static String contactFirstTab = "contact_first_tab";
    private static String contactSecondTab = "contact_second_tab";
    private static String taskUniqueId = "task_unique_id";
    private static String tripId = "trip_id";
    private static String shortCode = "short_code";
    /**
     * The three import keys share the "import_today" stem; the two longer ones add "_time" and
     * "_auto" and are not prefixes of any other key.
     */
    private static String importToday = "import_today";
    private static String importTodayTime = "import_today_time";
    private static String importTodayAuto = "import_today_auto";
    private static String helpAreaMapping = "help_area_mapping";
    private static String helpCalendar = "help_calendar";
    private static String averageRouteTime = "average_route_time";
    private static String averageRouteSpeed = "average_route_speed";
    /**
     * Breaks the naming rule like notifUniqueId: beatUniqueId holds "beat_unq_id", while
     * taskUniqueId just above holds the full "task_unique_id".
     */
    private static String beatUniqueId = "beat_unq_id";
    private static String activitiesDefault = "activities_default";
    private static String structureRefresh = "structure_refresh";
    private static String sortOrder = "sort_order";
    private static String sortType = "sort_type";
    /**
     * The route sort keys are a triple (order, type, direction), one more than the scheduled,
     * completed and pending lists get. A caller handling all lists alike must treat the direction
     * key as specific to routes.
     */
    private static String routeSortOrder = "route_sort_order";
    private static String routeSortType = "route_sort_type";
    private static String routeSortDirection = "route_sort_direction";
    private static String fetchAttendance = "fetch_attendance";
    private static String remindersCreate = "reminders_create";
    private static String remindersSave = "reminders_save";
    private static String expensesCreate = "expenses_create";
    private static String expensesSave = "expenses_save";
    /**
     * The stored string is spelled "converage_intent_type", which does not match the field name.
     * Callers get it only through getCoverageIntentType, and if the spelling were changed, any
     * values already kept under the old string would no longer be found.
     */
    private static String coverageIntentType = "converage_intent_type";
    /**
     * Likewise this value is spelled "last_route_disctance_location", unlike its field name. It
     * has to stay byte-for-byte the same for existing entries keyed by it to stay reachable.
     */
    private static String lastRouteDistanceLocation = "last_route_disctance_location";
    private static String contactNewColl = "contact_new_coll";
    private static String selectedProductCollection = "selected_product_collection";
    private static String taskCreation = "task_creation";
    private static String manualTask = "manual_task";

    /**
     * The field keeps the "is" prefix in both name and value ("is_face_matched"), but its getter
     * drops it and is named getFaceMatched.
     */
    private static String isFaceMatched = "is_face_matched";
    private static String selectedTaskId = "selected_task_id";
    private static String selectedTaskUniqueId = "selected_task_unique_id";
    private static String selectedTaskTerritory = "selected_task_territory";
    /**
     * "shortcut_order" is separate from "sort_order" and "order_by", even though all three sound
     * alike, so they do not overwrite each other.
     */
    private static String shortcutOrder = "shortcut_order";
    private static String taskActionNotification = "task_action_notification";
    private static String frCheckInNotificationAction = "fr_check_in_notification_action";
    private static String attendanceLocation = "attendance_location";
    private static String loginPermission = "login_permission";
    private static String locationPermission = "location_permission";
    private static String enableSupport = "enable_support";
    private static String securityEnable = "security_enable";
    /**
     * The tap target keys start here and continue in several blocks below, with more near the end
     * of the field list. All of them share the "tap_target_" prefix, so a caller that filters keys
     * by that prefix would match every one of them.
     */
    private static String tapTargetOrder = "tap_target_order";
    private static String tapTargetDashboard = "tap_target_dashboard";
    private static String tapTargetFinish = "tap_target_finish";
    private static String tapTargetActivity = "tap_target_activity";
    private static String tapTargetCatalogs = "tap_target_catalogs";
    /**
     * The "tap_target_group_*" keys are a sub-family of the tap targets.
     * "tap_target_group_calendar" and the plain "tap_target_calendar" further down are separate
     * keys.
     */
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

    /**
     * "tap_target_schedule_task" starts with "tap_target_schedule", so matching by prefix on the
     * shorter key would also pick up this one. Compare whole strings when the two must be told
     * apart.
     */
    private static String tapTargetScheduleTask = "tap_target_schedule_task";
    private static String bioId = "bio_id";
    private static String createDate = "create_date";
    private static String fillDateTime = "fill_date_time";
    private static String shouldSyncForms = "should_sync_forms";
    private static String startWorker = "start_worker";
    private static String tapTargetCalendar = "tap_target_calendar";
    private static String tapTargetFutureGen = "tap_target_future_gen";
    private static String tapTargetReminders = "tap_target_reminders";
    private static String tapTargetSaleSport = "tap_target_sale_sport";
    /**
     * The field names here use irregular casing that the values do not follow:
     * tapTargetsalesPromoterbulk holds "tap_target_sales_promoter_bulk" and
     * tapTargetySaleSportSection holds "tap_target_y_sale_sport_section". The getters keep the
     * field spelling, so search by value.
     */
    private static String tapTargetsalesPromoterbulk = "tap_target_sales_promoter_bulk";
    /**
     * The two-letter suffix is carried into the value unchanged, giving "tap_target_vh".
     */
    private static String tapTargetvh = "tap_target_vh";
    private static String tapTargetySaleSportSection = "tap_target_y_sale_sport_section";
    private static String updateDate = "update_date";
    private static String selectedTaskState = "selected_task_state";
    private static String collectionKey = "collection_key";
    private static String selectedKey = "selected_key";
    private static String territoryCode = "territory_code";
    private static String territoryName = "territory_name";
    private static String firstFavourite = "first_favourite";
    /**
     * Each favourite slot has a plain key and a "_json" companion key, e.g. "first_favourite" and
     * "first_favourite_json". They are two separate entries, so writing one leaves the other as it
     * was.
     */
    private static String firstFavouriteJson = "first_favourite_json";
    private static String secondFavourite = "second_favourite";
    private static String secondFavouriteJson = "second_favourite_json";
    /**
     * "order_by" and "order_type" are a generic pair, separate from sortOrder/sortType and from
     * the per-list sort keys above.
     */
    private static String orderBy = "order_by";
    private static String orderType = "order_type";
    private static String manualLayoutType = "manual_layout_type";
    private static String sessionManaged = "session_managed";
    private static String loginRequired = "login_required";
    private static String introCompleted = "intro_completed";
    private static String setupComplete = "setup_complete";
    private static String appLockRequired = "app_lock_required";
    private static String mockLocationAllowed = "mock_location_allowed";
    private static String uploadedProfilePic = "uploaded_profile_pic";
    private static String quizId = "quiz_id";
    private static String attendanceTag = "attendance_tag";
    /**
     * The three geo attendance keys share the "geo_attendance_" prefix. The plain attendance keys
     * elsewhere, such as "attendance_state", do not start with "geo_", so they fall outside that
     * group.
     */
    private static String geoAttendanceId = "geo_attendance_id";
    private static String geoAttendanceData = "geo_attendance_data";
    private static String geoAttendancePending = "geo_attendance_pending";
    private static String trackingEnabled = "tracking_enabled";
    private static String mapEnabled = "map_enabled";
    private static String launchTracking = "launch_tracking";
    /**
     * "last_location_sync" begins with the whole of "last_location" plus "_sync", which is another
     * case where only comparing whole strings tells the two keys apart.
     */
    private static String lastLocationSync = "last_location_sync";
    private static String trackingLog = "tracking_log";
    private static String locationRequired = "location_required";
    private static String checkinRequired = "checkin_required";
    private static String geofence = "geofence";
    private static String refreshed = "refreshed";
    private static String deviceType = "device_type";
    private static String userId = "user_id";
    private static String roleKey = "role_key";
    private static String screenshotAllowed = "screenshot_allowed";
    private static String showThemeDialog = "show_theme_dialog";
    private static String selectedAction = "selected_action";
    private static String pendingAction = "pending_action";
    private static String taskStartAction = "task_start_action";
    /**
     * This field holds only the key name "auth_token", not a token value. Whatever is stored under
     * that name is handled by callers.
     */
    private static String authToken = "auth_token";
    private static String activityCode = "activity_code";
    private static String flowActive = "flow_active";
    private static String offlineMode = "offline_mode";
    private static String syncPending = "sync_pending";
    private static String timerActive = "timer_active";
    private static String taskFormatId = "task_format_id";
    private static String scheduledStateId = "scheduled_state_id";
    private static String routeCode = "route_code";
    private static String currentOrderId = "current_order_id";
    private static String formSource = "form_source";
    /**
     * "unq_id" is a suffix of "col_unq_id" further down; only equality comparison keeps them
     * apart.
     */
    private static String unqId = "unq_id";
    private static String visitDateCurrent = "visit_date_current";
    private static String listType = "list_type";
    private static String statusFilter = "status_filter";
    private static String taskFilter = "task_filter";
    private static String taskFilterType = "task_filter_type";
    private static String filterParam = "filter_param";
    private static String holdComment = "hold_comment";
    private static String holdStatusCode = "hold_status_code";
    private static String currentAgentName = "current_agent_name";
    private static String lastActiveTime = "last_active_time";
    private static String trackingApiTime = "tracking_api_time";
    private static String lockedTaskId = "locked_task_id";
    private static String colUnqId = "col_unq_id";
    private static String configValue = "config_value";
    private static String taskPath = "task_path";
    private static String storageFolderId = "storage_folder_id";
    /**
     * "version" and "app_version" are distinct keys, and getVersion and getAppVersion return
     * different strings.
     */
    private static String version = "version";
    private static String category = "category";
    private static String region = "region";
    private static String routeList = "route_list";
    private static String markedState = "marked_state";
    private static String dynamicFilterKey = "dynamic_filter_key";
    private static String beatPlanFilter = "beat_plan_filter";
    private static String taskAvailability = "task_availability";
    private static String supportMessage = "support_message";
    private static String customerMobile = "customer_mobile";
    private static String customerName = "customer_name";
    private static String salesId = "sales_id";
    private static String facilityId = "facility_id";
    private static String selectedTaskKey = "selected_task_key";
    private static String selectedTaskLabel = "selected_task_label";
    private static String selectedTaskCategory = "selected_task_category";
    /**
     * A generically named key, "string_value". Any two callers that use it for different things
     * share the same entry.
     */
    private static String stringValue = "string_value";
    private static String loginAttempts = "login_attempts";
    private static String updateNotified = "update_notified";
    private static String dashboardOpened = "dashboard_opened";
    private static String stopCredentialsRequired = "stop_credentials_required";
    private static String manualTaskAllowed = "manual_task_allowed";
    private static String crmUser = "crm_user";
    private static String deferEnabled = "defer_enabled";
    private static String developmentEnvironment = "development_environment";
    private static String taskCreationEnabled = "task_creation_enabled";
    private static String v2LayoutEnabled = "v2_layout_enabled";
    private static String taskAttendanceMandatory = "task_attendance_mandatory";
    private static String serviceRunning = "service_running";
    private static String appUpdated = "app_updated";
    private static String beatItemEnabled = "beat_item_enabled";
    private static String beatPlanAllowed = "beat_plan_allowed";
    private static String collectionAllowed = "collection_allowed";
    private static String schedulerAllowed = "scheduler_allowed";
    private static String visitPlanAllowed = "visit_plan_allowed";
    private static String routePlanAllowed = "route_plan_allowed";
    /**
     * A later block of tap target keys, still under the common "tap_target_" prefix, so they
     * belong with those defined earlier.
     */
    private static String tapTargetContact = "tap_target_contact";
    private static String tapTargetMeeting = "tap_target_meeting";
    private static String tapTargetMenu = "tap_target_menu";
    private static String tapTargetMap = "tap_target_map";
    private static String tapTargetRoute = "tap_target_route";
    private static String tapTargetFirst = "tap_target_first";
    private static String tapTargetSync = "tap_target_sync";
    private static String tapTargetRetry = "tap_target_retry";
    private static String tapTargetAction = "tap_target_action";
    private static String tapTargetPref = "tap_target_pref";
    private static String tapTargetFab = "tap_target_fab";
    private static String tapTargetSearch = "tap_target_search";
    private static String tapTargetDrawer = "tap_target_drawer";
    private static String tapTargetAttendanceDetail = "tap_target_attendance_detail";
    private static String tapTargetFormTour = "tap_target_form_tour";
    private static String tapTargetDashboardTour = "tap_target_dashboard_tour";
    private static String tapTargetComments = "tap_target_comments";
    private static String tapTargetLeave = "tap_target_leave";
    private static String tapTargetPriority = "tap_target_priority";
    private static String tapTargetQueue = "tap_target_queue";
    private static String tapTargetProfile = "tap_target_profile";
    private static String tapTargetData = "tap_target_data";
    /**
     * The "tap_target_pending_*" keys all begin with "tap_target_pending", which is itself a full
     * key (tapTargetPending). Prefix matching on that key would therefore catch all six of these
     * as well.
     */
    private static String tapTargetPendingActive = "tap_target_pending_active";
    private static String tapTargetPendingDetail = "tap_target_pending_detail";
    private static String tapTargetPendingAction = "tap_target_pending_action";
    private static String tapTargetPendingFilter = "tap_target_pending_filter";
    private static String tapTargetPendingMenu = "tap_target_pending_menu";
    private static String tapTargetPendingSearch = "tap_target_pending_search";
    private static String workflowKey = "workflow_key";
    private static String syncStateKey = "sync_state_key";
    private static String selectedTab = "selected_tab";
    private static String resumeValue = "resume_value";
    /**
     * Although the name mentions a tap target, this value begins with "pending_" rather than
     * "tap_target_". A filter on the "tap_target_" prefix will not match it.
     */
    private static String pendingTapTarget = "pending_tap_target";
    /**
     * "state_id" is also a suffix of "scheduled_state_id"; the two are separate keys.
     */
    private static String stateId = "state_id";

    /**
     * With no callable constructor outside the class, INSTANCE (and its alias Companion) is the
     * only object, and it carries no per-instance state.
     */
    private PrefKeys() {
    }

    /**
     * Every getter follows this pattern: an instance method returning a static field. The result
     * therefore does not depend on which reference is used, and because nothing in the class
     * reassigns the field, it is the literal from the initializer above, here "canonical_name".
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

    /**
     * Returns "n_code". The getter name keeps the field's capitalized single letter.
     */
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

    /**
     * Returns the abbreviated "fvrt_customer_tab", not a string built from the getter name.
     */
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

    /**
     * Returns "notif_unq_id", the shortened form, even though the getter name spells out
     * "UniqueId".
     */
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

    /**
     * Returns "beat_unq_id"; as with getNotifUniqueId, the getter name is longer than the value.
     */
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

    public String getRouteSortDirection() {
        return routeSortDirection;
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

    /**
     * Returns the literal "converage_intent_type" exactly as stored in the field, including its
     * spelling.
     */
    public String getCoverageIntentType() {
        return coverageIntentType;
    }

    /**
     * Returns "last_route_disctance_location" unchanged; callers comparing against a hand-typed
     * key must use this same spelling.
     */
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

    /**
     * The name drops the field's "is" prefix, but the value it returns is still "is_face_matched".
     */
    public String getFaceMatched() {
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

    /**
     * From here the tap target getters come in a different order than their fields, e.g.
     * getTapTargetGroupExpenses comes before getTapTargetPending. Find a getter by its name, not
     * by its position relative to the field.
     */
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

    public String getBioId() {
        return bioId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getFillDateTime() {
        return fillDateTime;
    }

    public String getShouldSyncForms() {
        return shouldSyncForms;
    }

    public String getStartWorker() {
        return startWorker;
    }

    public String getTapTargetCalendar() {
        return tapTargetCalendar;
    }

    public String getTapTargetFutureGen() {
        return tapTargetFutureGen;
    }

    public String getTapTargetReminders() {
        return tapTargetReminders;
    }

    public String getTapTargetSaleSport() {
        return tapTargetSaleSport;
    }

    /**
     * The getter keeps the field's casing (lower-case "s" after "TapTarget"). The value is the
     * regular "tap_target_sales_promoter_bulk".
     */
    public String getTapTargetsalesPromoterbulk() {
        return tapTargetsalesPromoterbulk;
    }

    /**
     * Returns "tap_target_vh"; the getter name keeps the lower-case suffix of the field.
     */
    public String getTapTargetvh() {
        return tapTargetvh;
    }

    /**
     * The getter name keeps the stray "y" after "TapTarget", and the value keeps it as its own
     * segment: "tap_target_y_sale_sport_section".
     */
    public String getTapTargetySaleSportSection() {
        return tapTargetySaleSportSection;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getSelectedTaskState() {
        return selectedTaskState;
    }

    public String getCollectionKey() {
        return collectionKey;
    }

    public String getSelectedKey() {
        return selectedKey;
    }

    public String getTerritoryCode() {
        return territoryCode;
    }

    public String getTerritoryName() {
        return territoryName;
    }

    public String getFirstFavourite() {
        return firstFavourite;
    }

    public String getFirstFavouriteJson() {
        return firstFavouriteJson;
    }

    public String getSecondFavourite() {
        return secondFavourite;
    }

    public String getSecondFavouriteJson() {
        return secondFavouriteJson;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getManualLayoutType() {
        return manualLayoutType;
    }

    public String getSessionManaged() {
        return sessionManaged;
    }

    public String getLoginRequired() {
        return loginRequired;
    }

    public String getIntroCompleted() {
        return introCompleted;
    }

    public String getSetupComplete() {
        return setupComplete;
    }

    public String getAppLockRequired() {
        return appLockRequired;
    }

    public String getMockLocationAllowed() {
        return mockLocationAllowed;
    }

    public String getUploadedProfilePic() {
        return uploadedProfilePic;
    }

    public String getQuizId() {
        return quizId;
    }

    public String getAttendanceTag() {
        return attendanceTag;
    }

    public String getGeoAttendanceId() {
        return geoAttendanceId;
    }

    public String getGeoAttendanceData() {
        return geoAttendanceData;
    }

    public String getGeoAttendancePending() {
        return geoAttendancePending;
    }

    public String getTrackingEnabled() {
        return trackingEnabled;
    }

    public String getMapEnabled() {
        return mapEnabled;
    }

    public String getLaunchTracking() {
        return launchTracking;
    }

    public String getLastLocationSync() {
        return lastLocationSync;
    }

    public String getTrackingLog() {
        return trackingLog;
    }

    public String getLocationRequired() {
        return locationRequired;
    }

    public String getCheckinRequired() {
        return checkinRequired;
    }

    public String getGeofence() {
        return geofence;
    }

    public String getRefreshed() {
        return refreshed;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getUserId() {
        return userId;
    }

    public String getRoleKey() {
        return roleKey;
    }

    public String getScreenshotAllowed() {
        return screenshotAllowed;
    }

    public String getShowThemeDialog() {
        return showThemeDialog;
    }

    public String getSelectedAction() {
        return selectedAction;
    }

    public String getPendingAction() {
        return pendingAction;
    }

    public String getTaskStartAction() {
        return taskStartAction;
    }

    /**
     * Returns the key string "auth_token", not any stored credential.
     */
    public String getAuthToken() {
        return authToken;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public String getFlowActive() {
        return flowActive;
    }

    public String getOfflineMode() {
        return offlineMode;
    }

    public String getSyncPending() {
        return syncPending;
    }

    public String getTimerActive() {
        return timerActive;
    }

    public String getTaskFormatId() {
        return taskFormatId;
    }

    public String getScheduledStateId() {
        return scheduledStateId;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public String getCurrentOrderId() {
        return currentOrderId;
    }

    public String getFormSource() {
        return formSource;
    }

    public String getUnqId() {
        return unqId;
    }

    public String getVisitDateCurrent() {
        return visitDateCurrent;
    }

    public String getListType() {
        return listType;
    }

    public String getStatusFilter() {
        return statusFilter;
    }

    public String getTaskFilter() {
        return taskFilter;
    }

    public String getTaskFilterType() {
        return taskFilterType;
    }

    public String getFilterParam() {
        return filterParam;
    }

    public String getHoldComment() {
        return holdComment;
    }

    public String getHoldStatusCode() {
        return holdStatusCode;
    }

    public String getCurrentAgentName() {
        return currentAgentName;
    }

    public String getLastActiveTime() {
        return lastActiveTime;
    }

    public String getTrackingApiTime() {
        return trackingApiTime;
    }

    public String getLockedTaskId() {
        return lockedTaskId;
    }

    public String getColUnqId() {
        return colUnqId;
    }

    public String getConfigValue() {
        return configValue;
    }

    public String getTaskPath() {
        return taskPath;
    }

    public String getStorageFolderId() {
        return storageFolderId;
    }

    public String getVersion() {
        return version;
    }

    public String getCategory() {
        return category;
    }

    public String getRegion() {
        return region;
    }

    public String getRouteList() {
        return routeList;
    }

    public String getMarkedState() {
        return markedState;
    }

    public String getDynamicFilterKey() {
        return dynamicFilterKey;
    }

    public String getBeatPlanFilter() {
        return beatPlanFilter;
    }

    public String getTaskAvailability() {
        return taskAvailability;
    }

    public String getSupportMessage() {
        return supportMessage;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getSalesId() {
        return salesId;
    }

    public String getFacilityId() {
        return facilityId;
    }

    public String getSelectedTaskKey() {
        return selectedTaskKey;
    }

    public String getSelectedTaskLabel() {
        return selectedTaskLabel;
    }

    public String getSelectedTaskCategory() {
        return selectedTaskCategory;
    }

    public String getStringValue() {
        return stringValue;
    }

    public String getLoginAttempts() {
        return loginAttempts;
    }

    public String getUpdateNotified() {
        return updateNotified;
    }

    public String getDashboardOpened() {
        return dashboardOpened;
    }

    public String getStopCredentialsRequired() {
        return stopCredentialsRequired;
    }

    public String getManualTaskAllowed() {
        return manualTaskAllowed;
    }

    public String getCrmUser() {
        return crmUser;
    }

    public String getDeferEnabled() {
        return deferEnabled;
    }

    public String getDevelopmentEnvironment() {
        return developmentEnvironment;
    }

    public String getTaskCreationEnabled() {
        return taskCreationEnabled;
    }

    public String getV2LayoutEnabled() {
        return v2LayoutEnabled;
    }

    public String getTaskAttendanceMandatory() {
        return taskAttendanceMandatory;
    }

    public String getServiceRunning() {
        return serviceRunning;
    }

    public String getAppUpdated() {
        return appUpdated;
    }

    public String getBeatItemEnabled() {
        return beatItemEnabled;
    }

    public String getBeatPlanAllowed() {
        return beatPlanAllowed;
    }

    public String getCollectionAllowed() {
        return collectionAllowed;
    }

    public String getSchedulerAllowed() {
        return schedulerAllowed;
    }

    public String getVisitPlanAllowed() {
        return visitPlanAllowed;
    }

    public String getRoutePlanAllowed() {
        return routePlanAllowed;
    }

    public String getTapTargetContact() {
        return tapTargetContact;
    }

    public String getTapTargetMeeting() {
        return tapTargetMeeting;
    }

    public String getTapTargetMenu() {
        return tapTargetMenu;
    }

    public String getTapTargetMap() {
        return tapTargetMap;
    }

    public String getTapTargetRoute() {
        return tapTargetRoute;
    }

    public String getTapTargetFirst() {
        return tapTargetFirst;
    }

    public String getTapTargetSync() {
        return tapTargetSync;
    }

    public String getTapTargetRetry() {
        return tapTargetRetry;
    }

    public String getTapTargetAction() {
        return tapTargetAction;
    }

    public String getTapTargetPref() {
        return tapTargetPref;
    }

    public String getTapTargetFab() {
        return tapTargetFab;
    }

    public String getTapTargetSearch() {
        return tapTargetSearch;
    }

    public String getTapTargetDrawer() {
        return tapTargetDrawer;
    }

    public String getTapTargetAttendanceDetail() {
        return tapTargetAttendanceDetail;
    }

    public String getTapTargetFormTour() {
        return tapTargetFormTour;
    }

    public String getTapTargetDashboardTour() {
        return tapTargetDashboardTour;
    }

    public String getTapTargetComments() {
        return tapTargetComments;
    }

    public String getTapTargetLeave() {
        return tapTargetLeave;
    }

    public String getTapTargetPriority() {
        return tapTargetPriority;
    }

    public String getTapTargetQueue() {
        return tapTargetQueue;
    }

    public String getTapTargetProfile() {
        return tapTargetProfile;
    }

    public String getTapTargetData() {
        return tapTargetData;
    }

    public String getTapTargetPendingActive() {
        return tapTargetPendingActive;
    }

    public String getTapTargetPendingDetail() {
        return tapTargetPendingDetail;
    }

    public String getTapTargetPendingAction() {
        return tapTargetPendingAction;
    }

    public String getTapTargetPendingFilter() {
        return tapTargetPendingFilter;
    }

    public String getTapTargetPendingMenu() {
        return tapTargetPendingMenu;
    }

    public String getTapTargetPendingSearch() {
        return tapTargetPendingSearch;
    }

    public String getWorkflowKey() {
        return workflowKey;
    }

    public String getSyncStateKey() {
        return syncStateKey;
    }

    public String getSelectedTab() {
        return selectedTab;
    }

    public String getResumeValue() {
        return resumeValue;
    }

    /**
     * Returns "pending_tap_target", which lacks the "tap_target_" prefix shared by the other tap
     * target getters' values.
     */
    public String getPendingTapTarget() {
        return pendingTapTarget;
    }

    /**
     * The last getter. Like the rest, it takes no arguments and has no side effects, so it can be
     * called any number of times in any order.
     */
    public String getStateId() {
        return stateId;
    }
}
