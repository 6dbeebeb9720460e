/*
 * Reads a whole image file into memory and returns it as Base64 without line breaks, or null if
 * opening or reading throws.
 */
package com.zenronia.byz.util;

import android.util.Base64;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具
 */
public class ImageTool {

	/**
	 * 读取图片文件, 返回Base64字符串(不换行); 读取失败返回null
	 */
	public static String imageToBase64(String path) {
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			byte[] data = new byte[in.available()];
			int off = 0;
			int n;
			// The buffer is sized from available(), and the loop reads until the buffer is full or
			// read returns no bytes. Only the off bytes actually read are encoded.
			while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
				off += n;
			}
			return Base64.encodeToString(data, 0, off, Base64.NO_WRAP);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

}
