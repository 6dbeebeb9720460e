/*
 * Plain Serializable holder of one specialist clinic entry: its key, title, introduction, phone
 * number, recommendation and detail text, all Strings stored as given. The key has a setter and no
 * getter.
 */
package com.zenronia.byz.bean;

import java.io.Serializable;

/**
 * 专家门诊
 */
public class SpecialistClinicBean implements Serializable {
	/**
	 * The version stays at 1, so serialized entries still load after a field is added, with that
	 * field left null.
	 */
	private static final long serialVersionUID = 1L;
	private String pk_spcialist_clinic;//主键
	private String title;//标题
	private String introduce;//简介
	private String phoneNum;//电话
	private String commended;//推荐
	private String desc;//详细说明（服务器键为descs）

	public void setPk_spcialist_clinic(String pk_spcialist_clinic) {
		this.pk_spcialist_clinic = pk_spcialist_clinic;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getCommended() {
		return commended;
	}

	public void setCommended(String commended) {
		this.commended = commended;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
