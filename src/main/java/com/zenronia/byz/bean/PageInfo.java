/*
 * Holds paging parameters in public mutable fields that default to 10 per page and page 1.
 */
package com.zenronia.byz.bean;

public class PageInfo {
	public int pageNum = 10;
	public int currentPage = 1;
	
	public PageInfo(){
		super();
	}
	
	public PageInfo(int pageNum, int currentPage) {
		super();
		this.pageNum = pageNum;
		this.currentPage = currentPage;
	}

}
