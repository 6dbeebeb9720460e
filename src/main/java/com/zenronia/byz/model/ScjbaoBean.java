/*
 * A serializable holder of public String fields plus two Integer paging fields, with no methods,
 * so all access is by direct field reads and writes. Several pairs differ only in letter case,
 * such as health and HEALTH, amount and AMOUNT, or billDate and BILLDATE. These are separate
 * fields, and a value set on one never appears on the other.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

public class ScjbaoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 农场主键
     */
    public String farm;

    /**
     * 统计开始时间
     */
    public String startDate;

    /**
     * 统计结束时间
     */
    public String endDate;

    /**
     * 统计开始时间
     */
    public String startDatePre;

    /**
     * 统计结束时间
     */
    public String endDatePre;

    /**
     * 生产母猪数
     */
    public String sow;
    //类型
    public String dataType;
    //数据库返回时间
    public String BILLDATE;
    public String others;//其他费用
    public String weanSon;//断奶仔
    public String weanPig;//断奶仔猪
    public String back;
    public String health;//健康
    public String welfare;//福利
    public String reserve;

    public String billStat;
    public String billDate;
    public String pregnancy;//怀孕
    public String childbirth;
    public String miscarry;//流产
    public String invalidism;
    public String boar;//公猪


    public String blank;//空怀
    public String wean;//断奶
    public String fatten;//育肥
    public String birthPig;//产仔

    public String pregnancyPig;
    public String breastPig;
    public String sellCount;

    public String sellWeight;
    /**
     * Integer rather than int, so an unset page size or page number is null, not 0. Unboxing it
     * without a null check would throw.
     */
    public Integer pageSize;
    public Integer pageNum;
    public String amount;
    public String operId;
    public String operatorNm;
    public String PZSUM;
    public String RJSUM;
    public String CHILDBIRTH;
    public String WEANSON;
    public String HEALTH;
    public String AMOUNT;
    public String WEANPIG;
}
