/*
 * Read-only holder of one cooperative user's profile: identity, education, phone and address, plus
 * a contact person and that person's relation, phone and address. All thirteen fields are Strings
 * without setters, so they are filled only by reflection or Java deserialization.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

/**
 * 合作用户个人信息
 */
public class HezuoUserDataBean implements Serializable {
	/**
	 * A fixed id keeps previously serialized objects readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String userNo;//用户编号
	private String realname;//姓名
	private String sex;//性别
	/**
	 * Age is stored as text such as "35", so numeric comparison needs parsing and must cope with
	 * empty values.
	 */
	private String age;//年龄
	private String education;//学历
	private String phone;//电话
	private String cardno;//身份证号
	private String homeAddress;//家庭住址
	private String homeNumber;//家庭电话
	private String linkman;//联系人
	private String linkmanRelation;//联系人关系
	private String linkmanPhone;//联系人电话
	private String linkmanAddress;//联系人地址

	public String getUserNo() {
		return userNo;
	}

	public String getRealname() {
		return realname;
	}

	public String getSex() {
		return sex;
	}

	public String getAge() {
		return age;
	}

	public String getEducation() {
		return education;
	}

	public String getPhone() {
		return phone;
	}

	public String getCardno() {
		return cardno;
	}

	public String getHomeAddress() {
		return homeAddress;
	}

	public String getHomeNumber() {
		return homeNumber;
	}

	public String getLinkman() {
		return linkman;
	}

	public String getLinkmanRelation() {
		return linkmanRelation;
	}

	public String getLinkmanPhone() {
		return linkmanPhone;
	}

	public String getLinkmanAddress() {
		return linkmanAddress;
	}
}
