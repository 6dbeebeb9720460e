/*
 * Serializable holder for the work parameters of a pig farm: pen and batch identifiers, the
 * quick-filter type, and many start/end range values for breeding statistics, mostly kept as
 * Strings. Most fields are public and also have a getter and setter, so both routes read and write
 * the same storage. No method computes, converts or checks anything; the class only stores what
 * callers set and hands it back.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

/**
 * Implementing Serializable works here because every instance field is a String or an Integer,
 * both serializable types.
 */
public class WorkParameterBean implements Serializable {

	/**
	 * Kept fixed so serial identity stays the same as fields are added.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The total count arrives as text, so a caller must parse it before doing arithmetic with it.
	 */
	public String cnt; // 总条数
	public String pk; // 主键
	public String cfarm; // 猪场名称
	public String pigpen; // 猪舍编号
	public String pk_pigpen; // 猪舍编号主键
	public String name; // 生猪批次编号
	public String typeName; // 快速过滤 状态 名称
	/**
	 * type and typeName are stored separately; setting one does not update the other.
	 */
	public String type; // 快速过滤

	/**
	 * Separate from the lowercase pk_pigfarm declared further down: Java names are case-sensitive,
	 * so getPK_PIGFARM and getPk_pigfarm read two values that can differ.
	 */
	public String PK_PIGFARM; // 主键
	public String TS; // 时间戳
	public String OPERID; // 操作人
	/**
	 * Each start/end pair is stored as two independent strings; nothing here ensures the start is
	 * below the end or that either parses as a number.
	 */
	public String DNPS;// 怀孕后天数范围起始
	public String DNPE;// 怀孕后天数范围结束
	public String KFL;// 空怀率统计
	public String HBPS;// 怀孕后天数范围起始
	public String HBPE;// 怀孕后天数范围结束
	public String HYFS;// 妊娠母猪分娩率起始
	public String HYFE;// 妊娠母猪分娩率结尾
	public String HYBS;// 妊娠母猪流产率起始
	public String HYBE;// 妊娠母猪流产率结尾
	public String FMS;// 妇产科（围产期）母猪死亡率
	public String FME;// 妇产科（围产期）母猪死亡率
	public String DNS;// 断离后天数范围起始
	public String DNE;// 断离后天数范围结束
	public String LXT;// 返情天数

	public String LXTSONS;// 死亡后-多少天可利用胎次
	public String SOWPS;// 成年母猪占比-起始范围
	public String SOWPE;// 成年母猪占比-结束范围
	public String SOWTAGE;// 成年母猪年龄
	public String SOWDAGE;// 断奶时间(天)
	public String LIVEDS;// 存活天数

	/**
	 * health_id has no getter or setter, so it is reached only as a public field.
	 */
	public String days;
	public String health_id;
	public String immune_id;

	public String BKFAT28_S;// 28天返情率范围起始
	public String BKFAT28_E;// 28天返情率范围结束
	public String BKFAT70_S;// 70天返情率范围起始
	public String BKFAT70_E;// 70天返情率范围结束
	public String BKFATF_S;// 返情率范围起始
	public String BKFATF_E;// 返情率范围结束
	public String BKFATD_S;// VS诊断返情率范围起始
	public String BKFATD_E;// VS诊断返情率范围结束
	public String IMMUNE_SOW_S;
	public String IMMUNE_SOW_E;

	public String subtype;
	public String der_type;

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public String getImmune_id() {
		return immune_id;
	}

	public void setImmune_id(String immune_id) {
		this.immune_id = immune_id;
	}

	/**
	 * Declared between methods but still an ordinary instance field, with no accessor pair.
	 */
	public String immune_type;

	public String getPK_PIGFARM() {
		return PK_PIGFARM;
	}

	/**
	 * The parameter differs from the field only in letter case, so the plain assignment reaches
	 * the field without needing this.
	 */
	public void setPK_PIGFARM(String pK_PIGFARM) {
		PK_PIGFARM = pK_PIGFARM;
	}

	public String getTS() {
		return TS;
	}

	public void setTS(String tS) {
		TS = tS;
	}

	public String getOPERID() {
		return OPERID;
	}

	public void setOPERID(String oPERID) {
		OPERID = oPERID;
	}

	public String getDNPS() {
		return DNPS;
	}

	public void setDNPS(String dNPS) {
		DNPS = dNPS;
	}

	public String getDNPE() {
		return DNPE;
	}

	public void setDNPE(String dNPE) {
		DNPE = dNPE;
	}

	public String getKFL() {
		return KFL;
	}

	public void setKFL(String kFL) {
		KFL = kFL;
	}

	public String getHBPS() {
		return HBPS;
	}

	public void setHBPS(String hBPS) {
		HBPS = hBPS;
	}

	public String getHBPE() {
		return HBPE;
	}

	public void setHBPE(String hBPE) {
		HBPE = hBPE;
	}

	public String getHYFS() {
		return HYFS;
	}

	public void setHYFS(String hYFS) {
		HYFS = hYFS;
	}

	public String getHYFE() {
		return HYFE;
	}

	public void setHYFE(String hYFE) {
		HYFE = hYFE;
	}

	public String getHYBS() {
		return HYBS;
	}

	public void setHYBS(String hYBS) {
		HYBS = hYBS;
	}

	public String getHYBE() {
		return HYBE;
	}

	public void setHYBE(String hYBE) {
		HYBE = hYBE;
	}

	public String getFMS() {
		return FMS;
	}

	public void setFMS(String fMS) {
		FMS = fMS;
	}

	public String getFME() {
		return FME;
	}

	public void setFME(String fME) {
		FME = fME;
	}

	public String getDNS() {
		return DNS;
	}

	public void setDNS(String dNS) {
		DNS = dNS;
	}

	public String getDNE() {
		return DNE;
	}

	public void setDNE(String dNE) {
		DNE = dNE;
	}

	public String getLXT() {
		return LXT;
	}

	public void setLXT(String lXT) {
		LXT = lXT;
	}

	public String getLXTSONS() {
		return LXTSONS;
	}

	public void setLXTSONS(String lXTSONS) {
		LXTSONS = lXTSONS;
	}

	public String getSOWPS() {
		return SOWPS;
	}

	public void setSOWPS(String sOWPS) {
		SOWPS = sOWPS;
	}

	public String getSOWPE() {
		return SOWPE;
	}

	public void setSOWPE(String sOWPE) {
		SOWPE = sOWPE;
	}

	public String getSOWTAGE() {
		return SOWTAGE;
	}

	public void setSOWTAGE(String sOWTAGE) {
		SOWTAGE = sOWTAGE;
	}

	public String getSOWDAGE() {
		return SOWDAGE;
	}

	public void setSOWDAGE(String sOWDAGE) {
		SOWDAGE = sOWDAGE;
	}

	public String getLIVEDS() {
		return LIVEDS;
	}

	public void setLIVEDS(String lIVEDS) {
		LIVEDS = lIVEDS;
	}

	public String getBKFAT28_S() {
		return BKFAT28_S;
	}

	public void setBKFAT28_S(String bKFAT28_S) {
		BKFAT28_S = bKFAT28_S;
	}

	public String getBKFAT28_E() {
		return BKFAT28_E;
	}

	public void setBKFAT28_E(String bKFAT28_E) {
		BKFAT28_E = bKFAT28_E;
	}

	public String getBKFAT70_S() {
		return BKFAT70_S;
	}

	public void setBKFAT70_S(String bKFAT70_S) {
		BKFAT70_S = bKFAT70_S;
	}

	public String getBKFAT70_E() {
		return BKFAT70_E;
	}

	public void setBKFAT70_E(String bKFAT70_E) {
		BKFAT70_E = bKFAT70_E;
	}

	public String getBKFATF_S() {
		return BKFATF_S;
	}

	public void setBKFATF_S(String bKFATF_S) {
		BKFATF_S = bKFATF_S;
	}

	public String getBKFATF_E() {
		return BKFATF_E;
	}

	public void setBKFATF_E(String bKFATF_E) {
		BKFATF_E = bKFATF_E;
	}

	public String getBKFATD_S() {
		return BKFATD_S;
	}

	public void setBKFATD_S(String bKFATD_S) {
		BKFATD_S = bKFATD_S;
	}

	public String getBKFATD_E() {
		return BKFATD_E;
	}

	public void setBKFATD_E(String bKFATD_E) {
		BKFATD_E = bKFATD_E;
	}

	public String getIMMUNE_SOW_S() {
		return IMMUNE_SOW_S;
	}

	public void setIMMUNE_SOW_S(String iMMUNE_SOW_S) {
		IMMUNE_SOW_S = iMMUNE_SOW_S;
	}

	public String getIMMUNE_SOW_E() {
		return IMMUNE_SOW_E;
	}

	public void setIMMUNE_SOW_E(String iMMUNE_SOW_E) {
		IMMUNE_SOW_E = iMMUNE_SOW_E;
	}

	/**
	 * Boxed Integers start as null, not 0; unboxing one into an int before it is set throws
	 * NullPointerException.
	 */
	public Integer pageSize;
	public Integer pageNum;

	/**
	 * Among these, only A1 and A2 have accessors; the BJ fields are read and written directly.
	 */
	public String A1;
	public String A2;
	public String BJCHE;
	public String BJCHS;
	public String BJE;
	public String BJQQE;
	public String BJQQS;
	public String BJS;

	public String getSubtype() {
		return subtype;
	}

	public void setSubtype(String subtype) {
		this.subtype = subtype;
	}

	public String getDer_type() {
		return der_type;
	}

	public void setDer_type(String der_type) {
		this.der_type = der_type;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getA1() {
		return A1;
	}

	public void setA1(String a1) {
		A1 = a1;
	}

	public String getA2() {
		return A2;
	}

	public void setA2(String a2) {
		A2 = a2;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public Integer getPageNum() {
		return pageNum;
	}

	public void setPageNum(Integer pageNum) {
		this.pageNum = pageNum;
	}

	/**
	 * Distinct from PK_PIGFARM above; setting one leaves the other unchanged.
	 */
	public String pk_pigfarm;

	public String getPk_pigfarm() {
		return pk_pigfarm;
	}

	public void setPk_pigfarm(String pk_pigfarm) {
		this.pk_pigfarm = pk_pigfarm;
	}

	/**
	 * Public like the rest, so setTitle and direct assignment are interchangeable.
	 */
	public String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Accessors for cnt, pk and the other fields declared first sit here at the end of the class.
	 */
	public String getCnt() {
		return cnt;
	}

	public void setCnt(String cnt) {
		this.cnt = cnt;
	}

	public String getPk() {
		return pk;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	public String getCfarm() {
		return cfarm;
	}

	public void setCfarm(String cfarm) {
		this.cfarm = cfarm;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

}
