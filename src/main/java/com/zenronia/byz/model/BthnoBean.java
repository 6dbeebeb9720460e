/*
 * Public String fields for one batch: its id, batch number and pig-number prefix.
 */
package com.zenronia.byz.model;

/**
 * 批次对象
 */
public class BthnoBean
{
	/**
	 * 批次id
	 */
	public String pkYzPdBatch;
	public String pk_yz_pd_batch;
	/**
	 * 批次号
	 */
	public String bthno;
	/**
	 * 猪号前缀
	 */
	public String cname;
}
