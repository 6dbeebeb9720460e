/*
 * Serializable record of a sow's backfat measurements, kept as public String fields: a first
 * reading, numbered follow-up sets of type, value and effective-backfat fields, and paging and
 * date-range fields for queries.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

public class BackFatBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * These lower-case fields are separate from PK_PIGFARM and CFARM below, so filling one
	 * spelling leaves the other null.
	 */
	public String pk_pigfarm;
	public String cfarm;

	public String SOWNO;
	public String PK_PIGFARM;
	public String CFARM;
	public String ENTER_ID;
	public String PARIT;// 胎次
	public String DER_ID;
	public String DER_VAL;// 背膘值1
	public String DER_TYPE;
	public String BREED_DATE;// 日期1
	public String DER_DATE;// 有效背膘1
	public String FLOG;
	public String endDate;
	public String startDate;

	/**
	 * Unlike the String fields, these default to 0 rather than null when never set.
	 */
	public int pageSize;
	public int pageNum;
	public String ENTER_IDNAME;
	public String DER_IDNAME;
	public String TYPE_NAME1;
	public String DER_TYPE1;
	public String DER_VAL1;// 背膘值2
	public String BREED_DATE2;// 日期2
	public String DER_DATE1;// 有效背膘2
	public String ABS_VAL1;// 公式计算值2
	public String TYPE_NAME2;
	public String DER_TYPE2;
	public String DER_VAL2;// 背膘值3
	public String DER_DATE2;// 有效背膘3
	public String ABS_VAL2;// 公式计算值3
	public String TYPE_NAME3;
	public String DER_TYPE3;
	public String DER_VAL3;// 背膘值4
	public String DER_DATE3;// 有效背膘4
	public String TYPE_NAME4;
	public String DER_TYPE4;
	public String DER_VAL4;// 背膘值5
	public String DER_DATE4;// 有效背膘5
	public String DER_TYPENAME;
}
