/*
 * Packs six string flags into an Android Parcel and back as a Parcelable. writeToParcel writes the
 * flags in a fixed order, and CREATOR rebuilds an instance through the Parcel constructor, which
 * reads them back in that same order, so any change to one list has to be made in the other.
 * Several getters are second names that return the same field: getShareDirectly and getIsEditable,
 * for example, both read is_edit_template.
 */
package competent.groove.feetport.ui.manuals.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ModelMetaData implements Parcelable {

    /**
     * Required by Parcelable: the platform looks up this static field to rebuild single instances
     * and arrays of this class.
     */
    public static final Parcelable.Creator CREATOR;
    public static final Companion Companion;

    static {
        // Companion has no members; it is built only to fill the static field.
        Companion = new Companion((DefaultConstructorMarker) null);
        CREATOR = new Parcelable.Creator() {
            public ModelMetaData createFromParcel(Parcel in) {
                Intrinsics.checkNotNullParameter(in, "in");
                return new ModelMetaData(in);
            }

            public ModelMetaData[] newArray(int size) {
                return new ModelMetaData[size];
            }
        };
    }

    /**
     * All six flags start null. readString returns null for a null written by writeString, so a
     * null flag survives a parcel round trip.
     */
    private String is_download;

    private String is_external_share;

    private String is_internal_share;

    private String is_share;

    private String is_personal_contact;

    private String is_edit_template;

    public ModelMetaData() {
    }

    /**
     * Reads each string in the order writeToParcel writes them; reading in a different order would
     * swap flag values without raising any error.
     */
    private final void readFromParcel(Parcel parcel) {
        is_download = parcel.readString();
        is_external_share = parcel.readString();
        is_internal_share = parcel.readString();
        is_share = parcel.readString();
        is_personal_contact = parcel.readString();
        is_edit_template = parcel.readString();
    }

    public final String getIsDownload() {
        return is_download;
    }

    public final String getIsEditTemplate() {
        return is_edit_template;
    }

    public final String getIsExternalShare() {
        return is_external_share;
    }

    public final String getIsInternalShare() {
        return is_internal_share;
    }

    public final String getIsPersonalContact() {
        return is_personal_contact;
    }

    /**
     * Same field as getIsEditTemplate and getShareDirectly.
     */
    public final String getIsEditable() {
        return is_edit_template;
    }

    /** Sharing into a form (internal sharing) allowed. */
    public final String getFormShare() {
        return is_internal_share;
    }

    public final String getDownload() {
        return is_download;
    }

    public final String getShare() {
        return is_share;
    }

    /** External sharing allowed. */
    public final String getExternalShare() {
        return is_external_share;
    }

    /** An editable template: its edited text is shared directly. */
    public final String getShareDirectly() {
        return is_edit_template;
    }

    public final String getIsShare() {
        return is_share;
    }

    public final void setIsDownload(String str) {
        is_download = str;
    }

    public final void setIsEditTemplate(String str) {
        is_edit_template = str;
    }

    public final void setIsExternalShare(String str) {
        is_external_share = str;
    }

    public final void setIsInternalShare(String str) {
        is_internal_share = str;
    }

    public final void setIsPersonalContact(String str) {
        is_personal_contact = str;
    }

    public final void setIsShare(String str) {
        is_share = str;
    }

    /**
     * 0 tells the Parcel that no file descriptors are among the contents.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // Must match the order used in readFromParcel
        parcel.writeString(is_download);
        parcel.writeString(is_external_share);
        parcel.writeString(is_internal_share);
        parcel.writeString(is_share);
        parcel.writeString(is_personal_contact);
        parcel.writeString(is_edit_template);
    }

    /**
     * Used by CREATOR.createFromParcel; a parcel not written by writeToParcel gives misaligned
     * flags.
     */
    public ModelMetaData(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "in");
        readFromParcel(parcel);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultMarker) {
            this();
        }
    }
}
