package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored FormFieldsSubTypes. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class FormFieldsSubTypes extends RealmObject {
    private String first;
    private String first_column;
    private String middle;
    private String middle_column;
    private String last;
    private String last_column;
    private String address1;
    private String address1_column;
    private String address2;
    private String address2_column;
    private String city;
    private String city_column;
    private String state;
    private String state_column;
    private String pincode;
    private String pincode_column;
    private String country;
    private String country_column;
    private String area_code;
    private String area_code_column;

    public final String getFirst() {
        return first;
    }

    public final String getFirst_column() {
        return first_column;
    }

    public final String getMiddle() {
        return middle;
    }

    public final String getMiddle_column() {
        return middle_column;
    }

    public final String getLast() {
        return last;
    }

    public final String getLast_column() {
        return last_column;
    }

    public final String getAddress1() {
        return address1;
    }

    public final String getAddress1_column() {
        return address1_column;
    }

    public final String getAddress2() {
        return address2;
    }

    public final String getAddress2_column() {
        return address2_column;
    }

    public final String getCity() {
        return city;
    }

    public final String getCity_column() {
        return city_column;
    }

    public final String getState() {
        return state;
    }

    public final String getState_column() {
        return state_column;
    }

    public final String getPincode() {
        return pincode;
    }

    public final String getPincode_column() {
        return pincode_column;
    }

    public final String getCountry() {
        return country;
    }

    public final String getCountry_column() {
        return country_column;
    }

    public final String getArea_code() {
        return area_code;
    }

    public final String getArea_code_column() {
        return area_code_column;
    }

    public final void setFirst(String first) {
        this.first = first;
    }

    public final void setFirst_column(String first_column) {
        this.first_column = first_column;
    }

    public final void setMiddle(String middle) {
        this.middle = middle;
    }

    public final void setMiddle_column(String middle_column) {
        this.middle_column = middle_column;
    }

    public final void setLast(String last) {
        this.last = last;
    }

    public final void setLast_column(String last_column) {
        this.last_column = last_column;
    }

    public final void setAddress1(String address1) {
        this.address1 = address1;
    }

    public final void setAddress1_column(String address1_column) {
        this.address1_column = address1_column;
    }

    public final void setAddress2(String address2) {
        this.address2 = address2;
    }

    public final void setAddress2_column(String address2_column) {
        this.address2_column = address2_column;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCity_column(String city_column) {
        this.city_column = city_column;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final void setState_column(String state_column) {
        this.state_column = state_column;
    }

    public final void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public final void setPincode_column(String pincode_column) {
        this.pincode_column = pincode_column;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setCountry_column(String country_column) {
        this.country_column = country_column;
    }

    public final void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public final void setArea_code_column(String area_code_column) {
        this.area_code_column = area_code_column;
    }
}
