/*
 * A Serializable holder for a pigpen primary key and its display name, read and written through
 * plain getters and setters.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

public class WarningBean implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 主键id
	 */
	private String pk_pigpen;
	
	/**
	 * 名称
	 */
	private String name;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPk_pigpen() {
		return pk_pigpen;
	}
	public void setPk_pigpen(String pk_pigpen) {
		this.pk_pigpen = pk_pigpen;
	}
}
