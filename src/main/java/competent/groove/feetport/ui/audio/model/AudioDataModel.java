/*
 * Carries the settings and state of one audio form field between Android components as a
 * Parcelable. These are task and form ids, column name, action, two colours, a view group id, a
 * duration string, minimum and maximum lengths, a label, a file name and a stage. An instance is
 * either filled through setters after the no-argument constructor or restored in one step by the
 * Parcel constructor. That constructor reads the values back in exactly the order writeToParcel
 * writes them, and CREATOR is the hook the platform calls to rebuild instances.
 */
package competent.groove.feetport.ui.audio.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AudioDataModel implements Parcelable {
    /**
     * createFromParcel hands the parcel to the Parcel constructor; newArray supplies correctly
     * typed empty arrays when a list or array of these models is unparcelled.
     */
    public static final Parcelable.Creator<?> CREATOR = (Parcelable.Creator)(new Parcelable.Creator() {
        public AudioDataModel createFromParcel(Parcel in) {
            return new AudioDataModel(in);
        }

        public AudioDataModel[] newArray(int size) {
            return new AudioDataModel[size];
        }
    });
    /**
     * Empty holder with one static instance; nothing in this class reads it.
     */
    public static final AudioDataModel.Companion Companion = new AudioDataModel.Companion((DefaultConstructorMarker)null);
    private String task_unq_id;
    private String form_id;
    private String col_name;
    private String action;
    private String primary_color;

    private int view_group_id;
    private String audio_time_duration;
    private long min_length;
    private long max_length;
    private String audio_label_name;
    private String file_name;
    private int stage;
    
    public final String getAction() {
        return this.action;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final String getColName() {
        return this.col_name;
    }

    public final void setColName(String col_name) {
        this.col_name = col_name;
    }

    /**
     * Reads primary_dark_color, which is declared further down; field order in the source does not
     * affect Java.
     */
    public final String getPrimaryDarkColor() {
        return primary_dark_color;
    }

    public final void setPrimaryDarkColor(String primary_dark_color) {
        this.primary_dark_color = primary_dark_color;
    }

    private String primary_dark_color;
    public final String getPrimaryColor() {
        return this.primary_color;
    }

    public final void setPrimaryColor(String primary_color) {
        this.primary_color = primary_color;
    }
    

    public final int getViewGroupId() {
        return this.view_group_id;
    }

    public final void setViewGroupId(int view_group_id) {
        this.view_group_id = view_group_id;
    }

    public final String getAudioTimeDuration() {
        return this.audio_time_duration;
    }

    public final void setAudioTimeDuration(String audio_time_duration) {
        this.audio_time_duration = audio_time_duration;
    }

    public final long getMinLength() {
        return this.min_length;
    }

    public final void setMinLength(long min_length) {
        this.min_length = min_length;
    }

    
    public final long getMaxLength() {
        return this.max_length;
    }

    public final void setMaxLength(long max_length) {
        this.max_length = max_length;
    }
    
    public final String getAudioLabelName() {
        return this.audio_label_name;
    }

    public final void setAudioLabelName(String audio_label_name) {
        this.audio_label_name = audio_label_name;
    }

    public final String getFileName() {
        return this.file_name;
    }

    public final void setFileName(String file_name) {
        this.file_name = file_name;
    }

    public final int getStage() {
        return this.stage;
    }

    public final void setStage(int stage) {
        this.stage = stage;
    }
    
    public final String getTaskUnqId() {
        return this.task_unq_id;
    }

    public final void setTaskUnqId(String task_unq_id) {
        this.task_unq_id = task_unq_id;
    }

    public final void setFormId(String form_id) {
        this.form_id = form_id;
    }
    
    /**
     * A Parcel stores values without names, so this sequence must match writeToParcel exactly; for
     * example, reading primary_color before primary_dark_color would swap the two colours, and
     * reading a long where an int was written would shift every later field.
     */
    private final void readFromParcel(Parcel parcel){
        this.task_unq_id = parcel.readString();
        this.form_id = parcel.readString();
        this.col_name = parcel.readString();
        this.action = parcel.readString();
        this.primary_dark_color = parcel.readString();
        this.primary_color = parcel.readString();

        // The one int among the leading strings; it must be read as an int at exactly this
        // position.
        this.view_group_id = parcel.readInt();

        this.audio_time_duration = parcel.readString();
        this.min_length = parcel.readLong();
        this.max_length = parcel.readLong();
        this.audio_label_name = parcel.readString();
        this.file_name = parcel.readString();
        this.stage= parcel.readInt();
    }

    /**
     * flags are ignored; null strings survive the round trip because writeString and readString
     * carry null through.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.task_unq_id);
        parcel.writeString(this.form_id);
        parcel.writeString(this.col_name);
        parcel.writeString(this.action);
        parcel.writeString(this.primary_dark_color);
        parcel.writeString(this.primary_color);
        parcel.writeInt(this.view_group_id);
        parcel.writeString(this.audio_time_duration);
        parcel.writeLong(this.min_length);
        parcel.writeLong(this.max_length);
        parcel.writeString(this.audio_label_name);
        parcel.writeString(this.file_name);
        parcel.writeInt(this.stage);
    }

    /**
     * Zero declares that the parcelled contents hold no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Called by CREATOR; expects the parcel to be positioned at data written by writeToParcel.
     */
    public AudioDataModel(Parcel in) {
        super();
        this.readFromParcel(in);
    }
    
    /**
     * Leaves strings null and numbers zero until the setters fill them.
     */
    public AudioDataModel() {

    }
    
    /**
     * The public constructor ignores its marker argument and just calls the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
