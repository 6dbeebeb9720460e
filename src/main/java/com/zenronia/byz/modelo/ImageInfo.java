/*
 * Serializable holder of an image's id, name, content, URL and text, with public fields and no
 * accessors or checks.
 */
package com.zenronia.byz.modelo;

import java.io.Serializable;

/**
 * 专家问图片URL实体类
 * **/
public class ImageInfo implements Serializable {

	private static final long serialVersionUID = -1989735668046047792L;
	public int imageId;// 文件ID
	public String imageName;// 图片名称
	public String imageContent;// 文件内容
	public String imageUrl;// 文件url
	public String text;// 文字内容
}
