/*
 * Gives the app named, typed access to two key-value stores, each a PrefsHelper; almost every
 * method reads or writes one PrefKeys key in one of them, and a few delegate to another method
 * here. Getters pass a fallback, so an absent key yields that fixed default. prefsHelper holds
 * session, screen, filter and sort state and is emptied by clearPrefs. fixedPrefsHelper holds
 * tap-target tour flags, the company code, the app version and a few setup switches, and only
 * clearAll empties it. Many method pairs share one key under different names, so a value written
 * through one name is read back through another.
 */
package competent.groove.feetport.data.prefs;

import android.content.Context;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.utils.AppConstants;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One instance per injection graph, so every caller reads and writes through the same two helpers.
 */
@Singleton
public final class PrefsDataManager {

    /**
     * Session store: after clearPrefs, every getter on it falls back to its default again, so for
     * example getFirstTab returns Feed and isLoggedIn returns false.
     */
    private final PrefsHelper prefsHelper;
    /**
     * Store for tour flags, company code, app version and setup switches; clearPrefs leaves it
     * alone, so a tour marked shown before sign-out is still marked shown afterwards.
     */
    private final PrefsHelper fixedPrefsHelper;
    /**
     * Used only to resolve the string-resource defaults of getCompletedSortOrder,
     * getScheduledSortOrder and getRouteSortOrder; the constructor sets it and nothing here
     * reassigns it.
     */
    private Context appContext;

    @Inject
    public PrefsDataManager(Context context, PrefsHelper mPrefsHelper, PrefsHelper mFixedPrefsHelper) {
        appContext = context;
        prefsHelper = mPrefsHelper;
        fixedPrefsHelper = mFixedPrefsHelper;
    }

    public final boolean isActiveTapTargetShown() {
        // Reads tapTargetActivity, which setActiveTapTargetShown writes; this is a different key
        // from the activities group key that isFormsTapShown reads.
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetActivity(), false);
    }

    public final boolean isActivitiesDefault() {
        // False until setActivitiesDefault(true) is stored, and false again after clearPrefs.
        return prefsHelper.getBoolean(PrefKeys.Companion.getActivitiesDefault(), false);
    }

    public final Boolean isShouldSyncForms() {
        // Defaults to true, so form syncing counts as wanted until false is stored. The boxed
        // result comes from a primitive, so it cannot be null.
        return prefsHelper.getBoolean(PrefKeys.Companion.getShouldSyncForms(), true);
    }

    public final void setFirstTab(String value) {
        // Writes firstCustomerTab, which getFirstTab reads back with Feed as the fallback.
        prefsHelper.putString(PrefKeys.Companion.getFirstCustomerTab(), value);
    }

    public final void setContactNewColl(String value) {
        // Read back by getContactNewColl, which falls back to the fixed text df_CHAN12 when
        // nothing has been stored.
        prefsHelper.putString(PrefKeys.Companion.getContactNewColl(), value);
    }

    public final String getAppVersion() {
        // The app version sits in the fixed store, written by setPrefString, so it survives
        // clearPrefs; it is the empty string until the first write.
        return fixedPrefsHelper.getString(PrefKeys.Companion.getAppVersion(), "");
    }

    public final String getFillDateTime() {
        // Returns whatever text setFillDateTime stored; nothing here checks or parses its format.
        return prefsHelper.getString(PrefKeys.Companion.getFillDateTime(), "");
    }

    public final boolean isLoggedIn() {
        // The same flag is returned unchanged by isLoginRequired, and setLogin is the only writer
        // shown.
        return prefsHelper.getBoolean(PrefKeys.Companion.getLogin(), false);
    }

    public final void setPendingTapTargetShown(boolean value) {
        // isPendingTapTargetShown reads this key back from the fixed store.
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetPending(), value);
    }

    public final void setActivityName(String value) {
        prefsHelper.putString(PrefKeys.Companion.getActivityName(), value);
    }

    public final boolean getDashboardTapTargets() {
        // Reads tapTargetDashboard, written by setDashboardTapTargetShown; the dashboard group key
        // behind isDashboardTapTargetShownSequence is a separate flag.
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetDashboard(), false);
    }

    public final String getCreateDate() {
        return prefsHelper.getString(PrefKeys.Companion.getCreateDate(), "");
    }

    public final boolean getEnableSupport() {
        // setSupportEnabled is the writer; the flag stays false until it stores true.
        return prefsHelper.getBoolean(PrefKeys.Companion.getEnableSupport(), false);
    }

    public final void setCurrentScreen(String value) {
        // Stored under screenName, which getScreenName reads back.
        prefsHelper.putString(PrefKeys.Companion.getScreenName(), value);
    }

    public final void setSignalStrength(int value) {
        // getSignalStrength reads it back, giving 0 when nothing has been stored; the int is
        // stored as given, with no range check.
        prefsHelper.putInt(PrefKeys.Companion.getSignalStrength(), value);
    }

    public final String getCompletedSortOrder() {
        // The fallback is the menu_time_completed resource string, looked up through appContext on
        // each call in which the key is absent; saveSortOrder writes the stored value.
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

    public final void setLevelId(String value) {
        // Stored under topicLevelId and read back by getSelectedLevelId.
        prefsHelper.putString(PrefKeys.Companion.getTopicLevelId(), value);
    }

    public final String getSortField() {
        // Reads completedSortType, not sortType, with AppConstants' reverse sort type as fallback;
        // setSortField writes it. The "" + prefix turns the constant into a String, so a null
        // constant would come back as the text null.
        return prefsHelper.getString(PrefKeys.Companion.getCompletedSortType(), "" + AppConstants.INSTANCE.getReverseSortType());
    }

    public final String getToolbarBackgroundColor() {
        // Reads the primaryColor key that setPrimaryColor writes, falling back to the fixed string
        // #FFFFFF when no colour has been stored.
        return prefsHelper.getString(PrefKeys.Companion.getPrimaryColor(), "#FFFFFF");
    }

    public final void setPrimaryDarkColor(String value) {
        prefsHelper.putString(PrefKeys.Companion.getPrimaryDarkColor(), value);
    }

    public final void setPreviousFileDocs(String value) {
        // Keeps the previous docs value beside the current one that setFileDocs writes;
        // getPreviousFileDocs reads it back.
        prefsHelper.putString(PrefKeys.Companion.getPreviousFileDocs(), value);
    }

    public final void setFileDocs(String value) {
        // Stored under fileDocs, which getStoredValue reads back.
        prefsHelper.putString(PrefKeys.Companion.getFileDocs(), value);
    }

    public final boolean isTapTargetSettings() {
        // Reads tapTargetSettings, written by setTapTargetSettings; the settings group key behind
        // isTapTargetGroupSettings is separate.
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetSettings(), false);
    }

    public final String getToolbarTextColor() {
        // Reads the primaryDarkColor key that setPrimaryDarkColor writes, so toolbar text and the
        // dark colour share one value; the fallback is the fixed string #1A57B4.
        return prefsHelper.getString(PrefKeys.Companion.getPrimaryDarkColor(), "#1A57B4");
    }

    public final void setTapTargetCatalogs(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetCatalogs(), value);
    }

    public final void setLastPrefix(String value) {
        // Writes previousFilePictures, the key that getPreviousFilePictures reads back.
        prefsHelper.putString(PrefKeys.Companion.getPreviousFilePictures(), value);
    }

    public final void setLastDomain(String value) {
        // Writes filePictures, the key that getStoredSetting reads back.
        prefsHelper.putString(PrefKeys.Companion.getFilePictures(), value);
    }

    public final String getContactsFirstTab() {
        // The contacts screen's tab labels fall back to New here and Met in getContactsSecondTab
        // until setContactsFirstTab or setContactsSecondTab stores others.
        return prefsHelper.getString(PrefKeys.Companion.getContactFirstTab(), "New");
    }

    public final String getImportTodayTime() {
        return prefsHelper.getString(PrefKeys.Companion.getImportTodayTime(), "");
    }

    public final void setFileVideos(String value) {
        // Stored under fileVideos, which getFolderPath reads back; the previous value goes through
        // setPreviousFileVideos.
        prefsHelper.putString(PrefKeys.Companion.getFileVideos(), value);
    }

    public final void setPreviousFileVideos(String value) {
        prefsHelper.putString(PrefKeys.Companion.getPreviousFileVideos(), value);
    }

    public final void setStartTapTargetsShown(boolean value) {
        // Writes tapTargetPendingStart in the fixed store, which getPendingStartTapTargets reads
        // back.
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetPendingStart(), value);
    }

    public final String getContactsSecondTab() {
        return prefsHelper.getString(PrefKeys.Companion.getContactSecondTab(), "Met");
    }

    public final int getTryCount() {
        // Defaults to 0 and is read as an int; setTryCount stores whatever it is given, with no
        // bounds.
        return prefsHelper.getInt(PrefKeys.Companion.getTryCount(), 0);
    }

    public final void setBeatMapTipShown(boolean value) {
        // tapTargetCheckin is also written by setAttendanceTapTarget, and isBeatMapTipShown reads
        // it, so the last of the two writers decides what it returns.
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetCheckin(), value);
    }

    public final void setShortcutOrder(String value) {
        // getShortcutsPref reads this order back, giving the empty string when nothing has been
        // stored.
        prefsHelper.putString(PrefKeys.Companion.getShortcutOrder(), value);
    }

    public final void setTapTargetFutureGen(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetFutureGen(), value);
    }

    public final String getTaskCreation() {
        return prefsHelper.getString(PrefKeys.Companion.getTaskCreation(), "");
    }

    public final boolean getReminderFormTapTarget() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetGroupReminders(), false);
    }

    public final void setStartWorker(boolean value) {
        // Read back by isStartWorker, false until true is stored.
        prefsHelper.putBoolean(PrefKeys.Companion.getStartWorker(), value);
    }

    public final void setFourthTab(String value) {
        prefsHelper.putString(PrefKeys.Companion.getFourthCustomerTab(), value);
    }

    public final void setCalendarTourShown(boolean value) {
        // Writes tapTargetCalendar; the calendar group key written by setCalendarTapTargetFirst
        // and read by isTapTargetGroupCalendar is a different flag.
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetCalendar(), value);
    }

    public final boolean isDashboardTapTargetShownSequence() {
        // The dashboard group key has four writers: setIsDashboardTapTargetShownSequence and
        // setDashboardTapTargetFirst, Second and Third.
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetGroupDashboard(), false);
    }

    public final boolean getRemindersTapTargets() {
        // Reads tapTargetReminders, written by setRemindersTapTargets; the reminders group key
        // behind getReminderFormTapTarget is separate.
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetReminders(), false);
    }

    public final void setLanguage(String value) {
        // Uses the appSelectedLanguage field directly rather than a Companion getter.
        // getAppSelectedLanguage reads that same constant, so both must change together.
        prefsHelper.putString(PrefKeys.appSelectedLanguage, value);
    }

    public final void setNotificationAction(String value) {
        prefsHelper.putString(PrefKeys.Companion.getFrCheckInNotificationAction(), value);
    }

    public final void setDeviceId(String value) {
        // Stored under bioDeviceId and read back by getBioDeviceId.
        prefsHelper.putString(PrefKeys.Companion.getBioDeviceId(), value);
    }

    public final boolean isTapTargetGroupSettings() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetGroupSettings(), false);
    }

    public final boolean isTaskTapTargetShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetGroupTask(), false);
    }

    public final void setOrgCode(String value) {
        // The company code goes to the fixed store, so getTenantId still returns it after
        // clearPrefs; only clearAll or a new write removes it.
        fixedPrefsHelper.putString(PrefKeys.Companion.getCompanyCode(), value);
    }

    public final void setTodayAutoImport(boolean value) {
        // importTodayAuto, read by isTodayAutoImport, is a separate key from importToday, which
        // setTodayEnabled and isTodayEnabled use.
        prefsHelper.putBoolean(PrefKeys.Companion.getImportTodayAuto(), value);
    }

    public final void setCurrentQuestionIndex(int value) {
        prefsHelper.putInt(PrefKeys.Companion.getQuizQusIndex(), value);
    }

    public final boolean isTodayEnabled() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getImportToday(), false);
    }

    public final String getSortType() {
        // Reads sortType. getSortMode (scheduledSortType) and getRouteSortMode (routeSortType) use
        // the same fallback constant but keep their own keys, so changing one list's sort type
        // leaves the others alone.
        return prefsHelper.getString(PrefKeys.Companion.getSortType(), "" + AppConstants.INSTANCE.getDefaultSortType());
    }

    public final void setBioId(String value) {
        prefsHelper.putString(PrefKeys.Companion.getBioId(), value);
    }

    public final void setMockLocation(boolean value) {
        // isMockLocationOn reads this back; getMockLocationAllowed reads a different key that no
        // setter here writes.
        prefsHelper.putBoolean(PrefKeys.Companion.getMockLocation(), value);
    }

    public final void setPendingSortOrder(String value) {
        // getPendingSortOrder reads it back, falling back to AppConstants' pending sort order.
        prefsHelper.putString(PrefKeys.Companion.getPendingSortOrder(), value);
    }

    public final boolean isFormsTapShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetGroupActivities(), false);
    }

    public final String getSortOrder() {
        // Falls back to AppConstants' default sort order, converted to a String through the "" +
        // prefix.
        return prefsHelper.getString(PrefKeys.Companion.getSortOrder(), "" + AppConstants.INSTANCE.getDefaultSortOrder());
    }

    public final void setTapTargetOrder(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetOrder(), value);
    }

    public final void setSelectedTimezone(String value) {
        prefsHelper.putString(PrefKeys.Companion.getSelectedTimezone(), value);
    }

    public final void setSortKey(String value) {
        // Writes pendingSortType, which getSortKey reads back with the reverse sort type as
        // fallback.
        prefsHelper.putString(PrefKeys.Companion.getPendingSortType(), value);
    }

    public final boolean isTourDone() {
        // The tapTargetReset flag in the fixed store; setTourDone writes it.
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetReset(), false);
    }

    public final boolean isBeatTapTargetShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetBeat(), false);
    }

    public final void setBeatUniqueId(String value) {
        prefsHelper.putString(PrefKeys.Companion.getBeatUniqueId(), value);
    }

    public final void setProfilePicPath(String value) {
        // Stored under profilePic and read by getProfilePicPath; setUploadedProfilePic writes a
        // separate key.
        prefsHelper.putString(PrefKeys.Companion.getProfilePic(), value);
    }

    public final void setTapTargetSaleSport(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetSaleSport(), value);
    }

    public final boolean isScheduleTargetsShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetSchedule(), false);
    }

    public final boolean isBeatListTipShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetBeatList(), false);
    }

    public final void setFirstTabFilter(String value) {
        prefsHelper.putString(PrefKeys.Companion.getFilterTabIcon(), value);
    }

    public final void setLogoPicPath(String value) {
        prefsHelper.putString(PrefKeys.Companion.getLogoPic(), value);
    }

    public final void setTransportMode(String value) {
        prefsHelper.putString(PrefKeys.Companion.getModeTransport(), value);
    }

    public final String getSelectedCollection() {
        // Returns the selected product collection that setSelectedCollection stores, or the empty
        // string.
        return prefsHelper.getString(PrefKeys.Companion.getSelectedProductCollection(), "");
    }

    public final String getScheduledSortOrder() {
        // The fallback is the time resource string, looked up through appContext when the key is
        // absent; setScheduledSortOrder writes the stored value.
        return prefsHelper.getString(PrefKeys.Companion.getScheduledSortOrder(), "" + appContext.getResources().getString(R.string.time));
    }

    public final void setAttendanceLocation(String value) {
        prefsHelper.putString(PrefKeys.Companion.getAttendanceLocation(), value);
    }

    public final void setFinishAction(String value) {
        prefsHelper.putString(PrefKeys.Companion.getFinishAction(), value);
    }

    public final void setMode(String value) {
        // Writes beatViewMode, which getBeatViewMode reads back.
        prefsHelper.putString(PrefKeys.Companion.getBeatViewMode(), value);
    }

    public final String getTerritory() {
        // Reads the taskTerritory key, the same key getTerritoryCode reads; setTerritory and
        // setTerritoryCode both write it, so the last writer wins.
        return prefsHelper.getString(PrefKeys.Companion.getTaskTerritory(), "");
    }

    public final String getSortMode() {
        // Reads scheduledSortType, written by setSortMode, with the default sort type as fallback.
        return prefsHelper.getString(PrefKeys.Companion.getScheduledSortType(), "" + AppConstants.INSTANCE.getDefaultSortType());
    }

    public final void setAttendanceAddress(String value) {
        // Written under attendanceAddress and read back by getLocationName.
        prefsHelper.putString(PrefKeys.Companion.getAttendanceAddress(), value);
    }

    public final void setShowUnplanned(boolean value) {
        prefsHelper.putBoolean(PrefKeys.Companion.getShowUnPlanned(), value);
    }

    public final void setTaNotificationEnabled(boolean value) {
        // Stored under taskActionNotification, which isNotificationEnabled reads back.
        prefsHelper.putBoolean(PrefKeys.Companion.getTaskActionNotification(), value);
    }

    public final String getSelectedTaskTerritory() {
        return prefsHelper.getString(PrefKeys.Companion.getSelectedTaskTerritory(), "");
    }

    public final boolean isFinishTapTargetShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetFinish(), false);
    }

    public final void setAverageSpeed(String value) {
        // The speed is kept as text; getAverageSpeed returns "40" when nothing has been stored,
        // and callers do any number parsing.
        prefsHelper.putString(PrefKeys.Companion.getAverageRouteSpeed(), value);
    }

    public final void setActiveState(int value) {
        // Stored under notifState and read back by getActiveState, which gives 0 when nothing has
        // been stored.
        prefsHelper.putInt(PrefKeys.Companion.getNotifState(), value);
    }

    public final void setTapTargetySaleSportSection(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetySaleSportSection(), value);
    }

    public final String getViewType() {
        // The file view falls back to "list" until setViewType stores another value.
        return prefsHelper.getString(PrefKeys.Companion.getFileViewType(), "list");
    }

    public final String getCurrentTaskId() {
        // Reads taskUniqueId, which setTaskUnqId writes.
        return prefsHelper.getString(PrefKeys.Companion.getTaskUniqueId(), "");
    }

    public final void setAverageTime(String value) {
        // Writes averageRouteTime, which getStopDuration reads back with "20" as fallback.
        prefsHelper.putString(PrefKeys.Companion.getAverageRouteTime(), value);
    }

    public final void setSecondTabFilter(String value) {
        // Stored under filterSecondTabIcon and read back by getFilterSecondTabIcon.
        prefsHelper.putString(PrefKeys.Companion.getFilterSecondTabIcon(), value);
    }

    public final void setThirdTab(String value) {
        prefsHelper.putString(PrefKeys.Companion.getThirdCustomerTab(), value);
    }

    public final String getSelectedTaskUnqId() {
        // Reads selectedTaskUniqueId, written by setSelectedTaskUniqueId.
        return prefsHelper.getString(PrefKeys.Companion.getSelectedTaskUniqueId(), "");
    }

    public final String getSecondTab() {
        // The four customer tabs fall back to Feed, Info, Tasks and Meetings, one per getter,
        // until their setters store other labels.
        return prefsHelper.getString(PrefKeys.Companion.getSecondCustomerTab(), "Info");
    }

    public final void setDashboardUserProfileTapTargets(boolean value) {
        // getUserProfileTapTargets reads this back from the fixed store.
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetUserprofile(), value);
    }

    public final void setTapTargetsalesPromoterbulk(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetsalesPromoterbulk(), value);
    }

    public final void setIsHomeTapTargetShown(boolean value) {
        // isHomeTargetShown reads this group key, so either this setter or setTodayTapTarget makes
        // it return true.
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupToday(), value);
    }

    public final String getSelectedTaskId() {
        return prefsHelper.getString(PrefKeys.Companion.getSelectedTaskId(), "");
    }

    public final boolean isSecurityEnabled() {
        // The same securityEnable key backs isAppLockEnabled, and both setSecurityEnabled and
        // setAppLockEnabled write it.
        return prefsHelper.getBoolean(PrefKeys.Companion.getSecurityEnable(), false);
    }

    public final void setSchedulerTourShown(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetScheduler(), value);
    }

    // Writes the same key as setIsHomeTapTargetShown
    public final void setTodayTapTarget(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupToday(), value);
    }

    public final void setTrackingTime(String value) {
        // Stored as text; getTrackingTime returns "0" when nothing has been stored.
        prefsHelper.putString(PrefKeys.Companion.getTrackingTime(), value);
    }

    public final String getFormId() {
        return prefsHelper.getString(PrefKeys.Companion.getFormId(), "");
    }

    public final String getContactNewColl() {
        // The fixed fallback applies only while the key is absent, which is again the case after
        // clearPrefs.
        return prefsHelper.getString(PrefKeys.Companion.getContactNewColl(), "df_CHAN12");
    }

    public final void setFollowUpTapTargetShown(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetFollowUp(), value);
    }

    public final void setLogin(boolean value) {
        // Session store, so clearPrefs resets the flag to false for isLoggedIn and
        // isLoginRequired.
        prefsHelper.putBoolean(PrefKeys.Companion.getLogin(), value);
    }

    public final void setIntervalTrackingTime(String value) {
        prefsHelper.putString(PrefKeys.Companion.getIntervalTrackingTime(), value);
    }

    public final boolean getCompletedTapTarget() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetCompleted(), false);
    }

    public final String getActivityName() {
        return prefsHelper.getString(PrefKeys.Companion.getActivityName(), "");
    }

    public final void setClaimTripId(String value) {
        // Writes tripId, which getTripId reads back.
        prefsHelper.putString(PrefKeys.Companion.getTripId(), value);
    }

    public final void setAttendanceState(String value) {
        prefsHelper.putString(PrefKeys.Companion.getAttendanceState(), value);
    }

    public final void setAttendanceSyncDate(String value) {
        // Written under fetchAttendance and read back by getAttendanceSyncDate.
        prefsHelper.putString(PrefKeys.Companion.getFetchAttendance(), value);
    }

    public final String getFirstTab() {
        return prefsHelper.getString(PrefKeys.Companion.getFirstCustomerTab(), "Feed");
    }

    public final String getFormShortcode() {
        return prefsHelper.getString(PrefKeys.Companion.getShortCode(), "");
    }

    public final void setActiveTaskId(String value) {
        // Writes notifUniqueId, which getActiveUnqId reads back.
        prefsHelper.putString(PrefKeys.Companion.getNotifUniqueId(), value);
    }

    public final void setLastLatLng(String value) {
        // lastLocation is read by getLatLon and also written through getTaskStateUpdate;
        // setPreviousLocation keeps a separate key.
        prefsHelper.putString(PrefKeys.Companion.getLastLocation(), value);
    }

    /** A nearby-customers request went out from "lat,lng": the next one measures from there. */
    public final void getTaskStateUpdate(String latLng) {
        // Nothing is returned; the stored text is read back with getLatLon.
        setLastLatLng(latLng);
    }

    public final void setUpdated(boolean value) {
        // The key is the literal "updated", not a PrefKeys value, and isUpdated reads the same
        // literal, so the two strings must stay equal.
        prefsHelper.putBoolean("updated", value);
    }

    public final boolean isPendingTapTargetShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetPending(), false);
    }

    public final int getSignalStrength() {
        return prefsHelper.getInt(PrefKeys.Companion.getSignalStrength(), 0);
    }

    public final void setActiveTerritory(String value) {
        prefsHelper.putString(PrefKeys.Companion.getNotifTerritory(), value);
    }

    public final void setTaskState(int value) {
        // taskState is read by getCurrentStateId and also by getLoggedInRoleId.
        prefsHelper.putInt(PrefKeys.Companion.getTaskState(), value);
    }

    public final void setTapTargetvh(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetvh(), value);
    }

    public final String getScreenName() {
        return prefsHelper.getString(PrefKeys.Companion.getScreenName(), "");
    }

    public final String getSelectedLevelId() {
        return prefsHelper.getString(PrefKeys.Companion.getTopicLevelId(), "");
    }

    public final void setBeatPlanGuideShown(boolean value) {
        // The beat plan group key also has setBeatplanTapTargetFirst, Second and Third as writers,
        // and isBeatPlanTargetShown reads it.
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupBeatplan(), value);
    }

    public final void setPreviousLocation(String value) {
        // lastRouteDistanceLocation is separate from the lastLocation key that setLastLatLng
        // writes.
        prefsHelper.putString(PrefKeys.Companion.getLastRouteDistanceLocation(), value);
    }

    public final void setNotifFormId(String value) {
        prefsHelper.putString(PrefKeys.Companion.getNotifFormId(), value);
    }

    public final void clearPrefs() {
        // Empties only the session store; the fixed store's keys stay until clearAll.
        prefsHelper.clear();
    }

    public final String getFormName() {
        return prefsHelper.getString(PrefKeys.Companion.getFormName(), "");
    }

    public final String getStoredValue() {
        // Reads fileDocs, the key that setFileDocs writes.
        return prefsHelper.getString(PrefKeys.Companion.getFileDocs(), "");
    }

    public final void setClaimTapTargetShown(boolean value) {
        // The expenses group key also has setExpensesTapTargetFirst, Second and Third as writers;
        // isClaimTapTargetShown reads it.
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupExpenses(), value);
    }

    public final void setIntentFilterAction(String value) {
        prefsHelper.putString(PrefKeys.Companion.getCoverageIntentType(), value);
    }

    public final void setStructureRefresh(boolean value) {
        prefsHelper.putBoolean(PrefKeys.Companion.getStructureRefresh(), value);
    }

    public final void clearAll() {
        // The fixed store is cleared first and clearPrefs follows; each clear goes through its own
        // editor, so the two stores are not emptied in a single step.
        fixedPrefsHelper.clear();
        clearPrefs();
    }

    public final String getPreviousFileDocs() {
        return prefsHelper.getString(PrefKeys.Companion.getPreviousFileDocs(), "");
    }

    public final String getStoredSetting() {
        // Reads filePictures, the key that setLastDomain writes.
        return prefsHelper.getString(PrefKeys.Companion.getFilePictures(), "");
    }

    public final void setCalendarTapTargetFirst(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupCalendar(), value);
    }

    /** The sign-up presenter's name for setValidateSignup. */
    public final void setSignUpValidated(boolean value) {
        // The flag lands in the fixed store, so clearPrefs leaves it; through isV2LayoutEnabled it
        // keeps the v2 layout on until clearAll or a false write.
        setValidateSignup(value);
    }

    public final void setValidateSignup(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getValidateSignup(), value);
    }

    public final void setSupportEnabled(boolean value) {
        prefsHelper.putBoolean(PrefKeys.Companion.getEnableSupport(), value);
    }

    public final boolean isTapTargetCatalogs() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetCatalogs(), false);
    }

    public final String getPreviousFilePictures() {
        return prefsHelper.getString(PrefKeys.Companion.getPreviousFilePictures(), "");
    }

    public final boolean getPendingStartTapTargets() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetPendingStart(), false);
    }

    public final void setSelectedFormCode(String value) {
        // Writes the code key, not shortCode, so getFormCode and getActivityCode do not see this
        // value.
        prefsHelper.putString(PrefKeys.Companion.getCode(), value);
    }

    public final void setAttendanceAllowed(boolean value) {
        // Fixed-store flag read back by isGeoAttendanceEnabled; false until stored.
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getAttendanceAllowed(), value);
    }

    public final void setSetupDone(boolean value) {
        // Writes helpCalendar in the fixed store, read by isSetupDone; setSetupComplete is a
        // different flag, kept in the session store.
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getHelpCalendar(), value);
    }

    public final String getFolderPath() {
        return prefsHelper.getString(PrefKeys.Companion.getFileVideos(), "");
    }

    public final String getPreviousFileVideos() {
        return prefsHelper.getString(PrefKeys.Companion.getPreviousFileVideos(), "");
    }

    public final boolean isTapTargetFutureGen() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetFutureGen(), false);
    }

    public final void setActiveTapTargetShown(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetActivity(), value);
    }

    public final void setRouteSortDirection(String value) {
        prefsHelper.putString(PrefKeys.Companion.getRouteSortDirection(), value);
    }

    /** The today's-route order: the empty value (ascending) until the user flips it to the dash label. */
    public final String getRouteSortDirection() {
        // The fallback comes from AppConstants' empty value; setRouteSortDirection writes the
        // stored one, and getRouteOrderValue returns the same result.
        return prefsHelper.getString(PrefKeys.Companion.getRouteSortDirection(), AppConstants.INSTANCE.getEmptyValue());
    }

    // The same direction under the name the next-task notification reads.
    public final String getRouteOrderValue() {
        return getRouteSortDirection();
    }

    public final boolean isBeatMapTipShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetCheckin(), false);
    }

    public final String getFourthTab() {
        return prefsHelper.getString(PrefKeys.Companion.getFourthCustomerTab(), "Meetings");
    }

    public final boolean getCalendarTourShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetCalendar(), false);
    }

    public final void setPrefString(String value) {
        // Writes the appVersion key in the fixed store, the one getAppVersion reads.
        fixedPrefsHelper.putString(PrefKeys.Companion.getAppVersion(), value);
    }

    public final void setRouteSortValue(String value) {
        // Writes routeSortType, read back by getRouteSortMode.
        prefsHelper.putString(PrefKeys.Companion.getRouteSortType(), value);
    }

    public final boolean isStartWorker() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getStartWorker(), false);
    }

    public final String getNotificationAction() {
        return prefsHelper.getString(PrefKeys.Companion.getFrCheckInNotificationAction(), "");
    }

    public final String getBioDeviceId() {
        return prefsHelper.getString(PrefKeys.Companion.getBioDeviceId(), "");
    }

    public final void setDashboardTapTargetShown(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetDashboard(), value);
    }

    public final void setAlternateSetup(boolean value) {
        // Writes helpAreaMapping in the fixed store, read back by isAlternateSetup.
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getHelpAreaMapping(), value);
    }

    public final String getLanguage() {
        // Falls back to "english" until setLanguage stores a value; clearPrefs brings the fallback
        // back.
        return prefsHelper.getString(PrefKeys.appSelectedLanguage, "english");
    }

    public final boolean isTodayAutoImport() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getImportTodayAuto(), false);
    }

    public final boolean getStructureRefresh() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getStructureRefresh(), false);
    }

    public final void saveSortOrder(String value) {
        // Writes completedSortOrder, the key getCompletedSortOrder reads.
        prefsHelper.putString(PrefKeys.Companion.getCompletedSortOrder(), value);
    }

    public final void setActivitiesDefault(boolean value) {
        prefsHelper.putBoolean(PrefKeys.Companion.getActivitiesDefault(), value);
    }

    public final Boolean isUpdated() {
        // The boxed result comes from a primitive, so it is never null.
        return prefsHelper.getBoolean("updated", false);
    }

    public final boolean isMockLocationOn() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getMockLocation(), false);
    }

    public final int getCurrentQuestionIndex() {
        return prefsHelper.getInt(PrefKeys.Companion.getQuizQusIndex(), 0);
    }

    public final void setSortField(String value) {
        prefsHelper.putString(PrefKeys.Companion.getCompletedSortType(), value);
    }

    public final void setFillDateTime(String value) {
        prefsHelper.putString(PrefKeys.Companion.getFillDateTime(), value);
    }

    public final String getTenantId() {
        // Reads companyCode from the fixed store, written by setOrgCode.
        return fixedPrefsHelper.getString(PrefKeys.Companion.getCompanyCode(), "");
    }

    public final String getSelectedTimezone() {
        return prefsHelper.getString(PrefKeys.Companion.getSelectedTimezone(), "");
    }

    public final String getPendingSortOrder() {
        // The fallback is AppConstants' pending sort order, converted to a String through the "" +
        // prefix.
        return prefsHelper.getString(PrefKeys.Companion.getPendingSortOrder(), "" + AppConstants.INSTANCE.getPendingSortOrder());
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

    public final String getProfilePicPath() {
        return prefsHelper.getString(PrefKeys.Companion.getProfilePic(), "");
    }

    public final String getSortKey() {
        // Reads pendingSortType, which setSortKey writes.
        return prefsHelper.getString(PrefKeys.Companion.getPendingSortType(), "" + AppConstants.INSTANCE.getReverseSortType());
    }

    public final void setContactsFirstTab(String value) {
        prefsHelper.putString(PrefKeys.Companion.getContactFirstTab(), value);
    }

    public final void setUpdateDate(String value) {
        prefsHelper.putString(PrefKeys.Companion.getUpdateDate(), value);
    }

    public final boolean isTapTargetOrder() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetOrder(), false);
    }

    public final String getLogoPath() {
        return prefsHelper.getString(PrefKeys.Companion.getLogoPic(), "");
    }

    public final boolean isTapTargetSaleSport() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetSaleSport(), false);
    }

    public final void setContactsSecondTab(String value) {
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

    public final String getTransportMode() {
        return prefsHelper.getString(PrefKeys.Companion.getModeTransport(), "");
    }

    public final void setTaskCreation(String value) {
        prefsHelper.putString(PrefKeys.Companion.getTaskCreation(), value);
    }

    public final void setTryCount(int value) {
        prefsHelper.putInt(PrefKeys.Companion.getTryCount(), value);
    }

    public final boolean isManualTask() {
        // Reads manualTask from the fixed store; setManualTaskAllowed writes a different key in
        // the session store, so it does not change this result.
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getManualTask(), false);
    }

    public final boolean isShowUnplanned() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getShowUnPlanned(), false);
    }

    public final String getBeatViewMode() {
        return prefsHelper.getString(PrefKeys.Companion.getBeatViewMode(), "");
    }

    public final void setIsDashboardTapTargetShownSequence(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupDashboard(), value);
    }

    public final void setReminderTapTargetFirst(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupReminders(), value);
    }

    public final String getFilterTabIcon() {
        return prefsHelper.getString(PrefKeys.Companion.getFilterTabIcon(), "");
    }

    public final int getActiveState() {
        // Returns 0 when no notification state is stored.
        return prefsHelper.getInt(PrefKeys.Companion.getNotifState(), 0);
    }

    public final boolean isNotificationEnabled() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getTaskActionNotification(), false);
    }

    public final void setSettingsTapTargetFirst(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupSettings(), value);
    }

    public final void setSplashLogin(boolean value) {
        // The splash flag sits in the fixed store and is read back by getSplashLogin, so it
        // survives clearPrefs.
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

    public final void setTodayEnabled(boolean value) {
        prefsHelper.putBoolean(PrefKeys.Companion.getImportToday(), value);
    }

    public final void setRemindersTapTargets(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetReminders(), value);
    }

    public final String getLocationName() {
        // Reads attendanceAddress, the key that setAttendanceAddress writes.
        return prefsHelper.getString(PrefKeys.Companion.getAttendanceAddress(), "");
    }

    public final boolean isTapTargetsalesPromoterbulk() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetsalesPromoterbulk(), false);
    }

    public final String getThirdTab() {
        return prefsHelper.getString(PrefKeys.Companion.getThirdCustomerTab(), "Tasks");
    }

    public final void setActivityTapTargetFirst(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupActivities(), value);
    }

    public final void setTaskTapTargetFirst(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupTask(), value);
    }

    public final String getAverageSpeed() {
        // Returns "40" when no speed has been stored; the value is text.
        return prefsHelper.getString(PrefKeys.Companion.getAverageRouteSpeed(), "40");
    }

    public final String getAttendanceState() {
        return prefsHelper.getString(PrefKeys.Companion.getAttendanceState(), "");
    }

    public final boolean isHomeTargetShown() {
        // True after setIsHomeTapTargetShown(true) or setTodayTapTarget(true), since both write
        // this key.
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetGroupToday(), false);
    }

    public final void setTourDone(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetReset(), value);
    }

    public final void setSortType(String value) {
        prefsHelper.putString(PrefKeys.Companion.getSortType(), value);
    }

    public final String getStopDuration() {
        // Returns "20" when nothing has been stored through setAverageTime.
        return prefsHelper.getString(PrefKeys.Companion.getAverageRouteTime(), "20");
    }

    public final String getLatLon() {
        // Reads lastLocation, written by setLastLatLng and getTaskStateUpdate.
        return prefsHelper.getString(PrefKeys.Companion.getLastLocation(), "");
    }

    public final String getTrackingTime() {
        // Returns the text "0" rather than the empty string when nothing has been stored.
        return prefsHelper.getString(PrefKeys.Companion.getTrackingTime(), "0");
    }

    public final void setTapTargetSchedule(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetSchedule(), value);
    }

    public final void setSortOrder(String value) {
        prefsHelper.putString(PrefKeys.Companion.getSortOrder(), value);
    }

    public final boolean getUserProfileTapTargets() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetUserprofile(), false);
    }

    public final int getCurrentStateId() {
        // Returns 0 when no task state has been stored.
        return prefsHelper.getInt(PrefKeys.Companion.getTaskState(), 0);
    }

    public final String getIntervalTrackingTime() {
        return prefsHelper.getString(PrefKeys.Companion.getIntervalTrackingTime(), "0");
    }

    public final void setSelectedCollection(String value) {
        prefsHelper.putString(PrefKeys.Companion.getSelectedProductCollection(), value);
    }

    public final void setBeatTapTargetShown(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetBeat(), value);
    }

    public final boolean getSchedulerTourShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetScheduler(), false);
    }

    public final String getPreviousLocation() {
        return prefsHelper.getString(PrefKeys.Companion.getLastRouteDistanceLocation(), "");
    }

    public final String getAttendanceSyncDate() {
        return prefsHelper.getString(PrefKeys.Companion.getFetchAttendance(), "");
    }

    public final void setTerritory(String value) {
        prefsHelper.putString(PrefKeys.Companion.getTaskTerritory(), value);
    }

    public final void setBeatTipsShown(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetBeatList(), value);
    }

    public final boolean isFollowUpTapTargetShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetFollowUp(), false);
    }

    public final String getIntentFilterAction() {
        return prefsHelper.getString(PrefKeys.Companion.getCoverageIntentType(), "");
    }

    public final boolean isTapTargetvh() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetvh(), false);
    }

    public final void setSelectedTerritory(String value) {
        prefsHelper.putString(PrefKeys.Companion.getSelectedTaskTerritory(), value);
    }

    public final void setScheduledSortOrder(String value) {
        prefsHelper.putString(PrefKeys.Companion.getScheduledSortOrder(), value);
    }

    public final String getTripId() {
        return prefsHelper.getString(PrefKeys.Companion.getTripId(), "");
    }

    public final boolean isValidateSignup() {
        // Fixed-store flag; isV2LayoutEnabled returns true while this is true.
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getValidateSignup(), false);
    }

    public final String getNotifFormId() {
        return prefsHelper.getString(PrefKeys.Companion.getNotifFormId(), "");
    }

    public final void setViewType(String value) {
        prefsHelper.putString(PrefKeys.Companion.getFileViewType(), value);
    }

    public final void setSortMode(String value) {
        prefsHelper.putString(PrefKeys.Companion.getScheduledSortType(), value);
    }

    public final String getActiveTerritory() {
        return prefsHelper.getString(PrefKeys.Companion.getNotifTerritory(), "");
    }

    public final boolean isGeoAttendanceEnabled() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getAttendanceAllowed(), false);
    }

    public final boolean isSetupDone() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getHelpCalendar(), false);
    }

    public final void setSelectedTaskUniqueId(String value) {
        prefsHelper.putString(PrefKeys.Companion.getSelectedTaskUniqueId(), value);
    }

    public final void setFinishTapTargetShown(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetFinish(), value);
    }

    public final boolean isBeatPlanTargetShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetGroupBeatplan(), false);
    }

    public final String getRouteSortOrder() {
        // The fallback is the time resource string, as in getScheduledSortOrder, but the key is
        // routeSortOrder, a separate one.
        return prefsHelper.getString(PrefKeys.Companion.getRouteSortOrder(), "" + appContext.getResources().getString(R.string.time));
    }

    public final void setFaceMatch(boolean value) {
        prefsHelper.putBoolean(PrefKeys.Companion.getFaceMatched(), value);
    }

    public final void setSelectedTaskId(String value) {
        prefsHelper.putString(PrefKeys.Companion.getSelectedTaskId(), value);
    }

    public final void setTaskUnqId(String value) {
        prefsHelper.putString(PrefKeys.Companion.getTaskUniqueId(), value);
    }

    public final boolean isClaimTapTargetShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetGroupExpenses(), false);
    }

    public final String getRouteSortMode() {
        // Reads routeSortType, which setRouteSortValue writes, falling back to the default sort
        // type.
        return prefsHelper.getString(PrefKeys.Companion.getRouteSortType(), "" + AppConstants.INSTANCE.getDefaultSortType());
    }

    public final boolean isFaceMatch() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getFaceMatched(), false);
    }

    public final void setFormId(String value) {
        prefsHelper.putString(PrefKeys.Companion.getFormId(), value);
    }

    public final void setSecondTab(String value) {
        prefsHelper.putString(PrefKeys.Companion.getSecondCustomerTab(), value);
    }

    public final boolean isTapTargetGroupCalendar() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetGroupCalendar(), false);
    }

    public final boolean isAlternateSetup() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getHelpAreaMapping(), false);
    }

    public final Boolean isSyncEnabled() {
        // Reads the foregroundNotification field directly and defaults to true, so this stays
        // on until false is stored. The boxed result is never null.
        return prefsHelper.getBoolean(PrefKeys.foregroundNotification, true);
    }

    public final void setCompletedTapTarget(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetCompleted(), value);
    }

    public final void setSecurityEnabled(boolean value) {
        prefsHelper.putBoolean(PrefKeys.Companion.getSecurityEnable(), value);
    }

    public final String getActiveUnqId() {
        return prefsHelper.getString(PrefKeys.Companion.getNotifUniqueId(), "");
    }

    public final void setSelectedState(int value) {
        prefsHelper.putInt(PrefKeys.Companion.getSelectedTaskState(), value);
    }

    public final String getCanonicalName() {
        // getFilterParam returns this same value.
        return prefsHelper.getString(PrefKeys.Companion.getCanonicalName(), "");
    }

    public final void setCanonicalName(String value) {
        prefsHelper.putString(PrefKeys.Companion.getCanonicalName(), value);
    }

    public final void setFormShortcode(String value) {
        prefsHelper.putString(PrefKeys.Companion.getShortCode(), value);
    }

    /** The form's shortcode, as setFormShortcode stores it (FormData looks the form up by it). */
    public final String getFormCode() {
        return getFormShortcode();
    }

    public final String getCollectionName() {
        // Reads collectionKey, written by setCollectionKey, and getColUnqId returns this same
        // value.
        return prefsHelper.getString(PrefKeys.Companion.getCollectionKey(), "");
    }

    public final void setCollectionKey(String value) {
        prefsHelper.putString(PrefKeys.Companion.getCollectionKey(), value);
    }

    public final String getSelectedKey() {
        return prefsHelper.getString(PrefKeys.Companion.getSelectedKey(), "");
    }

    public final void setSelectedKey(String value) {
        prefsHelper.putString(PrefKeys.Companion.getSelectedKey(), value);
    }

    /** The picked territory's code is the task territory that getTerritory reads (a new task is made in it). */
    public final String getTerritoryCode() {
        return prefsHelper.getString(PrefKeys.Companion.getTaskTerritory(), "");
    }

    public final void setTerritoryCode(String value) {
        // Writes taskTerritory, the same key setTerritory writes, so whichever runs last sets what
        // getTerritory and getTerritoryCode return.
        prefsHelper.putString(PrefKeys.Companion.getTaskTerritory(), value);
    }

    public final String getTerritoryName() {
        return prefsHelper.getString(PrefKeys.Companion.getTerritoryName(), "");
    }

    public final void setTerritoryName(String value) {
        prefsHelper.putString(PrefKeys.Companion.getTerritoryName(), value);
    }

    public final String getFvrtCustomerTab() {
        // Reads favoriteCustomerTab, written by setFavouriteTab.
        return prefsHelper.getString(PrefKeys.Companion.getFavoriteCustomerTab(), "");
    }

    public final void setFavouriteTab(String value) {
        prefsHelper.putString(PrefKeys.Companion.getFavoriteCustomerTab(), value);
    }

    public final String getFirstFavourite() {
        return prefsHelper.getString(PrefKeys.Companion.getFirstFavourite(), "");
    }

    public final void setFirstFavourite(String value) {
        prefsHelper.putString(PrefKeys.Companion.getFirstFavourite(), value);
    }

    public final String getFirstFavouriteJson() {
        // The JSON arrives as stored text; nothing here parses or validates it.
        return prefsHelper.getString(PrefKeys.Companion.getFirstFavouriteJson(), "");
    }

    public final void setFirstFavouriteJson(String value) {
        prefsHelper.putString(PrefKeys.Companion.getFirstFavouriteJson(), value);
    }

    public final String getSecondFavourite() {
        return prefsHelper.getString(PrefKeys.Companion.getSecondFavourite(), "");
    }

    public final void setSecondFavourite(String value) {
        prefsHelper.putString(PrefKeys.Companion.getSecondFavourite(), value);
    }

    public final String getSecondFavouriteJson() {
        return prefsHelper.getString(PrefKeys.Companion.getSecondFavouriteJson(), "");
    }

    public final void setSecondFavouriteJson(String value) {
        prefsHelper.putString(PrefKeys.Companion.getSecondFavouriteJson(), value);
    }

    public final String getOrderBy() {
        return prefsHelper.getString(PrefKeys.Companion.getOrderBy(), "");
    }

    public final String getOrderType() {
        return prefsHelper.getString(PrefKeys.Companion.getOrderType(), "");
    }

    public final String getManualLayoutType() {
        return prefsHelper.getString(PrefKeys.Companion.getManualLayoutType(), "");
    }

    public final void setManualLayoutType(String value) {
        prefsHelper.putString(PrefKeys.Companion.getManualLayoutType(), value);
    }

    public final boolean getSplashLogin() {
        // Fixed-store flag written by setSplashLogin.
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getSplash(), false);
    }

    public final boolean getCompanySession() {
        // Reads sessionManaged, written by setSessionManaged.
        return prefsHelper.getBoolean(PrefKeys.Companion.getSessionManaged(), false);
    }

    public final void setSessionManaged(boolean value) {
        prefsHelper.putBoolean(PrefKeys.Companion.getSessionManaged(), value);
    }

    public final boolean isLoginRequired() {
        // Returns the login flag unchanged: true after setLogin(true) and false after clearPrefs.
        return isLoggedIn();
    }

    public final boolean isIntroCompleted() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getIntroCompleted(), false);
    }

    public final void setIntroCompleted(boolean value) {
        prefsHelper.putBoolean(PrefKeys.Companion.getIntroCompleted(), value);
    }

    public final boolean getSetUpComplete() {
        // Reads setupComplete in the session store; isSetupDone reads helpCalendar in the fixed
        // store.
        return prefsHelper.getBoolean(PrefKeys.Companion.getSetupComplete(), false);
    }

    public final void setSetupComplete(boolean value) {
        prefsHelper.putBoolean(PrefKeys.Companion.getSetupComplete(), value);
    }

    public final boolean isAppLockEnabled() {
        // Reads the securityEnable key, the same one isSecurityEnabled reads.
        return prefsHelper.getBoolean(PrefKeys.Companion.getSecurityEnable(), false);
    }

    public final void setAppLockEnabled(boolean value) {
        // Writes securityEnable, the same key setSecurityEnabled writes.
        prefsHelper.putBoolean(PrefKeys.Companion.getSecurityEnable(), value);
    }

    public final void setAppLockRequired(boolean value) {
        // appLockRequired is its own key, separate from securityEnable.
        prefsHelper.putBoolean(PrefKeys.Companion.getAppLockRequired(), value);
    }

    public final boolean getMockLocationAllowed() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getMockLocationAllowed(), false);
    }

    public final void setUploadedProfilePic(String value) {
        prefsHelper.putString(PrefKeys.Companion.getUploadedProfilePic(), value);
    }

    public final void setQuizId(String value) {
        prefsHelper.putString(PrefKeys.Companion.getQuizId(), value);
    }

    public final String getAttendanceTag() {
        return prefsHelper.getString(PrefKeys.Companion.getAttendanceTag(), "");
    }

    public final void setAttendanceTag(String value) {
        prefsHelper.putString(PrefKeys.Companion.getAttendanceTag(), value);
    }

    public final void setGeoAttendanceId(String value) {
        prefsHelper.putString(PrefKeys.Companion.getGeoAttendanceId(), value);
    }

    public final void setGeoAttendanceData(String value) {
        prefsHelper.putString(PrefKeys.Companion.getGeoAttendanceData(), value);
    }

    public final void setGeoAttendancePending(boolean value) {
        prefsHelper.putBoolean(PrefKeys.Companion.getGeoAttendancePending(), value);
    }

    public final String getArchivePreviousDate() {
        return prefsHelper.getString(PrefKeys.Companion.getArchiveDate(), "");
    }

    public final void setArchivePreviousDate(String value) {
        prefsHelper.putString(PrefKeys.Companion.getArchiveDate(), value);
    }

    public final boolean isTrackingEnabled() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getTrackingEnabled(), false);
    }

    /** Set when tracking is scheduled for the shift (LocationUtils.startAlarm); LocationService runs only while it holds. */
    public final void setTrackingEnabled(boolean value) {
        prefsHelper.putBoolean(PrefKeys.Companion.getTrackingEnabled(), value);
    }

    public final boolean isMapViewEnabled() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getMapEnabled(), false);
    }

    public final boolean getLaunchTrackAlarm() {
        // Reads launchTracking, which setLaunchTracking writes.
        return prefsHelper.getBoolean(PrefKeys.Companion.getLaunchTracking(), false);
    }

    public final void setLaunchTracking(boolean value) {
        prefsHelper.putBoolean(PrefKeys.Companion.getLaunchTracking(), value);
    }

    public final boolean isLastLocationSyncEnabled() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getLastLocationSync(), false);
    }

    public final boolean isTrackingLogEnable() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getTrackingLog(), false);
    }

    public final boolean isLocationRequired() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getLocationRequired(), false);
    }

    public final boolean isCheckinRequired() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getCheckinRequired(), false);
    }

    public final boolean isGeofenceOn() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getGeofence(), false);
    }

    public final boolean isRefreshed() {
        // Reads refreshed, the key that setRefreshRequired writes.
        return prefsHelper.getBoolean(PrefKeys.Companion.getRefreshed(), false);
    }

    public final void setRefreshRequired(boolean value) {
        prefsHelper.putBoolean(PrefKeys.Companion.getRefreshed(), value);
    }

    public final String getShortcutsPref() {
        // Reads shortcutOrder, written by setShortcutOrder.
        return prefsHelper.getString(PrefKeys.Companion.getShortcutOrder(), "");
    }

    public final String getDeviceType() {
        return prefsHelper.getString(PrefKeys.Companion.getDeviceType(), "");
    }

    public final String getUserId() {
        return prefsHelper.getString(PrefKeys.Companion.getUserId(), "");
    }

    /** The signed-in user's id, kept at sign-in for the storage paths and requests that read getUserId. */
    public final void setUserId(String value) {
        prefsHelper.putString(PrefKeys.Companion.getUserId(), value);
    }

    // The forms' name for the open task's workflow state, which setTaskState keeps.
    public final int getLoggedInRoleId() {
        return getCurrentStateId();
    }

    public final String getRoleKey() {
        // resetFilters sets this to the empty string.
        return prefsHelper.getString(PrefKeys.Companion.getRoleKey(), "");
    }

    public final boolean isScreenshotAllowed() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getScreenshotAllowed(), false);
    }

    public final boolean getShowThemeDialog() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getShowThemeDialog(), false);
    }

    public final void setShowThemeDialog(boolean value) {
        prefsHelper.putBoolean(PrefKeys.Companion.getShowThemeDialog(), value);
    }

    public final String getSelectedAction() {
        return prefsHelper.getString(PrefKeys.Companion.getSelectedAction(), "");
    }

    public final void setSelectedAction(String value) {
        prefsHelper.putString(PrefKeys.Companion.getSelectedAction(), value);
    }

    public final String getPendingKey() {
        // Reads pendingAction, written by setPendingAction.
        return prefsHelper.getString(PrefKeys.Companion.getPendingAction(), "");
    }

    public final void setPendingAction(String value) {
        prefsHelper.putString(PrefKeys.Companion.getPendingAction(), value);
    }

    public final String getTaskStartAction() {
        return prefsHelper.getString(PrefKeys.Companion.getTaskStartAction(), "");
    }

    public final String getAuthToken() {
        return prefsHelper.getString(PrefKeys.Companion.getAuthToken(), "");
    }

    /** An activity's code is its form's shortcode, which getFormCode reads. */
    public final String getActivityCode() {
        return prefsHelper.getString(PrefKeys.Companion.getShortCode(), "");
    }

    public final void setActivityCode(String value) {
        // Writes shortCode, the key also written by setFormShortcode and read by getFormShortcode,
        // getFormCode and getActivityCode.
        prefsHelper.putString(PrefKeys.Companion.getShortCode(), value);
    }

    public final boolean isFlowActive() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getFlowActive(), false);
    }

    public final void setFlowActive(boolean value) {
        prefsHelper.putBoolean(PrefKeys.Companion.getFlowActive(), value);
    }

    public final boolean isOfflineMode() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getOfflineMode(), false);
    }

    public final boolean isSyncPending() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getSyncPending(), false);
    }

    public final boolean isTimerActive() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getTimerActive(), false);
    }

    public final int getTaskFormatId() {
        // Returns 0 when no task format has been stored.
        return prefsHelper.getInt(PrefKeys.Companion.getTaskFormatId(), 0);
    }

    public final String getScheduledStateId() {
        return prefsHelper.getString(PrefKeys.Companion.getScheduledStateId(), "");
    }

    public final String getRouteCode() {
        return prefsHelper.getString(PrefKeys.Companion.getRouteCode(), "");
    }

    public final String getCurrentOrderId() {
        return prefsHelper.getString(PrefKeys.Companion.getCurrentOrderId(), "");
    }

    public final void setFormSource(String value) {
        prefsHelper.putString(PrefKeys.Companion.getFormSource(), value);
    }

    public final void setUnqId(String value) {
        prefsHelper.putString(PrefKeys.Companion.getUnqId(), value);
    }

    public final String getVisitDateCurrent() {
        return prefsHelper.getString(PrefKeys.Companion.getVisitDateCurrent(), "");
    }

    public final String getListType() {
        // resetFilters sets this to the empty string.
        return prefsHelper.getString(PrefKeys.Companion.getListType(), "");
    }

    public final String getStatusFilter() {
        // resetFilters sets this to the empty string.
        return prefsHelper.getString(PrefKeys.Companion.getStatusFilter(), "");
    }

    public final String getTaskFilter() {
        // resetFilters sets this to the empty string.
        return prefsHelper.getString(PrefKeys.Companion.getTaskFilter(), "");
    }

    public final String getTaskFilterType() {
        // resetFilters leaves taskFilterType as it is, so this keeps its value through a reset.
        return prefsHelper.getString(PrefKeys.Companion.getTaskFilterType(), "");
    }

    // The saved task filters are asked for by the open form's canonical name, as they are saved.
    public final String getFilterParam() {
        return getCanonicalName();
    }

    public final String getHoldComment() {
        return prefsHelper.getString(PrefKeys.Companion.getHoldComment(), "");
    }

    public final String getHoldStatusCode() {
        return prefsHelper.getString(PrefKeys.Companion.getHoldStatusCode(), "");
    }

    // The finish screen's name for the open form's id, which it looks the form up by.
    public final String getCurrentAgentName() {
        return getFormId();
    }

    public final void setLastActiveTime(String value) {
        prefsHelper.putString(PrefKeys.Companion.getLastActiveTime(), value);
    }

    public final String getTrackingApiTime() {
        return prefsHelper.getString(PrefKeys.Companion.getTrackingApiTime(), "");
    }

    public final void setTrackingApiTime(String value) {
        prefsHelper.putString(PrefKeys.Companion.getTrackingApiTime(), value);
    }

    public final String getLockedTaskId() {
        return prefsHelper.getString(PrefKeys.Companion.getLockedTaskId(), "");
    }

    // A task made for a customer names it by its collection (col_unq_id: collection_id), the
    // collection the customer screens keep.
    public final String getColUnqId() {
        return getCollectionName();
    }

    public final void setConfigValue(String value) {
        prefsHelper.putString(PrefKeys.Companion.getConfigValue(), value);
    }

    public final String getTaskPath() {
        return prefsHelper.getString(PrefKeys.Companion.getTaskPath(), "");
    }

    public final String getStorageFolderId() {
        return prefsHelper.getString(PrefKeys.Companion.getStorageFolderId(), "");
    }

    public final String getVersion() {
        return prefsHelper.getString(PrefKeys.Companion.getVersion(), "");
    }

    public final String getCategory() {
        return prefsHelper.getString(PrefKeys.Companion.getCategory(), "");
    }

    public final String getRegion() {
        return prefsHelper.getString(PrefKeys.Companion.getRegion(), "");
    }

    public final String getRouteList() {
        return prefsHelper.getString(PrefKeys.Companion.getRouteList(), "");
    }

    public final void setMarkedState(String value) {
        prefsHelper.putString(PrefKeys.Companion.getMarkedState(), value);
    }

    public final void setDynamicFilterKey(String value) {
        prefsHelper.putString(PrefKeys.Companion.getDynamicFilterKey(), value);
    }

    public final void setBeatPlanFilter(String value) {
        prefsHelper.putString(PrefKeys.Companion.getBeatPlanFilter(), value);
    }

    public final void setTaskAvailability(String value) {
        prefsHelper.putString(PrefKeys.Companion.getTaskAvailability(), value);
    }

    public final void setSupportMessage(String value) {
        prefsHelper.putString(PrefKeys.Companion.getSupportMessage(), value);
    }

    public final void setCustomerMobile(String value) {
        prefsHelper.putString(PrefKeys.Companion.getCustomerMobile(), value);
    }

    public final void setCustomerName(String value) {
        prefsHelper.putString(PrefKeys.Companion.getCustomerName(), value);
    }

    public final void setSalesId(String value) {
        prefsHelper.putString(PrefKeys.Companion.getSalesId(), value);
    }

    public final String getNotificationFacilityId() {
        // Reads facilityId, written by setFacilityId.
        return prefsHelper.getString(PrefKeys.Companion.getFacilityId(), "");
    }

    public final void setFacilityId(String value) {
        prefsHelper.putString(PrefKeys.Companion.getFacilityId(), value);
    }

    public final void setSelectedTaskKey(String value) {
        prefsHelper.putString(PrefKeys.Companion.getSelectedTaskKey(), value);
    }

    public final void setSelectedTaskLabel(String value) {
        prefsHelper.putString(PrefKeys.Companion.getSelectedTaskLabel(), value);
    }

    public final void setSelectedTaskCategory(String value) {
        prefsHelper.putString(PrefKeys.Companion.getSelectedTaskCategory(), value);
    }

    public final void setStringValue(String value) {
        prefsHelper.putString(PrefKeys.Companion.getStringValue(), value);
    }

    public final int getLoginAttempts() {
        // Returns 0 when no count has been stored; setLoginAttempts stores the given int as is.
        return prefsHelper.getInt(PrefKeys.Companion.getLoginAttempts(), 0);
    }

    public final void setLoginAttempts(int value) {
        prefsHelper.putInt(PrefKeys.Companion.getLoginAttempts(), value);
    }

    public final void setUpdateNotified(boolean value) {
        prefsHelper.putBoolean(PrefKeys.Companion.getUpdateNotified(), value);
    }

    public final void setDashboardOpened(boolean value) {
        prefsHelper.putBoolean(PrefKeys.Companion.getDashboardOpened(), value);
    }

    public final void setStopCredentialsRequired(boolean value) {
        prefsHelper.putBoolean(PrefKeys.Companion.getStopCredentialsRequired(), value);
    }

    public final void setManualTaskAllowed(boolean value) {
        prefsHelper.putBoolean(PrefKeys.Companion.getManualTaskAllowed(), value);
    }

    public final boolean isCrmUser() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getCrmUser(), false);
    }

    public final boolean isDeferEnabled() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getDeferEnabled(), false);
    }

    public final boolean isDevelopmentEnvironment() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getDevelopmentEnvironment(), false);
    }

    public final boolean isTaskCreationEnabled() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getTaskCreationEnabled(), false);
    }

    public final boolean isV2LayoutEnabled() {
        // The server's sign-up validation, stored by SignUpPresenter, is what shows the v2 layout.
        if (isValidateSignup()) return true;
        // With validateSignup false this falls back to the session store's v2LayoutEnabled flag,
        // which defaults to false.
        return prefsHelper.getBoolean(PrefKeys.Companion.getV2LayoutEnabled(), false);
    }

    public final boolean isTaskAttendanceMandatory() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getTaskAttendanceMandatory(), false);
    }

    public final boolean isServiceRunning() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getServiceRunning(), false);
    }

    public final boolean isAppUpdated() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getAppUpdated(), false);
    }

    public final boolean getBeatItemEnabled() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getBeatItemEnabled(), false);
    }

    public final boolean isBeatPlanAllowed() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getBeatPlanAllowed(), false);
    }

    public final boolean isCollectionAllowed() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getCollectionAllowed(), false);
    }

    public final boolean isSchedulerAllowed() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getSchedulerAllowed(), false);
    }

    public final boolean isVisitPlanAllowed() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getVisitPlanAllowed(), false);
    }

    public final boolean isRoutePlanAllowed() {
        return prefsHelper.getBoolean(PrefKeys.Companion.getRoutePlanAllowed(), false);
    }

    public final boolean isContactTapTargetShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetContact(), false);
    }

    public final void setContactTapTargetShown(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetContact(), value);
    }

    public final boolean isMeetingTapTargetShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetMeeting(), false);
    }

    public final boolean isMenuTargetShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetMenu(), false);
    }

    public final boolean isMapTapTargetShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetMap(), false);
    }

    public final boolean isRouteTapTargetShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetRoute(), false);
    }

    public final boolean isFirstTargetShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetFirst(), false);
    }

    public final void setFirstTargetShown(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetFirst(), value);
    }

    public final boolean isSyncTargetShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetSync(), false);
    }

    public final boolean isRetryTargetShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetRetry(), false);
    }

    public final void setRetryTargetShown(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetRetry(), value);
    }

    public final boolean isActionTargetShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetAction(), false);
    }

    public final boolean isPrefTargetShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetPref(), false);
    }

    public final void setPrefTargetShown(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetPref(), value);
    }

    public final boolean isFabTargetShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetFab(), false);
    }

    public final boolean isSearchTargetShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetSearch(), false);
    }

    public final boolean isDrawerTargetShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetDrawer(), false);
    }

    public final void setDrawerTutorialShown(boolean value) {
        // Writes tapTargetDrawer, the key that isDrawerTargetShown reads.
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetDrawer(), value);
    }

    public final boolean isAttendanceDetailTourShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetAttendanceDetail(), false);
    }

    public final void setAttendanceDetailTourShown(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetAttendanceDetail(), value);
    }

    public final boolean getFormTourShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetFormTour(), false);
    }

    public final boolean getDashboardTourShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetDashboardTour(), false);
    }

    public final boolean isCommentsTargetShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetComments(), false);
    }

    public final boolean isLeaveTargetShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetLeave(), false);
    }

    public final boolean isPriorityTargetShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetPriority(), false);
    }

    public final boolean isQueueTargetShown() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetQueue(), false);
    }

    public final boolean isProfileTapEnabled() {
        // Reads the tapTargetProfile flag from the fixed store.
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetProfile(), false);
    }

    public final boolean getTapTargetData() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetData(), false);
    }

    public final boolean getPendingActiveTapTargets() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetPendingActive(), false);
    }

    public final boolean getPendingDetailTapTargets() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetPendingDetail(), false);
    }

    public final boolean getPendingActionTapTargets() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetPendingAction(), false);
    }

    public final boolean getPendingFilterTapTargets() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetPendingFilter(), false);
    }

    public final boolean getPendingMenuTapTargets() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetPendingMenu(), false);
    }

    public final boolean getPendingSearchTapTargets() {
        return fixedPrefsHelper.getBoolean(PrefKeys.Companion.getTapTargetPendingSearch(), false);
    }

    /** The pending list's workflow key is the form it lists (getFormsMetaByForm, loadFormDetails). */
    public final String getWorkflowKey() {
        return getFormId();
    }

    public final String getSyncStateKey() {
        return prefsHelper.getString(PrefKeys.Companion.getSyncStateKey(), "");
    }

    public final void setSelectedTab(int value) {
        // The selected tab is stored as an int.
        prefsHelper.putInt(PrefKeys.Companion.getSelectedTab(), value);
    }

    public final void setResumeValue(String value) {
        prefsHelper.putString(PrefKeys.Companion.getResumeValue(), value);
    }

    // The tap-target settings screen switches a section on or off through each of its setters;
    // all of a section's setters write that section's group key.

    public final void setDashboardTapTargetFirst(boolean value) {
        // Since all setters of a section write one key, the last call wins:
        // setDashboardTapTargetFirst(true) followed by setDashboardTapTargetThird(false) leaves
        // isDashboardTapTargetShownSequence false.
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupDashboard(), value);
    }

    public final void setDashboardTapTargetSecond(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupDashboard(), value);
    }

    public final void setDashboardTapTargetThird(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupDashboard(), value);
    }

    public final void setActivityTapTargetSecond(boolean value) {
        // This setter and setActivityTapTargetFirst through Eighth all write the activities group
        // key that isFormsTapShown reads.
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupActivities(), value);
    }

    public final void setActivityTapTargetThird(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupActivities(), value);
    }

    public final void setActivityTapTargetFourth(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupActivities(), value);
    }

    public final void setActivityTapTargetFifth(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupActivities(), value);
    }

    public final void setActivityTapTargetSixth(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupActivities(), value);
    }

    public final void setActivityTapTargetSeventh(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupActivities(), value);
    }

    public final void setActivityTapTargetEighth(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupActivities(), value);
    }

    public final void setTaskTapTargetSecond(boolean value) {
        // Together with setTaskTapTargetFirst, these setters write the task group key that
        // isTaskTapTargetShown reads.
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupTask(), value);
    }

    public final void setTaskTapTargetThird(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupTask(), value);
    }

    public final void setTaskTapTargetFourth(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupTask(), value);
    }

    public final void setTaskTapTargetFifth(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupTask(), value);
    }

    public final void setBeatplanTapTargetFirst(boolean value) {
        // Shares the beat plan group key with setBeatPlanGuideShown, which isBeatPlanTargetShown
        // reads.
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupBeatplan(), value);
    }

    public final void setBeatplanTapTargetSecond(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupBeatplan(), value);
    }

    public final void setBeatplanTapTargetThird(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupBeatplan(), value);
    }

    public final void setCalendarTapTargetSecond(boolean value) {
        // Writes the calendar group key that isTapTargetGroupCalendar reads.
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupCalendar(), value);
    }

    public final void setCalendarTapTargetThird(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupCalendar(), value);
    }

    public final void setSettingsTapTargetSecond(boolean value) {
        // Writes the settings group key that isTapTargetGroupSettings reads.
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupSettings(), value);
    }

    public final void setSettingsTapTargetThird(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupSettings(), value);
    }

    public final void setReminderTapTargetSecond(boolean value) {
        // Writes the reminders group key that getReminderFormTapTarget reads.
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupReminders(), value);
    }

    public final void setReminderTapTargetThird(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupReminders(), value);
    }

    public final void setExpensesTapTargetFirst(boolean value) {
        // Writes the expenses group key that isClaimTapTargetShown reads.
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupExpenses(), value);
    }

    public final void setExpensesTapTargetSecond(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupExpenses(), value);
    }

    public final void setExpensesTapTargetThird(boolean value) {
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetGroupExpenses(), value);
    }

    public final void setAttendanceTapTarget(boolean value) {
        // Writes tapTargetCheckin, the key setBeatMapTipShown also writes and isBeatMapTipShown
        // reads.
        fixedPrefsHelper.putBoolean(PrefKeys.Companion.getTapTargetCheckin(), value);
    }

    public final void setPendingTapTarget(String value) {
        // A text value kept in the fixed store, so it survives clearPrefs.
        fixedPrefsHelper.putString(PrefKeys.Companion.getPendingTapTarget(), value);
    }

    public final void setStateId(int value) {
        // Stored as an int; getStateId returns it as text.
        prefsHelper.putInt(PrefKeys.Companion.getStateId(), value);
    }

    public final String getStateId() {
        // Converts the int to text, so an unset state gives "0", never the empty string;
        // setStateId(7) gives "7".
        return "" + prefsHelper.getInt(PrefKeys.Companion.getStateId(), 0);
    }

    // Clears the filters that the task list reads back before loading.
    public final void resetFilters() {
        // Writes empty strings instead of removing the keys, so the four getters return "" either
        // way; taskFilterType is left unchanged.
        prefsHelper.putString(PrefKeys.Companion.getRoleKey(), "");
        prefsHelper.putString(PrefKeys.Companion.getStatusFilter(), "");
        prefsHelper.putString(PrefKeys.Companion.getListType(), "");
        prefsHelper.putString(PrefKeys.Companion.getTaskFilter(), "");
    }

    /** The pending list's and the assign-me screen's names for resetFilters, run as they open. */
    public final void initTaskSettings() {
        resetFilters();
    }

    public final void readPreferences() {
        // It writes rather than reads: the filters are cleared exactly as initTaskSettings clears
        // them.
        resetFilters();
    }
}
