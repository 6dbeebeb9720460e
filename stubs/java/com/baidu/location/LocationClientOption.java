package com.baidu.location;

/**
 * Stand-in for the location SDK's request options, which no registry serves: holds the options
 * the app's LocationService sets. The stand-in LocationClient honours isNeedAddress; the
 * coordinate type is not kept (the configured location is taken as being in it).
 */
public class LocationClientOption {

	private boolean needAddress;

	public void setCoorType(String coorType) {
	}

	public boolean isNeedAddress() {
		return needAddress;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}
}
