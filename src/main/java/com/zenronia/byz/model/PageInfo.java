/*
 * Mutable paging settings that default to 10 rows per page and page 1; PigArchives.serach sends
 * both values in its search body.
 */
package com.zenronia.byz.model;

/**
 * 分页信息
 *
 */
public class PageInfo {
	public int pageNum=10;//每页显示的条数
	public int currentPage=1;//当前页
	public PageInfo(){
		
	}
	/**
	 * No bounds check is made, so zero or negative values are stored unchanged.
	 */
	public PageInfo(int _pageNum,int _currentPage){
		this.pageNum=_pageNum;
		this.currentPage=_currentPage;
	}
}
