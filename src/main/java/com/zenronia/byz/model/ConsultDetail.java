/*
 * Serializable public-field record of a consultation entry; id may be null, while expertId and
 * createTime default to 0.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

public class ConsultDetail implements Serializable{

	private static final long serialVersionUID = 1L;
	public Long id;
	public String userId;
	public String userName;
	public long expertId;
	public String content;
	public String expertName;
	public int isExpert;
	public long createTime;
	public String headpic;
	
}
