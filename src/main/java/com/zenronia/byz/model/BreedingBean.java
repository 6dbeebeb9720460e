/*
 * Carries one breeding record and its query settings as a Serializable bean with a getter and
 * setter per field. Breeding copies only the farm, record key, sow, boar, pen, actor and bill date
 * fields into requests; it reads none of the others.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

public class BreedingBean implements Serializable
{

	private static final long serialVersionUID = 1L;
	/**
	 * Sent as pk_pigfarm by add, delete and search, but not by edit.
	 */
	private String pk_pigfarm;// 猪场pk
	/**
	 * Delete and edit send this key to identify the record; add and search leave it out.
	 */
	private String pk_yz_sf_service;// 配种pk
	private String sowno;// 母猪号
	/**
	 * Sent by add and search only.
	 */
	private String borno;// 查询中的公猪号
	private String pk_pigpen;// 查询猪场
	private String actor;// 操作者
	/**
	 * Sent under the key dbillDate by add, delete and edit; never parsed here.
	 */
	private String dbilldate;// 日期
	private String tgapm;// 第几胎
	private String mattp;// 配种状态
	private String tgsup;// 对应公猪
	/**
	 * Primitive int, so it reads 0 until set, unlike the String fields, which read null.
	 */
	private int recognition;// 识别
	private String breedingtype; // 配种次数
	private String firsttime;// 第一次配种
	private String secondtime;// 第二次配种
	private String thirdtime;// 第三次配种
	private String records;// 配种记录
	private String start_time;// 查询开始时间
	private String end_time;// 查询结束时间
	/**
	 * Both paging values are primitive ints that default to 0; nothing here checks that they are
	 * positive.
	 */
	private int page_size;// 页面大小
	private int page_num;// 页数
	private String pk_actor;// 操作员PK
	private String user_id;// 操作员ID
	private String pk_pk_pigpen;// 查询中猪圈PK
	private String breed_id;// 配种ID
	private String rmark;// 备注
	
	
	

	/**
	 * Named in capitals, so JavaBeans introspection reports the property as RMARK rather than
	 * rmark; mappers that match by property name must use RMARK.
	 */
	public String getRMARK() {
		return rmark;
	}

	public void setRMARK(String rMARK) {
		rmark = rMARK;
	}

	public int getRecognition()
	{
		return recognition;
	}

	public void setRecognition(int recognition)
	{
		this.recognition = recognition;
	}

	public String getBreedingtype()
	{
		return breedingtype;
	}

	public void setBreedingtype(String breedingtype)
	{
		this.breedingtype = breedingtype;
	}

	public String getFirsttime()
	{
		return firsttime;
	}

	public void setFirsttime(String firsttime)
	{
		this.firsttime = firsttime;
	}

	public String getSecondtime()
	{
		return secondtime;
	}

	public void setSecondtime(String secondtime)
	{
		this.secondtime = secondtime;
	}

	public String getThirdtime()
	{
		return thirdtime;
	}

	public void setThirdtime(String thirdtime)
	{
		this.thirdtime = thirdtime;
	}

	public String getRecords()
	{
		return records;
	}

	public void setRecords(String records)
	{
		this.records = records;
	}

	public String getStart_time()
	{
		return start_time;
	}

	public void setStart_time(String start_time)
	{
		this.start_time = start_time;
	}

	public String getEnd_time()
	{
		return end_time;
	}

	public void setEnd_time(String end_time)
	{
		this.end_time = end_time;
	}

	public int getPage_size()
	{
		return page_size;
	}

	public void setPage_size(int page_size)
	{
		this.page_size = page_size;
	}

	public int getPage_num()
	{
		return page_num;
	}

	public void setPage_num(int page_num)
	{
		this.page_num = page_num;
	}

	public String getPk_pigfarm()
	{
		return pk_pigfarm;
	}

	public void setPk_pigfarm(String pk_pigfarm)
	{
		this.pk_pigfarm = pk_pigfarm;
	}

	public String getPk_yz_sf_service()
	{
		return pk_yz_sf_service;
	}

	public void setPk_yz_sf_service(String pk_yz_sf_service)
	{
		this.pk_yz_sf_service = pk_yz_sf_service;
	}

	public String getSowno()
	{
		return sowno;
	}

	public void setSowno(String sowno)
	{
		this.sowno = sowno;
	}

	public String getBorno()
	{
		return borno;
	}

	public void setBorno(String borno)
	{
		this.borno = borno;
	}

	public String getPk_pigpen()
	{
		return pk_pigpen;
	}

	public void setPk_pigpen(String pk_pigpen)
	{
		this.pk_pigpen = pk_pigpen;
	}

	public String getActor()
	{
		return actor;
	}

	public void setActor(String actor)
	{
		this.actor = actor;
	}

	public String getDbilldate()
	{
		return dbilldate;
	}

	public void setDbilldate(String dbilldate)
	{
		this.dbilldate = dbilldate;
	}

	public String getTgapm()
	{
		return tgapm;
	}

	public void setTgapm(String tgapm)
	{
		this.tgapm = tgapm;
	}

	public String getMattp()
	{
		return mattp;
	}

	public void setMattp(String mattp)
	{
		this.mattp = mattp;
	}

	public String getTgsup()
	{
		return tgsup;
	}

	public void setTgsup(String tgsup)
	{
		this.tgsup = tgsup;
	}

	/**
	 * Static accessor that returns the constant serialization id; it does not depend on any
	 * instance state.
	 */
	public static long getSerialversionuid()
	{
		return serialVersionUID;
	}

	public String getPk_actor()
	{
		return pk_actor;
	}

	public void setPk_actor(String pk_actor)
	{
		this.pk_actor = pk_actor;
	}

	public String getUser_id()
	{
		return user_id;
	}

	public void setUser_id(String user_id)
	{
		this.user_id = user_id;
	}

	public String getPk_pk_pigpen()
	{
		return pk_pk_pigpen;
	}

	public void setPk_pk_pigpen(String pk_pk_pigpen)
	{
		this.pk_pk_pigpen = pk_pk_pigpen;
	}

	public String getBreed_id()
	{
		return breed_id;
	}

	public void setBreed_id(String breed_id)
	{
		this.breed_id = breed_id;
	}
}
