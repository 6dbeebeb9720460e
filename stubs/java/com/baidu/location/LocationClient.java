package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the location SDK's client (the location device/service), which no registry serves.
 * It finds no position itself: on start() it hands its registered listeners, on the main thread,
 * the location in the system property "byz.location" ("lat,lon" or "lat,lon,city,address");
 * without it it hands them nothing. Only the members the app's LocationService calls.
 */
public class LocationClient {

	private static final String LOCATION_PROPERTY = "byz.location";

	private final List<BDAbstractLocationListener> listeners = new ArrayList<BDAbstractLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDAbstractLocationListener listener) {
		synchronized (listeners) {
			if (listener != null && !listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	public void unRegisterLocationListener(BDAbstractLocationListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
		final BDLocation location = readLocation();
		if (location == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				List<BDAbstractLocationListener> targets;
				synchronized (listeners) {
					targets = new ArrayList<BDAbstractLocationListener>(listeners);
				}
				for (BDAbstractLocationListener listener : targets) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	public void stop() {
		started = false;
	}

	private BDLocation readLocation() {
		BDLocation location = new BDLocation();
		String setting = System.getProperty(LOCATION_PROPERTY);
		if (setting == null || setting.trim().equals("")) {
			return null;
		}
		String[] parts = setting.split(",", 4);
		try {
			location.setLatitude(Double.parseDouble(parts[0].trim()));
			location.setLongitude(Double.parseDouble(parts[1].trim()));
		} catch (RuntimeException e) {
			return null;
		}
		if (parts.length > 2) {
			location.setCity(parts[2].trim());
		}
		if (parts.length > 3) {
			location.setAddrStr(parts[3].trim());
		}
		if (option == null || !option.isNeedAddress()) {
			location.setAddrStr(null);
			location.setCity(null);
		}
		return location;
	}
}
