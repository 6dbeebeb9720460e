/*
 * Holds one pig farm's record flattened together with its region, pen, pen-breed row, material and
 * user, as plain String fields with matching getters and setters and no logic. Each entity appears
 * as a key/name pair, such as pk_pigfarm with pigfarm or pk_pigpen with pigpen, so code that fills
 * one half of a pair usually has to fill the other. Every field starts null, and nothing checks or
 * converts values.
 */
package com.zenronia.byz.model;

public class PigFarmBean {
	private String pk_vtype;//品种主键
	/**
	 * The field is capitalized, but its accessors are getMaterialName/setMaterialName, so bean
	 * introspection sees a property named materialName; the same holds for MaterialCategory below.
	 */
	private String MaterialName;//物料名称
	private String MaterialCategory;//物料类别
	private String pk_yz_bd_pigpen;//猪舍品种表主键
	private String pigpen;//猪舍名称
	private String pk_pigpen;//猪舍主键
	private String regnm;//区域名称
	private String pk_regnm;//区域主键
	private String pigfarm;//猪场名称
	private String pk_pigfarm;//猪场主键
	private String pigfarmer;//法人名称
	private String phone;//联系方式
	private String introduce;//猪场简介
	private String pk_invbasdo;//物料主键
	private String user_id;//人员ID
	private String mark;//备注
	/**
	 * A generic key for this row, separate from the typed keys above; nothing here ties it to any
	 * one of them.
	 */
	private String pk;//主键
	public String getPk_vtype() {
		return pk_vtype;
	}
	public void setPk_vtype(String pk_vtype) {
		this.pk_vtype = pk_vtype;
	}
	public String getMaterialName() {
		return MaterialName;
	}
	/**
	 * Assigns without this. because the parameter name differs from the field in the case of its
	 * first letter.
	 */
	public void setMaterialName(String materialName) {
		MaterialName = materialName;
	}
	public String getMaterialCategory() {
		return MaterialCategory;
	}
	public void setMaterialCategory(String materialCategory) {
		MaterialCategory = materialCategory;
	}
	public String getPk_yz_bd_pigpen() {
		return pk_yz_bd_pigpen;
	}
	public void setPk_yz_bd_pigpen(String pk_yz_bd_pigpen) {
		this.pk_yz_bd_pigpen = pk_yz_bd_pigpen;
	}
	public String getPigpen() {
		return pigpen;
	}
	public void setPigpen(String pigpen) {
		this.pigpen = pigpen;
	}
	public String getPk_pigpen() {
		return pk_pigpen;
	}
	public void setPk_pigpen(String pk_pigpen) {
		this.pk_pigpen = pk_pigpen;
	}
	public String getRegnm() {
		return regnm;
	}
	public void setRegnm(String regnm) {
		this.regnm = regnm;
	}
	public String getPk_regnm() {
		return pk_regnm;
	}
	public void setPk_regnm(String pk_regnm) {
		this.pk_regnm = pk_regnm;
	}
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
	public String getPk_invbasdo() {
		return pk_invbasdo;
	}
	public void setPk_invbasdo(String pk_invbasdo) {
		this.pk_invbasdo = pk_invbasdo;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getMark() {
		return mark;
	}
	public void setMark(String mark) {
		this.mark = mark;
	}
	public String getPk() {
		return pk;
	}
	public void setPk(String pk) {
		this.pk = pk;
	}
	
}
