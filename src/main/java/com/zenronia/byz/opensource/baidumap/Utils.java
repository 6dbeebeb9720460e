/*
 * Holds three coordinate-type name strings and a public static float array whose elements any
 * caller can change.
 */
package com.zenronia.byz.opensource.baidumap;

public class Utils {

	public final static String CoorType_GCJ02 = "gcj02";
	public final static String CoorType_BD09LL = "bd09ll";
	public final static String CoorType_BD09MC = "bd09";
	
	public static float[] EARTH_WEIGHT = {0.1F, 0.2F, 0.4F, 0.6F, 0.8F };
}
