package com.zenronia.byz.util;

import android.os.Environment;

/**
 * 离线数据文件的存放位置
 */
public class FileUtildao {

	/**
	 * SD卡上的应用目录
	 */
	public static final String baseFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/byz";

}
