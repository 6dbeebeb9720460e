/*
 * Reports the free space on external storage, in whole megabytes, from StatFs block counts.
 */
package com.zenronia.byz.util;

import android.os.Environment;
import android.os.StatFs;

/**
 * SD卡空间
 */
public class ExternalStorageUtil {

	/**
	 * SD卡剩余空间, 单位MB
	 */
	public static long getSDFreeSize() {
		StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
		long blockSize = sf.getBlockSize();
		long freeBlocks = sf.getAvailableBlocks();
		// The block values are held in longs, so the product does not overflow int; for example
		// 2,000,000 blocks of 4096 bytes give 7812 MB after truncation.
		return (freeBlocks * blockSize) / 1024 / 1024;
	}

}
