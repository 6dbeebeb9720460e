/*
 * A serializable holder for a single private string, cfarm, reached through its getter and setter;
 * it is null until set.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

public class SearchRecordBean implements Serializable {
    /**
     * 历史搜索记录表
     */
    private static final long serialVersionUID = 1L;//序列化
    private String cfarm  ; //养殖场

    public String getCfarm() {
        return cfarm;
    }

    public void setCfarm(String cfarm) {
        this.cfarm = cfarm;
    }
}
