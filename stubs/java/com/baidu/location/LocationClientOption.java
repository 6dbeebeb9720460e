package com.baidu.location;

/**
 * Stand-in for the location SDK's request options, which no registry serves: holds the options
 * the app's LocationService sets. The stand-in LocationClient honours isNeedAddress; the
 * coordinate type is only stored (a given location is taken as being in it).
 */
public class LocationClientOption {

	private String coorType;
	private boolean needAddress;

	public String getCoorType() {
		return coorType;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public boolean isNeedAddress() {
		return needAddress;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}
}
