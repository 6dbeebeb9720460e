/*
 * Holds the text values of one breeding entry, plus paging settings, as a serializable bean with
 * private fields behind plain getters and setters. No method does more than read or assign its own
 * field, so nothing checks or links values: pk_pigpen and pk_pk_pigpen are set and read
 * independently, as are actor, pk_actor and user_id. String fields start null, while the two
 * paging fields start at 0 because they are primitive ints. Lists of these beans travel in
 * BatchedBreedingListRsp, and each bean's own breedList can hold nested entries of any type.
 */
package com.zenronia.byz.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 小猪二选接口
 * 
 */
public class BatchedBreedingBean implements Serializable {
	/**
	 * Fixed at 1L so serialized instances stay readable while the serialized form still matches;
	 * without it Java would derive an ID from the class shape, and the ID would change whenever
	 * members change.
	 */
	private static final long serialVersionUID = 1L;

	private String pk_yz_sf_service;
	private String pk_pig_type;// 品种
	private String sowno;
	private String breed_date;
	private String user_id;
	private String pk_pigfarm;
	private String pk_pigpen;// 栏舍
	private String borno;
	private String breedingtype;
	private String actor;// 操作人

	private String type;
	private String dbilldate;// 配种日期
	private String pig_state;
	/**
	 * Primitive, so an unset page size reads as 0 rather than null; callers cannot tell an omitted
	 * value from an explicit 0.
	 */
	private int page_size;// 分页大小
	private int page_num;// 第几页

	private String tgapm;
	private String mattp;
	private String tgsup;
	private String pk_actor;

	/**
	 * Separate from pk_pigpen; setting either one leaves the other unchanged.
	 */
	private String pk_pk_pigpen;

	private String secondtime;// 二选时间，生产指标用

	private String thirdtime;// 三选时间，生产指标用
	/**
	 * Untyped list, so readers must cast each element; the bean puts no limit on what goes in.
	 */
	private ArrayList<Object> breedList;

	private String breed_id;// 二选主键

	public String getSecondtime() {
		return secondtime;
	}

	public void setSecondtime(String secondtime) {
		this.secondtime = secondtime;
	}

	public String getThirdtime() {
		return thirdtime;
	}

	public void setThirdtime(String thirdtime) {
		this.thirdtime = thirdtime;
	}

	public String getBreedingtype() {
		return breedingtype;
	}

	public void setBreedingtype(String breedingtype) {
		this.breedingtype = breedingtype;
	}

	public String getBreed_date() {
		return breed_date;
	}

	public void setBreed_date(String breed_date) {
		this.breed_date = breed_date;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPk_pig_type() {
		return pk_pig_type;
	}

	public void setPk_pig_type(String pk_pig_type) {
		this.pk_pig_type = pk_pig_type;
	}

	public ArrayList<Object> getBreedList() {
		return breedList;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later edits to that list show up through
	 * getBreedList.
	 */
	public void setBreedList(ArrayList<Object> breedList) {
		this.breedList = breedList;
	}

	public String getPig_state() {
		return pig_state;
	}

	public void setPig_state(String pig_state) {
		this.pig_state = pig_state;
	}

	/**
	 * Returns 0 until setPage_size is called; a freshly built bean gives page size 0 and page
	 * number 0.
	 */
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

	public String getPk_pigfarm() {
		return pk_pigfarm;
	}

	public void setPk_pigfarm(String pk_pigfarm) {
		this.pk_pigfarm = pk_pigfarm;
	}

	public String getPk_yz_sf_service() {
		return pk_yz_sf_service;
	}

	public void setPk_yz_sf_service(String pk_yz_sf_service) {
		this.pk_yz_sf_service = pk_yz_sf_service;
	}

	public String getSowno() {
		return sowno;
	}

	public void setSowno(String sowno) {
		this.sowno = sowno;
	}

	public String getBorno() {
		return borno;
	}

	public void setBorno(String borno) {
		this.borno = borno;
	}

	public String getPk_pigpen() {
		return pk_pigpen;
	}

	public void setPk_pigpen(String pk_pigpen) {
		this.pk_pigpen = pk_pigpen;
	}

	public String getActor() {
		return actor;
	}

	public void setActor(String actor) {
		this.actor = actor;
	}

	public String getDbilldate() {
		return dbilldate;
	}

	public void setDbilldate(String dbilldate) {
		this.dbilldate = dbilldate;
	}

	public String getTgapm() {
		return tgapm;
	}

	public void setTgapm(String tgapm) {
		this.tgapm = tgapm;
	}

	public String getMattp() {
		return mattp;
	}

	public void setMattp(String mattp) {
		this.mattp = mattp;
	}

	public String getTgsup() {
		return tgsup;
	}

	public void setTgsup(String tgsup) {
		this.tgsup = tgsup;
	}

	/**
	 * Static, so it reports the class constant 1L without needing an instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getPk_actor() {
		return pk_actor;
	}

	public void setPk_actor(String pk_actor) {
		this.pk_actor = pk_actor;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getPk_pk_pigpen() {
		return pk_pk_pigpen;
	}

	public void setPk_pk_pigpen(String pk_pk_pigpen) {
		this.pk_pk_pigpen = pk_pk_pigpen;
	}

	public String getBreed_id() {
		return breed_id;
	}

	public void setBreed_id(String breed_id) {
		this.breed_id = breed_id;
	}

}
