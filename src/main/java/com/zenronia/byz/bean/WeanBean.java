/*
 * Records one weaning event (farm, key, date, pen, sow, counts and weight) together with max/min
 * bounds for count and weight. Each accessor passes its string straight through, and nothing
 * converts, validates or links the fields to one another.
 */
package com.zenronia.byz.bean;

import java.io.Serializable;

/**
 *  断奶
 * 
 *
 */
public class WeanBean implements Serializable {

	private static final long serialVersionUID = 1L;
	//猪场主键
	private String pk_pigfarm;
	//断奶主键
	private String pk_yz_sf_wean;
	//断奶日期
	private String dbilldate;
	//栏位id
	private String pk_pigpen;
	//产仔母猪
	private String sowno;
	//栏位
	private String inpen;
	//断奶数量
	private String wncnt;
	/**
	 * wlcnt is stored and returned on its own. No relation to wncnt is enforced, and setting wncnt
	 * leaves it unchanged.
	 */
	private String wlcnt;
	//断奶重量
	private String wenwt;
	//栏位id
	private String pigpen_id;
	//断奶数量最大值
	private String maxwncnt;
	//断奶数量最小值
	private String minwncnt;
	//断奶重量最大值
	private String maxwenwt;
	//断奶重量最小值
	private String minwenwt;
	
	
	/**
	 * pigpen_id and pk_pigpen share the same label but are separate fields. Setting one leaves the
	 * other untouched, and inpen is a third, independent value.
	 */
	public String getPigpen_id() {
		return pigpen_id;
	}
	public void setPigpen_id(String pigpen_id) {
		this.pigpen_id = pigpen_id;
	}
	/**
	 * The min/max bounds are text with no ordering check. Comparing them as strings puts "9" after
	 * "10", so parse them before using them as a range.
	 */
	public String getMinwncnt() {
		return minwncnt;
	}
	public void setMinwncnt(String minwncnt) {
		this.minwncnt = minwncnt;
	}
	public String getMinwenwt() {
		return minwenwt;
	}
	public void setMinwenwt(String minwenwt) {
		this.minwenwt = minwenwt;
	}
	public String getMaxwncnt() {
		return maxwncnt;
	}
	public void setMaxwncnt(String maxwncnt) {
		this.maxwncnt = maxwncnt;
	}
	public String getMaxwenwt() {
		return maxwenwt;
	}
	public void setMaxwenwt(String maxwenwt) {
		this.maxwenwt = maxwenwt;
	}
	public String getPk_pigfarm() {
		return pk_pigfarm;
	}
	public void setPk_pigfarm(String pk_pigfarm) {
		this.pk_pigfarm = pk_pigfarm;
	}
	public String getPk_yz_sf_wean() {
		return pk_yz_sf_wean;
	}
	public void setPk_yz_sf_wean(String pk_yz_sf_wean) {
		this.pk_yz_sf_wean = pk_yz_sf_wean;
	}
	public String getDbilldate() {
		return dbilldate;
	}
	public void setDbilldate(String dbilldate) {
		this.dbilldate = dbilldate;
	}
	public String getSowno() {
		return sowno;
	}
	public void setSowno(String sowno) {
		this.sowno = sowno;
	}
	public String getPk_pigpen() {
		return pk_pigpen;
	}
	public void setPk_pigpen(String pk_pigpen) {
		this.pk_pigpen = pk_pigpen;
	}
	public String getInpen() {
		return inpen;
	}
	public void setInpen(String inpen) {
		this.inpen = inpen;
	}
	public String getWncnt() {
		return wncnt;
	}
	public void setWncnt(String wncnt) {
		this.wncnt = wncnt;
	}
	public String getWlcnt() {
		return wlcnt;
	}
	public void setWlcnt(String wlcnt) {
		this.wlcnt = wlcnt;
	}
	public String getWenwt() {
		return wenwt;
	}
	public void setWenwt(String wenwt) {
		this.wenwt = wenwt;
	}
	
	
	
}
