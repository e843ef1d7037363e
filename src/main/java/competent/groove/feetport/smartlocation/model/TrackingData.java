/*
 * Holds one tracking sample as a Gson-mapped object: each field is a String bound to a fixed JSON
 * key by @SerializedName, and each setter just stores its argument. Because every value is a
 * String, numeric readings such as latitude, speed or mcc are written to JSON as quoted text. The
 * object is filled through its setters and read by Gson through the annotated fields.
 */
package competent.groove.feetport.smartlocation.model;

import com.google.gson.annotations.SerializedName;

public final class TrackingData {

	/**
	 * The JSON key comes from the annotation, so renaming a field in Java leaves the payload
	 * unchanged; the key has to match what the receiving side expects.
	 */
	@SerializedName("latitude")
	private String latitude;

	@SerializedName("longitude")
	private String longitude;

	@SerializedName("time")
	private String time;

	@SerializedName("battery_status")
	private String batteryStatus;

	@SerializedName("weather")
	private String weather;

	@SerializedName("temperature")
	private String temperature;

	@SerializedName("task_id")
	private String taskId;

	@SerializedName("user_id")
	private String user_id;

	@SerializedName("timestamp")
	private String timestamp;

	@SerializedName("form_canonical_name")
	private String formCanonicalName;

	@SerializedName("location_name")
	private String locationName;

	@SerializedName("network_strength")
	private String network_strength;

	@SerializedName("speed")
	private String speed;

	@SerializedName("signal_strength")
	private String signalStrength;

	/**
	 * mcc, mnc, lac and cell_id are separate keys, each set by its own setter with whatever String
	 * the caller builds.
	 */
	@SerializedName("mcc")
	private String mcc;

	@SerializedName("battery_optimisation")
	private String battery_optimisation;

	@SerializedName("cell_id")
	private String cellId;

	@SerializedName("developer_mode")
	private String developerMode;

	@SerializedName("flight_mode")
	private String flightMode;

	/**
	 * The key is spelled hostspot_status, and the field and setter follow that spelling; changing
	 * the annotation changes the JSON key.
	 */
	@SerializedName("hostspot_status")
	private String hostspotStatus;

	@SerializedName("internet_avail")
	private String internetAvail;

	@SerializedName("lac")
	private String lac;

	@SerializedName("location_mode")
	private String locationMode;

	@SerializedName("location_service")
	private String locationService;

	@SerializedName("mnc")
	private String mnc;

	@SerializedName("mobile_data_status")
	private String mobileDataStatus;

	@SerializedName("mock_location")
	private String mockLocation;

	@SerializedName("create_datetime")
	private String createDatetime;

	@SerializedName("date")
	private String date;

	@SerializedName("status")
	private String status;

	/**
	 * Setters store the value as given, with no parsing or validation; null is accepted and
	 * replaces the previous value.
	 */
	public final void setLatitude(String latitude){
		this.latitude = latitude;
	}

	public final void setLongitude(String longitude){
		this.longitude = longitude;
	}


	public final void setBatteryStatus(String batteryStatus){
		this.batteryStatus = batteryStatus;
	}

	public final void setWeather(String weather){
		this.weather = weather;
	}

	public final void setTemperature(String temperature){
		this.temperature = temperature;
	}


	public final void setSpeed(String speed){
		this.speed = speed;
	}

	public final void setMcc(String mcc){
		this.mcc = mcc;
	}

	public final void setBattery_optimisation(String battery_optimisation){
		this.battery_optimisation = battery_optimisation;
	}

	public final void setCellId(String cellId){
		this.cellId = cellId;
	}

	public final void setDeveloperMode(String developerMode){
		this.developerMode = developerMode;
	}

	public final void setFlightMode(String flightMode){
		this.flightMode = flightMode;
	}

	public final void setHostspotStatus(String hostspotStatus){
		this.hostspotStatus = hostspotStatus;
	}

	public final void setInternetAvail(String internetAvail){
		this.internetAvail = internetAvail;
	}

	public final void setLac(String lac){
		this.lac = lac;
	}

	public final void setLocationMode(String locationMode){
		this.locationMode = locationMode;
	}

	public final void setLocationService(String locationService){
		this.locationService = locationService;
	}

	public final void setMnc(String mnc){
		this.mnc = mnc;
	}

	public final void setMobileDataStatus(String mobileDataStatus){
		this.mobileDataStatus = mobileDataStatus;
	}

	public final void setMockLocation(String mockLocation){
		this.mockLocation = mockLocation;
	}


	public final void setSignalStrength(String signalStrength) {
		this.signalStrength = signalStrength;
	}

	public final void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	/**
	 * Set independently of the time and create_datetime fields, which map to separate keys.
	 */
	public final void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public final void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
