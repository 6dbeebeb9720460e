/*
 * Serializable report row whose public fields are all Strings, including counts, dates, paging
 * values and flags, so values pass through without numeric parsing. Several fields come in
 * date-range sets: the current range, a previous range marked Pre and a second range marked Sec.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

public class EasyReportBean implements Serializable{
	
	/**
	 * Fixed so serialized forms stay compatible while the class is.
	 */
	private static final long serialVersionUID = 1L;
	public String farm;//农场
	public String prToby;//本月育成本月配种
	public String byToyf;//本月配种月分娩
	public String yfTohb;//月分娩配种后30到60天
	public String startDate;
	public String endDate;
	public String iDerm;//第1次返情配种总数
	public String iDith;//第n次返情配种总数
	public String hbmalCnt;//第一次返情配种流产数
	public String quant114;//114天未返情的数量
	public String fCnt;
	public String lCnt;
	public String kCnt;
	public String colNo;
	public String wnCnt;//窝内仔猪数
	public String wnSonCnt;//寄养进仔猪数
	public String farrowCnt;
	public String scfCnt;//双重胎总数
	public String scFalCnt;//双重胎死引猪出生窝数
	public String iWeak;//弱仔数
	public String iLive;//活仔数
	public String iMumy;//木乃伊
	public String hbFalCnt;//第一次返情流产总数
	public String fname;
	public String pigType;
	public String curDays;
	public String preDays;
	/**
	 * PIGTYPE is a separate field from pigType, since Java field names are case-sensitive.
	 */
	public String PIGTYPE;
	public String COLTYPE;
	public String billDate;
	public String hbpCnt;
	public String scmalCnt;//双重胎死引猪流产窝数
	public String startDatePre;
	public String endDatePre;
	public String dType;//日期类型
	public String money;
	public String operId;
	public String operatorNm;
	public String hbTosc;//月配种上产 30-60
	public String jcpCnt;//首次返情配种总数
	public String quant;//提交数据数量
	public String subFlg;//来源类别
	public String cnFlg;
	public String weight;
	public String startDateSec;
	public String endDateSec;
	public String pageNum;
	public String pageSize;
	public String hbToyf;
}
