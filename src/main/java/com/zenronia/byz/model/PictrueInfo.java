package com.zenronia.byz.model;

import android.graphics.Bitmap;

/**
 * Not Serializable, unlike the other models. thumbBitmap holds decoded pixels in memory.
 */
public class PictrueInfo {
	public String name;//图片名字
	public String content;//图片说明
	public String srcPath;//图片源路径
	public Bitmap  thumbBitmap; //缩略图
}
