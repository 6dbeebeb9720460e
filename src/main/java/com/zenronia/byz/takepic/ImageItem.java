/*
 * One picture from the album, known only by its file path.
 */
package com.zenronia.byz.takepic;

/**
 * 相册中的一张图片
 */
public class ImageItem {
	public String imagePath;
}
