/*
 * Mutable public-field record of one file entry: path, name, size, modification time, directory
 * flag, count and access flags.
 */
package com.zenronia.byz.model;

public class FileInfo {
	public long dbId;
	public String filePath;
	public String fileName;
	public long fileSize;
	public long ModifiedDate;
	public boolean IsDir;
	public int Count;
	public boolean Selected;
	public boolean canRead;
	public boolean canWrite;
	public boolean isHidden;
}
