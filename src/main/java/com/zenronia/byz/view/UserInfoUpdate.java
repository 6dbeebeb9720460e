package com.zenronia.byz.view;

/**
 * 用户信息修改
 */
public class UserInfoUpdate {

	/** 拍照时保存的本地图片文件名 */
	public static String LOCAL_TEMP_PICTURE_NAME;
}
