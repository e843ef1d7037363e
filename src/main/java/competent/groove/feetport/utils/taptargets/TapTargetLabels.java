/*
 * Holds a fixed set of labels naming parts of the app's screens, each in a private static field
 * with one getter. All getters are instance methods on the single INSTANCE, which the private
 * constructor creates once, but they read static fields, so the values are the same however they
 * are reached. No method reassigns a field, so every getter returns its initializer. A second
 * group of getters at the end forwards to the first under other names, and two of them return
 * literals directly. Several fields hold equal values, so different getters can return equal
 * strings.
 */
package competent.groove.feetport.utils.taptargets;

public final class TapTargetLabels {

    /**
     * Each field is private and no method here reassigns it, so its initializer is its value for
     * the whole run. Changing a string here also changes what every alias getter forwarding to
     * that field returns.
     */
    private static String routePlan = "Route Plan";
    private static String reset = "Reset";
    private static String contact = "Contact";
    /**
     * Some labels run words together, like "RetryAll", while others keep spaces, like "Follow up".
     * Even a comparison that ignores case, as the note further down describes, tells "RetryAll"
     * apart from "Retry All".
     */
    private static String retryAll = "RetryAll";
    private static String ellipsisIcon = "An ellipsis (three dots)";
    private static String retrySync = "RetrySync";
    private static String counts = "Counts";
    private static String followUpTick = "Follow up - Tick";
    /**
     * searchKey, search and searchHint all hold "Search", so getSearchKey, getSearch and
     * getSearchHint return equal strings. The aliases getProductSearch, getCompletedSearch and
     * getBeatSearchKey each read a different one of the three.
     */
    private static String searchKey = "Search";
    private static String scheduleNewTask = "ScheduleNewTask";
    private static String defer = "Defer";
    private static String refreshTip = "Refresh";
    private static String edit = "Edit";
    private static String startNow = "Start now";
    private static String createNew = "Create new";
    private static String newTicket = "New Ticket";
    /**
     * refreshKey differs from refreshTip, refresh and refreshAction only in its lower-case first
     * letter. An exact comparison tells it apart, while a case-insensitive one treats all four
     * alike.
     */
    private static String refreshKey = "refresh";
    private static String newTicketTickHint = "New Ticket - Tick mark";
    private static String save = "Save";
    private static String search = "Search";
    private static String submit = "Submit";
    private static String saveClose = "SaveClose";
    /**
     * followUpUpper differs from followUp only in case, and followUpTick adds " - Tick" after the
     * same words.
     */
    private static String followUpUpper = "Follow UP";
    private static String sortKey = "Sort";
    /**
     * finishLabel and finish both hold "Finish". The alias getTodayFinish reads finishLabel, so
     * editing finish alone leaves that alias unchanged.
     */
    private static String finishLabel = "Finish";
    private static String start = "Start";
    private static String finishSync = "FinishSync";
    private static String todayCompleted = "Today completed";
    /**
     * addLabel and add both hold "Add"; the alias getExpensesFab reads addLabel, not add.
     */
    private static String addLabel = "Add";
    private static String todayPending = "Today pending";
    private static String activity = "Activity";
    private static String todayReset = "Today reset";
    private static String areaMapping = "Area Mapping";
    private static String todayRoute = "Today route";
    private static String attendance = "Attendance";
    private static String todaySorting = "Today sorting";
    /**
     * beatPlanTitle and beatPlan both hold "Beat Plan". The alias getBeat reads beatPlanTitle,
     * while getNewBeatPlan reads the longer contactBeatPlan.
     */
    private static String beatPlanTitle = "Beat Plan";
    /**
     * searchTask joins its two words with a lower-case second word, the same way composeTaskKey
     * does, whereas composeTask keeps the space.
     */
    private static String searchTask = "Searchtask";
    private static String calendar = "Calendar";
    /**
     * userProfileKey holds the words of userProfile without the space, and checkInKey and
     * composeTaskKey pair with checkIn and composeTask the same way. searchKey and sortKey, by
     * contrast, hold exactly the values of search and sort.
     */
    private static String userProfileKey = "UserProfile";
    private static String catalog = "Catalog";
    private static String helpBubbles = "Help Bubbles";
    private static String checkIn = "Check In";
    private static String completed = "Completed";
    private static String contactBeatPlan = "Contact Beat Plan";
    private static String dashboard = "Dashboard";
    private static String expenses = "Expenses";
    private static String plannedAreaPlusHint = "On planned area(s) - Plus";
    private static String finish = "Finish";
    private static String infoNext = "Info Next";
    private static String followUp = "Follow up";
    private static String locationNext = "Location Next";
    private static String meetings = "Meetings";
    private static String markAttendanceFab = "Mark Attendance FAB";
    private static String order = "Order";
    private static String action = "Action";
    private static String pending = "Pending";
    private static String activities = "Activities";
    private static String reminders = "Reminders";
    /**
     * attendanceTab repeats the value of attendance, but the two fields are separate, so each can
     * change without the other.
     */
    private static String attendanceTab = "Attendance";
    private static String scheduled = "Scheduled";
    private static String beatPlan = "Beat Plan";
    private static String settings = "Settings";
    private static String composeTask = "Compose task";
    private static String support = "Support";
    private static String listing = "Listing";
    private static String today = "Today";
    private static String plannerMapLocation = "Planner - Map Location";
    private static String userProfile = "User Profile";
    private static String searchHint = "Search";
    private static String videoManual = "Video Manual";
    private static String sort = "Sort";
    private static String menu = "Menu";
    private static String add = "Add";
    private static String orderNewProduct = "OrderNewProduct";
    private static String orderProductDetails = "OrderProductDetails";
    private static String refresh = "Refresh";
    private static String cancelSync = "Cancel Sync";
    private static String orderQuantity = "OrderQuantity";
    private static String comment = "comment";
    private static String orderSearch = "OrderSearch";
    private static String catalogSearch = "CatalogSearch";
    private static String organisationHierarchy = "OrganisationHierarchy";
    private static String checkInKey = "CheckIn";
    /**
     * delete and deleteLabel both hold "Delete". getRemindersDelete reads delete and
     * getExpensesDelete reads deleteLabel, so editing one field changes only one of the two
     * aliases.
     */
    private static String delete = "Delete";
    private static String composeTaskKey = "Composetask";
    private static String returnLabel = "Return";
    private static String actions = "Actions";
    private static String deleteLabel = "Delete";
    private static String all = "All";
    /**
     * edit and editLabel both hold "Edit". getExpensesEdit reads edit and getRemindersEdit reads
     * editLabel.
     */
    private static String editLabel = "Edit";
    private static String connected = "Connected";
    /**
     * createNew and createNewLabel both hold "Create new". getNewMeeting reads createNew and
     * getRemindersFab reads createNewLabel.
     */
    private static String createNewLabel = "Create new";
    private static String filters = "Filters";
    /**
     * save and saveLabel both hold "Save". getExpensesSave reads save and getRemindersSave reads
     * saveLabel.
     */
    private static String saveLabel = "Save";
    private static String mapIcon = "Map icon";
    private static String reschedule = "Reschedule";
    private static String newLabel = "New";
    private static String refreshAction = "Refresh";

    /**
     * The sole instance; the constructor is private, so callers reach every getter through
     * INSTANCE.
     */
    public static final TapTargetLabels INSTANCE = new TapTargetLabels();

    /**
     * Each getter returns its field as is, reading static state from an instance method, so the
     * result never depends on the receiver.
     */
    public final String getRoutePlan() {
        return routePlan;
    }

    public final String getReset() {
        return reset;
    }

    public final String getContact() {
        return contact;
    }

    public final String getRetryAll() {
        return retryAll;
    }

    public final String getEllipsisIcon() {
        return ellipsisIcon;
    }

    public final String getRetrySync() {
        return retrySync;
    }

    public final String getCounts() {
        return counts;
    }

    public final String getFollowUpTick() {
        return followUpTick;
    }

    public final String getSearchKey() {
        return searchKey;
    }

    public final String getScheduleNewTask() {
        return scheduleNewTask;
    }

    public final String getDefer() {
        return defer;
    }

    public final String getRefreshTip() {
        return refreshTip;
    }

    public final String getEdit() {
        return edit;
    }

    public final String getStartNow() {
        return startNow;
    }

    public final String getCreateNew() {
        return createNew;
    }

    public final String getNewTicket() {
        return newTicket;
    }

    public final String getRefreshKey() {
        return refreshKey;
    }

    public final String getNewTicketTickHint() {
        return newTicketTickHint;
    }

    public final String getSave() {
        return save;
    }

    public final String getSearch() {
        return search;
    }

    public final String getSubmit() {
        return submit;
    }

    public final String getSaveClose() {
        return saveClose;
    }

    public final String getFollowUpUpper() {
        return followUpUpper;
    }

    public final String getSortKey() {
        return sortKey;
    }

    public final String getFinishLabel() {
        return finishLabel;
    }

    public final String getStart() {
        return start;
    }

    public final String getFinishSync() {
        return finishSync;
    }

    public final String getTodayCompleted() {
        return todayCompleted;
    }

    public final String getAddLabel() {
        return addLabel;
    }

    public final String getTodayPending() {
        return todayPending;
    }

    public final String getActivity() {
        return activity;
    }

    public final String getTodayReset() {
        return todayReset;
    }

    public final String getAreaMapping() {
        return areaMapping;
    }

    public final String getTodayRoute() {
        return todayRoute;
    }

    public final String getAttendance() {
        return attendance;
    }

    public final String getTodaySorting() {
        return todaySorting;
    }

    public final String getBeatPlanTitle() {
        return beatPlanTitle;
    }

    public final String getSearchTask() {
        return searchTask;
    }

    public final String getCalendar() {
        return calendar;
    }

    public final String getUserProfileKey() {
        return userProfileKey;
    }

    public final String getCatalog() {
        return catalog;
    }

    public final String getHelpBubbles() {
        return helpBubbles;
    }

    public final String getCheckIn() {
        return checkIn;
    }

    public final String getCompleted() {
        return completed;
    }

    public final String getContactBeatPlan() {
        return contactBeatPlan;
    }

    public final String getDashboard() {
        return dashboard;
    }

    public final String getExpenses() {
        return expenses;
    }

    public final String getPlannedAreaPlusHint() {
        return plannedAreaPlusHint;
    }

    public final String getFinish() {
        return finish;
    }

    public final String getInfoNext() {
        return infoNext;
    }

    public final String getFollowUp() {
        return followUp;
    }

    public final String getLocationNext() {
        return locationNext;
    }

    public final String getMeetings() {
        return meetings;
    }

    public final String getMarkAttendanceFab() {
        return markAttendanceFab;
    }

    public final String getOrder() {
        return order;
    }

    public final String getAction() {
        return action;
    }

    public final String getPending() {
        return pending;
    }

    public final String getActivities() {
        return activities;
    }

    public final String getReminders() {
        return reminders;
    }

    public final String getAttendanceTab() {
        return attendanceTab;
    }

    public final String getScheduled() {
        return scheduled;
    }

    public final String getBeatPlan() {
        return beatPlan;
    }

    public final String getSettings() {
        return settings;
    }

    public final String getComposeTask() {
        return composeTask;
    }

    public final String getSupport() {
        return support;
    }

    public final String getListing() {
        return listing;
    }

    public final String getToday() {
        return today;
    }

    public final String getPlannerMapLocation() {
        return plannerMapLocation;
    }

    public final String getUserProfile() {
        return userProfile;
    }

    public final String getSearchHint() {
        return searchHint;
    }

    public final String getVideoManual() {
        return videoManual;
    }

    public final String getSort() {
        return sort;
    }

    public final String getMenu() {
        return menu;
    }

    public final String getAdd() {
        return add;
    }

    public final String getOrderNewProduct() {
        return orderNewProduct;
    }

    public final String getOrderProductDetails() {
        return orderProductDetails;
    }

    public final String getRefresh() {
        return refresh;
    }

    public final String getCancelSync() {
        return cancelSync;
    }

    public final String getOrderQuantity() {
        return orderQuantity;
    }

    public final String getComment() {
        return comment;
    }

    public final String getOrderSearch() {
        return orderSearch;
    }

    public final String getCatalogSearch() {
        return catalogSearch;
    }

    public final String getOrganisationHierarchy() {
        return organisationHierarchy;
    }

    public final String getCheckInKey() {
        return checkInKey;
    }

    public final String getDelete() {
        return delete;
    }

    public final String getComposeTaskKey() {
        return composeTaskKey;
    }

    public final String getReturnLabel() {
        return returnLabel;
    }

    public final String getActions() {
        return actions;
    }

    public final String getDeleteLabel() {
        return deleteLabel;
    }

    public final String getAll() {
        return all;
    }

    public final String getEditLabel() {
        return editLabel;
    }

    public final String getConnected() {
        return connected;
    }

    public final String getCreateNewLabel() {
        return createNewLabel;
    }

    public final String getFilters() {
        return filters;
    }

    public final String getSaveLabel() {
        return saveLabel;
    }

    public final String getMapIcon() {
        return mapIcon;
    }

    public final String getReschedule() {
        return reschedule;
    }

    public final String getNewLabel() {
        return newLabel;
    }

    public final String getRefreshAction() {
        return refreshAction;
    }

    /**
     * Private, so INSTANCE stays the only object of this class.
     */
    private TapTargetLabels() {
    }

    /**
     * CustomTapTarget matches the server's tap target rows (action and module, ignoring case)
     * against these labels under the names below; each reads the label of the same screen part.
     */
    public final String getScheduler() { return getScheduled(); }
    public final String getScheduleTask() { return getScheduleNewTask(); }
    /**
     * getNewBeatPlan gives "Contact Beat Plan" while getBeat gives "Beat Plan", so these two
     * aliases differ under both exact and case-insensitive equality.
     */
    public final String getNewBeatPlan() { return getContactBeatPlan(); }
    public final String getBeat() { return getBeatPlanTitle(); }
    /**
     * The route aliases read "Area Mapping", "Today route" and "Today reset", so none of them
     * returns the routePlan value that getNewBeatPlanRoute gives.
     */
    public final String getRoute() { return getAreaMapping(); }
    public final String getRouteToday() { return getTodayRoute(); }
    public final String getRouteReset() { return getTodayReset(); }
    /**
     * The three attendance aliases read the Mark Attendance FAB, Info Next and Location Next
     * labels, none of which equals the plain attendance label.
     */
    public final String getAttendanceSelfie() { return getMarkAttendanceFab(); }
    public final String getAttendanceInfo() { return getInfoNext(); }
    public final String getAttendanceLocation() { return getLocationNext(); }
    public final String getExpensesFab() { return getAddLabel(); }
    public final String getExpensesSave() { return getSave(); }
    public final String getExpensesEdit() { return getEdit(); }
    public final String getExpensesDelete() { return getDeleteLabel(); }
    public final String getExpensesSubmit() { return getSubmit(); }
    public final String getRemindersFab() { return getCreateNewLabel(); }
    public final String getRemindersSave() { return getSaveLabel(); }
    public final String getRemindersEdit() { return getEditLabel(); }
    public final String getRemindersDelete() { return getDelete(); }
    public final String getNewBeatPlanMap() { return getMapIcon(); }
    public final String getNewBeatPlanConnected() { return getConnected(); }
    public final String getNewBeatPlanNew() { return getNewLabel(); }
    public final String getNewBeatPlanAll() { return getAll(); }
    public final String getNewBeatPlanContact() { return getContact(); }
    public final String getNewBeatPlanAction() { return getActions(); }
    public final String getNewBeatPlanElipsis() { return getEllipsisIcon(); }
    public final String getNewBeatPlanFilters() { return getFilters(); }
    public final String getNewBeatPlanRoute() { return getRoutePlan(); }
    public final String getBeatListKey() { return getListing(); }
    public final String getBeatMapKey() { return getPlannerMapLocation(); }
    public final String getBeatSearchKey() { return getSearchHint(); }
    public final String getBeatAddKey() { return getPlannedAreaPlusHint(); }
    public final String getBeatActionKey() { return getAction(); }
    public final String getCompletedSearch() { return getSearch(); }
    /**
     * getCompletedFilter reads sort and getTodayFilter reads todaySorting, so the two filter
     * aliases return different strings.
     */
    public final String getCompletedFilter() { return getSort(); }
    public final String getReturn() { return getReturnLabel(); }
    public final String getSettingsRefresh() { return getRefreshTip(); }
    public final String getTodayRefresh() { return getRefreshKey(); }
    public final String getTodayFilter() { return getTodaySorting(); }
    /**
     * getTodayStart and getScheduleNow both forward to getStartNow, so two aliases share one
     * label, and changing startNow changes both.
     */
    public final String getTodayStart() { return getStartNow(); }
    public final String getTodayFinish() { return getFinishLabel(); }
    public final String getTodayCheckIn() { return getCheckIn(); }
    public final String getTodayCalendar() { return getCalendar(); }
    public final String getFollowUpKey() { return getFollowUpTick(); }
    public final String getNewMeeting() { return getCreateNew(); }
    public final String getScheduleNow() { return getStartNow(); }
    public final String getProductSearch() { return getSearchKey(); }
    public final String getProducts() { return getCatalog(); }
    /**
     * getLeave and getApply return literals rather than a field, so they are the only labels here
     * not stored in the field list above.
     */
    public final String getLeave() { return "Leave"; }
    public final String getApply() { return "Apply"; }


}
