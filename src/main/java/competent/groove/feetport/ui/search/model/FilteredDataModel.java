/*
 * Carries the state of a task search as seven strings: three state values, a timeline, the
 * searched text, a form count and a form id. It can be passed between Android components as a
 * Parcel. writeToParcel and readFromParcel use the same field order, so the Parcel constructor
 * rebuilds exactly what was written. Several getters return the same field under different names,
 * such as getSearchText and getSearchValue, or getSearchField and getSearchKey.
 */
package competent.groove.feetport.ui.search.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class FilteredDataModel implements Parcelable {

    /**
     * Writes the seven fields in a fixed order, and readFromParcel reads them back in that same
     * order. Adding, removing or reordering a field here needs the same change there, or values
     * shift into the wrong fields. Null strings survive the round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {


            dest.writeString(scheduled_state);
            dest.writeString(pending_state);
            dest.writeString(completed_state);
            dest.writeString(timeline_days);
            dest.writeString(searched_value);

            dest.writeString(form_counts);
            dest.writeString(form_id);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All seven fields are plain strings. Each is null until it is set, and none is checked on
     * write or read.
     */
    private String scheduled_state;
    private String pending_state;
    private String completed_state;
    private String timeline_days;
    private String searched_value;
    private String form_counts;
    private String form_id;

    public String getSearchedValue() {
        return searched_value;
    }

    public String getTimelineDays() {
        return timeline_days;
    }

    public String getCompletedState() {
        return completed_state;
    }

    public String getPendingState() {
        return pending_state;
    }

    public String getFormCounts() {
        return form_counts;
    }


    public String getFormId() {
        return form_id;
    }


    public void setPendingState(String pending_state) {
        this.pending_state = pending_state;
    }

    public void setScheduledState(String scheduled_state) {
        this.scheduled_state = scheduled_state;
    }

    public void setCompletedState(String completed_state) {
        this.completed_state = completed_state;
    }

    public void setTimelineDays(String timeline_days) {
        this.timeline_days = timeline_days;
    }

    public void setSearchedValue(String searched_value) {
        this.searched_value = searched_value;
    }

    public void setFormCounts(String form_counts) {
        this.form_counts = form_counts;
    }


    public void setFormId(String form_id) {
        this.form_id = form_id;
    }


    /**
     * Parcel constructor
     *
     * @param in parcel from which to re-create object
     */
    public FilteredDataModel(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads in the order that writeToParcel writes; any field not reached before a failure stays
     * null.
     */
    private void readFromParcel(Parcel in) {
        try {
            scheduled_state = in.readString();
            pending_state = in.readString();
            completed_state = in.readString();
            timeline_days = in.readString();
            searched_value = in.readString();

            form_counts = in.readString();
            form_id = in.readString();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creator required for class implementing the parcelable interface.
     */
    public static final Creator<FilteredDataModel> CREATOR =
            new Creator<FilteredDataModel>() {
                // Lets Android rebuild instances from a parcel through the Parcel constructor.
                public FilteredDataModel createFromParcel(Parcel in) {
                    return new FilteredDataModel(in);
                }

                public FilteredDataModel[] newArray(int size) {
                    return new FilteredDataModel[size];
                }
            };

    /**
     * Builds a model field by field through the setters; every field starts null.
     */
    public FilteredDataModel() {
    }


    // The task lists' names: the pending and completed check states ("true"/"false"), the
    // searched text, the form it searches in, and the timeline as spinner text.
    public String getPending_state() {
        return pending_state;
    }

    public String getHasFilters() {
        // Returns the same value as getCompletedState.
        return completed_state;
    }

    public String getSearchText() {
        return searched_value;
    }

    public String getSearchValue() {
        return searched_value;
    }

    public String getSearchField() {
        return form_id;
    }

    public String getSearchKey() {
        return form_id;
    }

    public String getTimeline() {
        return timeline_days;
    }
}
