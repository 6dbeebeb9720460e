package com.baidu.location;

/**
 * Stand-in for the location SDK's listener type, which no registry serves: the app subclasses it
 * and LocationClient (the stand-in) calls onReceiveLocation on the main thread.
 */
public abstract class BDAbstractLocationListener {

	public abstract void onReceiveLocation(BDLocation location);
}
