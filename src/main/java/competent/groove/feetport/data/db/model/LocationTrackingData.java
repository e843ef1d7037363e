package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored LocationTrackingData. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class LocationTrackingData extends RealmObject {

    private String battery_optimisation;
    private String locationName;
    private String latitude;
    private String longitude;
    private String speed;
    private String mockLocation;
    private String internetAvail;
    private String locationMode;
    private String developerMode;
    private String signalStrength;
    private String timestamp;
    private String batteryStatus;
    private String weather;
    private String temperature;
    private String cellId;
    private String lac;
    private String mcc;
    private String mnc;
    private String flightMode;
    private String hostspotStatus;
    private String mobileDataStatus;
    private String user_id;
    private String locationService;

    public final String getLocationName() {
        return locationName;
    }

    public final String getLatitude() {
        return latitude;
    }

    public final String getLongitude() {
        return longitude;
    }

    public final String getSpeed() {
        return speed;
    }

    public final String getMockLocation() {
        return mockLocation;
    }

    public final String getInternetAvail() {
        return internetAvail;
    }

    public final String getLocationMode() {
        return locationMode;
    }

    public final String getDeveloperMode() {
        return developerMode;
    }

    public final String getBattery_optimisation() {
        return battery_optimisation;
    }

    public final String getSignalStrength() {
        return signalStrength;
    }

    public final String getTimestamp() {
        return timestamp;
    }

    public final String getBatteryStatus() {
        return batteryStatus;
    }

    public final String getWeather() {
        return weather;
    }

    public final String getTemperature() {
        return temperature;
    }

    public final String getCellId() {
        return cellId;
    }

    public final String getLac() {
        return lac;
    }

    public final String getMcc() {
        return mcc;
    }

    public final String getMnc() {
        return mnc;
    }

    public final String getFlightMode() {
        return flightMode;
    }

    public final String getHostspotStatus() {
        return hostspotStatus;
    }

    public final String getMobileDataStatus() {
        return mobileDataStatus;
    }

    public final String getUser_id() {
        return user_id;
    }

    public final String getLocationService() {
        return locationService;
    }

    public final void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public final void setSpeed(String speed) {
        this.speed = speed;
    }

    public final void setMockLocation(String mockLocation) {
        this.mockLocation = mockLocation;
    }

    public final void setInternetAvail(String internetAvail) {
        this.internetAvail = internetAvail;
    }

    public final void setLocationMode(String locationMode) {
        this.locationMode = locationMode;
    }

    public final void setDeveloperMode(String developerMode) {
        this.developerMode = developerMode;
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

    public final void setBatteryStatus(String batteryStatus) {
        this.batteryStatus = batteryStatus;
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

    public final void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public final void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public final void setLocationService(String locationService) {
        this.locationService = locationService;
    }

    public final void setFlightMode(String flightMode) {
        this.flightMode = flightMode;
    }

    public final void setHostspotStatus(String hostspotStatus) {
        this.hostspotStatus = hostspotStatus;
    }

    public final void setMobileDataStatus(String mobileDataStatus) {
        this.mobileDataStatus = mobileDataStatus;
    }

    public final void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public final void setSignalStrength(String signalStrength) {
        this.signalStrength = signalStrength;
    }
}
