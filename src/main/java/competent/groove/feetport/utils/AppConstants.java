/*
 * Keeps the app's shared keys, labels, request codes and task stage numbers in static fields, and
 * hands them out through getters and alias fields; no object carries any state of its own. When
 * the class is first used, Java runs the field initialisers and the static block in source order,
 * so each alias declared after the block copies a source that is already set. Static members are
 * used on the class, while the final instance getters and setCurrencySymbol need INSTANCE or
 * Companion. An alias field keeps the value it copied, but a getter reads its source on each call,
 * so a later write to a public non-final source reaches only the getters.
 */
package competent.groove.feetport.utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The class is final and its constructor private, so the only objects are the two made inside it.
 * Every field is static, so INSTANCE and Companion read and write the same values.
 */
public final class AppConstants {
    private static String  paramKey = "param";
    public static String blankText = "";
    public static String  searchListKey = "search_list";
    public static String taskListKey = "task_list";
    /**
     * param1Key is public and non-final. KEY_DATA, KEY_SCREEN, RECEIVER_KEY, sourceIdKey,
     * AUTO_ID_KEY and PARAM1_KEY copy it at class init, while getContactNameKey reads it on each
     * call, so a later write would set getContactNameKey apart from those six copies.
     */
    public static String param1Key = "param1";
    /**
     * param2Key to param4Key are private and nothing in the class writes them, so getParam2Key to
     * getParam4Key return "param2" to "param4" on every call.
     */
    private static String param2Key = "param2";
    private static String param3Key = "param3";
    private static String param4Key = "param4";
    /**
     * These int codes have no setters, so although most are not final they keep these values after
     * class initialisation. Several names share a value: code0, syncedCompletedStages and code0c are all 0, and
     * code1001 and code1001b are both 1001. Each getter reads only its own field, so these names
     * match in value but are separate fields.
     */
    private static int  commentCameraRequestCode = 100;
    private static int  code98 = 98;
    private static int  code99 = 99;
    private static int  code1001 = 1001;
    private static int  code1002 = 1002;
    private static int  code1003 = 1003;
    private static int  code1007 = 1007;
    private static int  code1000 = 1000;
    public static final int code0 = 0;
    private static int  code109 = 109;
    /**
     * Unlike the private codes around it, this one is public and non-final.
     * getCollectionSearchRequestCode reads the field on each call, so a write from outside the
     * class changes what it returns.
     */
    public static int  collectionSearchRequestCode = 101;
    private static int  code105 = 105;
    private static int  code1004 = 1004;
    private static final int code369 = 369;
    private static int  code102 = 102;
    public static final String emailKey = "email";
    public static final String geoAttendanceKey = "geo_attendance";
    public static final String profilePicKey = "profile_pic";
    private static final String formInterfaceKey = "form_interface";
    public static final String leaveDocumentKey = "leave_document";
    private static final String prefsName = "feetport_prefs";
    private static final String taskCommentsKey = "task_comments";
    private static final String fixedPrefsName = "feetport_fixed_prefs";
    /**
     * These are final, so getInCode, getCheckInState, countryCode(), the countryCode field and
     * attendanceInState all give "IN". getOutCode and secondaryStateKey give "OUT", and
     * getMissingOutCode gives "MISSING_OUT".
     */
    private static final String inCode = "IN";
    private static final String dateFormat = "dd-MM-yyyy";
    private static final String outCode = "OUT";
    public static final String networkErrorKey = "network_error";
    private static final String missingOutCode = "MISSING_OUT";
    /**
     * Final. KEY_ACCOUNT_TYPE copies it and getPackageName returns it, so both give the same text.
     */
    private static final String packageName = "competent.groove.feetport";
    private static String  emptyText = "";
    /**
     * Alpha prefixes. Put in place of the '#' of a six-digit colour, they give an eight-digit
     * #AARRGGBB value: "#80" with "#FF0000" gives "#80FF0000". 0x80 is 128 of 255, about half
     * opaque. 0xB3 is 179 (about 70 percent), 0xBF is 191 (75), 0xD9 is 217 (85) and 0xE6 is 230
     * (90).
     */
    private static final String colorE6 = "#E6";
    /**
     * The single-letter codes are returned by getPresentCode, getDayCode, getAbsentCode,
     * getLeaveApprovedCode, getLeaveAppliedCode and getHolidayCode. None has a setter, so each
     * keeps its letter for the life of the process.
     */
    public static String  presentCode = "P";
    public static final String colorBf = "#BF";
    private static String  absentCode = "W";
    private static final String colorB3 = "#B3";
    private static String  leaveApprovedCode = "A";
    private static final String colorD9 = "#D9";
    public static String  dayCode = "D";
    public static final String color80 = "#80";
    private static String  leaveAppliedCode = "R";
    public static final int code2 = 2;
    private static String  holidayCode = "H";
    public static final int code1 = 1;
    public static final String allowedOutsideKey = "allowed_outside";
    public static final int startedTaskStage = 3;
    public static final String notAllowedKey = "not_allowed";
    public static final int completedTaskStage = 5;
    public static final String allowedKey = "allowed";
    private static final int code4 = 4;
    /**
     * rupeeSign is public and non-final, with a static setter and an instance getter. It is
     * separate from currencySymbol, so setRupeeSign leaves getCurrencySymbol as it was, and the
     * reverse also holds.
     */
    public static String  rupeeSign = "₹";
    public static final int returnedStage = 6;
    public static final int code7 = 7;
    private static final int code0c = 0;
    public static final int queuedCompletedStages = 1;
    public static final int stateFailedCompletedStages = 2;
    public static final int mediaPendingCompletedStages = 3;
    private static final int code4b = 4;
    public static final int syncedCompletedStages = 0;
    private static final int code1001b = 1001;
    /**
     * Stage and flag codes the data layer reads as fields. Each has its own field, so they match
     * their twins in value only: CODE0b, PENDING_STAGE and COMPLETED_STAGE as
     * syncedCompletedStages, code2 and completedTaskStage, scheduledStage and SCHEDULED_STAGE hold 1
     * like queuedCompletedStages, and the letters match getAbsentCode to getHolidayCode.
     */
    public static final int CODE0b = 0;
    public static final int PENDING_STAGE = 2;
    public static final int COMPLETED_STAGE = 5;
    public static final int SCHEDULED_STAGE = 1;
    public static final int scheduledStage = 1;
    public static final String absentStatusCode = "W";
    public static final String leaveApprovedStatusCode = "A";
    public static final String leaveAppliedStatusCode = "R";
    public static final String holidayStatusCode = "H";
    /**
     * A closed (completedTaskStage) or rejected (returnedStage) task keeps its priority.
     * partialFailedCode is the sync queue's error_flag for a partly failed action, as
     * mediaPendingCompletedStages is for completed_stages.
     * stageToReset and completedStagesToKeep pick the finished, not yet synced tasks that go back
     * to pending.
     */
    public static final int closedTaskStage = 5;
    public static final int rejectedTaskStage = 6;
    public static final int partialFailedCode = 3;
    public static final int stageToReset = 5;
    public static final int completedStagesToKeep = 0;
    /**
     * Sync-queue codes under the names the queue uses. mediaFailedCompletedStages is the
     * completed_stages of a task whose data reached the server but whose media or completion call
     * failed (retried from there with mediaPendingCompletedStages); a failed state call leaves
     * stateFailedCompletedStages (retried from the start). The getters below give the stage
     * (closed) and the completed_stages (media pending, synced, state failed, media failed) the
     * queue writes. A 412 marks the task rejectedTaskStage.
     */
    public static final int mediaFailedCompletedStages = 4;
    /**
     * Java keeps fields and methods in separate name spaces, so a method may share the field's
     * name. mediaFailedCompletedStages(), getMediaFailedCompletedStages, completionFailedStage and
     * getMediaFailedStage all return the same 4.
     */
    public static int mediaFailedCompletedStages() { return mediaFailedCompletedStages; }
    public static int getMediaFailedCompletedStages() { return mediaFailedCompletedStages; }
    public static int completionFailedStage() { return mediaFailedCompletedStages; }
    public static int getClosedStage() { return completedTaskStage; }
    public static int getMediaPendingStage() { return mediaPendingCompletedStages; }
    public static int getSyncedStage() { return syncedCompletedStages; }
    public static int getStateFailedStage() { return stateFailedCompletedStages; }
    public static int getMediaFailedStage() { return mediaFailedCompletedStages; }
    /**
     * closedStage and mediaFailedStage are static final ints set from constants, which makes them
     * compile-time constants. javac copies 5 and 4 into each class that reads them, and such a
     * class sees a changed value only after it is recompiled.
     */
    public static final int closedStage = completedTaskStage;
    public static final int mediaFailedStage = mediaFailedCompletedStages;
    /**
     * These are four final names for 2. actionFailedFlag and queueFailedFlag further down also
     * start at 2, but they are public and non-final. getActionFailedFlag, getQueueFailedFlag and
     * queueFailedFlag() read them on each call, so those three results can come to differ from
     * these constants after a write.
     */
    public static final int QUEUE_FAILED_FLAG = 2;
    public static final int syncFailedStatus = 2;
    public static final int uploadFailedStatus = 2;
    public static final int syncFailed = 2;
    public static final int stateRejected = rejectedTaskStage;
    public static final int code7Position = 7;
    /**
     * Codes of the task action recorded at a tracked point (the location analysis map picks the
     * marker by them).
     */
    public static final int startTaskType = 2;
    public static final int startTaskSecondaryType = 4;
    public static final int checkInType = 3;
    public static final int finishTaskType = 5;
    /**
     * mode has no initialiser, so it holds Java's default 0 until setMode stores a value. getMode
     * then returns whatever was stored last.
     */
    private static int  mode;
    public static final AppConstants INSTANCE;
    /**
     * Its initialiser runs before the static block assigns INSTANCE, so Companion and INSTANCE are
     * two different objects. Neither carries state, so an instance getter gives the same result on
     * either.
     */
    public static final AppConstants Companion = new AppConstants();
    public static JSONArray cachedArray;
    /**
     * drivePrefix ends with a slash and previewSuffix starts with one, so getDrivePrefix() + id +
     * getPreviewSuffix() puts one slash on each side of the id. Both fields are private and are
     * set only in the static block.
     */
    private static String drivePrefix;
    private static String previewSuffix;
    /**
     * getHoldStatus, getHoldType and getStatusHold read holdStatus on each call. getFinishStatus
     * and getActionComplete read finishStatus, and getReturnStatus and getActionReturn read
     * returnStatus. RETURN_STATUS copies returnStatus at class init. All three sources are public
     * and non-final, so a later write reaches the getters but not RETURN_STATUS.
     */
    public static String holdStatus;
    public static String finishStatus;
    public static String returnStatus;
    /**
     * Action name keys, set in the static block. Several also reach callers under other names,
     * read on each call: getActionTaskState returns updateStageKey, syncActionName deleteTaskKey,
     * getGeoAttendanceAction uploadSelfieKey and getUpdate_state_key updateStateKey.
     * UPDATE_STATE_KEY, RETURN_STATE_KEY, UPDATE_COLLECTION_ITEM and FOLLOWUP_KEY are copies taken
     * at class init.
     */
    public static String manualTaskKey;
    public static String updateStageKey;
    public static String updateStateKey;
    public static String updateCompleteStateKey;
    public static String deleteTaskKey;
    public static String uploadSelfieKey;
    public static String uploadProofKey;
    public static String reminderKey;
    public static String deleteReminderKey;
    public static String scheduleKey;
    public static String rescheduleKey;
    public static String followupKey;
    public static String submitClaimKey;
    public static String updateCollectionItemKey;
    /**
     * This key is private and is assigned only in the static block. getAddContactItemRequestCode
     * hashes it, so that method returns the same number on every call.
     */
    private static String addContactItemKey;
    public static String returnStateKey;
    public static int  actionFailedFlag = 2;
    public static int  queueFailedFlag = 2;
    private static int  code3c = 3;
    private static final int code1c = 1;
    /**
     * code3d is public and non-final, and getTopicKey builds its text from the current value. With
     * the initial 3, getTopicKey returns "3". code3c holds the same 3 but is private and is read
     * only by getCode3c.
     */
    public static int  code3d = 3;
    /**
     * printPackage also serves as other keys. metaDataKey and backPressedPrefixKey copy it at
     * class init, and getPrefixKey, getValidationKey, getLocationNameKey, getUserRankKey,
     * getBackPrefixKey and getPrintPackageName return it on each call. getTimeToReadKey returns
     * printActivity.
     */
    public static String printPackage;
    public static String printActivity;
    /**
     * scannerPackage also serves as an extra key: seventeen fields after the static block copy it,
     * and many static methods there return it. The copies keep the text from class init.
     * getScannerPackage and those methods read this public field on each call, so a later write
     * reaches only them.
     */
    public static String scannerPackage;
    private static String scannerActivity;
    private static String verifyPackage;
    public static String verifyActivity;
    public static String aadhaarMobileHashKey;
    private static String aadhaarEmailHashKey;
    private static String linkKey;
    public static String disableKey;
    /**
     * The device ids are kept as text so their leading zero stays; Integer.parseInt would turn
     * "01" into 1. The two-digit ids here are "01", "02", "03", "05" and "06", and the client
     * service id has three digits.
     */
    private static final String mantraDeviceId = "01";
    private static final String startekDeviceId = "02";
    private static final String secugenDeviceId = "03";
    private static final String code05 = "05";
    private static final String morphoDeviceId = "06";
    private static final String mantraClientServiceId = "001";
    private static final String mapKey = "map";
    private static final String dobKey = "dob";
    private static final String dojKey = "doj";
    private static final String homeAddressKey = "home_address";
    private static final String officeAddressKey = "office_address";
    private static final String permanentAddressKey = "permanent_address";
    private static final String designationKey = "designation";
    private static final String empCodeKey = "emp_code";
    private static final String mobileNumberKey = "mobile_number";
    private static final String landlineKey = "landline";
    private static final String altNumberKey = "alt_number";
    private static final String personalEmailKey = "personal_email";
    private static final String businessEmailKey = "business_email";
    private static String beatKey;
    public static String productOrderKey;
    /**
     * SORT_BY_CALLOUT, SORT_BY_LAST_MEET and SORT_BY_DISTANCE copy calloutKey, lastUsedAtKey and
     * distanceKey at class init, and getReverseSortType returns timeKey. shortestRouteKey and
     * priorityKey are returned only by their own getters.
     */
    public static String lastUsedAtKey;
    public static String distanceKey;
    public static String calloutKey;
    private static String shortestRouteKey;
    public static String timeKey;
    public static String priorityKey;
    private static String manualKey;
    /**
     * blankValue and dashLabel are private and set only in the static block, so they stay "" and
     * "-". blankValue is returned by getEmptyValue, sortAscending, getSortAsc, getSortAscending,
     * getDefaultSortType, getDefaultSortOrder and getPendingSortOrder, and copied into emptyValue
     * and SORT_TYPE_ASC. dashLabel is returned by getDashLabel, sortDescending, getSortDescending
     * and getSortDesc.
     */
    private static String blankValue;
    private static String dashLabel;
    /**
     * listKey and mapKey ("list" and "map") are copied into VIEW_TYPE_LIST and VIEW_TYPE_MAP at
     * class init, and getListKeyValue and getMapKey return them.
     */
    private static String listKey;
    public static String hiddenKey;
    public static String disabledKey;
    public static String alertKey;
    public static String noneKey;
    /**
     * The three contact-action labels are fixed English strings, so they do not change with the
     * device locale.
     */
    public static String sendSmsLabel;
    public static String whatsAppLabel;
    public static String callNumberLabel;
    private static String searchKey;
    private static String calendarKey;
    private static String settingsKey;
    public static String bioDeviceListKey;
    /**
     * beatPlanKey is copied once into BEAT_PLAN_SCREEN and read on each call by getBeatPlanKey,
     * getBeatPlanSource and getBeatPlanAction. beatKey, "beat", is a different text with its own
     * getter.
     */
    public static String beatPlanKey;
    public static String geoAttendanceTag;
    private static String taskListTag;
    private static String taskFormDetailsKey;
    private static String taskOrderKey;
    public static String taskClosureDetailsKey;
    /**
     * collectionSearchKey is also what getCurrentScreenKey returns, read on each call.
     */
    public static String collectionSearchKey;
    private static String collectionDetailKey;
    private static String taskCommentsTag;
    private static String imagePreviewKey;
    private static String imageDetailsKey;
    public static String signatureKey;
    public static String productsKey;
    public static String sequentialKey;
    /**
     * It starts as "Rs." from the static block. setCurrencySymbol is an instance method and
     * getCurrencySymbol is static, but both use this one field, so a value set through INSTANCE is
     * what every later getCurrencySymbol call returns.
     */
    public static String currencySymbol;
    private static String houseNumberLabel;
    private static String sectorLabel;
    private static String cityLabel;
    private static String stateLabel;
    public static String countryLabel;
    private static String zipcodeLabel;
    private static String fullAddressLabel;
    private static String orgLevel1Label;
    private static String orgLevel2Label;
    private static String orgLevel3Label;
    private static String orgLevel4Label;
    private static String orgLevel5Label;
    private static String customKey;
    public static String territoryKey;
    private static String subscriberNameKey;
    private static String subscriberCityKey;
    private static String subscriberStateKey;
    private static String subscriberPhoneKey;
    private static String subscriberEmailKey;
    private static String subscriberGradeKey;
    private static final int magicNumber = 8466503;
    /**
     * Public and non-final. getIsShortcutKey (instance) and isShortcutKey() (static) both read it
     * on each call, so the two always agree.
     */
    public static String isShortcutKey;

    private AppConstants() {
    }

    static {
        INSTANCE = new AppConstants();
        // It starts as an empty array, so getCachedArray returns a non-null array until
        // setCachedArray is given null. Every reader shares this one object.
        cachedArray = new JSONArray();
        drivePrefix = "https://drive.google.com/file/d/";
        previewSuffix = "/preview";
        holdStatus = "HOLD";
        finishStatus = "FINISH";
        returnStatus = "RETURN";
        manualTaskKey = "manual_task";
        updateStageKey = "update_stage";
        updateStateKey = "update_state";
        updateCompleteStateKey = "update_complete_state";
        deleteTaskKey = "delete_task";
        uploadSelfieKey = "upload_attendance_selfie";
        uploadProofKey = "upload_attendance_proof";
        reminderKey = "reminder";
        deleteReminderKey = "delete_reminder";
        scheduleKey = "schedule";
        rescheduleKey = "reschedule";
        followupKey = "followup";
        submitClaimKey = "submit_claim";
        updateCollectionItemKey = "update_collection_item";
        addContactItemKey = "add_contact_item";
        returnStateKey = "return_state";
        printPackage = "competent.groove.print";
        printActivity = "competent.groove.print.MainActivity";
        scannerPackage = "competent.groove.scanner";
        scannerActivity = "competent.groove.scanner.OpenNoteScannerActivity";
        verifyPackage = "competent.groove.verify";
        verifyActivity = "competent.groove.verify.MainActivity";
        aadhaarMobileHashKey = "aadhaar_mobile_hash";
        aadhaarEmailHashKey = "aadhaar_email_hash";
        linkKey = "link";
        disableKey = "disable";
        beatKey = "beat";
        productOrderKey = "product_order";
        lastUsedAtKey = "last_used_at";
        distanceKey = "distance";
        calloutKey = "callout";
        shortestRouteKey = "shortest_route";
        timeKey = "time";
        priorityKey = "priority";
        manualKey = "manual";
        blankValue = "";
        dashLabel = "-";
        listKey = "list";
        hiddenKey = "hidden";
        disabledKey = "disabled";
        alertKey = "alert";
        noneKey = "none";
        sendSmsLabel = "Send SMS";
        whatsAppLabel = "WhatsApp";
        callNumberLabel = "Call Number";
        searchKey = "search";
        calendarKey = "calendar";
        settingsKey = "settings";
        bioDeviceListKey = "bio_device_list";
        beatPlanKey = "beat_plan";
        geoAttendanceTag = "geo_attendance";
        taskListTag = "task_list";
        taskFormDetailsKey = "task_form_details";
        taskOrderKey = "task_order";
        taskClosureDetailsKey = "task_closure_details";
        collectionSearchKey = "collection_search";
        collectionDetailKey = "collection_detail";
        taskCommentsTag = "task_comments";
        imagePreviewKey = "image_preview";
        imageDetailsKey = "image_details";
        signatureKey = "signature";
        productsKey = "products";
        sequentialKey = "sequential";
        currencySymbol = "Rs.";
        houseNumberLabel = "House number";
        sectorLabel = "Sector";
        cityLabel = "City";
        stateLabel = "State";
        countryLabel = "Country";
        zipcodeLabel = "Zipcode";
        fullAddressLabel = "Full address";
        orgLevel1Label = "org_level_1";
        orgLevel2Label = "org_level_2";
        orgLevel3Label = "org_level_3";
        orgLevel4Label = "org_level_4";
        orgLevel5Label = "org_level_5";
        customKey = "custom";
        territoryKey = "territory";
        subscriberNameKey = "subscriber_name";
        subscriberCityKey = "subscriber_city";
        subscriberStateKey = "subscriber_state";
        subscriberPhoneKey = "subscriber_phone";
        subscriberEmailKey = "subscriber_email";
        subscriberGradeKey = "subscriber_grade";
        isShortcutKey = "isShortcut";
    }

    public static final String getDayCode() {
        return dayCode;
    }

    public final String getScannerActivity() {
        return scannerActivity;
    }

    public static final String getSearchListKey() {
        return searchListKey;
    }

    public final String getIsShortcutKey() {
        return isShortcutKey;
    }

    public static final String getPresentCode() {
        return presentCode;
    }

    public static final String getScannerPackage() {
        return scannerPackage;
    }

    public static final String getSectorLabel() {
        return sectorLabel;
    }

    /**
     * An instance method that writes a static field: called through INSTANCE or Companion, it
     * changes the symbol for all callers at once. There is no check, so a null is stored and later
     * returned by getCurrencySymbol.
     */
    public final void setCurrencySymbol(String symbol) {
        currencySymbol = symbol;
    }

    public static final int getCode105() {
        return code105;
    }

    public final String getPreviewSuffix() {
        return previewSuffix;
    }

    public final String getSendSmsLabel() {
        return sendSmsLabel;
    }

    /**
     * Stores any int, zero and negatives included, without a check. The last call wins.
     */
    public static final void setMode(int value) {
        mode = value;
    }

    public final String getDrivePrefix() {
        return drivePrefix;
    }

    public final String getAadhaarEmailHashKey() {
        return aadhaarEmailHashKey;
    }

    public final String getWhatsAppLabel() {
        return whatsAppLabel;
    }

    /**
     * Replaces only emptyText, which getEmptyText returns. blankText, blankValue and the getters
     * that read blankValue keep their text.
     */
    public static final void setEmptyText(String text) {
        emptyText = text;
    }

    public final String getBioDeviceListKey() {
        return bioDeviceListKey;
    }

    public final String getNetworkErrorKey() {
        return networkErrorKey;
    }

    public final String getSettingsKey() {
        return settingsKey;
    }

    public static final String getCalendarKey() {
        return calendarKey;
    }

    public final int getCode99() {
        return code99;
    }

    public final int getCode102() {
        return code102;
    }

    /**
     * Keeps the caller's array itself, not a copy, so later changes the caller makes to that array
     * show through getCachedArray.
     */
    public static final void setCachedArray(JSONArray array) {
        cachedArray = array;
    }

    public final String getCallNumberLabel() {
        return callNumberLabel;
    }

    public final int getCode1c() {
        return code1c;
    }

    /**
     * Reads blankValue, not emptyText, so setEmptyText does not change what it returns.
     */
    public static final String getEmptyValue() {
        return blankValue;
    }

    /**
     * A static setter for a value read by the instance getter getRupeeSign. Call order alone
     * decides which text getRupeeSign sees.
     */
    public static final void setRupeeSign(String sign) {
        rupeeSign = sign;
    }

    public final String getTaskCommentsKey() {
        return taskCommentsKey;
    }

    public static final int getMode() {
        return mode;
    }

    public static final String getDistanceKey() {
        return distanceKey;
    }

    public final String getGeoAttendanceKey() {
        return geoAttendanceKey;
    }

    public final String getFixedPrefsName() {
        return fixedPrefsName;
    }

    public final String getLastUsedAtKey() {
        return lastUsedAtKey;
    }

    public final String getFormInterfaceKey() {
        return formInterfaceKey;
    }

    public static final String getFullAddressLabel() {
        return fullAddressLabel;
    }

    public static final String getManualKey() {
        return manualKey;
    }

    public final String getLeaveDocumentKey() {
        return leaveDocumentKey;
    }

    public final int getCode109() {
        return code109;
    }

    public static final String getPriorityKey() {
        return priorityKey;
    }

    public final String getProfilePicKey() {
        return profilePicKey;
    }

    public final String getGeoAttendanceTag() {
        return geoAttendanceTag;
    }

    public static final String getShortestRouteKey() {
        return shortestRouteKey;
    }

    public final int getCode1003() {
        return code1003;
    }

    public final String getEmptyText() {
        return emptyText;
    }

    public static final String getTimeKey() {
        return timeKey;
    }

    public final int getCode98() {
        return code98;
    }

    public static final String getHouseNumberLabel() {
        return houseNumberLabel;
    }

    public final String getCalloutKey() {
        return calloutKey;
    }

    public final int getCode1001() {
        return code1001;
    }

    public final String getImageDetailsKey() {
        return imageDetailsKey;
    }

    public static final String getDashLabel() {
        return dashLabel;
    }

    public final int getCode1002() {
        return code1002;
    }

    public final String getImagePreviewKey() {
        return imagePreviewKey;
    }

    public static final String getStateLabel() {
        return stateLabel;
    }

    /**
     * 100 sits next to code99 (99), getCollectionSearchRequestCode (101) and code102 (102), and
     * 2001 to 2006 are taken by the camera, signature and other codes below. A code that shares a
     * value, such as code1001 and code1001b, cannot be told apart from it when a result comes
     * back.
     */
    public final int getCommentCameraRequestCode() {
        return commentCameraRequestCode;
    }

    public static final int getStartedTaskStage() {
        return startedTaskStage;
    }

    public final String getInCode() {
        return inCode;
    }

    public final String getPermanentAddressKey() {
        return permanentAddressKey;
    }

    public final String getParam2Key() {
        return param2Key;
    }

    public final String getOutCode() {
        return outCode;
    }

    public static final String getAltNumberKey() {
        return altNumberKey;
    }

    public final String getParam3Key() {
        return param3Key;
    }

    public final String getSubscriberEmailKey() {
        return subscriberEmailKey;
    }

    public final String getBusinessEmailKey() {
        return businessEmailKey;
    }

    public final String getParam4Key() {
        return param4Key;
    }

    public final String getSubscriberCityKey() {
        return subscriberCityKey;
    }

    public final String getDesignationKey() {
        return designationKey;
    }

    public static final String getParamKey() {
        return paramKey;
    }

    public final String getSubscriberGradeKey() {
        return subscriberGradeKey;
    }

    public final String getDojKey() {
        return dojKey;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final String getSubscriberNameKey() {
        return subscriberNameKey;
    }

    public final String getDobKey() {
        return dobKey;
    }

    public final int getCode3d() {
        return code3d;
    }

    public final String getSubscriberPhoneKey() {
        return subscriberPhoneKey;
    }

    public final String getEmpCodeKey() {
        return empCodeKey;
    }

    public final int getCode4b() {
        return code4b;
    }

    public final String getSubscriberStateKey() {
        return subscriberStateKey;
    }

    public final String getHomeAddressKey() {
        return homeAddressKey;
    }

    public final String getMissingOutCode() {
        return missingOutCode;
    }

    public static final int getCode0() {
        return code0;
    }

    public final String getLandlineKey() {
        return landlineKey;
    }

    public final String getAadhaarMobileHashKey() {
        return aadhaarMobileHashKey;
    }

    public final String getSecugenDeviceId() {
        return secugenDeviceId;
    }

    public final String getAddContactItemKey() {
        return addContactItemKey;
    }

    /** The request code for the add-contact-item picker, taken from its key (fits 16 bits). */
    public final int getAddContactItemRequestCode() {
        // String.hashCode is fixed by the Java specification, so the code is the same on every
        // run. The mask keeps the low 16 bits, giving a value from 0 to 65535 that is never
        // negative even for a negative hash. For example, a hash of -1 (0xFFFFFFFF) becomes 65535.
        return addContactItemKey.hashCode() & 0xffff;
    }

    public final String getMobileNumberKey() {
        return mobileNumberKey;
    }

    public final String getMantraClientServiceId() {
        return mantraClientServiceId;
    }

    /**
     * Returns the shared array itself, so edits made through the result change what every later
     * caller sees.
     */
    public final JSONArray getCachedArray() {
        return cachedArray;
    }

    public final String getDeleteReminderKey() {
        return deleteReminderKey;
    }

    public final String getOfficeAddressKey() {
        return officeAddressKey;
    }

    public final String getMantraDeviceId() {
        return mantraDeviceId;
    }

    /**
     * Builds a new list of six labels in a fixed order on each call. A caller may sort or change
     * its list without affecting other callers or later calls. getSeparatorList returns the same
     * kind of list.
     */
    public final List<String> getSeparatorOptions() {
        List<String> options = new ArrayList<>();
        options.add("Comma");
        options.add("Comma Space");
        options.add("Hyphen");
        options.add("Underscore");
        options.add("Slash");
        options.add("Dot");
        return options;
    }

    public static final String getDeleteTaskKey() {
        return deleteTaskKey;
    }

    public final String getPersonalEmailKey() {
        return personalEmailKey;
    }

    public final String getMorphoDeviceId() {
        return morphoDeviceId;
    }

    /**
     * Builds a new list of eighteen menu keys on each call, in the order they are added.
     * "beat_plan" and "products" match beatPlanKey and productsKey by text but are written as
     * literals, so changing those fields does not change this list.
     */
    public final List<String> getMenuItems() {
        List<String> menuItems = new ArrayList<>();
        menuItems.add("today");
        menuItems.add("attendance");
        menuItems.add("activities");
        menuItems.add("beat_plan");
        menuItems.add("products");
        menuItems.add("learning");
        menuItems.add("kiosk");
        menuItems.add("performance");
        menuItems.add("calendar");
        menuItems.add("profile");
        menuItems.add("expenses");
        menuItems.add("reminders");
        menuItems.add("location_analysis");
        menuItems.add("team_directory");
        menuItems.add("call_log");
        menuItems.add("self_help");
        menuItems.add("support");
        menuItems.add("settings");
        return menuItems;
    }

    public static final int getActionFailedFlag() {
        return actionFailedFlag;
    }

    public static final String getCityLabel() {
        return cityLabel;
    }

    public final int getCode1000() {
        return code1000;
    }

    public final String getStartekDeviceId() {
        return startekDeviceId;
    }

    public static final int getQueueFailedFlag() {
        return queueFailedFlag;
    }

    public static final String getLinkKey() {
        return linkKey;
    }

    public final int getMagicNumber() {
        return magicNumber;
    }

    public static final String getFinishStatus() {
        return finishStatus;
    }

    public static final String getFollowupKey() {
        return followupKey;
    }

    public static final String getCollectionDetailKey() {
        return collectionDetailKey;
    }

    public final String getNotAllowedKey() {
        return notAllowedKey;
    }

    public static final String getHoldStatus() {
        return holdStatus;
    }

    public static final String getManualTaskKey() {
        return manualTaskKey;
    }

    public final int getCode0c() {
        return code0c;
    }

    public final String getOrgLevel1Label() {
        return orgLevel1Label;
    }

    public static final String getReturnStatus() {
        return returnStatus;
    }

    public final int getCode3c() {
        return code3c;
    }

    public final int getCollectionSearchRequestCode() {
        return collectionSearchRequestCode;
    }

    public final String getOrgLevel2Label() {
        return orgLevel2Label;
    }

    public final String getTaskClosureDetailsKey() {
        return taskClosureDetailsKey;
    }

    public final String getReminderKey() {
        return reminderKey;
    }

    public static final String getCollectionSearchKey() {
        return collectionSearchKey;
    }

    public final String getOrgLevel3Label() {
        return orgLevel3Label;
    }

    /**
     * Returns taskCommentsTag, set in the static block, while getTaskCommentsKey returns the final
     * taskCommentsKey. Both hold "task_comments", but they are separate fields.
     */
    public final String getTaskCommentsAlt() {
        return taskCommentsTag;
    }

    public static final String getRescheduleKey() {
        return rescheduleKey;
    }

    public final String getColor80() {
        return color80;
    }

    public final String getOrgLevel4Label() {
        return orgLevel4Label;
    }

    public final String getTaskFormDetailsKey() {
        return taskFormDetailsKey;
    }

    public static final String getScheduleKey() {
        return scheduleKey;
    }

    public final String getColorB3() {
        return colorB3;
    }

    public final String getOrgLevel5Label() {
        return orgLevel5Label;
    }

    /**
     * getTaskListKey and getPendingTasksView read the public taskListKey, and getTaskListTag reads
     * the private taskListTag. Both start as "task_list", but only taskListKey can be reassigned
     * from outside the class.
     */
    public final String getTaskListKey() {
        return taskListKey;
    }

    public final String getSubmitClaimKey() {
        return submitClaimKey;
    }

    public final String getColorBf() {
        return colorBf;
    }

    /**
     * 3, the same value found in retryStage, codeRetryStartSync, MEDIA_PENDING_COMPLETED_STAGES
     * and CODE_3b. It also equals startedTaskStage, but the two come from different fields.
     */
    public static final int getMediaPendingCompletedStages() {
        return mediaPendingCompletedStages;
    }

    public final String getTaskListTag() {
        return taskListTag;
    }

    public final String getUpdateCollectionItemKey() {
        return updateCollectionItemKey;
    }

    public final String getColorD9() {
        return colorD9;
    }

    public static final String getPrintActivity() {
        return printActivity;
    }

    public final String getTaskOrderKey() {
        return taskOrderKey;
    }

    public static final String getUpdateCompleteStateKey() {
        return updateCompleteStateKey;
    }

    public final String getColorE6() {
        return colorE6;
    }

    public static final String getPrintPackage() {
        return printPackage;
    }

    public final String getSequentialKey() {
        return sequentialKey;
    }

    public static final String getReturnStateKey() {
        return returnStateKey;
    }

    public static final String getCurrencySymbol() {
        return currencySymbol;
    }

    public final String getPrefsName() {
        return prefsName;
    }

    public final String getSignatureKey() {
        return signatureKey;
    }

    public static final String getUpdateStageKey() {
        return updateStageKey;
    }

    public static final int getSyncedCompletedStages() {
        return syncedCompletedStages;
    }

    /**
     * Returns the private code4, which is 4; getLocationStageCode gives the same.
     * completedStagesCode also returns 4, but from the separate field code4b.
     */
    public static final int getAtLocationStage() {
        return code4;
    }

    public final String getBeatKey() {
        return beatKey;
    }

    public static final String getUpdateStateKey() {
        return updateStateKey;
    }

    public static final int getStateFailedCompletedStages() {
        return stateFailedCompletedStages;
    }

    public final String getProductsKey() {
        return productsKey;
    }

    public final String getProductOrderKey() {
        return productOrderKey;
    }

    public static final String getUploadProofKey() {
        return uploadProofKey;
    }

    public static final int getCompletedTaskStage() {
        return completedTaskStage;
    }

    public static final String getCode05() {
        return code05;
    }

    public final String getTerritoryKey() {
        return territoryKey;
    }

    public final String getUploadSelfieKey() {
        return uploadSelfieKey;
    }

    public static final int getQueuedCompletedStages() {
        return queuedCompletedStages;
    }

    public final String getDisableKey() {
        return disableKey;
    }

    public final String getDateFormat() {
        return dateFormat;
    }

    public final String getAllowedKey() {
        return allowedKey;
    }

    public final String getMapKey() {
        return mapKey;
    }

    public final String getDisabledKey() {
        return disabledKey;
    }

    public final int getCode1004() {
        return code1004;
    }

    public final String getAllowedOutsideKey() {
        return allowedOutsideKey;
    }

    public static final String getCountryLabel() {
        return countryLabel;
    }

    public final String getAlertKey() {
        return alertKey;
    }

    public final String getRupeeSign() {
        return rupeeSign;
    }

    /**
     * Returns code2 (2). getPendingMeetingStage, assignedStage, getsCode2 and the pending-status
     * getters further down return the same field.
     */
    public static final int getPendingTaskStage() {
        return code2;
    }

    public final String getCustomKey() {
        return customKey;
    }

    public final String getHiddenKey() {
        return hiddenKey;
    }

    public static final String getVerifyActivity() {
        return verifyActivity;
    }

    public static final String getAbsentCode() {
        return absentCode;
    }

    public final int getCode1001b() {
        return code1001b;
    }

    public final String getNoneKey() {
        return noneKey;
    }

    public final String getVerifyPackage() {
        return verifyPackage;
    }

    public static final String getHolidayCode() {
        return holidayCode;
    }

    public final int getCode1007() {
        return code1007;
    }

    /**
     * 6. getRejectedStage, getStatusReturned, getSecondExcludedStage and stateRejected give the
     * same value.
     */
    public static final int getReturnedStage() {
        return returnedStage;
    }

    public final int getCode369() {
        return code369;
    }

    /**
     * Returns "R". getLeaveAppliedStatus reads the same private field, and leaveAppliedStatusCode
     * is a final field with the same text.
     */
    public static final String getLeaveAppliedCode() {
        return leaveAppliedCode;
    }

    public final String getEmailKey() {
        return emailKey;
    }

    public static final int getCode1() {
        return code1;
    }

    public final String getListKeyValue() {
        return listKey;
    }

    /** The leave (approved) code, which is the "A" status. */
    public static final String getLeaveCode() {
        return getLeaveApprovedCode();
    }

    public static final String getLeaveApprovedCode() {
        return leaveApprovedCode;
    }

    /**
     * An instance getter for 7. The static getDeletedMeetingStage, deleteActionCode and
     * getStatusDeleted return the same code7.
     */
    public final int getDeletedTaskStage() {
        return code7;
    }

    public final String getSearchKey() {
        return searchKey;
    }

    public static final String getZipcodeLabelKey() {
        return zipcodeLabel;
    }

    public static final void setEnabledFlag(boolean enabled) {
    }

    public static final int getStageScheduled() {
        return scheduledStage;
    }

    public static final int getFirstExcludedStage() {
        return closedTaskStage;
    }

    public static final int getSecondExcludedStage() {
        return rejectedTaskStage;
    }

    // The route's current task, started (startedTaskStage), which today's route lists before its pending code2 tasks.
    public static final int routeStage() {
        return startedTaskStage;
    }

    public static final int assignedStage() {
        return code2;
    }

    /**
     * Returns code4b, which is 4, the same value as mediaFailedCompletedStages but read from its
     * own private field.
     */
    public static final int completedStagesCode() {
        return code4b;
    }

    /*
     * The names the screens use for the keys and codes above. scannerPackage is the first extra
     * that a screen reads (the caller's action or item), param1Key the second, printPackage and
     * printActivity the third and fourth; the keys below that hand on an intent or bundle are
     * those. Sort directions are marked as MyCompletedFragment marks them, blank for ascending and
     * a dash for descending. Request codes and notification ids are only matched inside one
     * screen or service. These fields come after the static block, which fills the ones they copy.
     */
    public static String INTENT_PARAM_ = scannerPackage;
    public static String beatPlanItemKey = scannerPackage;
    public static String countryCode = inCode;
    public static String filePathKey = scannerPackage;
    public static String SERVICE_ACTION = scannerPackage;
    public static String emptyValue = blankValue;
    public static int CODE_0 = code0;
    public static String KEY_DATA = param1Key;
    public static String backCameraKey = scannerPackage;
    public static int code_3 = startedTaskStage;
    public static String metaDataKey = printPackage;
    public static String fileUrlKey = scannerPackage;
    /**
     * Public, non-final and empty at first. Nothing in this class writes them, so they hold
     * whatever the last write from outside stored.
     */
    public static String BEAT_SEARCH_KEY = "";
    public static String searchQueryTemp = "";
    /**
     * cameraRequestCode starts at 2001, but the static method cameraRequestCode() returns the
     * literal 2001 rather than the field, so a write to the field would set the two apart.
     * signatureRequestCode() gives 2002, profilePicRequestCode 2003, attendanceCameraRequestCode
     * 2004, faceRecognitionRequestCode 2005 and getRequestCode() 2006.
     */
    public static int cameraRequestCode = 2001;
    /**
     * These are non-final copies of final stage numbers. Each starts equal to its source, but as
     * public fields they can be reassigned while the sources cannot. Because they are not
     * compile-time constants, they cannot label switch cases, unlike the final fields they copy.
     */
    public static int STATE_FAILED_COMPLETED_STAGES = stateFailedCompletedStages;
    public static int COMPLETED_TASK_STAGE = completedTaskStage;
    public static String titleKey = "title";
    public static String tabKey = "tab";
    public static String orderTypeKey = scannerPackage;
    public static String pathKey = scannerPackage;
    public static String EXTRA_DATA = scannerPackage;
    public static String SORT_TYPE_ASC = blankValue;
    /**
     * requiredLocationMode and locationModeHighAccuracy are public ints set to 3, while
     * requiredLocationMode() and getRequiredLocationMode() return the literal 3. On Android, 3 is
     * the value of Settings.Secure.LOCATION_MODE_HIGH_ACCURACY.
     */
    public static int requiredLocationMode = 3;
    public static String RETURN_STATUS = returnStatus;
    public static String RETURN_STATE_KEY = returnStateKey;
    public static String UPDATE_STATE_KEY = updateStateKey;
    public static String UPDATE_COLLECTION_ITEM = updateCollectionItemKey;
    public static String beatItemKey = scannerPackage;
    public static String backPressedPrefixKey = printPackage;
    public static String SORT_BY_CALLOUT = calloutKey;
    public static String SORT_BY_LAST_MEET = lastUsedAtKey;
    public static String SORT_BY_DISTANCE = distanceKey;
    public static String FOLLOWUP_KEY = followupKey;
    public static int SCHEDULED_TASK_STAGE = scheduledStage;
    public static String cameraSettingsExtraKey = scannerPackage;
    public static String KEY_SCREEN = param1Key;
    public static int profilePicRequestCode = 2003;
    public static int attendanceCameraRequestCode = 2004;
    public static int faceRecognitionRequestCode = 2005;
    public static int locationModeHighAccuracy = 3;
    public static String quizIdKey = scannerPackage;
    public static int CODE_0b = syncedCompletedStages;
    public static String RECEIVER_KEY = param1Key;
    public static String imageValueKey = scannerPackage;
    public static int QUEUED_COMPLETED_STAGES = queuedCompletedStages;
    public static int MEDIA_PENDING_COMPLETED_STAGES = mediaPendingCompletedStages;
    public static String CALL_LOG_DATA = "call_log_data";
    public static String CALL_LOG_REQUEST = "call_log_request";
    public static String KEY_ID = "item_id";
    public static String MEETING_TYPE = "meeting_type";
    public static String sourceIdKey = param1Key;
    public static String contactDataKey = scannerPackage;
    public static String AUTO_ID_KEY = param1Key;
    public static String BEAT_PLAN_SCREEN = beatPlanKey;
    public static String VIEW_TYPE_MAP = mapKey;
    public static String VIEW_TYPE_LIST = listKey;
    /**
     * "form_name" is the same text that getFormNameKey returns as a literal; the two share no
     * field.
     */
    public static String EXTRA_FORM_NAME = "form_name";
    public static String locationKey = "location";
    public static String formIdKey = scannerPackage;
    public static String actionKey = scannerPackage;
    public static String SEQUENTIAL_KEY = sequentialKey;
    public static String scanerPackage = scannerPackage;
    /**
     * secondaryStateKey copies outCode ("OUT") and attendanceInState copies inCode ("IN"). Both
     * sources are final, so getOutCode and getInCode always return the text these copies start
     * with.
     */
    public static String secondaryStateKey = outCode;
    public static int code_1b = queuedCompletedStages;
    public static int code_2 = code2;
    public static int code_7 = code7;
    public static int code_0b = code0;
    public static String attendanceInState = inCode;
    public static String PARAM1_KEY = param1Key;
    public static int ONE = code1;
    public static int ZEROB = code0;
    /**
     * Three separate ids: foregroundServiceId() returns 3001, this field holds 3002 and
     * getNotificationId() returns 3003. The two methods return literals, not fields.
     */
    public static int foregroundNotificationId = 3002;
    public static int CODE_3b = mediaPendingCompletedStages;

    /**
     * The static methods below read their source each time they run, unlike the alias fields
     * above, which hold the value copied at class init. After a write to a public source such as
     * scannerPackage, scannerPackage() and these getters return the new text, while INTENT_PARAM_
     * and the other copies keep the old text.
     */
    public static String scannerPackage() { return scannerPackage; }
    public static String getExtraKey() { return scannerPackage; }
    public static String beatPlanItemKey() { return scannerPackage; }
    public static String sortAscending() { return blankValue; }
    public static String getBeatPlanItemKey() { return scannerPackage; }
    public static int queueFailedFlag() { return queueFailedFlag; }
    public static String countryCode() { return inCode; }
    public static String getImageNameKey() { return scannerPackage; }
    public static String isShortcutKey() { return isShortcutKey; }
    public static String getActionKey() { return scannerPackage; }
    public static String filePathKey() { return scannerPackage; }
    public static String getFilePathKey() { return scannerPackage; }
    public static String getSearchView() { return searchListKey; }
    public static String getQuizIdKey() { return scannerPackage; }
    public static String getActionComplete() { return finishStatus; }
    /**
     * INSTANCE is set during class initialisation, before code outside the class can call this.
     * Each call returns a new six-item list.
     */
    public static List<String> getSeparatorList() { return INSTANCE.getSeparatorOptions(); }
    public static String getExtraDataKey() { return scannerPackage; }
    public static String getSortAsc() { return blankValue; }
    public static String cameraSettingsKey() { return scannerPackage; }
    public static String keyData() { return scannerPackage; }
    public static String getRevisitIdKey() { return scannerPackage; }
    /**
     * getFailureCode gives 1, and getSuccessCode and getSuccessResultCode give 0. All three are
     * literals, not tied to the stage or flag fields that share these numbers.
     */
    public static int getFailureCode() { return 1; }
    public static String getFromScreenKey() { return scannerPackage; }
    public static String getActivityDataKey() { return scannerPackage; }
    public static String getSourceKey() { return scannerPackage; }
    public static String getSearchListMode() { return searchListKey; }
    public static String getUrlKey() { return scannerPackage; }
    public static String getSortAscending() { return blankValue; }
    public static String getScannerExtraKey() { return scannerPackage; }
    public static String getDataKey() { return scannerPackage; }
    public static String getPrefixKey() { return printPackage; }
    public static String getPathKey() { return scannerPackage; }
    public static String getActionReturn() { return returnStatus; }
    public static String getBeatPlanKey() { return beatPlanKey; }
    public static String getCollectionExtraKey() { return scannerPackage; }
    public static String getTimeToReadKey() { return printActivity; }
    public static int cameraRequestCode() { return 2001; }
    public static String getIntentParamKey() { return scannerPackage; }
    public static String getCollectionDataKey() { return scannerPackage; }
    public static String getBeatPlanDataKey() { return scannerPackage; }
    public static String getActivityKey() { return scannerPackage; }
    public static int getCompletedMeetingStage() { return completedTaskStage; }
    public static String getCustomerDetailKey() { return scannerPackage; }
    public static String getIntentDataKey() { return scannerPackage; }
    public static String getSearchTermKey() { return scannerPackage; }
    public static String getValidationKey() { return printPackage; }
    public static int requiredLocationMode() { return 3; }
    public static String getUriKey() { return scannerPackage; }
    /**
     * These keys are literals and are built from no field, so no write to a field of this class
     * changes them.
     */
    public static String getTopicNameKey() { return "topic_name"; }
    public static String getTopicIdKey() { return "topic_id"; }
    public static String getExtraDateKey() { return "date"; }
    public static String getUpdate_state_key() { return updateStateKey; }
    public static String getQrDataKey() { return "qr_data"; }
    public static String getDefaultSortType() { return blankValue; }
    public static String getINTENT_DATA() { return scannerPackage; }
    public static String getSCREEN_FROM() { return scannerPackage; }
    public static String getKioskSettingsModelKey() { return "kiosk_settings_model"; }
    public static String getAudioModelExtraKey() { return "audio_model"; }
    public static String getLocationNameKey() { return printPackage; }
    public static String getContactNameKey() { return param1Key; }
    /**
     * The meeting-stage getters use the task stage numbers: pending 2, scheduled 1, started 3,
     * rejected 6 and deleted 7.
     */
    public static int getPendingMeetingStage() { return code2; }
    public static int getScheduledMeetingStage() { return scheduledStage; }
    public static int getStartedMeetingStage() { return startedTaskStage; }
    public static int getRejectedStage() { return returnedStage; }
    public static int getDeletedMeetingStage() { return code7; }
    public static String getBeatItemKey() { return scannerPackage; }
    public static String getKeyModuleId() { return "module_id"; }
    public static String getKeyUrl() { return scannerPackage; }
    public static String getVideoUrlKey() { return scannerPackage; }
    public static int getRequestCode() { return 2006; }
    /**
     * Joins "" with the current code3d, which gives "3" while code3d keeps its initial value. If
     * code3d were set to 12, the result would be "12".
     */
    public static String getTopicKey() { return "" + code3d; }
    public static String getUserRankKey() { return printPackage; }
    public static String getGeofenceKey() { return "geofence"; }
    public static int signatureRequestCode() { return 2002; }
    public static String getLocationDataExtra() { return scannerPackage; }
    /**
     * Returns presentCode ("P"), read on each call from the public field.
     */
    public static String getAttendStatus() { return presentCode; }
    public static String getCanonicalNameKey() { return scannerPackage; }
    public static String getPAYTM_RESPONSE() { return "response"; }
    public static String getAddressKey() { return scannerPackage; }
    public static int getSuccessCode() { return 0; }
    // The pending and completed lists' default sort: by time, the key both lists load by.
    public static String getReverseSortType() { return timeKey; }
    public static String commentsDataKey() { return scannerPackage; }
    public static String sortDescending() { return dashLabel; }
    public static String getPrintPackageName() { return printPackage; }
    public static String getOrderDataKey() { return scannerPackage; }
    public static String getCustomerDataKey() { return "customer_data"; }
    public static String getImageUrlKey() { return scannerPackage; }
    public static String getNameKey() { return "name"; }
    public static String getTypeKey() { return "type"; }
    public static String getFormNameKey() { return "form_name"; }
    public static String getFormIdKey() { return scannerPackage; }
    public static String getTaskActionKey() { return scannerPackage; }
    public static int foregroundServiceId() { return 3001; }
    public static String getKeyPartNo() { return "part_no"; }
    public static String getModuleIdKey() { return "module_id"; }
    public static String getBackPrefixKey() { return printPackage; }
    public static String getDataExtraKey() { return scannerPackage; }
    public static String getTemplateTypeKey() { return "template_type"; }
    public static String getParam11Key() { return "param11"; }
    public static String imagePathKey() { return scannerPackage; }
    public static String getHoldType() { return holdStatus; }
    public static String getCompletedListMode() { return "completed"; }
    public static String getSortDescending() { return dashLabel; }
    public static String getActionTabKey() { return "action_tab"; }
    public static String getStatusHold() { return holdStatus; }
    public static String getPendingTasksView() { return taskListKey; }
    public static String getSortDesc() { return dashLabel; }
    /**
     * getCheckInState returns "IN" from the final inCode. The leave and holiday getters below read
     * private letter fields that nothing in this class writes, so they return "R", "A" and "H".
     * getDaycode reads the public dayCode.
     */
    public static String getCheckInState() { return inCode; }
    public static String getLeaveAppliedStatus() { return leaveAppliedCode; }
    public static String getLeaveApprovedStatus() { return leaveApprovedCode; }
    public static String getDaycode() { return dayCode; }
    public static String getHolidayStatus() { return holidayCode; }
    public static int getSuccessResultCode() { return 0; }
    public static int getRequiredLocationMode() { return 3; }
    public static String getOtherSearchDataKey() { return "other_search_data"; }
    public static String getCurrentScreenKey() { return collectionSearchKey; }
    public static String taskStageExtraKey() { return scannerPackage; }
    /**
     * These read public, non-final fields of ValueKeys on each call, so they return "48", "49",
     * "1", "42" and "43" unless those fields are reassigned. If ValueKeys is not yet initialised,
     * the first call initialises it.
     */
    public static String getCode48() { return ValueKeys.code48; }
    public static String getCode49() { return ValueKeys.code49; }
    public static String getKeyOne() { return ValueKeys.keyOne; }
    public static String getCode42() { return ValueKeys.code42; }
    public static String getCode43() { return ValueKeys.code43; }
    public static String getTitleKey() { return "title"; }
    public static String getItemIdKey() { return scannerPackage; }
    public static int getNotificationId() { return 3003; }
    public static String getDefaultSortOrder() { return blankValue; }
    public static String getPendingSortOrder() { return blankValue; }
    public static String videoPathKey() { return scannerPackage; }
    public static String getImagePathKey() { return scannerPackage; }
    public static String getExifInfoScreenName() { return "exif_info"; }
    public static int getsCode2() { return code2; }
    // PendingFragment queues the start's TaskStateUpdate (read back by buildTaskStagesJson) under the action name SyncQueueApi posts as a stage.
    public static String getActionTaskState() { return updateStageKey; }

    /**
     * Task stages: 1 scheduled or follow-up, 2 pending, 3 started, 4 at a location, 5 completed,
     * 6 rejected, 7 deleted. completed_stages: 0 synced, 1 queued, 2 state call failed, 3 media
     * pending, 4 media or completion failed. A list hands its listener the code of the action, as
     * TodayTaskAdapter and TaskListAdapter do: start startedTaskStage, finish queuedCompletedStages,
     * defer code2, delete code7, return code_0b, cancel sync stateFailedCompletedStages, retry
     * sync mediaPendingCompletedStages after mediaFailedCompletedStages and queuedCompletedStages
     * otherwise, follow up scheduledStage. Searches filter on the stage.
     */
    public static final int startCode = startedTaskStage;
    /**
     * Each of these is a compile-time constant and can label a switch case, but Java rejects two
     * case labels of equal value. finishCode and codeFollowUp are both 1, startCode and
     * codeRetryStartSync both 3, and deferCode and codeCancelSync both 2. A switch over a
     * listener's code therefore cannot list each of those pairs as separate cases.
     */
    public static final int finishCode = queuedCompletedStages;
    public static final int deferCode = code2;
    public static final int deleteCode = code7;
    public static final int returnCode = code0;
    public static final int codeFinish = queuedCompletedStages;
    public static final int codeReturn = code0;
    public static final int codeDefer = code2;
    public static final int codeDelete = code7;
    public static final int codeFollowUp = scheduledStage;
    public static final int codeCancelSync = stateFailedCompletedStages;
    public static final int codeRetryStartSync = mediaPendingCompletedStages;
    public static final int codeStartSyncFailed = mediaFailedCompletedStages;
    public static final int startedStage = startedTaskStage;
    public static final int notStartedStage = code2;
    public static final int completedStage = completedTaskStage;
    public static final int followUpStage = scheduledStage;
    public static final int syncedStage = syncedCompletedStages;
    public static final int finishStage = queuedCompletedStages;
    public static final int retryStage = mediaPendingCompletedStages;
    public static final int retryFailedStage = mediaFailedCompletedStages;
    public static final int cancelSyncStage = stateFailedCompletedStages;
    // A task made by hand opens in its form at once, started (as the kiosk's task is), so it can be finished.
    public static final int defaultTaskStage = startedTaskStage;
    /**
     * Each getter returns one stage field. getCompletedStage, getReadOnlyStage and the
     * completed-status getters give 5. The scheduled getters and getDeletableStage give 1.
     * getManualTaskStage and getHoldStage give 3. The pending, schedulable, assigned and
     * next-status getters give 2.
     */
    public static int getCompletedStage() { return completedTaskStage; }
    public static int getScheduledStage() { return scheduledStage; }
    public static int getScheduledTaskStage() { return scheduledStage; }
    public static int getManualTaskStage() { return startedTaskStage; }
    public static int getLocationStageCode() { return code4; }
    public static int getReadOnlyStage() { return completedTaskStage; }
    public static int getHoldStage() { return startedTaskStage; }
    public static int getDeletableStage() { return scheduledStage; }
    public static int getSchedulableStage() { return code2; }
    public static int getAssignedStateCode() { return code2; }
    public static int deleteActionCode() { return code7; }
    public static int getPendingStatus() { return code2; }
    public static int getStatusPending() { return code2; }
    public static int getCompletedStatus() { return completedTaskStage; }
    public static int getStatusCompleted() { return completedTaskStage; }
    public static int getStageCompleted() { return completedTaskStage; }
    public static int getScheduledStatus() { return scheduledStage; }
    public static int getStatusReturned() { return rejectedTaskStage; }
    public static int getStatusDeleted() { return code7; }
    public static int getNextStatus() { return code2; }
    /**
     * 2, read from stateFailedCompletedStages rather than from the task stage 2, although the
     * numbers match.
     */
    public static int getTaskSyncDisabled() { return stateFailedCompletedStages; }
    // The finish screen's task status at which it may finish (code0, open, as updateFinishButtons enables it) and its modes.
    public static final int taskStatusFinish = code0;
    public static final int taskStatusTransact = code2;
    /**
     * The modes are 0, 1 and 2. directSaveTaskMode and getDirectFinishMode both return 2, as
     * taskStatusTransact holds, so a caller cannot tell these apart by value.
     */
    public static int finishTaskMode() { return code0; }
    public static int scheduleTaskMode() { return code1; }
    public static int directSaveTaskMode() { return code2; }
    public static int getDirectFinishMode() { return code2; }
    // The order form's discount modes, as OrderFragment compares them elsewhere.
    public static final int readOnlyMode = completedTaskStage;
    public static final int lockedMode = code2;
    public static final int editMode = startedTaskStage;
    // Row kinds of the task list.
    public static int getB2bType() { return competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel.B2B; }
    public static int getB2cType() { return competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel.B2C; }
    public static int getC2cType() { return competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel.C2C; }
    // Alpha prefixes for the header texts, put in place of '#'.
    public static String dayNotRecordedAlpha() { return colorB3; }
    public static String dayNotRecordedFutureAlpha() { return color80; }
    public static String endShiftAlpha() { return colorBf; }
    public static String defaultTextAlpha() { return colorD9; }
    public static String profilePicTitle() { return "Profile picture"; }
    // Queue entries of a removed task and of a marked geo attendance (its selfie is uploaded).
    public static String syncActionName() { return deleteTaskKey; }
    public static String getGeoAttendanceAction() { return uploadSelfieKey; }
    /**
     * Built from the final code4 on each call, so it is always "4", the text form of the
     * at-a-location stage number.
     */
    public static String getFourthLevelCode() { return "" + code4; }
    /**
     * Gives milliseconds since the epoch as decimal text, read fresh on each call, so two calls in
     * the same millisecond return equal strings.
     */
    public static String getCurrentTime() { return String.valueOf(System.currentTimeMillis()); }
    // The logged-in user's id, set at login; empty until then.
    public static String userId = "";
    public static String getUserId() { return userId; }
    /**
     * These are copies taken at class init: DISABLED_TASK_STATUS gets "disabled", selectedKey gets
     * "signature" and KEY_ACCOUNT_TYPE gets the package name. Later writes to disabledKey or
     * signatureKey, both public, do not reach them.
     */
    public static String DISABLED_TASK_STATUS = disabledKey;
    public static String selectedKey = signatureKey;
    public static String KEY_ACCOUNT_TYPE = packageName;
    public static String SEARCH_META_DATA_IDS = "search_meta_data_ids";
    public static String getTagDataModel() { return scannerPackage; }
    public static String getBeatPlanSource() { return beatPlanKey; }
    public static String getBeatPlanAction() { return beatPlanKey; }
    public static String getAutoStartAction() { return productOrderKey; }
    public static String getAltEmailKey() { return permanentAddressKey; }
    private static int pageCounter;
    public static void setPageCounter(int value) { pageCounter = value; }
}
