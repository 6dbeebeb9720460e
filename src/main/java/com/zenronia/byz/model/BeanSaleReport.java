/*
 * Carries farm, breed, start time and end time as plain public strings.
 */
package com.zenronia.byz.model;

public class BeanSaleReport {
    public String pk_pigfarm, pk_pigkind, start_time, end_time;      //猪场，品种，开始时间，结束时间
}
