package com.baidu.location;

/**
 * Stand-in for the location SDK's location result, which no registry serves: a plain holder of one
 * position, its address and city. The app reads it in its BDAbstractLocationListener callbacks;
 * LocationClient (the stand-in) fills it from a setting. Only the members the app and that
 * stand-in call.
 */
public class BDLocation {

	/**
	 * Result type of a failed server look-up; the app ignores such results. The stand-in never
	 * produces it.
	 */
	public static final int TypeServerError = -1;

	private int locType;
	private double latitude;
	private double longitude;
	private String addrStr;
	private String city;

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public void setAddrStr(String addrStr) {
		this.addrStr = addrStr;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
