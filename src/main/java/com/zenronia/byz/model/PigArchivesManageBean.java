/*
 * Serializable pig archive record made only of getter and setter pairs, with the same core fields
 * as PigArchivesBean: IDs, ear tag, dates, weight and weight range, lookup display names, time
 * window, paging numbers and a filter list. It lacks that class's extra flags, history ear tag,
 * breed date, recognition value and keyword string. No field has an initializer, so every String
 * starts as null and both ints start at 0. PigArchives accepts PigArchivesBean, not this type.
 */
package com.zenronia.byz.model;

import java.io.Serializable;
import java.util.List;

public class PigArchivesManageBean implements Serializable {
	/**
	 * A fixed UID keeps serialized copies readable across compatible field changes; the UID
	 * matches PigArchivesBean's, but the class names differ, so one cannot be deserialized as the
	 * other.
	 */
	private static final long serialVersionUID = 1L;
	private String pk_yz_pd_archives ;//档案ID	
	private String pk_pigfarm ;	//猪场ID
		private String pk_pigpen ; //猪栏ID
		private String cfarm ; //耳号
		private String pk_breed ;//	品种ID
		private String tgsex ;	//性别
		private String pk_vtype ; //猪舍类型ID
		private String pk_prest ; //生产状态ID
		private String pk_state ;	//存活状态ID
		private String srcno ; //父耳号
		private String dbilldate ;	//制单日期
		private String dynamicdate;//动态日期-扫耳号时使用
		
		/**
		 * Serialization succeeds only if the assigned List implementation is serializable; the
		 * ModeBean elements are.
		 */
		private List<ModeBean> modeShowList;//筛选条件
		private String start_time;//锁定期限开始-扫耳号时使用
		private String end_time;//锁定期限结束-扫耳号时使用
		private String user_id;//用户id
		private String imei;
		
		
		
		/**
		 * Unset paging ints read as 0, which cannot be told apart from an explicit 0.
		 */
		private int page_num;
		private int page_size;
		
		/**
		 * Each display-name field pairs with an ID field above; setting one never updates the
		 * other.
		 */
		private String pk_pk_pigpen;//猪栏名称
		private String pk_pk_breed;//品种名称
		private String pk_tgsex;//性别名称
		private String pk_pk_vtype;//猪舍名称
		
		/**
		 * Range bounds are strings, and this class neither parses nor orders them.
		 */
		private String curptMin;//范围
		private String curptMax;
		/**
		 * Stored exactly as given, with no conversion of the weight string.
		 */
		private String curpt; // 体重单位公斤
		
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
		 * Declared after its accessors; Java resolves the field anyway, and with no initializer
		 * its position has no effect.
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
		 * These fields have the same names and accessors as the two commented transfer and regroup
		 * dates in PigArchivesBean.
		 */
		private String infrm ;
		private String ingrp ;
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
