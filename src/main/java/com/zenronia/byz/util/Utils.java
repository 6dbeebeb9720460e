/*
 * Returns the external storage root path only when storage is mounted read-write; read-only,
 * removed or unmounted storage gives null, which callers must handle.
 */
package com.zenronia.byz.util;

import android.os.Environment;

import java.io.File;

public class Utils {

	public static String getSDPath(){ 
		File sdDir = null; 
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); //判断sd卡是否存在
		if(sdCardExist)   
		{                               
			sdDir = Environment.getExternalStorageDirectory();//获取根目录
			return sdDir.toString(); 
		}   

		return null; 

	}
}
