package com.zenronia.byz.model;

import java.io.Serializable;

/**
 * All fields are public with no accessors and are read and written directly. Every count and rate
 * is carried as a String, so callers parse before doing arithmetic.
 */
public class BreedLoseBean implements Serializable {

	private static final long serialVersionUID = 1L;
	public String END_DATE; //结束日期
	public String PK_PIGFARM;//猪场主键
	public String ALLOTS;//转出数
	public String QUANT114;//保育仔猪12
	public String CONSERVATIONRATE;	//保育6周	
	public String CONSERVATIONDEATHS;//保育6周	
	public String QUANT;//育成仔猪		
	public String FATTENINGDEATHS;//育肥9周	
	public String FATTENINGRATE;//育肥9周
	public String LISTEDCOUNT;//出场
	public String TOFTBIRTH;//窝数		
	public String QUALIBIRTH;//合格数	
	public String PRIMARYWEIGHT;//活仔		
	public String ILIVE;//建档
			
	public String DATEW;// 周报其实周	
	public String DATEY;//月报开始周		
	public String START_DATE;//开始日期	
	
	public String BILLSTAT;//单据状态	
	public String OPERID;//操作员	
	public String MANGENM;//	管理名称
	public String OPERATORNM;//操作员名称	
	public String SYS_DATE;//系统时间	
	public String DATA_TYPE;//	查询类型
	
	public String MANGEID;	//猪场主键
	public String YM_S;	//月报开始年月
	public String YM_E	;  //月报结束年月
	public String SOWS;  //经产母猪数
	public String SOWTAOTAI; //原生母猪淘汰率
	public String LACTATIONRATE  ;//哺乳
	public String LACTATIONDEATHS  ;//哺乳
	public String YM	; //年月
	public String DATEYW ; //年月周
	public String BIRTHRATE; //出生率
	
	/**
	 * WEEKNUM, PAGENUM and PAGESIZE are Integer and stay null until assigned; unboxing them unset
	 * throws NullPointerException.
	 */
	public Integer WEEKNUM;//周数
	
	public String TYPE; //操作 1月2周
	
	public Integer PAGENUM;
	public Integer PAGESIZE;
	
}
