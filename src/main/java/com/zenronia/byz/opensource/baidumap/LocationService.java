/*
 * Wraps one Baidu LocationClient, which is built in the constructor with the default option.
 * Callers register listeners, then start and stop it. start and stop lock on objLock, so they
 * check and change the started state as one step. The default option is built once and cached, so
 * every call to getDefaultLocationClientOption returns the same object.
 */
package com.zenronia.byz.opensource.baidumap;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * <p>
 * Title: 定位服务
 * </p>
 * <p>
 * Description: 百度定位客户端的封装, MyApplication 中只创建一个实例, 各界面注册监听后 start/stop
 * </p>
 */
public class LocationService {

	private LocationClient client = null;

	private LocationClientOption mOption;

	private final Object objLock = new Object();

	public LocationService(Context locationContext) {
		synchronized (objLock) {
			if (client == null) {
				client = new LocationClient(locationContext);
				client.setLocOption(getDefaultLocationClientOption());
			}
		}
	}

	/**
	 * 注册定位监听
	 */
	public boolean registerListener(BDAbstractLocationListener listener) {
		boolean isSuccess = false;
		if (listener != null) {
			client.registerLocationListener(listener);
			isSuccess = true;
		}
		return isSuccess;
	}

	/**
	 * 注销定位监听
	 */
	public void unregisterListener(BDAbstractLocationListener listener) {
		if (listener != null) {
			client.unRegisterLocationListener(listener);
		}
	}

	/**
	 * 设置定位参数; 正在定位时先停止, 再次 start 后生效
	 */
	public boolean setLocationOption(LocationClientOption option) {
		boolean isSuccess = false;
		if (option != null) {
			// The client is stopped before the new option is set, and it is not restarted here, so
			// location updates stay off until start() is called again.
			if (client.isStarted()) {
				client.stop();
			}
			client.setLocOption(option);
			isSuccess = true;
		}
		return isSuccess;
	}

	/**
	 * 默认定位参数: bd09ll 坐标, 需要地址(界面显示地址和城市)
	 */
	public LocationClientOption getDefaultLocationClientOption() {
		// The option is made lazily on the first call, which here is the constructor; later calls
		// return the same instance, so changing it changes the client's default.
		if (mOption == null) {
			mOption = new LocationClientOption();
			mOption.setCoorType(Utils.CoorType_BD09LL);
			mOption.setIsNeedAddress(true);
		}
		return mOption;
	}

	/**
	 * 开始定位
	 */
	public void start() {
		synchronized (objLock) {
			// The isStarted check makes repeated start calls harmless; stop uses the same guard in
			// reverse.
			if (client != null && !client.isStarted()) {
				client.start();
			}
		}
	}

	/**
	 * 停止定位
	 */
	public void stop() {
		synchronized (objLock) {
			if (client != null && client.isStarted()) {
				client.stop();
			}
		}
	}
}
