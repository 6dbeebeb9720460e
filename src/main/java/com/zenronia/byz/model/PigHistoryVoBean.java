/*
 * Carries one line of a pig's history for display: bill and birth dates, litter and breed, sale
 * details, farrowing and weaning counts, and a sow status text. Every value, including counts,
 * weights and prices, is kept as a String, so callers must parse before doing arithmetic and must
 * expect null for any field never set. The only non-String is the isstarttime flag, which starts
 * false. There is no behavior beyond getters and setters.
 */
package com.zenronia.byz.model;

public class PigHistoryVoBean {
	private String billDate;//单据日期
	private String birth;//出生日期
	private String kind;//窝号
	private String nikeName;//品种
	private String amount;//头数
	private String parit;//胎次
	private String price;//售价
	private String towgt;//窝重
	/**
	 * Kept as a String rather than a boolean, so the yes/no form is whatever text the source put
	 * in; nothing here maps it.
	 */
	private String type;//是否公猪
	private String breeddate;//出生日期
	private String derdate;//销售日期
	private String der_val;//销售价格
	private String der_typename;//销售类型
	private String ihege;//合格
	private String imumy;//木乃伊
	private String idith;//僵胎
	private String iweak;//弱仔
	private String iderm;//断奶
	private String incnt;//入窝
	private String fosterling;//寄出仔猪
	private String wncnt;//初生窝数
	/**
	 * This holds a total, and it is not derived from the individual count fields here, so setting
	 * those does not update it.
	 */
	private String duannaizongshu;//断奶总数
	private String weawt;//断奶重
	private String typeName;//母猪状态详细
	/**
	 * The explicit false matches the Java default for a boolean field; it stays false until
	 * setIsstarttime(true) is called.
	 */
	private boolean isstarttime=false;//开始时间是否不为空
	
	
	/**
	 * The is- prefix sits on a property already named isstarttime, so bean introspection maps
	 * getter isIsstarttime to property isstarttime; renaming either side changes the mapped name.
	 */
	public boolean isIsstarttime() {
		return isstarttime;
	}
	public void setIsstarttime(boolean isstarttime) {
		this.isstarttime = isstarttime;
	}
	public String getBillDate() {
		return billDate;
	}
	public void setBillDate(String billDate) {
		this.billDate = billDate;
	}
	public String getBirth() {
		return birth;
	}
	public void setBirth(String birth) {
		this.birth = birth;
	}
	public String getKind() {
		return kind;
	}
	public void setKind(String kind) {
		this.kind = kind;
	}
	public String getNikeName() {
		return nikeName;
	}
	public void setNikeName(String nikeName) {
		this.nikeName = nikeName;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getParit() {
		return parit;
	}
	public void setParit(String parit) {
		this.parit = parit;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getTowgt() {
		return towgt;
	}
	public void setTowgt(String towgt) {
		this.towgt = towgt;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getBreeddate() {
		return breeddate;
	}
	public void setBreeddate(String breeddate) {
		this.breeddate = breeddate;
	}
	public String getDerdate() {
		return derdate;
	}
	public void setDerdate(String derdate) {
		this.derdate = derdate;
	}
	public String getDer_val() {
		return der_val;
	}
	public void setDer_val(String der_val) {
		this.der_val = der_val;
	}
	public String getDer_typename() {
		return der_typename;
	}
	public void setDer_typename(String der_typename) {
		this.der_typename = der_typename;
	}
	public String getIhege() {
		return ihege;
	}
	public void setIhege(String ihege) {
		this.ihege = ihege;
	}
	public String getImumy() {
		return imumy;
	}
	public void setImumy(String imumy) {
		this.imumy = imumy;
	}
	public String getIdith() {
		return idith;
	}
	public void setIdith(String idith) {
		this.idith = idith;
	}
	public String getIweak() {
		return iweak;
	}
	public void setIweak(String iweak) {
		this.iweak = iweak;
	}
	public String getIderm() {
		return iderm;
	}
	public void setIderm(String iderm) {
		this.iderm = iderm;
	}
	public String getIncnt() {
		return incnt;
	}
	public void setIncnt(String incnt) {
		this.incnt = incnt;
	}
	public String getFosterling() {
		return fosterling;
	}
	public void setFosterling(String fosterling) {
		this.fosterling = fosterling;
	}
	public String getWncnt() {
		return wncnt;
	}
	public void setWncnt(String wncnt) {
		this.wncnt = wncnt;
	}
	public String getDuannaizongshu() {
		return duannaizongshu;
	}
	public void setDuannaizongshu(String duannaizongshu) {
		this.duannaizongshu = duannaizongshu;
	}
	public String getWeawt() {
		return weawt;
	}
	public void setWeawt(String weawt) {
		this.weawt = weawt;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
