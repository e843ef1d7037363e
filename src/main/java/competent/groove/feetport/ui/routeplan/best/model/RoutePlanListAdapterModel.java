/*
 * Holds one row of a route plan list and carries it between Android components as a Parcelable. A
 * row has a task's ids, labels, three priority columns, contact and address text, stage counts,
 * travel distance and duration, and coordinates. writeToParcel and readFromParcel handle the same
 * 32 values in the same order, and CREATOR rebuilds an object through the Parcel constructor.
 * activity_mame, the two colour strings and the four boolean flags are outside those 32, so after
 * a parcel round trip they are null or false. The short-named methods at the end forward to the
 * underscore-named accessors.
 */
package competent.groove.feetport.ui.routeplan.best.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RoutePlanListAdapterModel implements Parcelable {
    /**
     * The only instance, built through the marker constructor with null.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Parcel readers use this to rebuild objects; createFromParcel reads fields in writeToParcel's
     * order through the Parcel constructor.
     */
    public static final Parcelable.Creator<?> CREATOR = new Parcelable.Creator<Object>() {
        @Override
        public RoutePlanListAdapterModel createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            return new RoutePlanListAdapterModel(in);
        }

        @Override
        public RoutePlanListAdapterModel[] newArray(int size) {
            return new RoutePlanListAdapterModel[size];
        }
    };

    public final String getTime() {
        return this.time;
    }


    /**
     * Also read and written as the assign time through getAssign_time and setAssign_time.
     */
    private String time;

    public final boolean getIsFinish_avail() {
        return this.isFinish_avail;
    }

    public final boolean getIsHold_avail() {
        return this.isHold_avail;
    }

    public final boolean getIsIs_delete() {
        return this.isIs_delete;
    }

    public final boolean getIsReturn_avail() {
        return this.isReturn_avail;
    }

    public final String getIs_manual() {
        return is_manual;
    }

    public final String getIs_mobile() {
        return is_mobile;
    }

    public final String getIs_task_retrieval() {
        return this.is_task_retrieval;
    }

    public final String getTask_unq_id() {
        return this.task_unq_id;
    }

    private String task_unq_id;
    /**
     * activity_mame and the two colour strings below are never parcelled, so they come back null
     * after a round trip.
     */
    private String activity_mame;
    private String activity_primary_color;
    private String activity_primary_dark_color;
    private String address_col;
    /**
     * stage and completed_stages are plain ints with no range check.
     */
    private int stage;
    private String state_label;
    private String task_id;
    private int task_priority;
    private String d_time;
    private String email_col;
    /**
     * The three priority columns start as empty strings, but readFromParcel sets them to null when
     * null was written.
     */
    private String priority1_col = "";
    private String priority_col2 = "";
    private String priority_col3 = "";
    /**
     * isFinish_avail, isHold_avail, isReturn_avail and isIs_delete are not in the parcel, so a
     * rebuilt copy has all four false.
     */
    private boolean isFinish_avail;
    private String finish_label;
    /**
     * An int despite the is prefix. Its getter isAddressLocationField returns that int, and
     * setAddressAvailable and setAddressLocationField both write it.
     */
    private int isAddressLocationField;
    private boolean isHold_avail;
    private String hold_label;
    private boolean isReturn_avail;
    private String return_label;
    private boolean isIs_delete;
    /**
     * Also written by setStickyHeader.
     */
    private String date;
    private String is_task_retrieval;
    /**
     * No accessor, so this value moves only through the parcel.
     */
    private String state_medias;
    private int completed_stages;
    /**
     * Defaults to the string "0"; setIs_manual and setIsManual replace it.
     */
    private String is_manual = "0";
    private double distance;
    /**
     * Set through setDuration or setTravelTime, and empty by default.
     */
    private String duration = "";
    /**
     * Has no alias; it changes only through setQueue or the parcel.
     */
    private int queue;
    /**
     * Has no accessor. setPriority writes task_priority, not this field, so this one changes only
     * through readFromParcel.
     */
    private String priority = "";
    private String lat_long;
    /**
     * latitude and longitude have getters but no setters, so they stay 0.0 unless the object came
     * from a parcel.
     */
    private double latitude;
    private double longitude;
    private String phone_col;
    /**
     * Defaults to "0"; setManualTask writes here, not to is_manual.
     */
    private String is_mobile = "0";
    /**
     * item_distance and item_duration are strings kept apart from the double distance and the
     * string duration.
     */
    private String item_distance;
    private String item_duration;

    public final void setIs_manual(String value) {
        this.is_manual = value;
    }

    public final String getActivity_mame() {
        return this.activity_mame;
    }

    public final void setActivity_mame(String value) {
        this.activity_mame = value;
    }

    public final String getActivity_primary_color() {
        return this.activity_primary_color;
    }

    public final void setActivity_primary_color(String value) {
        this.activity_primary_color = value;
    }

    public final String getActivity_primary_dark_color() {
        return this.activity_primary_dark_color;
    }

    public final void setActivity_primary_dark_color(String value) {
        this.activity_primary_dark_color = value;
    }

    /**
     * Returns the int set by setIsAddressLocationField or either of its two aliases.
     */
    public final int isAddressLocationField() {
        return isAddressLocationField;
    }

    public final void setIsAddressLocationField(int addressLocationField) {
        this.isAddressLocationField = addressLocationField;
    }

    public final String getAddress_col() {
        return this.address_col;
    }

    public final void setAddress_col(String value) {
        this.address_col = value;
    }

    public final int getCompleted_stages() {
        return this.completed_stages;
    }

    public final void setCompleted_stages(int value) {
        this.completed_stages = value;
    }

    public final String getD_time() {
        return this.d_time;
    }

    public final void setD_time(String value) {
        this.d_time = value;
    }

    public final String getDate() {
        return this.date;
    }

    public final void setDate(String value) {
        this.date = value;
    }

    public final double getDistance() {
        return this.distance;
    }

    public final void setDistance(double value) {
        this.distance = value;
    }

    public final String getDuration() {
        return this.duration;
    }

    public final void setDuration(String value) {
        this.duration = value;
    }

    /**
     * email_col is assigned only in readFromParcel, so this is null on an object not rebuilt from
     * a parcel.
     */
    public final String getEmail_col() {
        return this.email_col;
    }

    public final void setIsFinish_avail(boolean value) {
        this.isFinish_avail = value;
    }

    public final String getFinish_label() {
        return this.finish_label;
    }

    public final void setFinish_label(String value) {
        this.finish_label = value;
    }

    public final void setIsHold_avail(boolean value) {
        this.isHold_avail = value;
    }

    public final String getHold_label() {
        return this.hold_label;
    }

    public final void setHold_label(String value) {
        this.hold_label = value;
    }

    public final void setIsIs_delete(boolean value) {
        this.isIs_delete = value;
    }

    public final String getItem_distance() {
        return this.item_distance;
    }

    public final void setItem_distance(String value) {
        this.item_distance = value;
    }

    public final String getItem_duration() {
        return this.item_duration;
    }

    public final void setItem_duration(String value) {
        this.item_duration = value;
    }

    public final String getLat_long() {
        return this.lat_long;
    }

    public final void setLat_long(String value) {
        this.lat_long = value;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final String getPhone_col() {
        return this.phone_col;
    }

    public final void setPhone_col(String value) {
        this.phone_col = value;
    }

    public final String getPriority1_col() {
        return this.priority1_col;
    }

    public final void setPriority1_col(String value) {
        this.priority1_col = value;
    }

    public final String getPriority_col2() {
        return this.priority_col2;
    }

    public final void setPriority_col2(String value) {
        this.priority_col2 = value;
    }

    public final String getPriority_col3() {
        return this.priority_col3;
    }

    public final void setPriority_col3(String value) {
        this.priority_col3 = value;
    }

    public final int getQueue() {
        return this.queue;
    }

    public final void setQueue(int value) {
        this.queue = value;
    }

    public final void setIsReturn_avail(boolean value) {
        this.isReturn_avail = value;
    }

    public final String getReturn_label() {
        return this.return_label;
    }

    public final void setReturn_label(String value) {
        this.return_label = value;
    }

    public final int getStage() {
        return this.stage;
    }

    public final void setStage(int value) {
        this.stage = value;
    }

    public final String getState_label() {
        return this.state_label;
    }

    public final void setState_label(String value) {
        this.state_label = value;
    }

    public final String getTask_id() {
        return this.task_id;
    }

    public final void setTask_id(String value) {
        this.task_id = value;
    }

    public final int getTask_priority() {
        return this.task_priority;
    }

    public final void setTask_priority(int value) {
        this.task_priority = value;
    }

    public final void setTask_unq_id(String value) {
        this.task_unq_id = value;
    }

    public final void setTime(String value) {
        this.time = value;
    }

    public final void setIs_task_retrieval(String value) {
        this.is_task_retrieval = value;
    }

    public final void setIs_mobile(String value) {
        this.is_mobile = value;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these 32 writes is the parcel format. readFromParcel must read the same
        // types in the same order, or every later value shifts. For example, swapping latitude and
        // longitude here alone would swap them in every copy.
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.date);
        dest.writeString(this.time);
        dest.writeString(this.state_medias);
        dest.writeString(this.priority1_col);
        dest.writeString(this.priority_col2);
        dest.writeString(this.priority_col3);
        dest.writeString(this.address_col);
        dest.writeString(this.phone_col);
        dest.writeString(this.finish_label);
        dest.writeString(this.hold_label);
        dest.writeString(this.return_label);
        dest.writeString(this.state_label);
        // Ints and doubles are written raw, while Strings may be null and come back null.
        dest.writeInt(this.stage);
        dest.writeString(this.is_manual);
        dest.writeDouble(this.distance);
        dest.writeString(this.duration);
        dest.writeInt(this.queue);
        dest.writeString(this.priority);
        dest.writeString(this.lat_long);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.task_unq_id);
        dest.writeInt(this.completed_stages);
        dest.writeInt(this.isAddressLocationField);
        dest.writeString(this.d_time);
        dest.writeString(this.item_duration);
        dest.writeString(this.item_distance);
        dest.writeInt(this.task_priority);
        dest.writeString(this.is_task_retrieval);
        dest.writeString(this.task_id);
        dest.writeString(this.is_mobile);
        // Any field added here must be read at the same position in readFromParcel.
        dest.writeString(this.email_col);
    }

    /**
     * Called only by the Parcel constructor on a fresh object. Fields not read here, such as the
     * colours and flags, stay null or false.
     */
    private final void readFromParcel(Parcel parcel) {
        this.date = parcel.readString();
        this.time = parcel.readString();
        this.state_medias = parcel.readString();
        this.priority1_col = parcel.readString();
        this.priority_col2 = parcel.readString();
        this.priority_col3 = parcel.readString();
        this.address_col = parcel.readString();
        this.phone_col = parcel.readString();
        this.finish_label = parcel.readString();
        this.hold_label = parcel.readString();
        this.return_label = parcel.readString();
        this.state_label = parcel.readString();
        this.stage = parcel.readInt();
        this.is_manual = parcel.readString();
        this.distance = parcel.readDouble();
        this.duration = parcel.readString();
        this.queue = parcel.readInt();
        this.priority = parcel.readString();
        this.lat_long = parcel.readString();
        this.latitude = parcel.readDouble();
        this.longitude = parcel.readDouble();
        this.task_unq_id = parcel.readString();
        this.completed_stages = parcel.readInt();
        this.isAddressLocationField = parcel.readInt();
        this.d_time = parcel.readString();
        this.item_duration = parcel.readString();
        this.item_distance = parcel.readString();
        this.task_priority = parcel.readInt();
        this.is_task_retrieval = parcel.readString();
        this.task_id = parcel.readString();
        this.is_mobile = parcel.readString();
        this.email_col = parcel.readString();
    }

    /**
     * Leaves every field at its declared default, ready for the setters.
     */
    public RoutePlanListAdapterModel() {
    }

    public RoutePlanListAdapterModel(Parcel parcel) {
        // Uses "in" as the parameter name in the null-check message, matching CREATOR.
        Intrinsics.checkNotNullParameter(parcel, "in");
        this.readFromParcel(parcel);
    }

    /**
     * Holds no members. The marker constructor only delegates to the private one.
     */
    // Names the route plan presenters use for the setters and getters above.
    public final void setFormName(String value) { setActivity_mame(value); }
    /**
     * This and the short-named methods around it each forward to one accessor above, with no
     * checks or conversion. setFormName writes activity_mame.
     */
    public final void setPrimaryColor(String value) { setActivity_primary_color(value); }
    public final void setPrimaryDarkColor(String value) { setActivity_primary_dark_color(value); }
    public final void setFinishLabel(String value) { setFinish_label(value); }
    /**
     * setFinishAvailable, setHoldAvailable, setReturnAvailable and setDeleteAllowed set the four
     * flags that are left out of the parcel.
     */
    public final void setFinishAvailable(boolean value) { setIsFinish_avail(value); }
    public final void setHoldLabel(String value) { setHold_label(value); }
    public final void setHoldAvailable(boolean value) { setIsHold_avail(value); }
    public final void setReturnLabel(String value) { setReturn_label(value); }
    public final void setReturnAvailable(boolean value) { setIsReturn_avail(value); }
    public final void setStateLabel(String value) { setState_label(value); }
    public final void setDeleteAllowed(boolean value) { setIsIs_delete(value); }
    public final void setTaskId(String value) { setTask_id(value); }
    /**
     * Writes is_mobile, not is_manual; setIsManual is the one that writes is_manual.
     */
    public final void setManualTask(String value) { setIs_mobile(value); }
    public final void setRetrieveVisible(String value) { setIs_task_retrieval(value); }
    /**
     * Writes the date field, which getDate then returns.
     */
    public final void setStickyHeader(String value) { setDate(value); }
    /**
     * getCol1 through setCol3 read and write the three priority column strings.
     */
    public final String getCol1() { return getPriority1_col(); }
    public final String getCol2() { return getPriority_col2(); }
    public final String getCol3() { return getPriority_col3(); }
    public final void setCol1(String value) { setPriority1_col(value); }
    public final void setCol2(String value) { setPriority_col2(value); }
    public final void setCol3(String value) { setPriority_col3(value); }
    public final void setPhone(String value) { setPhone_col(value); }
    public final void setAddress(String value) { setAddress_col(value); }
    public final void setIsManual(String value) { setIs_manual(value); }
    /**
     * Reaches task_unq_id; setTaskId writes the separate task_id.
     */
    public final void setUnqId(String value) { setTask_unq_id(value); }
    public final String getUnqId() { return getTask_unq_id(); }
    public final void setCompletedStages(int value) { setCompleted_stages(value); }
    public final void setLatLong(String value) { setLat_long(value); }
    public final String getLatLong() { return getLat_long(); }
    /**
     * Writes the string duration field, not the double distance or item_duration.
     */
    public final void setTravelTime(String value) { setDuration(value); }
    /**
     * Writes task_priority and leaves the separate priority string untouched.
     */
    public final void setPriority(int value) { setTask_priority(value); }
    /**
     * setAddressAvailable and setAddressLocationField are two names for the same int setter.
     */
    public final void setAddressAvailable(int value) { setIsAddressLocationField(value); }
    public final String getAddress() { return getAddress_col(); }
    public final void setAddressLocationField(int value) { setIsAddressLocationField(value); }
    /**
     * The assign time is stored in time, the second string in the parcel.
     */
    public final String getAssign_time() { return getTime(); }
    public final void setAssign_time(String value) { setTime(value); }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
