/*
 * Serializable holder of one image path. It offers only a getter, so the path is filled by
 * reflection.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

/**
 * 巡栏记录的图片附件
 */
public class PhotoBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String attachmenPath;//图片地址

	public String getAttachmenPath() {
		return attachmenPath;
	}
}
