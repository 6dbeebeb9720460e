/*
 * Groups a picture's name, source path, note text and display thumbnail Bitmap in public fields.
 */
package com.zenronia.byz.bean;

import android.graphics.Bitmap;

public class PictrueInfo {
    /**图片名称*/
    public String name;
    
    /**图片原路径*/
    public String srcPath;
    
    /**图片显示的Bitmap*/
    public Bitmap thumbBitmap;
    
    /**照片留言*/
    public String content;
}
