package competent.groove.feetport.data.prefs;

import android.content.Context;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.utils.Constants;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Single access point for the app's stored settings. Values are split across two helpers.
 * prefsHelper holds per-session data and is emptied by clearPrefs. fixedPrefsHelper holds the
 * tap-target and help flags, company code, app version and a few other flags, and only clearAll
 * empties it. Each key's getter and setter here go through the same helper, so keep new pairs that
 * way or a value written to one helper will not be read back from the other.
 */
@Singleton
public final class PrefsDataManager {

    /**
     * Everything stored through this helper is removed by clearPrefs as well as by clearAll.
     */
    private final PrefsHelper prefsHelper;
    /**
     * Values stored through this helper survive clearPrefs; only clearAll removes them here.
     */
    private final FixedPrefsHelper fixedPrefsHelper;
    /**
     * Only used to look up the string resources that act as default sort orders for the completed,
     * scheduled and route lists.
     */
    private Context appContext;

    @Inject
    public PrefsDataManager(Context context, PrefsHelper mPrefsHelper, FixedPrefsHelper mFixedPrefsHelper) {
        appContext = context;
        prefsHelper = mPrefsHelper;
        fixedPrefsHelper = mFixedPrefsHelper;
    }

    public final boolean isTapTargetActivity() {
        // Every tap-target flag reads false until it is set. They sit in the fixed store, so they
        // stay set after clearPrefs and only read false again after clearAll.
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetActivity(), false);
    }

    public final boolean isActivitiesDefault() {
        // Reads false until something stores true; lives in the per-session store, so clearPrefs
        // resets it.
        return prefsHelper.getBoolean(PrefKeys.Companion.getActivitiesDefault(), false);
    }

    public final Boolean isShouldSyncForms() {
        // Unlike most flags this one defaults to true, so form sync stays on until false is
        // stored. The boxed Boolean is built from a primitive boolean, so it is never null.
        return prefsHelper.getBoolean(PrefKeys.Companion.getShouldSyncForms(), true);
    }

    public final void setFirstCustomerTab(String value) {
        prefsHelper.putString(PrefKeys.Companion.getFirstCustomerTab(), value);
    }

    public final void setContactNewColl(String value) {
        prefsHelper.putString(PrefKeys.Companion.getContactNewColl(), value);
    }

    public final String getAppVersion() {
        // Kept in the fixed store, so the stored version survives clearPrefs; an empty string
        // means nothing has been stored yet.
        return fixedPrefsHelper.getString(PrefKeys.Companion.getAppVersion(), "");
    }

    public final String getFillDateTime() {
        // An empty string is the "nothing stored" value here and in the other string getters that
        // default to "". A stored empty string reads back the same, so the two cases cannot be
        // told apart.
        return prefsHelper.getString(PrefKeys.Companion.getFillDateTime(), "");
    }

    public final boolean isLogin() {
        // Login state is in the per-session store, so after clearPrefs this reads false.
        return prefsHelper.getBoolean(PrefKeys.Companion.getLogin(), false);
    }

    public final void setTapTargetPending(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetPending(), value);
    }

    public final void setActivityName(String value) {
        prefsHelper.putString(PrefKeys.Companion.getActivityName(), value);
    }

    public final boolean isTapTargetDashboard() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetDashboard(), false);
    }

    public final String getCreateDate() {
        return prefsHelper.getString(PrefKeys.Companion.getCreateDate(), "");
    }

    public final boolean isEnableSupport() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getEnableSupport(), false);
    }

    public final void setScreenName(String value) {
        prefsHelper.putString(PrefKeys.Companion.getScreenName(), value);
    }

    public final void setSignalStrength(int value) {
        // Stored as an int; getSignalStrength returns 0 when nothing is stored.
        prefsHelper.putInt(PrefKeys.Companion.getSignalStrength(), value);
    }

    public final String getCompletedSortOrder() {
        // The default is looked up from appContext's resources on every call. It therefore follows
        // that context's current resource configuration rather than a fixed literal, and only
        // applies while no value is stored.
        return prefsHelper.getString(PrefKeys.Companion.getCompletedSortOrder(), "" + appContext.getResources().getString(R.string.menu_time_completed));
    }

    public final String getUpdateDate() {
        return prefsHelper.getString(PrefKeys.Companion.getUpdateDate(), "");
    }

    public final void setPrimaryColor(String value) {
        prefsHelper.putString(PrefKeys.Companion.getPrimaryColor(), value);
    }

    public final void setFormName(String value) {
        prefsHelper.putString(PrefKeys.Companion.getFormName(), value);
    }

    public final void setTopicLevelId(String value) {
        prefsHelper.putString(PrefKeys.Companion.getTopicLevelId(), value);
    }

    public final String getCompletedSortType() {
        // Completed and pending lists fall back to the reverse sort type, while the main,
        // scheduled and route lists fall back to the default sort type. The "" + prefix turns the
        // constant into a String whatever its declared type.
        return prefsHelper.getString(PrefKeys.Companion.getCompletedSortType(), "" + Constants.INSTANCE.getReverseSortType());
    }

    public final String getPrimaryColor() {
        // Colors are kept as #RRGGBB strings. The primary color falls back to "#FFFFFF" (white)
        // until a value is stored.
        return prefsHelper.getString(PrefKeys.Companion.getPrimaryColor(), "#FFFFFF");
    }

    public final void setPrimaryDarkColor(String value) {
        prefsHelper.putString(PrefKeys.Companion.getPrimaryDarkColor(), value);
    }

    public final void setPreviousFileDocs(String value) {
        prefsHelper.putString(PrefKeys.Companion.getPreviousFileDocs(), value);
    }

    public final void setFileDocs(String value) {
        prefsHelper.putString(PrefKeys.Companion.getFileDocs(), value);
    }

    public final boolean isTapTargetSettings() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetSettings(), false);
    }

    public final String getPrimaryDarkColor() {
        // Falls back to the "#1A57B4" literal until setPrimaryDarkColor stores a value.
        return prefsHelper.getString(PrefKeys.Companion.getPrimaryDarkColor(), "#1A57B4");
    }

    public final void setTapTargetCatalogs(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetCatalogs(), value);
    }

    public final void setPreviousFilePictures(String value) {
        prefsHelper.putString(PrefKeys.Companion.getPreviousFilePictures(), value);
    }

    public final void setFilePictures(String value) {
        prefsHelper.putString(PrefKeys.Companion.getFilePictures(), value);
    }

    public final String getContactFirstTab() {
        // Contact tab titles default to "New" here and "Met" in getContactSecondTab; a stored
        // value replaces the default for that tab only.
        return prefsHelper.getString(PrefKeys.Companion.getContactFirstTab(), "New");
    }

    public final String getImportTodayTime() {
        return prefsHelper.getString(PrefKeys.Companion.getImportTodayTime(), "");
    }

    public final void setFileVideos(String value) {
        prefsHelper.putString(PrefKeys.Companion.getFileVideos(), value);
    }

    public final void setPreviousFileVideos(String value) {
        prefsHelper.putString(PrefKeys.Companion.getPreviousFileVideos(), value);
    }

    public final void setTapTargetPendingStart(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetPendingStart(), value);
    }

    public final String getContactSecondTab() {
        return prefsHelper.getString(PrefKeys.Companion.getContactSecondTab(), "Met");
    }

    public final int getTryCount() {
        // Int values default to 0, so a stored 0 and an absent key read the same. The same holds
        // for signal strength, quiz index, notification state and task state.
        return prefsHelper.getInt(PrefKeys.Companion.getTryCount(), 0);
    }

    public final void setTapTargetCheckin(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetCheckin(), value);
    }

    public final void setShortcutOrder(String value) {
        prefsHelper.putString(PrefKeys.Companion.getShortcutOrder(), value);
    }

    public final void setTapTargetFutureGen(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetFutureGen(), value);
    }

    public final String getTaskCreation() {
        return prefsHelper.getString(PrefKeys.Companion.getTaskCreation(), "");
    }

    public final boolean isTapTargetGroupReminders() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetGroupReminders(), false);
    }

    public final void setStartWorker(boolean value) {
        prefsHelper.putBoolean(PrefKeys.Companion.getStartWorker(), value);
    }

    public final void setFourthCustomerTab(String value) {
        prefsHelper.putString(PrefKeys.Companion.getFourthCustomerTab(), value);
    }

    public final void setTapTargetCalendar(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetCalendar(), value);
    }

    public final boolean isTapTargetGroupDashboard() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetGroupDashboard(), false);
    }

    public final boolean isTapTargetReminders() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetReminders(), false);
    }

    public final void setAppSelectedLanguage(String value) {
        // Uses the APP_SELECTED_LANGUAGE constant directly rather than a Companion getter.
        // getAppSelectedLanguage reads that same constant, so both must change together.
        prefsHelper.putString(PrefKeys.APP_SELECTED_LANGUAGE, value);
    }

    public final void setFrCheckInNotificationAction(String value) {
        prefsHelper.putString(PrefKeys.Companion.getFrCheckInNotificationAction(), value);
    }

    public final void setBioDeviceId(String value) {
        prefsHelper.putString(PrefKeys.Companion.getBioDeviceId(), value);
    }

    public final boolean isTapTargetGroupSettings() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetGroupSettings(), false);
    }

    public final boolean isTapTargetGroupTask() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetGroupTask(), false);
    }

    public final void setCompanyCode(String value) {
        // Company code goes to the fixed store, so it outlives clearPrefs and is removed only by
        // clearAll.
        fixedPrefsHelper.putString(PrefKeys.Companion.getCompanyCode(), value);
    }

    public final void setImportTodayAuto(boolean value) {
        prefsHelper.putBoolean(PrefKeys.Companion.getImportTodayAuto(), value);
    }

    public final void setQuizQusIndex(int value) {
        prefsHelper.putInt(PrefKeys.Companion.getQuizQusIndex(), value);
    }

    public final boolean isImportToday() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getImportToday(), false);
    }

    public final String getSortType() {
        // Falls back to the default sort type, converted to a String, until setSortType stores a
        // value.
        return prefsHelper.getString(PrefKeys.Companion.getSortType(), "" + Constants.INSTANCE.getDefaultSortType());
    }

    public final void setBioId(String value) {
        prefsHelper.putString(PrefKeys.Companion.getBioId(), value);
    }

    public final void setMockLocation(boolean value) {
        prefsHelper.putBoolean(PrefKeys.Companion.getMockLocation(), value);
    }

    public final void setPendingSortOrder(String value) {
        prefsHelper.putString(PrefKeys.Companion.getPendingSortOrder(), value);
    }

    public final boolean isTapTargetGroupActivities() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetGroupActivities(), false);
    }

    public final String getSortOrder() {
        // Falls back to the default sort order constant, converted to a String, until setSortOrder
        // stores a value.
        return prefsHelper.getString(PrefKeys.Companion.getSortOrder(), "" + Constants.INSTANCE.getDefaultSortOrder());
    }

    public final void setTapTargetOrder(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetOrder(), value);
    }

    public final void setSelectedTimezone(String value) {
        prefsHelper.putString(PrefKeys.Companion.getSelectedTimezone(), value);
    }

    public final void setPendingSortType(String value) {
        prefsHelper.putString(PrefKeys.Companion.getPendingSortType(), value);
    }

    public final boolean isTapTargetReset() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetReset(), false);
    }

    public final boolean isTapTargetBeat() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetBeat(), false);
    }

    public final void setBeatUniqueId(String value) {
        prefsHelper.putString(PrefKeys.Companion.getBeatUniqueId(), value);
    }

    public final void setProfilePic(String value) {
        prefsHelper.putString(PrefKeys.Companion.getProfilePic(), value);
    }

    public final void setTapTargetSaleSport(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetSaleSport(), value);
    }

    public final boolean isTapTargetSchedule() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetSchedule(), false);
    }

    public final boolean isTapTargetBeatList() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetBeatList(), false);
    }

    public final void setFilterTabIcon(String value) {
        prefsHelper.putString(PrefKeys.Companion.getFilterTabIcon(), value);
    }

    public final void setLogoPic(String value) {
        prefsHelper.putString(PrefKeys.Companion.getLogoPic(), value);
    }

    public final void setModeTransport(String value) {
        prefsHelper.putString(PrefKeys.Companion.getModeTransport(), value);
    }

    public final String getSelectedProductCollection() {
        return prefsHelper.getString(PrefKeys.Companion.getSelectedProductCollection(), "");
    }

    public final String getScheduledSortOrder() {
        // Scheduled and route lists share the R.string.time default; the completed list uses
        // R.string.menu_time_completed instead.
        return prefsHelper.getString(PrefKeys.Companion.getScheduledSortOrder(), "" + appContext.getResources().getString(R.string.time));
    }

    public final void setAttendanceLocation(String value) {
        prefsHelper.putString(PrefKeys.Companion.getAttendanceLocation(), value);
    }

    public final void setFinishAction(String value) {
        prefsHelper.putString(PrefKeys.Companion.getFinishAction(), value);
    }

    public final void setBeatViewMode(String value) {
        prefsHelper.putString(PrefKeys.Companion.getBeatViewMode(), value);
    }

    public final String getTaskTerritory() {
        return prefsHelper.getString(PrefKeys.Companion.getTaskTerritory(), "");
    }

    public final String getScheduledSortType() {
        return prefsHelper.getString(PrefKeys.Companion.getScheduledSortType(), "" + Constants.INSTANCE.getDefaultSortType());
    }

    public final void setAttendanceAddress(String value) {
        prefsHelper.putString(PrefKeys.Companion.getAttendanceAddress(), value);
    }

    public final void setShowUnPlanned(boolean value) {
        prefsHelper.putBoolean(PrefKeys.Companion.getShowUnPlanned(), value);
    }

    public final void setTaskActionNotification(boolean value) {
        prefsHelper.putBoolean(PrefKeys.Companion.getTaskActionNotification(), value);
    }

    public final String getSelectedTaskTerritory() {
        return prefsHelper.getString(PrefKeys.Companion.getSelectedTaskTerritory(), "");
    }

    public final boolean isTapTargetFinish() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetFinish(), false);
    }

    public final void setAverageRouteSpeed(String value) {
        prefsHelper.putString(PrefKeys.Companion.getAverageRouteSpeed(), value);
    }

    public final void setNotifState(int value) {
        prefsHelper.putInt(PrefKeys.Companion.getNotifState(), value);
    }

    public final void setTapTargetySaleSportSection(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetySaleSportSection(), value);
    }

    public final String getFileViewType() {
        // Falls back to "list" until setFileViewType stores another value.
        return prefsHelper.getString(PrefKeys.Companion.getFileViewType(), "list");
    }

    public final String getTaskUniqueId() {
        return prefsHelper.getString(PrefKeys.Companion.getTaskUniqueId(), "");
    }

    public final void setAverageRouteTime(String value) {
        prefsHelper.putString(PrefKeys.Companion.getAverageRouteTime(), value);
    }

    public final void setFilterSecondTabIcon(String value) {
        prefsHelper.putString(PrefKeys.Companion.getFilterSecondTabIcon(), value);
    }

    public final void setThirdCustomerTab(String value) {
        prefsHelper.putString(PrefKeys.Companion.getThirdCustomerTab(), value);
    }

    public final String getSelectedTaskUniqueId() {
        return prefsHelper.getString(PrefKeys.Companion.getSelectedTaskUniqueId(), "");
    }

    public final String getSecondCustomerTab() {
        // Customer tab slots default, in order, to "Feed", "Info", "Tasks" and "Meetings". Each
        // setter overwrites only its own slot.
        return prefsHelper.getString(PrefKeys.Companion.getSecondCustomerTab(), "Info");
    }

    public final void setTapTargetUserprofile(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetUserprofile(), value);
    }

    public final void setTapTargetsalesPromoterbulk(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetsalesPromoterbulk(), value);
    }

    public final void setTapTargetGroupToday(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupToday(), value);
    }

    public final String getSelectedTaskId() {
        return prefsHelper.getString(PrefKeys.Companion.getSelectedTaskId(), "");
    }

    public final boolean isSecurityEnable() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getSecurityEnable(), false);
    }

    public final void setTapTargetScheduler(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetScheduler(), value);
    }

    // Writes the same key as setTapTargetGroupToday
    public final void setTapTargetGroupToday2(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupToday(), value);
    }

    public final void setTrackingTime(String value) {
        prefsHelper.putString(PrefKeys.Companion.getTrackingTime(), value);
    }

    public final String getFormId() {
        return prefsHelper.getString(PrefKeys.Companion.getFormId(), "");
    }

    public final String getContactNewColl() {
        // This literal is returned whenever no collection has been stored.
        return prefsHelper.getString(PrefKeys.Companion.getContactNewColl(), "df_CHAN12");
    }

    public final void setTapTargetFollowUp(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetFollowUp(), value);
    }

    public final void setLogin(boolean value) {
        prefsHelper.putBoolean(PrefKeys.Companion.getLogin(), value);
    }

    public final void setIntervalTrackingTime(String value) {
        prefsHelper.putString(PrefKeys.Companion.getIntervalTrackingTime(), value);
    }

    public final boolean isTapTargetCompleted() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetCompleted(), false);
    }

    public final String getActivityName() {
        return prefsHelper.getString(PrefKeys.Companion.getActivityName(), "");
    }

    public final void setTripId(String value) {
        prefsHelper.putString(PrefKeys.Companion.getTripId(), value);
    }

    public final void setAttendanceState(String value) {
        prefsHelper.putString(PrefKeys.Companion.getAttendanceState(), value);
    }

    public final void setFetchAttendance(String value) {
        prefsHelper.putString(PrefKeys.Companion.getFetchAttendance(), value);
    }

    public final String getFirstCustomerTab() {
        return prefsHelper.getString(PrefKeys.Companion.getFirstCustomerTab(), "Feed");
    }

    public final String getShortCode() {
        return prefsHelper.getString(PrefKeys.Companion.getShortCode(), "");
    }

    public final void setNotifUniqueId(String value) {
        prefsHelper.putString(PrefKeys.Companion.getNotifUniqueId(), value);
    }

    public final void setLastLocation(String value) {
        prefsHelper.putString(PrefKeys.Companion.getLastLocation(), value);
    }

    public final void setUpdated(boolean value) {
        // The key is the literal "updated", not a PrefKeys entry. isUpdated reads the same
        // literal, so a rename must touch both places.
        prefsHelper.putBoolean("updated", value);
    }

    public final boolean isTapTargetPending() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetPending(), false);
    }

    public final int getSignalStrength() {
        return prefsHelper.getInt(PrefKeys.Companion.getSignalStrength(), 0);
    }

    public final void setNotifTerritory(String value) {
        prefsHelper.putString(PrefKeys.Companion.getNotifTerritory(), value);
    }

    public final void setTaskState(int value) {
        prefsHelper.putInt(PrefKeys.Companion.getTaskState(), value);
    }

    public final void setTapTargetvh(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetvh(), value);
    }

    public final String getScreenName() {
        return prefsHelper.getString(PrefKeys.Companion.getScreenName(), "");
    }

    public final String getTopicLevelId() {
        return prefsHelper.getString(PrefKeys.Companion.getTopicLevelId(), "");
    }

    public final void setTapTargetGroupBeatplan(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupBeatplan(), value);
    }

    public final void setLastRouteDistanceLocation(String value) {
        prefsHelper.putString(PrefKeys.Companion.getLastRouteDistanceLocation(), value);
    }

    public final void setNotifFormId(String value) {
        prefsHelper.putString(PrefKeys.Companion.getNotifFormId(), value);
    }

    public final void clearPrefs() {
        // Empties only the per-session store. Tap-target and help flags, company code, app version
        // and the other fixed-store values remain.
        prefsHelper.clear();
    }

    public final String getFormName() {
        return prefsHelper.getString(PrefKeys.Companion.getFormName(), "");
    }

    public final String getFileDocs() {
        return prefsHelper.getString(PrefKeys.Companion.getFileDocs(), "");
    }

    public final void setTapTargetGroupExpenses(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupExpenses(), value);
    }

    public final void setCoverageIntentType(String value) {
        prefsHelper.putString(PrefKeys.Companion.getCoverageIntentType(), value);
    }

    public final void setStructureRefresh(boolean value) {
        prefsHelper.putBoolean(PrefKeys.Companion.getStructureRefresh(), value);
    }

    public final void clearAll() {
        // Empties both stores: the fixed store directly, then the per-session store through
        // clearPrefs. Nothing read through this class keeps a stored value afterwards.
        fixedPrefsHelper.clear();
        clearPrefs();
    }

    public final String getPreviousFileDocs() {
        return prefsHelper.getString(PrefKeys.Companion.getPreviousFileDocs(), "");
    }

    public final String getFilePictures() {
        return prefsHelper.getString(PrefKeys.Companion.getFilePictures(), "");
    }

    public final void setTapTargetGroupCalendar(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupCalendar(), value);
    }

    public final void setValidateSignup(boolean value) {
        // Kept in the fixed store, so clearPrefs does not reset it.
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getValidateSignup(), value);
    }

    public final void setEnableSupport(boolean value) {
        prefsHelper.putBoolean(PrefKeys.Companion.getEnableSupport(), value);
    }

    public final boolean isTapTargetCatalogs() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetCatalogs(), false);
    }

    public final String getPreviousFilePictures() {
        return prefsHelper.getString(PrefKeys.Companion.getPreviousFilePictures(), "");
    }

    public final boolean isTapTargetPendingStart() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetPendingStart(), false);
    }

    public final void setCode(String value) {
        prefsHelper.putString(PrefKeys.Companion.getCode(), value);
    }

    public final void setAttendanceAllowed(boolean value) {
        // Attendance permission is in the fixed store and reads false until set; clearPrefs leaves
        // it as it was.
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getAttendanceAllowed(), value);
    }

    public final void setHelpCalendar(boolean value) {
        // Help flags are in the fixed store, reading false until set and surviving clearPrefs.
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getHelpCalendar(), value);
    }

    public final String getFileVideos() {
        return prefsHelper.getString(PrefKeys.Companion.getFileVideos(), "");
    }

    public final String getPreviousFileVideos() {
        return prefsHelper.getString(PrefKeys.Companion.getPreviousFileVideos(), "");
    }

    public final boolean isTapTargetFutureGen() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetFutureGen(), false);
    }

    public final void setTapTargetActivity(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetActivity(), value);
    }

    public final void setRouteSortOrder(String value) {
        prefsHelper.putString(PrefKeys.Companion.getRouteSortOrder(), value);
    }

    public final boolean isTapTargetCheckin() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetCheckin(), false);
    }

    public final String getFourthCustomerTab() {
        return prefsHelper.getString(PrefKeys.Companion.getFourthCustomerTab(), "Meetings");
    }

    public final boolean isTapTargetCalendar() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetCalendar(), false);
    }

    public final void setAppVersion(String value) {
        // Writes to the fixed store, matching getAppVersion, so the version stays across
        // clearPrefs.
        fixedPrefsHelper.putString(PrefKeys.Companion.getAppVersion(), value);
    }

    public final void setRouteSortType(String value) {
        prefsHelper.putString(PrefKeys.Companion.getRouteSortType(), value);
    }

    public final boolean isStartWorker() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getStartWorker(), false);
    }

    public final String getFrCheckInNotificationAction() {
        return prefsHelper.getString(PrefKeys.Companion.getFrCheckInNotificationAction(), "");
    }

    public final String getBioDeviceId() {
        return prefsHelper.getString(PrefKeys.Companion.getBioDeviceId(), "");
    }

    public final void setTapTargetDashboard(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetDashboard(), value);
    }

    public final void setHelpAreaMapping(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getHelpAreaMapping(), value);
    }

    public final String getAppSelectedLanguage() {
        // Falls back to "english" when no language has been stored.
        return prefsHelper.getString(PrefKeys.APP_SELECTED_LANGUAGE, "english");
    }

    public final boolean isImportTodayAuto() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getImportTodayAuto(), false);
    }

    public final boolean isStructureRefresh() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getStructureRefresh(), false);
    }

    public final void setCompletedSortOrder(String value) {
        prefsHelper.putString(PrefKeys.Companion.getCompletedSortOrder(), value);
    }

    public final void setActivitiesDefault(boolean value) {
        prefsHelper.putBoolean(PrefKeys.Companion.getActivitiesDefault(), value);
    }

    public final Boolean isUpdated() {
        // Reads the literal "updated" key written by setUpdated. The boxed result is built from a
        // primitive boolean, so it is never null.
        return prefsHelper.getBoolean("updated", false);
    }

    public final boolean isMockLocation() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getMockLocation(), false);
    }

    public final int getQuizQusIndex() {
        return prefsHelper.getInt(PrefKeys.Companion.getQuizQusIndex(), 0);
    }

    public final void setCompletedSortType(String value) {
        prefsHelper.putString(PrefKeys.Companion.getCompletedSortType(), value);
    }

    public final void setFillDateTime(String value) {
        prefsHelper.putString(PrefKeys.Companion.getFillDateTime(), value);
    }

    public final String getCompanyCode() {
        return fixedPrefsHelper.getString(PrefKeys.Companion.getCompanyCode(), "");
    }

    public final String getSelectedTimezone() {
        return prefsHelper.getString(PrefKeys.Companion.getSelectedTimezone(), "");
    }

    public final String getPendingSortOrder() {
        // Falls back to the pending sort order constant, converted to a String, while nothing is
        // stored.
        return prefsHelper.getString(PrefKeys.Companion.getPendingSortOrder(), "" + Constants.INSTANCE.getPendingSortOrder());
    }

    public final void setTapTargetSettings(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetSettings(), value);
    }

    public final void setCreateDate(String value) {
        prefsHelper.putString(PrefKeys.Companion.getCreateDate(), value);
    }

    public final String getBioId() {
        return prefsHelper.getString(PrefKeys.Companion.getBioId(), "");
    }

    public final String getProfilePic() {
        return prefsHelper.getString(PrefKeys.Companion.getProfilePic(), "");
    }

    public final String getPendingSortType() {
        return prefsHelper.getString(PrefKeys.Companion.getPendingSortType(), "" + Constants.INSTANCE.getReverseSortType());
    }

    public final void setContactFirstTab(String value) {
        prefsHelper.putString(PrefKeys.Companion.getContactFirstTab(), value);
    }

    public final void setUpdateDate(String value) {
        prefsHelper.putString(PrefKeys.Companion.getUpdateDate(), value);
    }

    public final boolean isTapTargetOrder() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetOrder(), false);
    }

    public final String getLogoPic() {
        return prefsHelper.getString(PrefKeys.Companion.getLogoPic(), "");
    }

    public final boolean isTapTargetSaleSport() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetSaleSport(), false);
    }

    public final void setContactSecondTab(String value) {
        prefsHelper.putString(PrefKeys.Companion.getContactSecondTab(), value);
    }

    public final void setImportTodayTime(String value) {
        prefsHelper.putString(PrefKeys.Companion.getImportTodayTime(), value);
    }

    public final String getBeatUniqueId() {
        return prefsHelper.getString(PrefKeys.Companion.getBeatUniqueId(), "");
    }

    public final String getFinishAction() {
        return prefsHelper.getString(PrefKeys.Companion.getFinishAction(), "");
    }

    public final String getModeTransport() {
        return prefsHelper.getString(PrefKeys.Companion.getModeTransport(), "");
    }

    public final void setTaskCreation(String value) {
        prefsHelper.putString(PrefKeys.Companion.getTaskCreation(), value);
    }

    public final void setTryCount(int value) {
        prefsHelper.putInt(PrefKeys.Companion.getTryCount(), value);
    }

    public final boolean isManualTask() {
        // Read from the fixed store and false until set, so clearPrefs does not change it.
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getManualTask(), false);
    }

    public final boolean isShowUnPlanned() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getShowUnPlanned(), false);
    }

    public final String getBeatViewMode() {
        return prefsHelper.getString(PrefKeys.Companion.getBeatViewMode(), "");
    }

    public final void setTapTargetGroupDashboard(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupDashboard(), value);
    }

    public final void setTapTargetGroupReminders(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupReminders(), value);
    }

    public final String getFilterTabIcon() {
        return prefsHelper.getString(PrefKeys.Companion.getFilterTabIcon(), "");
    }

    public final int getNotifState() {
        return prefsHelper.getInt(PrefKeys.Companion.getNotifState(), 0);
    }

    public final boolean isTaskActionNotification() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getTaskActionNotification(), false);
    }

    public final void setTapTargetGroupSettings(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupSettings(), value);
    }

    public final void setSplash(boolean value) {
        // Written to the fixed store, so the stored value survives clearPrefs.
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getSplash(), value);
    }

    public final String getAttendanceLocation() {
        return prefsHelper.getString(PrefKeys.Companion.getAttendanceLocation(), "");
    }

    public final String getFilterSecondTabIcon() {
        return prefsHelper.getString(PrefKeys.Companion.getFilterSecondTabIcon(), "");
    }

    public final boolean isTapTargetySaleSportSection() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetySaleSportSection(), false);
    }

    public final void setImportToday(boolean value) {
        prefsHelper.putBoolean(PrefKeys.Companion.getImportToday(), value);
    }

    public final void setTapTargetReminders(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetReminders(), value);
    }

    public final String getAttendanceAddress() {
        return prefsHelper.getString(PrefKeys.Companion.getAttendanceAddress(), "");
    }

    public final boolean isTapTargetsalesPromoterbulk() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetsalesPromoterbulk(), false);
    }

    public final String getThirdCustomerTab() {
        return prefsHelper.getString(PrefKeys.Companion.getThirdCustomerTab(), "Tasks");
    }

    public final void setTapTargetGroupActivities(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupActivities(), value);
    }

    public final void setTapTargetGroupTask(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupTask(), value);
    }

    public final String getAverageRouteSpeed() {
        // Route speed and time are stored and returned as text, defaulting to "40" here and "20"
        // in getAverageRouteTime. Parsing is left to callers, which also see whatever text a
        // setter stored.
        return prefsHelper.getString(PrefKeys.Companion.getAverageRouteSpeed(), "40");
    }

    public final String getAttendanceState() {
        return prefsHelper.getString(PrefKeys.Companion.getAttendanceState(), "");
    }

    public final boolean isTapTargetGroupToday() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetGroupToday(), false);
    }

    public final void setTapTargetReset(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetReset(), value);
    }

    public final void setSortType(String value) {
        prefsHelper.putString(PrefKeys.Companion.getSortType(), value);
    }

    public final String getAverageRouteTime() {
        return prefsHelper.getString(PrefKeys.Companion.getAverageRouteTime(), "20");
    }

    public final String getLastLocation() {
        return prefsHelper.getString(PrefKeys.Companion.getLastLocation(), "");
    }

    public final String getTrackingTime() {
        // Tracking and interval tracking times default to the text "0", not to "" like most
        // strings here.
        return prefsHelper.getString(PrefKeys.Companion.getTrackingTime(), "0");
    }

    public final void setTapTargetSchedule(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetSchedule(), value);
    }

    public final void setSortOrder(String value) {
        prefsHelper.putString(PrefKeys.Companion.getSortOrder(), value);
    }

    public final boolean isTapTargetUserprofile() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetUserprofile(), false);
    }

    public final int getTaskState() {
        return prefsHelper.getInt(PrefKeys.Companion.getTaskState(), 0);
    }

    public final String getIntervalTrackingTime() {
        return prefsHelper.getString(PrefKeys.Companion.getIntervalTrackingTime(), "0");
    }

    public final void setSelectedProductCollection(String value) {
        prefsHelper.putString(PrefKeys.Companion.getSelectedProductCollection(), value);
    }

    public final void setTapTargetBeat(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetBeat(), value);
    }

    public final boolean isTapTargetScheduler() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetScheduler(), false);
    }

    public final String getLastRouteDistanceLocation() {
        return prefsHelper.getString(PrefKeys.Companion.getLastRouteDistanceLocation(), "");
    }

    public final String getFetchAttendance() {
        return prefsHelper.getString(PrefKeys.Companion.getFetchAttendance(), "");
    }

    public final void setTaskTerritory(String value) {
        prefsHelper.putString(PrefKeys.Companion.getTaskTerritory(), value);
    }

    public final void setTapTargetBeatList(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetBeatList(), value);
    }

    public final boolean isTapTargetFollowUp() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetFollowUp(), false);
    }

    public final String getCoverageIntentType() {
        return prefsHelper.getString(PrefKeys.Companion.getCoverageIntentType(), "");
    }

    public final boolean isTapTargetvh() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetvh(), false);
    }

    public final void setSelectedTaskTerritory(String value) {
        prefsHelper.putString(PrefKeys.Companion.getSelectedTaskTerritory(), value);
    }

    public final void setScheduledSortOrder(String value) {
        prefsHelper.putString(PrefKeys.Companion.getScheduledSortOrder(), value);
    }

    public final String getTripId() {
        return prefsHelper.getString(PrefKeys.Companion.getTripId(), "");
    }

    public final boolean isValidateSignup() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getValidateSignup(), false);
    }

    public final String getNotifFormId() {
        return prefsHelper.getString(PrefKeys.Companion.getNotifFormId(), "");
    }

    public final void setFileViewType(String value) {
        prefsHelper.putString(PrefKeys.Companion.getFileViewType(), value);
    }

    public final void setScheduledSortType(String value) {
        prefsHelper.putString(PrefKeys.Companion.getScheduledSortType(), value);
    }

    public final String getNotifTerritory() {
        return prefsHelper.getString(PrefKeys.Companion.getNotifTerritory(), "");
    }

    public final boolean isAttendanceAllowed() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getAttendanceAllowed(), false);
    }

    public final boolean isHelpCalendar() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getHelpCalendar(), false);
    }

    public final void setSelectedTaskUniqueId(String value) {
        prefsHelper.putString(PrefKeys.Companion.getSelectedTaskUniqueId(), value);
    }

    public final void setTapTargetFinish(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetFinish(), value);
    }

    public final boolean isTapTargetGroupBeatplan() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetGroupBeatplan(), false);
    }

    public final String getRouteSortOrder() {
        // Falls back to the R.string.time resource, looked up on each call, until
        // setRouteSortOrder stores a value.
        return prefsHelper.getString(PrefKeys.Companion.getRouteSortOrder(), "" + appContext.getResources().getString(R.string.time));
    }

    public final void setFaceMatched(boolean value) {
        prefsHelper.putBoolean(PrefKeys.Companion.getFaceMatched(), value);
    }

    public final void setSelectedTaskId(String value) {
        prefsHelper.putString(PrefKeys.Companion.getSelectedTaskId(), value);
    }

    public final void setTaskUniqueId(String value) {
        prefsHelper.putString(PrefKeys.Companion.getTaskUniqueId(), value);
    }

    public final boolean isTapTargetGroupExpenses() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetGroupExpenses(), false);
    }

    public final String getRouteSortType() {
        // Falls back to the default sort type, the same default used by the main and scheduled
        // lists.
        return prefsHelper.getString(PrefKeys.Companion.getRouteSortType(), "" + Constants.INSTANCE.getDefaultSortType());
    }

    public final boolean isFaceMatched() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getFaceMatched(), false);
    }

    public final void setFormId(String value) {
        prefsHelper.putString(PrefKeys.Companion.getFormId(), value);
    }

    public final void setSecondCustomerTab(String value) {
        prefsHelper.putString(PrefKeys.Companion.getSecondCustomerTab(), value);
    }

    public final boolean isTapTargetGroupCalendar() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetGroupCalendar(), false);
    }

    public final boolean isHelpAreaMapping() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getHelpAreaMapping(), false);
    }

    public final Boolean isForegroundNotification() {
        // Reads the FOREGROUND_NOTIFICATION constant directly and defaults to true, so this stays
        // on until false is stored. The boxed result is never null.
        return prefsHelper.getBoolean(PrefKeys.FOREGROUND_NOTIFICATION, true);
    }

    public final void setTapTargetCompleted(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetCompleted(), value);
    }

    public final void setSecurityEnable(boolean value) {
        prefsHelper.putBoolean(PrefKeys.Companion.getSecurityEnable(), value);
    }
}
