/*
 * Keeps a page size and page number, both Strings, set only through its constructor.
 */
package com.zenronia.byz.model;

//页码
public class DiagnosePageInfo {
	private String pageSize;
	private String pageNum;
	public DiagnosePageInfo(String pageSize, String pageNum){
		this.pageSize = pageSize;
		this.pageNum = pageNum;
	}
}
