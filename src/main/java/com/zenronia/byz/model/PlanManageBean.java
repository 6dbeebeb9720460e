package com.zenronia.byz.model;

import java.io.Serializable;

/**
 * Serializable plan record. Its fields are public and unchecked.
 */
public class PlanManageBean implements Serializable {

	private static final long serialVersionUID = 1L;
	public String ID; // 主键ID
	/**
	 * PAGENUM and PAGESIZE are boxed and start null. Unboxing them into an int before they are set
	 * throws NullPointerException.
	 */
	public Integer PAGENUM; // 页数
	public Integer PAGESIZE; // 每页显示条数
	public String START_DATE; // 开始日期
	public String END_DATE; // 结束日期
	public String DATEW; // 周
	public String DATEW_S; // 周开始
	public String DATEW_E; // 周结束
	public String DATEYW;
	public String DATEY_S; // 年月开始
	public String DATEY_E; // 年月结束
	public String YM;
	public String YM_S;
	public String YM_E;
	// DATA_TYPE（
	// 0：获取设定日历该年每个月的各指标数据，
	// 1:获取设定日历该年+当前月之前的每个月的各指标数据
	// ，2：获取设定日历该月+当前月之前的每周各指标数据）
	public String DATA_TYPE;
	public String TYPE;

	public String DATEY; // 年
	public String OPERID; // 操作人

	public String PK_PIGFARM; // 猪场总PK

	public String TOFTBIRTH; // 当期窝数
	public String LISTEDCOUNT; // 时间区间的上市猪数目
	public String BIRTHRATE; // 时间区间的出生率头均
	public String BILLSTAT; // 单据状态
	public String ALLOTS; // 实际调出
	public String ILIVE;// 出栏量
	public String DISTRICT_NAME;// 区域
	public String MANGENM;// 事业部
	public String MANGEID;// 事业部ID
	public String SOWTAOTAI;// 后备母猪及淘汰母猪
	public String SOWS;// 主动淘汰
	public String QUANT114;// 待配母猪量
	public String QUANT;// 后备母猪
	public String PRIMARYWEIGHT;// 断奶重
	public String QUALIBIRTH;// 出生
	public String OPERATORNM;// 录入人
	public String SYS_DATE;// 当前系统时间
	public String FATTENINGDEATHS;// 保育数
	public String CONSERVATIONDEATHS;// 仔猪数
	public String LACTATIONDEATHS;// 哺乳数
	public String FATTENINGRATE;// 保育率
	public String CONSERVATIONRATE;// 仔猪率
	public String LACTATIONRATE;// 哺乳率
}
