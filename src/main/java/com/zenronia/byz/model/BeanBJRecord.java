package com.zenronia.byz.model;

import java.io.Serializable;

/**
 * @purpose 健康保健实体类
 */
public class BeanBJRecord implements Serializable{

	/**
	 * Fixed at 1. Changing it makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	

	/*
		OPER_ID    操作人主键	
		PIGCODE    猪只编号
		PIGNAME    猪只名字
		PIGTYPE_ID    品种主键
		PIGTYPENAME    品种名称
		DRUG_ID     	药品主键编号
		DRUGNAME    药品名称
		UNIT    单位匹配
		DOSE    剂量
		HEALTH_ID    禁配类别主键
		HEALTHNAME    禁配类别名称
		START_DATE    开始时间
		END_DATE    结束时间
		PK_PIGFARM    编号
		PAGENUM    当前第几页
		PAGESIZE    分页的大小
		BREEDDATE    配种日期
		INDNO    母猪耳号
		PIGPENCODE    猪舍编号
		PIGPENNAME    猪舍名称
		SETDRUG_ID      设备主键
		SETDRUGNAME    设备名称
		DBILLDATE    打针日期
		DER_ID    原发人主键
		DER_NAME    原发人名字
		DOSE_TOTAL    总量
		HEALTH_DATE 	预产期
	 */
	public String PIGNAME;
	public String PIGCODE;
	public String PIGTYPE_ID;
	public String DRUG_ID;
	public String DOSE;
	public String UNIT;
	public String HEALTH_ID;
	public String OPER_ID;
	public String DER_ID;
	public String DER_NAME;
	public String DOSE_TOTAL;
	public String HEALTH_DATE;

	public String HEALTHNAME;
	public String PIGTYPENAME;
	public String SETDRUG_ID;
	public String SETDRUGNAME;
	public String DRUGNAME;
	public String UNITNAME;
	public String OPER_NAME;
	
	
	public String START_DATE;
	public String END_DATE;
	public String PK_PIGFARM;
	public String PK_PIGPEN;
	public String BREEDDATE;
	public String DBILLDATE;
	public String INDNO;
	
	/**
	 * Paging values are strings here, not the numeric paging fields used in the other beans.
	 */
	public String PAGENUM;
	public String PAGESIZE;
	public String PIGPENCODE;
	public String PIGPENNAME;
	
	/**
	 * TS and CFARM start as empty strings while every other field starts null, so readers must
	 * handle both.
	 */
	public String TS = "";
	public String CFARM = "";
	public String TGSEX;  //  性别  1---公，2----母
	
}
