/*
 * Serializable record of one pig sale for a user and batch. It holds customer name and phone, sale
 * date and id, and a price, head count and weight for each of three weight classes, plus the batch
 * it belongs to and paging fields. Fields are public and also wrapped by getters and setters, so
 * both routes touch the same state. All amounts are Strings, so any totals need parsing first.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

/**
 * 销售生猪实体信息
 * 
 */
public class Hezuo_SaleBean implements Serializable{
	/**
	 * 生猪销售详情实体
	 */
	private static final long serialVersionUID = 1L;
	
	public long hzyz_user_id;// 用户id
    public String batchNo;// 批次号
    public String customName;// 客户名称
    public String customPhone;// 客户电话
    public String saleDate;// 销售日期
    public String hzyzSaleId;// 销售id
    /**
     * Each weight class has its own price, count and weight under the zp, cp and ccz prefixes;
     * these are independent Strings, so nothing keeps a count consistent with its weight.
     */
    public String zpPrice;// 肉重25kg以上单价
    public String zpCount;// 肉重25kg以上头数
    public String zpWeight;// 肉重25kg以上重量
    public String cpPrice;// 肉重20-25kg单价(公斤)
    public String cpCount;// 肉重20-25kg头数
    public String cpWeight;// 肉重20-25kg以上重量
    public String cczPrice;// 肉重18kg以下单价(公斤)
    public String cczCount;// 肉重18kg以下头数  
    public String cczWeight;// 肉重18kg以下重量
    
    /**
     * pageNum and pageSize are paging values stored beside the sale data; they stay 0 when never
     * set.
     */
    public int pageNum;//显示条数
    public int pageSize;//页码
    
    /**
     * batchArchives nests a full HezuoBatchfileBean, so serializing a sale also writes its batch
     * record when one is set; it is null otherwise.
     */
    public HezuoBatchfileBean batchArchives; //合作猪批次信息
    
    public HezuoBatchfileBean getBatchArchives() {
		return batchArchives;
	}
	public void setBatchArchives(HezuoBatchfileBean batchArchives) {
		this.batchArchives = batchArchives;
	}
	public String getSaleDate() {
		return saleDate;
	}
	public void setSaleDate(String saleDate) {
		this.saleDate = saleDate;
	}
	public String getHzyzSaleId() {
		return hzyzSaleId;
	}
	public void setHzyzSaleId(String hzyzSaleId) {
		this.hzyzSaleId = hzyzSaleId;
	}
	public String getZpPrice() {
		return zpPrice;
	}
	public void setZpPrice(String zpPrice) {
		this.zpPrice = zpPrice;
	}
	public String getZpCount() {
		return zpCount;
	}
	public void setZpCount(String zpCount) {
		this.zpCount = zpCount;
	}
	public String getZpWeight() {
		return zpWeight;
	}
	public void setZpWeight(String zpWeight) {
		this.zpWeight = zpWeight;
	}
	public String getCpPrice() {
		return cpPrice;
	}
	public void setCpPrice(String cpPrice) {
		this.cpPrice = cpPrice;
	}
	public String getCpCount() {
		return cpCount;
	}
	public void setCpCount(String cpCount) {
		this.cpCount = cpCount;
	}
	public String getCpWeight() {
		return cpWeight;
	}
	public void setCpWeight(String cpWeight) {
		this.cpWeight = cpWeight;
	}
	public String getCczPrice() {
		return cczPrice;
	}
	public void setCczPrice(String cczPrice) {
		this.cczPrice = cczPrice;
	}
	public String getCczCount() {
		return cczCount;
	}
	public void setCczCount(String cczCount) {
		this.cczCount = cczCount;
	}
	public String getCczWeight() {
		return cczWeight;
	}
	public void setCczWeight(String cczWeight) {
		this.cczWeight = cczWeight;
	}
	public String getCustomName() {
		return customName;
	}
	public void setCustomName(String customName) {
		this.customName = customName;
	}
	public String getCustomPhone() {
		return customPhone;
	}
	public void setCustomPhone(String customPhone) {
		this.customPhone = customPhone;
	}
	public String getBatchNo() {
		return batchNo;
	}
	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}
	public long getHzyz_user_id() {
		return hzyz_user_id;
	}
	public void setHzyz_user_id(long hzyz_user_id) {
		this.hzyz_user_id = hzyz_user_id;
	}
	public int getPageNum() {
		return pageNum;
	}
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
    
}
