package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored LastLocationTrackingData. Fields follow the schema RealmSchemaMigration builds and
 * the members its callers use; JSON imports match keys to these field names.
 */
public class LastLocationTrackingData extends RealmObject {

    private String latitude;
    private String longitude;
    private String time;
    private String date;
    private String battery_status;
    private String location_name;
    private String weather;
    private String task_id;
    private String form_canonical_name;
    private String status;
    private String signal_strength;
    private String cell_id;
    private String lac;
    private String mcc;
    private String mnc;
    private String speed;
    private String temperature;
    private String create_datetime;
    private String location_service;
    private String mock_location;
    private String flight_mode;
    private String hostspot_status;
    private String internet_avail;
    private String location_mode;
    private String mobile_data_status;
    private String developer_mode;
    private String network_strength;
    private String timestamp;
    private String user_id;
    private String battery_optimisation;
    private String data;

    public final String getLocation_name() {
        return location_name;
    }

    public final String getLatitude() {
        return latitude;
    }

    public final String getLongitude() {
        return longitude;
    }

    public final String getData() {
        return data;
    }

    public final String getSpeed() {
        return speed;
    }

    public final String getMock_location() {
        return mock_location;
    }

    public final String getInternet_avail() {
        return internet_avail;
    }

    public final String getLocation_mode() {
        return location_mode;
    }

    public final String getDeveloper_mode() {
        return developer_mode;
    }

    public final String getBattery_optimisation() {
        return battery_optimisation;
    }

    public final String getTemperature() {
        return temperature;
    }

    public final String getWeather() {
        return weather;
    }

    public final String getBattery_status() {
        return battery_status;
    }

    public final String getMcc() {
        return mcc;
    }

    public final String getMnc() {
        return mnc;
    }

    public final String getLac() {
        return lac;
    }

    public final String getCell_id() {
        return cell_id;
    }

    public final String getTimestamp() {
        return timestamp;
    }

    public final String getLocation_service() {
        return location_service;
    }

    public final String getFlight_mode() {
        return flight_mode;
    }

    public final String getHostspot_status() {
        return hostspot_status;
    }

    public final String getMobile_data_status() {
        return mobile_data_status;
    }

    public final String getUser_id() {
        return user_id;
    }

    public final String getSignal_strength() {
        return signal_strength;
    }

    public final void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public final void setData(String data) {
        this.data = data;
    }

    public final void setSpeed(String speed) {
        this.speed = speed;
    }

    public final void setMock_location(String mock_location) {
        this.mock_location = mock_location;
    }

    public final void setInternet_avail(String internet_avail) {
        this.internet_avail = internet_avail;
    }

    public final void setLocation_mode(String location_mode) {
        this.location_mode = location_mode;
    }

    public final void setDeveloper_mode(String developer_mode) {
        this.developer_mode = developer_mode;
    }

    public final void setBattery_optimisation(String battery_optimisation) {
        this.battery_optimisation = battery_optimisation;
    }

    public final void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public final void setWeather(String weather) {
        this.weather = weather;
    }

    public final void setBattery_status(String battery_status) {
        this.battery_status = battery_status;
    }

    public final void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public final void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public final void setLac(String lac) {
        this.lac = lac;
    }

    public final void setCell_id(String cell_id) {
        this.cell_id = cell_id;
    }

    public final void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public final void setLocation_service(String location_service) {
        this.location_service = location_service;
    }

    public final void setFlight_mode(String flight_mode) {
        this.flight_mode = flight_mode;
    }

    public final void setHostspot_status(String hostspot_status) {
        this.hostspot_status = hostspot_status;
    }

    public final void setMobile_data_status(String mobile_data_status) {
        this.mobile_data_status = mobile_data_status;
    }

    public final void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public final void setSignal_strength(String signal_strength) {
        this.signal_strength = signal_strength;
    }
}
