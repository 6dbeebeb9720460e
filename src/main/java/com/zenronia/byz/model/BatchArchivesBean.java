package com.zenronia.byz.model;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 批次档案数据结点类
 * 
 */
public class BatchArchivesBean implements Serializable {
	/**
	 * Fixed version id; serialized copies stay readable only while field changes remain
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Sent by delete and edit to identify the batch; add never sends it.
	 */
	private String pk_yz_pd_batch;// 主键
	/**
	 * BatchArchives sends this value under the key pk_pigpen in add, edit and search.
	 */
	private String regnm;
	private String bthno;// 批次号
	private String pk_vtype;// 批次类型
	private String srcno;// 来源
	private String birth;// 出生日期
	private String feder;// 父亲
	private String pk_pigfarm;// 基地
	/**
	 * Kept apart from regnm; BatchArchives never sends this field.
	 */
	private String pk_regnm;// 栏舍
	/**
	 * BatchArchives takes user_id as a separate argument and does not read this field.
	 */
	private String user_id;// 人员
	private String pk_pigpen;// 栏位
	/**
	 * Sent under the key dbillDate, with a capital D.
	 */
	private String dbilldate;// 填单
	private String pk_feder;// 父亲主键
	private String inday;// 转入时日龄
	private String incnt;// 转入数量
	private String weght;// 转入重量
	/**
	 * Separate from pk_vtype, which is the only batch-type field BatchArchives sends.
	 */
	private String pk_pk_vtype;// 批次类型
	/**
	 * The setter stores the given list itself, so later changes to that list show through this
	 * bean.
	 */
	private List<ModeBean> modeShowList;// 饲养方式
	/**
	 * Default to 0. Search takes its paging from PageInfo rather than from these fields.
	 */
	private int page_size;// 每页个数
	private int page_num;// 页码
	/**
	 * Search bounds are kept as strings, and search sends them as indaymin, indaymax, incntmin,
	 * incntmax, weghtmin and weghtmax.
	 */
	private String indayMin;
	private String indayMax;
	private String incntMin;
	private String incntMax;
	private String weghtMin;
	private String weghtMax;

	/**
	 * Search passes its time range as separate arguments, so these fields are not sent by it.
	 */
	private String start_time;
	private String end_time;

	private String valid;
	private String pk_BdPigpen;
	private String regnm_flg;

	
	public String getRegnm_flg() {
		return regnm_flg;
	}

	public void setRegnm_flg(String regnm_flg) {
		this.regnm_flg = regnm_flg;
	}

	public String getPk_BdPigpen() {
		return pk_BdPigpen;
	}

	public void setPk_BdPigpen(String pk_BdPigpen) {
		this.pk_BdPigpen = pk_BdPigpen;
	}

	
	public String getValid() {
		return valid;
	}

	public void setValid(String valid) {
		this.valid = valid;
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

	/**
	 * @return the modeShowList
	 */
	public List<ModeBean> getModeShowList() {
		return modeShowList;
	}

	/**
	 * @param modeShowList
	 *            the modeShowList to set
	 */
	public void setModeShowList(List<ModeBean> modeShowList) {
		this.modeShowList = modeShowList;
	}

	/**
	 * @return the page_size
	 */
	public int getPage_size() {
		return page_size;
	}

	/**
	 * @param page_size
	 *            the page_size to set
	 */
	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}

	/**
	 * @return the page_num
	 */
	public int getPage_num() {
		return page_num;
	}

	/**
	 * @param page_num
	 *            the page_num to set
	 */
	public void setPage_num(int page_num) {
		this.page_num = page_num;
	}

	/**
	 * @return the pk_pk_vtype
	 */
	public String getPk_pk_vtype() {
		return pk_pk_vtype;
	}

	/**
	 * @param pk_pk_vtype
	 *            the pk_pk_vtype to set
	 */
	public void setPk_pk_vtype(String pk_pk_vtype) {
		this.pk_pk_vtype = pk_pk_vtype;
	}

	/**
	 * @return the pk_feder
	 */
	public String getPk_feder() {
		return pk_feder;
	}

	/**
	 * @param pk_feder
	 *            the pk_feder to set
	 */
	public void setPk_feder(String pk_feder) {
		this.pk_feder = pk_feder;
	}

	/**
	 * @return the inday
	 */
	public String getInday() {
		return inday;
	}

	/**
	 * @param inday
	 *            the inday to set
	 */
	public void setInday(String inday) {
		this.inday = inday;
	}

	/**
	 * @return the incnt
	 */
	public String getIncnt() {
		return incnt;
	}

	/**
	 * @param incnt
	 *            the incnt to set
	 */
	public void setIncnt(String incnt) {
		this.incnt = incnt;
	}

	/**
	 * @return the weght
	 */
	public String getWeght() {
		return weght;
	}

	/**
	 * @param weght
	 *            the weght to set
	 */
	public void setWeght(String weght) {
		this.weght = weght;
	}

	public String getIndayMin() {
		return indayMin;
	}

	public void setIndayMin(String indayMin) {
		this.indayMin = indayMin;
	}

	public String getIncntMin() {
		return incntMin;
	}

	public void setIncntMin(String incntMin) {
		this.incntMin = incntMin;
	}

	public String getWeghtMin() {
		return weghtMin;
	}

	public void setWeghtMin(String weghtMin) {
		this.weghtMin = weghtMin;
	}

	public String getIndayMax() {
		return indayMax;
	}

	public void setIndayMax(String indayMax) {
		this.indayMax = indayMax;
	}

	public String getIncntMax() {
		return incntMax;
	}

	public void setIncntMax(String incntMax) {
		this.incntMax = incntMax;
	}

	public String getWeghtMax() {
		return weghtMax;
	}

	public void setWeghtMax(String weghtMax) {
		this.weghtMax = weghtMax;
	}

	/**
	 * @return the pk_yz_pd_batch
	 */
	public String getPk_yz_pd_batch() {
		return pk_yz_pd_batch;
	}

	/**
	 * @param pk_yz_pd_batch
	 *            the pk_yz_pd_batch to set
	 */
	public void setPk_yz_pd_batch(String pk_yz_pd_batch) {
		this.pk_yz_pd_batch = pk_yz_pd_batch;
	}

	/**
	 * @return the regnm
	 */
	public String getRegnm() {
		return regnm;
	}

	/**
	 * @param regnm
	 *            the regnm to set
	 */
	public void setRegnm(String regnm) {
		this.regnm = regnm;
	}

	/**
	 * @return the bthno
	 */
	public String getBthno() {
		return bthno;
	}

	/**
	 * @param bthno
	 *            the bthno to set
	 */
	public void setBthno(String bthno) {
		this.bthno = bthno;
	}

	/**
	 * @return the pk_vtype
	 */
	public String getPk_vtype() {
		return pk_vtype;
	}

	/**
	 * @param pk_vtype
	 *            the pk_vtype to set
	 */
	public void setPk_vtype(String pk_vtype) {
		this.pk_vtype = pk_vtype;
	}

	/**
	 * @return the srcno
	 */
	public String getSrcno() {
		return srcno;
	}

	/**
	 * @param srcno
	 *            the srcno to set
	 */
	public void setSrcno(String srcno) {
		this.srcno = srcno;
	}

	/**
	 * @return the birth
	 */
	public String getBirth() {
		return birth;
	}

	/**
	 * @param birth
	 *            the birth to set
	 */
	public void setBirth(String birth) {
		this.birth = birth;
	}

	/**
	 * @return the feder
	 */
	public String getFeder() {
		return feder;
	}

	/**
	 * @param feder
	 *            the feder to set
	 */
	public void setFeder(String feder) {
		this.feder = feder;
	}

	/**
	 * @return the pk_pigfarm
	 */
	public String getPk_pigfarm() {
		return pk_pigfarm;
	}

	/**
	 * @param pk_pigfarm
	 *            the pk_pigfarm to set
	 */
	public void setPk_pigfarm(String pk_pigfarm) {
		this.pk_pigfarm = pk_pigfarm;
	}

	/**
	 * @return the pk_regnm
	 */
	public String getPk_regnm() {
		return pk_regnm;
	}

	/**
	 * @param pk_regnm
	 *            the pk_regnm to set
	 */
	public void setPk_regnm(String pk_regnm) {
		this.pk_regnm = pk_regnm;
	}

	/**
	 * @return the user_id
	 */
	public String getUser_id() {
		return user_id;
	}

	/**
	 * @param user_id
	 *            the user_id to set
	 */
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	/**
	 * @return the pk_pigpen
	 */
	public String getPk_pigpen() {
		return pk_pigpen;
	}

	/**
	 * @param pk_pigpen
	 *            the pk_pigpen to set
	 */
	public void setPk_pigpen(String pk_pigpen) {
		this.pk_pigpen = pk_pigpen;
	}

	/**
	 * @return the dbilldate
	 */
	public String getDbilldate() {
		return dbilldate;
	}

	/**
	 * @param dbilldate
	 *            the dbilldate to set
	 */
	public void setDbilldate(String dbilldate) {
		this.dbilldate = dbilldate;
	}

}
