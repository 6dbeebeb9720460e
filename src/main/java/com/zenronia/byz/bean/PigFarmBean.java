/*
 * Holds a farm's key, name, owner name, phone and introduction as strings with plain accessors.
 * Unlike most beans in this package it is not Serializable.
 */
package com.zenronia.byz.bean;

public class PigFarmBean {
	// pigfarm(猪场名称) pigfarmer(场主姓名) phone (电话) introduce(猪场简介)
	private String pk_pigfarm, pigfarm, pigfarmer, phone, introduce;

	public String getPk_pigfarm() {
		return pk_pigfarm;
	}

	public void setPk_pigfarm(String pk_pigfarm) {
		this.pk_pigfarm = pk_pigfarm;
	}

	public String getPigfarm() {
		return pigfarm;
	}

	public void setPigfarm(String pigfarm) {
		this.pigfarm = pigfarm;
	}

	public String getPigfarmer() {
		return pigfarmer;
	}

	public void setPigfarmer(String pigfarmer) {
		this.pigfarmer = pigfarmer;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
}
