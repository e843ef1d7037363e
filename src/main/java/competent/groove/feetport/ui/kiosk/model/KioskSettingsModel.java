/*
 * Holds the kiosk display data for one form as a Parcelable value object, so a list of them can be
 * passed between Android components. KiosKSettingsPresenter builds each instance with the
 * no-argument constructor and fills it through the setters. Parcelling writes the fields in a
 * fixed order in writeToParcel, and readFromParcel reads them back in that same order. CREATOR
 * rebuilds an instance on the receiving side through the Parcel constructor.
 */
package competent.groove.feetport.ui.kiosk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class KioskSettingsModel implements Parcelable {
    private String activity_name;
    /**
     * Count of the form's territories, stored as a decimal string; the presenter sets it to, for
     * example, "3" for three orgs.
     */
    private String territory_counts;
    /**
     * Territory names in display order; as built by the presenter, index 0 is the "None"
     * placeholder.
     */
    private List<String > territoriesList;
    private List<String > territoriesCodeList;
    private List<String> statesList;
    private List<String> statesIdList;
    private String primary_color;
    private String primary_dark_color;
    /**
     * Filled from AppHelper.getFirstTwoWords applied to the form name, not from a single
     * character.
     */
    private String first_letter;
    private String activity_code;
    private String territory_code;
    private String state_id;
    private String canonical_name;
    private String form_id;

    public static final KioskSettingsModel.Companion Companion = new KioskSettingsModel.Companion();
    /**
     * Android uses this to rebuild instances from a Parcel: createFromParcel delegates to the
     * Parcel constructor, and newArray returns a typed array whose slots are all null.
     */
    public static final Creator<?> CREATOR = (Creator)(new Creator() {
        public KioskSettingsModel createFromParcel(Parcel in) {
            return new KioskSettingsModel(in);
        }

        public KioskSettingsModel[] newArray(int size) {
            return new KioskSettingsModel[size];
        }
    });

    /**
     * Leaves every field null; the presenter sets them one by one afterwards.
     */
    public KioskSettingsModel() {
    }

    public String getTerritoryCounts() {
        return this.territory_counts;
    }

    public List<String> getTerritoriesList() {
        return this.territoriesList;
    }

    public List<String> getTerritoriesCodeList() {
        return this.territoriesCodeList;
    }

    public List<String> getStatesList() {
        return this.statesList;
    }

    public List<String> getStatesIdList() {
        return this.statesIdList;
    }


    public String getActivityName() {
        return this.activity_name;
    }



    public String getPrimaryColor() {
        return this.primary_color;
    }

    public String getPrimaryDarkColor() {
        return this.primary_dark_color;
    }


    public String getFirstLetter() {
        return this.first_letter;
    }


    public String getActivityCode() {
        return this.activity_code;
    }


    public String getCanonicalName() {
        return this.canonical_name;
    }



    public String getFormId() {
        return this.form_id;
    }

    public void setTerritoryCounts(String data) {
        this.territory_counts = data;
    }
    public void setTerritoriesList(List<String> data) {
        this.territoriesList = data;
    }
    public void setTerritoriesCodeList(List<String> data) {
        this.territoriesCodeList = data;
    }
    public void setStatesList(List<String> data) {
        this.statesList = data;
    }
    public void setStatesIdList(List<String> data) {
        this.statesIdList = data;
    }

    public void setActivityName(String data) {
        this.activity_name = data;
    }



    public void setPrimaryColor(String data) {
        this.primary_color = data;
    }

    public void setPrimaryDarkColor(String data) {
        this.primary_dark_color = data;
    }


    public void setFirstLetter(String data) {
        this.first_letter = data;
    }


    public void setActivityCode(String data) {
        this.activity_code = data;
    }


    public void setCanonicalName(String data) {
        this.canonical_name = data;
    }



    public void setFormId(String data) {
        this.form_id = data;
    }

    /**
     * A Parcel carries no field names, so these reads must match writeToParcel exactly in order
     * and type; adding, removing or reordering a field on one side only shifts every later value.
     * A list written as null comes back as null here rather than as an empty list.
     */
    private final void readFromParcel(Parcel parcel) {
        this.activity_name = parcel.readString();
        this.territory_counts = parcel.readString();
        this.territoriesList = parcel.readArrayList(String.class.getClassLoader());
        this.territoriesCodeList = parcel.readArrayList(String.class.getClassLoader());
        this.statesList = parcel.readArrayList(String.class.getClassLoader());
        this.statesIdList = parcel.readArrayList(String.class.getClassLoader());

        this.primary_color = parcel.readString();
        this.primary_dark_color = parcel.readString();
        this.first_letter = parcel.readString();
        this.activity_code = parcel.readString();
        this.territory_code = parcel.readString();
        this.state_id = parcel.readString();
        this.canonical_name = parcel.readString();
        this.form_id = parcel.readString();
    }

    /**
     * Strings are written with writeString and lists with writeList, in the exact sequence
     * readFromParcel expects; any change here needs the same change there.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.activity_name);
        dest.writeString(this.territory_counts);
        dest.writeList(this.territoriesList);
        dest.writeList(this.territoriesCodeList);
        dest.writeList(this.statesList);
        dest.writeList(this.statesIdList);
        dest.writeString(this.primary_color);
        dest.writeString(this.primary_dark_color);
        dest.writeString(this.first_letter);
        dest.writeString(this.activity_code);
        dest.writeString(this.territory_code);
        dest.writeString(this.state_id);
        dest.writeString(this.canonical_name);
        dest.writeString(this.form_id);

    }

    /**
     * Zero means the parcelled contents include no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Only CREATOR calls this; every field comes from the parcel.
     */
    public KioskSettingsModel(Parcel in) {
        super();
        this.readFromParcel(in);
    }

    public static final class Companion {
        private Companion() {
        }

    }
}
