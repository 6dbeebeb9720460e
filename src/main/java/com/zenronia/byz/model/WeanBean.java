/*
 * Holds the fields of one wean record, together with search bounds and paging values, mostly as
 * strings, and is passed to Wean to build request bodies. Access is through plain getters and
 * setters, and no value is checked or converted on the way in or out.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

public class WeanBean implements Serializable {

	/**
	 * A fixed value keeps older serialized instances readable after fields are added; fields
	 * missing from the old data read back as null or 0.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 哺乳仔猪
	 */
	private String wncnt;
	
	/**
	 * 弱仔数
	 */
	private String wlcnt;
	
	/**
	 * 断奶体重
	 */
	private String weawt;
	
	/**
	 * 转入日期
	 */
	private String dbilldate;
	
	/**
	 * 搜索---开始时间
	 */
	private String start_time;
	
	/**
	 * 搜索---结束时间
	 */
	private String end_time;
	
	/**
	 * 用户id
	 */
	private String user_id;
	
	/**
	 * 转入猪栏主键
	 */
	private String inpen;
	
	/**
	 * 转入猪栏
	 */
	private String inpenname;
	
	/**
	 * 转出猪栏
	 */
	private String outpen;
	
	/**
	 * 识别号
	 */
	private int recognition;
	
	/**
	 * 寄身仔猪
	 */
	private String fosterling;
	
	/**
	 * 备注
	 */
	private String rmark;
	
	/**
	 * 现存数量
	 */
	private String ilive;

	public String getRmark() {
		return rmark;
	}

	public void setRmark(String rmark) {
		this.rmark = rmark;
	}

	public String getIlive() {
		return ilive;
	}

	public void setIlive(String ilive) {
		this.ilive = ilive;
	}

	public String getInpenname() {
		return inpenname;
	}

	public void setInpenname(String inpenname) {
		this.inpenname = inpenname;
	}

	public String getOutpen() {
		return outpen;
	}

	public void setOutpen(String outpen) {
		this.outpen = outpen;
	}

	/**
	 * Apart from the two paging values, this is the only int field, so it reads 0 until it is set.
	 */
	public int getRecognition() {
		return recognition;
	}

	public void setRecognition(int recognition) {
		this.recognition = recognition;
	}

	public String getFosterling() {
		return fosterling;
	}

	public void setFosterling(String fosterling) {
		this.fosterling = fosterling;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	/**
	 * 页面显示的大小
	 */
	private int page_size;
	
	/**
	 * 当前页码
	 */
	private int page_num;
	
	/**
	 * 哺乳猪栏
	 */
	private String pigpen_id;
	
	/**
	 * 最小仔猪数
	 */
	private String minwncnt;
	
	/**
	 * 最小断奶重
	 */
	private String minwenwt;
	
	/**
	 * 最大仔猪数
	 */
	private String maxwncnt;
	
	/**
	 * 最大断奶重
	 */
	private String maxwenwt;
	
	/**
	 * 主键
	 */
	private String pk_yz_sf_wean;

	/**
	 * 猪场
	 */
	private String pk_pigfarm;

	/**
	 * 母猪号
	 */
	private String sowno;
	
	/**
	 * 猪舍
	 */
	private String pk_pigpen;
	
	/**
	 * 查询的---猪舍id
	 */
	private String pk_pk_pigpen;
		
	public int getPage_size() {
		return page_size;
	}

	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}

	public int getPage_num() {
		return page_num;
	}

	public void setPage_num(int page_num) {
		this.page_num = page_num;
	}

	public String getPigpen_id() {
		return pigpen_id;
	}

	public void setPigpen_id(String pigpen_id) {
		this.pigpen_id = pigpen_id;
	}

	/**
	 * Wean.serach sends this bound and the other three as wncntmin, weawtmin, wncntmax and
	 * weawtmax. A bound left null is omitted from the body.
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

	/**
	 * Sent only by add and search; edit and delete pick the record without a farm id.
	 */
	public String getPk_pigfarm() {
		return pk_pigfarm;
	}

	public void setPk_pigfarm(String pk_pigfarm) {
		this.pk_pigfarm = pk_pigfarm;
	}

	/**
	 * The record key that Wean.edit and Wean.delete send to choose the record; add does not send
	 * it.
	 */
	public String getPk_yz_sf_wean() {
		return pk_yz_sf_wean;
	}

	public void setPk_yz_sf_wean(String pk_yz_sf_wean) {
		this.pk_yz_sf_wean = pk_yz_sf_wean;
	}
	
	/**
	 * Sent as dbillDate by add and edit. It is held as a plain string, so its format is whatever
	 * the caller sets.
	 */
	public String getDbilldate() {
		return dbilldate;
	}

	public void setDbilldate(String dbilldate) {
		this.dbilldate = dbilldate;
	}

	/**
	 * Sent as sowno by all four Wean methods.
	 */
	public String getSowno() {
		return sowno;
	}

	public void setSowno(String sowno) {
		this.sowno = sowno;
	}

	/**
	 * Sent as pk_pigpen by add, search and edit, but not by delete.
	 */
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
	
	/**
	 * Sent as wncnt by add and edit.
	 */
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

	public String getWeawt() {
		return weawt;
	}

	/**
	 * The parameter is named wenwt but sets weawt, which Wean sends under the key weawt.
	 */
	public void setWeawt(String wenwt) {
		this.weawt = wenwt;
	}

	public String getPk_pk_pigpen() {
		return pk_pk_pigpen;
	}

	public void setPk_pk_pigpen(String pk_pk_pigpen) {
		this.pk_pk_pigpen = pk_pk_pigpen;
	}
}
