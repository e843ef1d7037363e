/*
 * Tallies the fields of a stored form by interface id into audio, image, signature, complex,
 * video, collection, location and text counts, and returns them under fixed keys in a JSONObject.
 * Both counting methods load the form's metadata through DataManager and walk its fields from a
 * start index. A field is counted when its access matches one of two ValueKeys codes, or otherwise
 * when getAllowEditWebFields finds "true" for the relevant state. The interface ids live in static
 * fields that the private constructor fills when the static initializer builds instance. The
 * remaining static helpers scale text with a RelativeSizeSpan and return it as a String.
 */
package competent.groove.feetport.utils;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormSettings;
import competent.groove.feetport.data.db.model.FormStateSettings;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.FormsStructureData;
import competent.groove.feetport.data.prefs.PrefsDataManager;

import io.realm.RealmList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class MediaCounter {
    // Interface ids of the counted field types
    private static String signatureInterfaceId;
    private static String complexInterfaceId;
    /**
     * Created in the static block; building it is what assigns the interface id fields, so those
     * fields are set before any method of this class can run.
     */
    public static final MediaCounter instance;
    private static String imageInterfaceId;
    private static String collectionInterfaceId;
    private static String audioInterfaceId;
    private static String videoInterfaceId;
    private static String locationInterfaceId;



    /**
     * Returns the is_allow_edit_web_fields value of the form state whose id matches
     * the given one, or "false" if there is none.
     */
    private final String getAllowEditWebFields(FormsMetaData formsMetaData, int stateId) {
        // Only the first FormSettings entry is searched. A null or empty settings list, a null
        // entry, a non-numeric state string or a null flag on the match throws here, is caught
        // below, and turns into "false".
        try {
            RealmList<FormSettings> formSettings = formsMetaData.getForm_settings();
            Intrinsics.checkNotNull(formSettings);
            FormSettings firstSettings = formSettings.get(0);
            Intrinsics.checkNotNull(firstSettings);
            RealmList<FormStateSettings> state = firstSettings.getState();
            Intrinsics.checkNotNull(state);
            // With an empty state list, last is -1, so the loop is skipped and the method returns
            // "false".
            int last = state.size() - 1;
            if (0 <= last) {
                int index = 0;
                while (true) {
                    int next = index + 1;
                    FormStateSettings formStateSettings = state.get(index);
                    Intrinsics.checkNotNull(formStateSettings);
                    String stateValue = formStateSettings.getState();
                    // A null state is treated as empty, so it is skipped instead of being passed
                    // to parseInt.
                    if (stateValue == null) {
                        stateValue = "";
                    }
                    boolean hasState = false;
                    if (stateValue.length() > 0) {
                        hasState = true;
                    }
                    // The first matching state wins. For example, with states "1" and "3" and
                    // stateId 3, the flag of the entry at index 1 is returned, and any later
                    // duplicates are ignored.
                    if (hasState && Integer.parseInt(stateValue) == stateId) {
                        FormStateSettings matchedSettings = state.get(index);
                        Intrinsics.checkNotNull(matchedSettings);
                        String is_allow_edit_web_fields = matchedSettings.is_allow_edit_web_fields();
                        Intrinsics.checkNotNull(is_allow_edit_web_fields);
                        return is_allow_edit_web_fields;
                    } else if (next > last) {
                        break;
                    } else {
                        index = next;
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Reached when no state matched or when anything above threw.
        return "false";
    }

    /**
     * Applies a 2x relative size to the whole text. The concatenation below turns the spannable
     * into a String through toString, which carries the characters without the span.
     */
    public static final String formatLarge(String text) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new RelativeSizeSpan(2f), 0, spannableString.length(), 0);
        return "" + ((Object) spannableString);
    }

    /**
     * Same as formatLarge, but with a 4x relative size.
     */
    public static final String formatHuge(String text) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new RelativeSizeSpan(4f), 0, spannableString.length(), 0);
        return "" + ((Object) spannableString);
    }

    /**
     * Counts the fields from index i to the end of the list; the state used for the
     * edit-web-fields check is read from prefsDataManager. Any exception inside the try is printed
     * and swallowed, so the returned object may lack some or all of its keys, and callers should
     * not assume they exist.
     */
    public final JSONObject getMediaCounts(int i, DataManager dataManager, PrefsDataManager prefsDataManager, String formId) {
        int imageCount;
        int videoCount;
        int collectionCount;
        int signatureCount;
        int audioCount;
        int textCount;
        int complexCount;
        int locationCount;
        String message;
        // These checks sit outside the try, so a null manager throws a NullPointerException to the
        // caller instead of producing an empty result.
        Intrinsics.checkNotNullParameter(dataManager, "mDataManager");
        Intrinsics.checkNotNullParameter(prefsDataManager, "prefsDataManager");
        JSONObject jSONObject = new JSONObject();
        try {
            FormsMetaData formsMetaData = dataManager.getFormsMetaData(formId);
            Intrinsics.checkNotNull(formsMetaData);
            RealmList<FormsStructureData> fields = formsMetaData.getFields();
            Intrinsics.checkNotNull(fields);
            int size = fields.size();
            // When i is at or past the end, the loop is skipped and all eight keys are still
            // written with 0. A negative i makes fields.get throw, and the method returns an empty
            // object.
            if (i < size) {
                imageCount = 0;
                videoCount = 0;
                collectionCount = 0;
                signatureCount = 0;
                audioCount = 0;
                textCount = 0;
                complexCount = 0;
                locationCount = 0;
                while (true) {
                    int next = i + 1;
                    FormsStructureData field = fields.get(i);
                    Intrinsics.checkNotNull(field);
                    String interface_id = field.getInterface_id();
                    FormsStructureData accessField = fields.get(i);
                    Intrinsics.checkNotNull(accessField);
                    String access = accessField.getAccess();
                    message = Intrinsics.stringPlus("getMediaCounts access_type  ", access);
                    timber.log.Timber.d(message);
                    // A field with null access falls into no tally at all.
                    if (access != null) {
                        ValueKeys companion = ValueKeys.INSTANCE;
                        // Both access codes are compared ignoring case. A field with either code
                        // is counted whatever the state settings say.
                        if (StringsKt.equals(access, companion.getCode3(), true) || StringsKt.equals(access, companion.getCode4c(), true)) {
                            // The ids are distinct, so each field lands in exactly one bucket. Any
                            // interface id that is not one of the seven, including null, is
                            // counted as text.
                            if (!StringsKt.equals(interface_id, audioInterfaceId, true)) {
                                if (StringsKt.equals(interface_id, imageInterfaceId, true)) {
                                    imageCount++;
                                } else if (StringsKt.equals(interface_id, signatureInterfaceId, true)) {
                                    signatureCount++;
                                } else if (StringsKt.equals(interface_id, complexInterfaceId, true)) {
                                    complexCount++;
                                } else if (StringsKt.equals(interface_id, videoInterfaceId, true)) {
                                    videoCount++;
                                } else if (StringsKt.equals(interface_id, collectionInterfaceId, true)) {
                                    collectionCount++;
                                } else if (StringsKt.equals(interface_id, locationInterfaceId, true)) {
                                    locationCount++;
                                } else {
                                    textCount++;
                                }
                            } else {
                                audioCount++;
                            }
                        } else if (StringsKt.equals(getAllowEditWebFields(formsMetaData, prefsDataManager.getCurrentStateId()), "true", true)) {
                            if (StringsKt.equals(interface_id, audioInterfaceId, true)) {
                                audioCount++;
                            } else if (StringsKt.equals(interface_id, imageInterfaceId, true)) {
                                imageCount++;
                            } else if (StringsKt.equals(interface_id, signatureInterfaceId, true)) {
                                signatureCount++;
                            } else if (StringsKt.equals(interface_id, complexInterfaceId, true)) {
                                complexCount++;
                            } else if (StringsKt.equals(interface_id, videoInterfaceId, true)) {
                                videoCount++;
                            } else if (StringsKt.equals(interface_id, collectionInterfaceId, true)) {
                                collectionCount++;
                            } else if (StringsKt.equals(interface_id, locationInterfaceId, true)) {
                                locationCount++;
                            } else {
                                textCount++;
                            }
                        }
                    }
                    // The loop advances one field at a time and stops after the last index.
                    if (next < size) {
                        i = next;
                    } else {
                        break;
                    }
                }
            } else {
                imageCount = 0;
                videoCount = 0;
                collectionCount = 0;
                signatureCount = 0;
                audioCount = 0;
                textCount = 0;
                complexCount = 0;
                locationCount = 0;
            }
            // The key names are fixed, including the plural "images_counts"; readers of this
            // object depend on these exact strings.
            jSONObject.put("audio_counts", audioCount);
            jSONObject.put("images_counts", imageCount);
            jSONObject.put("signature_counts", signatureCount);
            jSONObject.put("collection_counts", collectionCount);
            jSONObject.put("complex_counts", complexCount);
            jSONObject.put("video_counts", videoCount);
            jSONObject.put("text_counts", textCount);
            jSONObject.put("location_counts", locationCount);
            message = Intrinsics.stringPlus("getMediaCounts media_object ", jSONObject);
            timber.log.Timber.d(message);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * Works like getMediaCounts, but takes the state id as an argument instead of reading it from
     * prefs. It also stops counting at the first field whose interface id matches getCode40.
     * Example: start index 2 and field 3 matching that code means only field 2 is counted.
     */
    public final JSONObject getPageMediaCounts(int i, DataManager dataManager, int stateId, String formId) {
        int audioCount;
        int imageCount;
        int signatureCount;
        int collectionCount;
        int locationCount;
        int complexCount;
        int videoCount;
        int textCount;
        String message;
        // Only dataManager is checked here, since this method does not use prefs.
        Intrinsics.checkNotNullParameter(dataManager, "mDataManager");
        JSONObject jSONObject = new JSONObject();
        try {
            FormsMetaData formsMetaData = dataManager.getFormsMetaData(formId);
            Intrinsics.checkNotNull(formsMetaData);
            RealmList<FormsStructureData> fields = formsMetaData.getFields();
            message = Intrinsics.stringPlus("getPageMediaCounts index  ", i);
            timber.log.Timber.d(message);
            Intrinsics.checkNotNull(fields);
            int size = fields.size();
            if (i < size) {
                audioCount = 0;
                imageCount = 0;
                signatureCount = 0;
                collectionCount = 0;
                locationCount = 0;
                complexCount = 0;
                videoCount = 0;
                textCount = 0;
                while (true) {
                    int next = i + 1;
                    FormsStructureData field = fields.get(i);
                    Intrinsics.checkNotNull(field);
                    String interface_id = field.getInterface_id();
                    FormsStructureData accessField = fields.get(i);
                    Intrinsics.checkNotNull(accessField);
                    String access = accessField.getAccess();
                    message = Intrinsics.stringPlus("getMediaCounts access_type  ", access);
                    timber.log.Timber.d(message);
                    // The stop check below runs before the access check, so a matching field ends
                    // the walk even when its access is null, and the counts gathered so far are
                    // still written.
                    ValueKeys companion = ValueKeys.INSTANCE;
                    // counting stops at the first field of this interface type
                    if (StringsKt.equals(interface_id, companion.getCode40(), true)) {
                        break;
                    }
                    if (access != null) {
                        if (StringsKt.equals(access, companion.getCode3(), true) || StringsKt.equals(access, companion.getCode4c(), true)) {
                            if (!StringsKt.equals(interface_id, audioInterfaceId, true)) {
                                if (StringsKt.equals(interface_id, imageInterfaceId, true)) {
                                    imageCount++;
                                } else if (StringsKt.equals(interface_id, signatureInterfaceId, true)) {
                                    signatureCount++;
                                } else if (StringsKt.equals(interface_id, complexInterfaceId, true)) {
                                    complexCount++;
                                } else if (StringsKt.equals(interface_id, videoInterfaceId, true)) {
                                    videoCount++;
                                } else if (StringsKt.equals(interface_id, collectionInterfaceId, true)) {
                                    collectionCount++;
                                } else if (StringsKt.equals(interface_id, locationInterfaceId, true)) {
                                    locationCount++;
                                } else {
                                    textCount++;
                                }
                            } else {
                                audioCount++;
                            }
                        } else if (StringsKt.equals(getAllowEditWebFields(formsMetaData, stateId), "true", true)) {
                            if (StringsKt.equals(interface_id, audioInterfaceId, true)) {
                                audioCount++;
                            } else if (StringsKt.equals(interface_id, imageInterfaceId, true)) {
                                imageCount++;
                            } else if (StringsKt.equals(interface_id, signatureInterfaceId, true)) {
                                signatureCount++;
                            } else if (StringsKt.equals(interface_id, complexInterfaceId, true)) {
                                complexCount++;
                            } else if (StringsKt.equals(interface_id, videoInterfaceId, true)) {
                                videoCount++;
                            } else if (StringsKt.equals(interface_id, collectionInterfaceId, true)) {
                                collectionCount++;
                            } else if (StringsKt.equals(interface_id, locationInterfaceId, true)) {
                                locationCount++;
                            } else {
                                textCount++;
                            }
                        }
                    }
                    if (next < size) {
                        i = next;
                    } else {
                        break;
                    }
                }
            } else {
                audioCount = 0;
                imageCount = 0;
                signatureCount = 0;
                collectionCount = 0;
                locationCount = 0;
                complexCount = 0;
                videoCount = 0;
                textCount = 0;
            }
            jSONObject.put("audio_counts", audioCount);
            jSONObject.put("images_counts", imageCount);
            jSONObject.put("signature_counts", signatureCount);
            jSONObject.put("collection_counts", collectionCount);
            jSONObject.put("complex_counts", complexCount);
            jSONObject.put("video_counts", videoCount);
            jSONObject.put("text_counts", textCount);
            jSONObject.put("location_counts", locationCount);
            message = Intrinsics.stringPlus("getMediaCounts media_object ", jSONObject);
            timber.log.Timber.d(message);
            // The normal path returns here. The return after the catch blocks hands back whatever
            // keys were put before an exception.
            return jSONObject;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return jSONObject;
    }


    /**
     * Assigns the static interface ids that both counting methods compare against, ignoring case.
     * For example, a field with interface id "5" counts as an image and "79" as a location.
     */
    private MediaCounter() {

        audioInterfaceId = "11";
        imageInterfaceId = "5";
        signatureInterfaceId = "6";
        complexInterfaceId = "88";
        videoInterfaceId = "13";
        collectionInterfaceId = "51";
        locationInterfaceId = "79";

    }

    static {
        // Static fields without initializers keep their default null until this line runs the
        // constructor; after it, every id field holds its string.
        instance = new MediaCounter();
    }

    // The names the callers use for formatLarge, which they call with the bullet that separates
    // two texts (" \u2022 ").
    public static String format(String separator) { return instance.formatLarge(separator); }
    /**
     * Like the line above, each alias returns formatLarge of its argument unchanged, so they all
     * give the same result for the same input.
     */
    public static String count(String separator) { return instance.formatLarge(separator); }
    public static String join(String separator) { return instance.formatLarge(separator); }
    public static String prefixed(String separator) { return instance.formatLarge(separator); }
    /**
     * Instance-method forms of the same alias, reached through instance.
     */
    public final String separator(String separator) { return formatLarge(separator); }
    public final String getSeparator(String separator) { return formatLarge(separator); }

    public static final class BulletJoiner {
        /**
         * formatLarge is static, so calling it through instance resolves at compile time and does
         * not depend on the object the field holds.
         */
        public static String formatSeparator(String separator) { return instance.formatLarge(separator); }
    }
}
