package competent.groove.feetport.smartlocation.model;

import android.location.Address;
import android.location.Location;

/**
 * One location fix as the trackers deliver it: coordinates and speed as text, and the parts of
 * the reverse-geocoded address. With no address, locationName holds the geocoder's failure text
 * and the address parts stay null.
 */
public final class LocationTrackingRequest {

	private String latitude;
	private String longitude;
	private String speed;
	private String address;
	private String locationName;
	private String houseNumber;
	private String sector;
	private String city;
	private String state;
	private String country;
	private String zipcode;
	private String fullAddress;

	public LocationTrackingRequest(Location location, Address geoAddress, String failureText) {
		latitude = String.valueOf(location.getLatitude());
		longitude = String.valueOf(location.getLongitude());
		speed = String.valueOf(location.getSpeed());
		if (geoAddress == null) {
			locationName = failureText;
			return;
		}
		StringBuilder lines = new StringBuilder();
		for (int i = 0; i <= geoAddress.getMaxAddressLineIndex(); i++) {
			if (i > 0) {
				lines.append(", ");
			}
			lines.append(geoAddress.getAddressLine(i));
		}
		fullAddress = lines.toString();
		address = fullAddress;
		locationName = fullAddress;
		houseNumber = geoAddress.getSubThoroughfare() != null ? geoAddress.getSubThoroughfare() : geoAddress.getFeatureName();
		sector = geoAddress.getSubLocality();
		city = geoAddress.getLocality();
		state = geoAddress.getAdminArea();
		country = geoAddress.getCountryName();
		zipcode = geoAddress.getPostalCode();
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getSpeed() {
		return speed;
	}

	public String getAddress() {
		return address;
	}

	public String getLocationName() {
		return locationName;
	}

	public String getHouseNumber() {
		return houseNumber;
	}

	public String getSector() {
		return sector;
	}

	public String getCity() {
		return city;
	}

	public String getState() {
		return state;
	}

	public String getCountry() {
		return country;
	}

	public String getZipcode() {
		return zipcode;
	}

	public String getFullAddress() {
		return fullAddress;
	}

	public void release() {
		clear();
	}

	/** Drops every value once the caller has read what it needs. */
	public void clear() {
		latitude = null;
		longitude = null;
		speed = null;
		address = null;
		locationName = null;
		houseNumber = null;
		sector = null;
		city = null;
		state = null;
		country = null;
		zipcode = null;
		fullAddress = null;
	}
}
