/*
 * Holds string and int codes for form field interface ids, selfie settings and keys, plus one
 * enabled flag, as static fields set at declaration. Java initialises them in source order when
 * the class is first used, so the alias fields near the end copy values already set above them.
 * Those copies keep their text if a public source such as code42 is later reassigned, while the
 * getters read their source on each call. Instance getters are called through INSTANCE and static
 * ones on the class.
 */
package competent.groove.feetport.utils;

/**
 * The class is final and its constructor private; the one object, INSTANCE, exists so the instance
 * getters can be called, since every field is static.
 */
public final class ValueKeys {
    /**
     * code88 and code50 are private and nothing in the class writes them; only getCode88 and
     * getCode50 read them.
     */
    private static String  code88 = "88";
    private static String  code50 = "50";
    /**
     * enabled is the only field here with a setter. It starts false and stays false until
     * setEnabled(true) is called.
     */
    public static boolean  enabled;
    /**
     * keyOne, keyOneB, keyOneC and code1c all hold "1" but are separate fields. equals() finds
     * them equal, yet a write to one of the public ones (keyOne, keyOneB or code1c) leaves the
     * others as they were. AppConstants.getKeyOne reads keyOne.
     */
    public static String  keyOne = "1";
    public static String  keyTwo = "2";
    private static String  keyThree = "3";
    private static String  keyFour = "4";
    public static String  keyOneB = "1";
    private static String  keyTwoB = "2";
    private static String  keyOneC = "1";
    private static String  keyThreeB = "3";
    private static String  keyFive = "5";
    /**
     * backCameraKey here is "back_camera". AppConstants has a field of the same name holding a
     * copy of its scannerPackage, so the two differ, and the class name in front decides which
     * text a caller gets.
     */
    private static String  frontCameraKey = "front_camera";
    public static String  backCameraKey = "back_camera";
    /**
     * Selfie capture settings: width and height in pixels, the quality code (keyThree: scaled to
     * 70 percent by the camera) and the compressed size in KB.
     */
    public static String  imageSize = "640";
    public static String  imageQuality = "3";
    public static String  compressSize = "300";
    private static String  transparentKey = "transparent";
    /**
     * valueOne to valueThree are public ints 1 to 3. CodeConstants copies valueTwo and valueThree
     * when it is first used, while getValueTwo and getValueThree read them on each call.
     */
    public static int  valueOne = 1;
    public static int  valueTwo = 2;
    public static int  valueThree = 3;
    public static String  populateKey = "populate";
    private static String  searchKey = "search";
    private static String  dateKey = "date";
    private static String  timeKey = "time";
    private static String  timestampKey = "timestamp";
    private static String  currentDateKey = "current_date";
    private static String  currentTimeKey = "current_time";
    private static String  currentDatetimeKey = "current_datetime";
    private static String  lockedKey = "locked";
    private static String  code41 = "41";
    private static String  openKey = "open";
    public static String  code1c = "1";
    private static String  unlockOnParentKey = "unlock_on_parent";
    /**
     * This private "4" is read by getCode4, getCode4b, getCODE_4b, getPhoneInterfaceId,
     * phoneInterfaceId and getPhoneType, and copied into code_4b, code4b and Code4b. Nothing in
     * this class writes it, so all of these give "4".
     */
    private static String  code4 = "4";
    /**
     * code42 and code43 are public and non-final. The getters here and AppConstants.getCode42 and
     * getCode43 follow a write to them, while code_42 and code_43 keep the text copied at class
     * init.
     */
    public static String  code42 = "42";
    public static String  code43 = "43";
    public static String  code78 = "78";
    private static String  code40 = "40";
    public static String  code5 = "5";
    private static String  code6 = "6";
    private static String  code11 = "11";
    public static String  code48 = "48";
    public static String  code49 = "49";
    public static String  code47 = "47";
    public static String  code46 = "46";
    private static String  code51 = "51";
    public static String  code79 = "79";
    public static String  code17 = "17";
    public static String  code44 = "44";
    public static String  code86 = "86";
    public static String  code45 = "45";
    private static String  code87 = "87";
    private static String  code89 = "89";
    private static String  code90 = "90";
    private static String  code53 = "53";
    private static String  code52 = "52";
    public static final ValueKeys INSTANCE;

    private ValueKeys() {
    }

    static {
        INSTANCE = new ValueKeys();
    }

    public final String getCode49() {
        return code49;
    }

    public static final String getCode42() {
        return code42;
    }

    public final String getCode88() {
        return code88;
    }

    public final String getCode4() {
        return code4;
    }

    public final String getKeyOne() {
        return keyOne;
    }

    public final String getKeyTwo() {
        return keyTwo;
    }

    public final String getKeyTwoB() {
        return keyTwoB;
    }

    public final String getKeyOneB() {
        return keyOneB;
    }

    public final String getDateKey() {
        return dateKey;
    }

    public final String getTimeKey() {
        return timeKey;
    }

    public final String getTimestampKey() {
        return timestampKey;
    }

    public final String getCode40() {
        return code40;
    }

    public final String getLockedKey() {
        return lockedKey;
    }

    public final String getOpenKey() {
        return openKey;
    }

    public final String getUnlockOnParentKey() {
        return unlockOnParentKey;
    }

    public final String getCode47() {
        return code47;
    }

    public static final String getCode86() {
        return code86;
    }

    public final String getCode6() {
        return code6;
    }

    public final String getTransparentKey() {
        return transparentKey;
    }

    public final String getCode48() {
        return code48;
    }

    public final String getCode46() {
        return code46;
    }

    /**
     * An instance getter for the same flag that the static getIsEnabled reads. Both see the value
     * from the last setEnabled call at once.
     */
    public final boolean isEnabled() {
        return enabled;
    }

    public static final int getValueOne() {
        return valueOne;
    }

    public final int getValueThree() {
        return valueThree;
    }

    public final int getValueTwo() {
        return valueTwo;
    }

    public static final String getCode1c() {
        return code1c;
    }

    public static final String getCode43() {
        return code43;
    }

    public final String getCode44() {
        return code44;
    }

    public final String getCode11() {
        return code11;
    }

    public final String getCode50() {
        return code50;
    }

    public final String getCode53() {
        return code53;
    }

    /**
     * The parameter shares the field's name, so the class name is needed to reach the field. A
     * bare enabled = enabled would set the parameter to itself and leave the flag unchanged.
     */
    public static final void setEnabled(boolean enabled) {
        ValueKeys.enabled = enabled;
    }

    public final String getCode90() {
        return code90;
    }

    public static final void onDisplayChanged(int value) {
    }

    public static final String getPopulateKey() {
        return populateKey;
    }

    public static final void onModeChanged(int value) {
    }

    public final String getCode51() {
        return code51;
    }

    public final String getSearchKeyValue() {
        return searchKey;
    }

    public final String getCode45() {
        return code45;
    }

    public static final String getCode17() {
        return code17;
    }

    public final String getCurrentDateKey() {
        return currentDateKey;
    }

    public final String getCurrentDatetimeKey() {
        return currentDatetimeKey;
    }

    public final String getCurrentTimeKey() {
        return currentTimeKey;
    }

    public final String getCode87() {
        return code87;
    }

    public static final String getCode78() {
        return code78;
    }

    public final String getKeyThree() {
        return keyThree;
    }

    public final String getKeyFour() {
        return keyFour;
    }

    public final String getCode89() {
        return code89;
    }

    public final String getCode41() {
        return code41;
    }

    public static final String getCode5() {
        return code5;
    }

    public final String getBackCameraKey() {
        return backCameraKey;
    }

    public final String getFrontCameraKey() {
        return frontCameraKey;
    }

    public final String getKeyFive() {
        return keyFive;
    }

    public final String getKeyThreeB() {
        return keyThreeB;
    }

    public final String getKeyOneC() {
        return keyOneC;
    }

    public final String getCode79() {
        return code79;
    }

    public final String getCode52() {
        return code52;
    }

    // The names the callers use for the members above.
    public static String code_42 = code42;
    public static String code_43 = code43;
    public static String code_44 = code44;
    public static String code_45 = code45;
    public static String code_78 = code78;
    public static String code_79 = code79;
    public static String code_86 = code86;
    public static String code_1c = code1c;
    /**
     * Java names are case-sensitive, so code4b and Code4b are two fields and code_4b is a third.
     * All three copy "4" at class init and can be reassigned one by one.
     */
    public static String code_4b = code4;
    public static String code4b = code4;
    public static String Code4b = code4;
    /**
     * code3b and code3 copy keyThreeB and keyThree, both "3", and code4c copies keyFour, "4".
     */
    public static String code3b = keyThreeB;
    public static String code3 = keyThree;
    public static String code4c = keyFour;
    public static String getCode4b() { return code4; }
    public static String getCode1b() { return keyOneB; }
    public static String getCode3b() { return keyThreeB; }
    public static String getCode5b() { return keyFive; }
    public static String getCode3() { return keyThree; }
    public static String getCode4c() { return keyFour; }
    public static String getCODE_1C() { return code1c; }
    public static String getCODE_42() { return code42; }
    public static String getCODE_43() { return code43; }
    public static String getCODE_78() { return code78; }
    public static String getCODE_4b() { return code4; }
    public static String getCODE_17() { return code17; }
    public static String getCODE_86() { return code86; }
    public static boolean getIsEnabled() { return enabled; }
    public static String frontCamera() { return frontCameraKey; }
    // The image field's interface id, "5" as MediaCounter counts image fields.
    public static String getImageKey() { return code5; }
    // Interface ids of the name, address and phone fields, whose sub_fields split them into columns.
    public static String getNameInterfaceId() { return code42; }
    public static String nameInterfaceId() { return code42; }
    public static String getAddressInterfaceId() { return code43; }
    public static String addressInterfaceId() { return code43; }
    public static String getPhoneInterfaceId() { return code4; }
    public static String phoneInterfaceId() { return code4; }

    /**
     * Field interface ids as the form code treats them: text 1, email 78 (FinishPresenter checks
     * its format), date 48 (FollowUpPresenter), location 79, signature 6 and audio 11 and video 13
     * (MediaCounter). The check-in text field is a text field and its value a location field;
     * collection details show image and signature fields in the header; the media that the app
     * records itself, and so counts, is audio. Collection detail rows are typed by interface id.
     */
    public static String headerCode = code6;
    public static String interfaceType = code11;
    public static String countedInterfaceType = code11;
    public static String getCheckInTextInterfaceId() { return code1c; }
    public static String getCheckInValueInterfaceId() { return code79; }
    public static String getInterfaceKeyR() { return code6; }
    public static String getPhoneType() { return code4; }
    public static String getEmailType() { return code78; }
    public static String getAddressType() { return code43; }
    public static String getDateType() { return code48; }
    public static String getLocationType() { return code79; }
    /**
     * A literal "13" with no field behind it, so no write to a field of this class changes it.
     */
    public static String getFileType() { return "13"; }
    // The selfie camera's settings: no gallery, the selfie quality.
    public static String no() { return "false"; }
    /**
     * A static method may share the field's name. It returns the current imageQuality, which is
     * "3" unless the public field is reassigned.
     */
    public static String imageQuality() { return imageQuality; }
    /** ValueKeys.CodeConstants.valueTwo / valueThree, as FinishFragment names the values above. */
    public static final class CodeConstants {
        public static int valueTwo = ValueKeys.valueTwo;
        public static int valueThree = ValueKeys.valueThree;
    }
}
