/*
 * Holds one image folder's name, image count and list of ImageItems.
 */
package com.zenronia.byz.takepic;

import java.util.List;

public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
