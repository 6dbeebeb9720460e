/*
 * Mutable serializable record for one pig archive that also serves as the query object for archive
 * searches. It holds IDs, the ear tag, lookup display names, weight and a weight range, a time
 * window, paging numbers and filter data, each behind a plain getter and setter with no checks.
 * PigArchives reads a subset of these getters to build its add, delete, search and edit bodies;
 * the other fields are not read there.
 */
package com.zenronia.byz.model;

import java.io.Serializable;
import java.util.List;

public class PigArchivesBean implements Serializable {
	/**
	 * A fixed UID lets saved instances still deserialize after fields are added or removed, with
	 * absent fields left at their defaults.
	 */
	private static final long serialVersionUID = 1L;
	private String pk_yz_pd_archives ;//档案ID	
	private String pk_pigfarm ;	//猪场ID
		private String pk_pigpen ; //猪栏ID
		private String cfarm ; //耳号
		private String pkBdPigpen;//	耳号猪栏ID
		private String pk_breed ;//	品种ID
		private String tgsex ;	//性别
		private String pk_vtype ; //猪舍类型ID
		private String pkFatherorg ;//所属公司ID
		private String pk_prest ; //生产状态ID
		private String pk_state ;	//存活状态ID
		private String srcno ; //父耳号
		/**
		 * Starts as an empty string rather than null, so a fresh instance returns a non-null value
		 * until a setter assigns null.
		 */
		private String hiscfarm = "";	//历史耳号
		private String cfarm_flg ;//耳号不符标志
		/**
		 * Defaults to "0"; within this class only setDs changes it.
		 */
		private String ds = "0";
		private String dbilldate ;	//制单日期
		private String breeddate;
		
		/**
		 * Serialization succeeds only if the assigned List implementation is serializable; the
		 * ModeBean elements are. PigArchives does not send this list.
		 */
		private List<ModeBean> modeShowList;//筛选条件
		private String user_id;//用户id
		private String imei;
		/**
		 * Kept as a string, so the weight reaches the request body exactly as entered, with no
		 * unit conversion or rounding here.
		 */
		private String curpt; // 体重单位公斤
		
		/**
		 * An int cannot be null, so an unset value reads as 0, the same as an explicit "single
		 * item" setting.
		 */
		private int recognition;//0单个项目，1多个项目
		private String start_time;//锁定期限开始-扫耳号时使用
		private String end_time;//锁定期限结束-扫耳号时使用

		
		private String dynamicdate;//动态日期-扫耳号时使用

		/**
		 * Both paging ints default to 0; PigArchives.serach takes its paging from PageInfo instead
		 * of these fields.
		 */
		private int page_num;
		private int page_size;
		
		/**
		 * These name fields sit beside the matching ID fields (pk_pigpen, pk_breed, tgsex,
		 * pk_vtype); setting one never updates the other, and PigArchives sends none of the names.
		 */
		private String pk_pk_pigpen;//猪栏名称
		private String pk_pk_breed;//品种名称
		private String pk_tgsex;//性别名称
		private String pk_pk_vtype;//猪舍名称
		
		/**
		 * Lower and upper weight bounds for searches, as strings; serach sends both without
		 * parsing or comparing them.
		 */
		private String curptMin;//范围
		private String curptMax;
		
		private String clFlg;
		
		/**
		 * Defaults to an empty string while modeShowList defaults to null, so the two forms of
		 * filter data start in different states.
		 */
		private String modeShowListstr = ""; // 关键字
		
		public String getModeShowListstr() {
			return modeShowListstr;
		}
		public void setModeShowListstr(String modeShowListstr) {
			this.modeShowListstr = modeShowListstr;
		}
		public String getDs() {
			return ds;
		}
		public void setDs(String ds) {
			this.ds = ds;
		}
		
		public String getHiscfarm() {
			return hiscfarm;
		}
		public void setHiscfarm(String hiscfarm) {
			this.hiscfarm = hiscfarm;
		}
		public String getBreeddate() {
			return breeddate;
		}
		public void setBreeddate(String breeddate) {
			this.breeddate = breeddate;
		}
		public String getCfarm_flg() {
			return cfarm_flg;
		}
		public void setCfarm_flg(String cfarm_flg) {
			this.cfarm_flg = cfarm_flg;
		}
		public String getPkFatherorg() {
			return pkFatherorg;
		}
		public void setPkFatherorg(String pkFatherorg) {
			this.pkFatherorg = pkFatherorg;
		}
		public String getPkBdPigpen() {
			return pkBdPigpen;
		}
		public void setPkBdPigpen(String pkBdPigpen) {
			this.pkBdPigpen = pkBdPigpen;
		}
		public String getClFlg() {
			return clFlg;
		}
		public void setClFlg(String clFlg) {
			this.clFlg = clFlg;
		}
		public int getRecognition() {
			return recognition;
		}
		public void setRecognition(int recognition) {
			this.recognition = recognition;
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
		public String getDynamicdate() {
			return dynamicdate;
		}
		public void setDynamicdate(String dynamicdate) {
			this.dynamicdate = dynamicdate;
		}
		public int getPage_num() {
			return page_num;
		}
		public void setPage_num(int page_num) {
			this.page_num = page_num;
		}
		public int getPage_size() {
			return page_size;
		}
		public void setPage_size(int page_size) {
			this.page_size = page_size;
		}
		public String getPk_pk_pigpen() {
			return pk_pk_pigpen;
		}
		public void setPk_pk_pigpen(String pk_pk_pigpen) {
			this.pk_pk_pigpen = pk_pk_pigpen;
		}
		public String getPk_pk_breed() {
			return pk_pk_breed;
		}
		public void setPk_pk_breed(String pk_pk_breed) {
			this.pk_pk_breed = pk_pk_breed;
		}
		public String getPk_tgsex() {
			return pk_tgsex;
		}
		public void setPk_tgsex(String pk_tgsex) {
			this.pk_tgsex = pk_tgsex;
		}
		public String getPk_pk_vtype() {
			return pk_pk_vtype;
		}
		public void setPk_pk_vtype(String pk_pk_vtype) {
			this.pk_pk_vtype = pk_pk_vtype;
		}
		public String getCurptMin() {
			return curptMin;
		}
		public void setCurptMin(String curptMin) {
			this.curptMin = curptMin;
		}
		public String getCurptMax() {
			return curptMax;
		}
		public void setCurptMax(String curptMax) {
			this.curptMax = curptMax;
		}
		
		public String getPk_yz_pd_archives() {
			return pk_yz_pd_archives;
		}
		public void setPk_yz_pd_archives(String pk_yz_pd_archives) {
			this.pk_yz_pd_archives = pk_yz_pd_archives;
		}
		public String getPk_pigpen() {
			return pk_pigpen;
		}
		public void setPk_pigpen(String pk_pigpen) {
			this.pk_pigpen = pk_pigpen;
		}
		public String getCfarm() {
			return cfarm;
		}
		public void setCfarm(String cfarm) {
			this.cfarm = cfarm;
		}

		public String getPk_breed() {
			return pk_breed;
		}
		public void setPk_breed(String pk_breed) {
			this.pk_breed = pk_breed;
		}
		public String getTgsex() {
			return tgsex;
		}
		public void setTgsex(String tgsex) {
			this.tgsex = tgsex;
		}
		public String getPk_vtype() {
			return pk_vtype;
		}
		public void setPk_vtype(String pk_vtype) {
			this.pk_vtype = pk_vtype;
		}
		public String getSrcno() {
			return srcno;
		}
		public void setSrcno(String srcno) {
			this.srcno = srcno;
		}
		public String getBirth() {
			return birth;
		}
		public void setBirth(String birth) {
			this.birth = birth;
		}
		/**
		 * Declared after its own accessors; Java resolves fields regardless of position, and with
		 * no initializer the order has no effect.
		 */
		private String birth ;				//出生日期
		public String getCurpt() {
			return curpt;
		}
		public void setCurpt(String curpt) {
			this.curpt = curpt;
		}
		
		public String getPk_prest() {
			return pk_prest;
		}
		public void setPk_prest(String pk_prest) {
			this.pk_prest = pk_prest;
		}
		public String getPk_state() {
			return pk_state;
		}
		public void setPk_state(String pk_state) {
			this.pk_state = pk_state;
		}

		public String getDbilldate() {
			return dbilldate;
		}
		public void setDbilldate(String dbilldate) {
			this.dbilldate = dbilldate;
		}
		public String getPk_pigfarm() {
			return pk_pigfarm;
		}
		public void setPk_pigfarm(String pk_pigfarm) {
			this.pk_pigfarm = pk_pigfarm;
		}
		/**
		 * Both dates are sent by add and edit; their position after earlier accessors does not
		 * matter in Java.
		 */
		private String infrm ;// 转栏日期
		private String ingrp ;// 转群日期
		public String getInfrm() {
			return infrm;
		}
		public void setInfrm(String infrm) {
			this.infrm = infrm;
		}
		public String getIngrp() {
			return ingrp;
		}
		public void setIngrp(String ingrp) {
			this.ingrp = ingrp;
		}
		public List<ModeBean> getModeShowList() {
			return modeShowList;
		}
		public void setModeShowList(List<ModeBean> modeShowList) {
			this.modeShowList = modeShowList;
		}
		public String getUser_id() {
			return user_id;
		}
		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}	
		public String getImei() {
			return imei;
		}
		public void setImei(String imei) {
			this.imei = imei;
		}	
}
