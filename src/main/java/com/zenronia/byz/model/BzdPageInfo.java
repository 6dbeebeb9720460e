/*
 * Paging settings; the no-arg constructor starts at page 1 with 10 items per page.
 */
package com.zenronia.byz.model;

public class BzdPageInfo {
    public BzdPageInfo() {
        this.pageSize = 10;
        this.pageNumber = 1;
    }

    /**
     * Both values are stored without any check.
     */
    public BzdPageInfo(int pageSize, int pageNumber) {
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
    }

    public int pageSize;

    public int pageNumber;
}
