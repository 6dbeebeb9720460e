/*
 * Serializable public-field record pairing a user and an expert with content, pictures and two
 * long time values.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

public class Consult implements Serializable{
	private static final long serialVersionUID = 1L;

    public long consultId;
    public String userId;
    public String userName;
    public long expertId;
    /**
     * An int flag rather than a boolean, so any int value is accepted.
     */
    public int isExpert;
    public String content;
    public long createTime;
    public String headpic;
    public String farmpic;
    public String expertName;
    public String departmentName;
    public long currentTime;
    public String userFarmersId;
   
	
	
	
}
