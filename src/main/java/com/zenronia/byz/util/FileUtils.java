/*
 * Writes a string to a file path as UTF-8, either replacing the file or appending to it.
 */
package com.zenronia.byz.util;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件读写
 */
public class FileUtils {

	/**
	 * 把data以UTF-8写入文件path, append为true时追加到文件末尾
	 */
	public static void writeFileData(String path, String data, boolean append) throws IOException {
		FileOutputStream out = new FileOutputStream(path, append);
		try {
			out.write(data.getBytes("UTF-8"));
		} finally {
			// The stream is closed even when the write throws, and the IOException still reaches
			// the caller.
			out.close();
		}
	}

}
