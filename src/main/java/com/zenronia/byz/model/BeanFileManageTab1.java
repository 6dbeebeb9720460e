/*
 * Holds one farm record, or a query for such records, in package-private String fields that all
 * start as "" and two Integer paging fields that start null. Each field has one getter and one
 * setter that read or assign it directly with no checks, so a setter can still put null where ""
 * was the default. Certificate data sits in three parallel groups (base, URL and IMG) that are
 * stored independently, so setting one never fills the others. The fields have no access modifier,
 * so other classes in com.zenronia.byz.model can also use them directly, bypassing the accessors.
 */
package com.zenronia.byz.model;

public class BeanFileManageTab1  {

	/**
	 * The "" default means a new bean's getters return empty text instead of null for every String
	 * field.
	 */
	String PIGFARM = "";// 猪场名称
	String PIGFARM_ABBR = ""; // 别称
	String SERINO = "";
	String CORPORATE = ""; // 法人代表
	String CERTIID = ""; // 法人代表身份证号码
	String PHONE = "";
	String ADDRESS = "";
	String DEVDATE = "";
	String MAGTYPE = ""; // 经营模式
	String BUINELICE = ""; // 营业执照
	String IND_BUINELICE = ""; // 个体工商营业执照
	String ANIMAL_CERT = ""; // 动物防疫条件合格证
	String ENVIR_CERT = ""; // 环境评估证明
	
	/**
	 * URL variants of the four certificate fields above; each getter here returns only what its
	 * own setter stored.
	 */
	String BUINELICEURL = ""; // 营业执照
	String IND_BUINELICEURL = ""; // 个体工商营业执照
	String ANIMAL_CERTURL = ""; // 动物防疫条件合格证
	String ENVIR_CERTURL = ""; // 环境评估证明
	
	/**
	 * IMG variants, also independent of the base and URL fields; for example, setBUINELICEIMG
	 * leaves BUINELICE and BUINELICEURL unchanged.
	 */
	String BUINELICEIMG = ""; // 营业执照
	String IND_BUINELICEIMG = ""; // 个体工商营业执照
	String ANIMAL_CERTIMG = ""; // 动物防疫条件合格证
	String ENVIR_CERTIMG = ""; // 环境评估证明
	
	String MANAGER = "";
	String EMPLOYEE = "";
	String BREED_ONE = ""; // 主要品种
	String BREED_TWO = ""; // 主要品系及生产策略
	String MATINFO = "";
	/**
	 * Counts are kept as Strings, so sums or comparisons need parsing first; the default "" makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	String STANDARD_LIVE = ""; // 可存栏数（标准猪）
	String SOW_LIVE = ""; // 存栏(头)-基础母猪
	String BOAR_LIVE = ""; // 存栏(头)-后备公猪
	String BREST_LIVE = ""; // 存栏(头)-哺乳仔猪
	String CHILD_LIVE = ""; // 存栏(头)-保育
	String FATTEN_LIVE = ""; // 存栏(头)-育成肥猪
	String RESER_LIVE = ""; // 存栏(头)-后备母猪
	String OPERID = "";
	String SYS_DATE = "";
	String TYPE = "";
	/**
	 * Unlike the String fields, these have no initializer and stay null until set; unboxing an
	 * unset PAGENUM into an int throws NullPointerException.
	 */
	Integer PAGENUM;
	Integer PAGESIZE;
	public String getCERTIID() {
		return CERTIID;
	}
	public void setCERTIID(String cERTIID) {
		CERTIID = cERTIID;
	}
	public String getBUINELICEURL() {
		return BUINELICEURL;
	}
	/**
	 * Returns null on a new bean, since PAGENUM has no default.
	 */
	public Integer getPAGENUM() {
		return PAGENUM;
	}
	public void setPAGENUM(Integer pAGENUM) {
		PAGENUM = pAGENUM;
	}
	public Integer getPAGESIZE() {
		return PAGESIZE;
	}
	public void setPAGESIZE(Integer pAGESIZE) {
		PAGESIZE = pAGESIZE;
	}
	/**
	 * Assigns the field directly; passing null replaces the "" default with null.
	 */
	public void setBUINELICEURL(String bUINELICEURL) {
		BUINELICEURL = bUINELICEURL;
	}
	public String getIND_BUINELICEURL() {
		return IND_BUINELICEURL;
	}
	public void setIND_BUINELICEURL(String iND_BUINELICEURL) {
		IND_BUINELICEURL = iND_BUINELICEURL;
	}
	public String getANIMAL_CERTURL() {
		return ANIMAL_CERTURL;
	}
	public void setANIMAL_CERTURL(String aNIMAL_CERTURL) {
		ANIMAL_CERTURL = aNIMAL_CERTURL;
	}
	public String getENVIR_CERTURL() {
		return ENVIR_CERTURL;
	}
	public void setENVIR_CERTURL(String eNVIR_CERTURL) {
		ENVIR_CERTURL = eNVIR_CERTURL;
	}
	/**
	 * A plain accessor; TYPE is not checked against any set of allowed values.
	 */
	public String getTYPE() {
		return TYPE;
	}
	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}
	public String getPIGFARM() {
		return PIGFARM;
	}
	public void setPIGFARM(String pIGFARM) {
		PIGFARM = pIGFARM;
	}
	public String getPIGFARM_ABBR() {
		return PIGFARM_ABBR;
	}
	public void setPIGFARM_ABBR(String pIGFARM_ABBR) {
		PIGFARM_ABBR = pIGFARM_ABBR;
	}
	public String getCORPORATE() {
		return CORPORATE;
	}
	public void setCORPORATE(String cORPORATE) {
		CORPORATE = cORPORATE;
	}
	public String getPHONE() {
		return PHONE;
	}
	public void setPHONE(String pHONE) {
		PHONE = pHONE;
	}
	public String getADDRESS() {
		return ADDRESS;
	}
	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}
	public String getDEVDATE() {
		return DEVDATE;
	}
	public void setDEVDATE(String dEVDATE) {
		DEVDATE = dEVDATE;
	}
	public String getMAGTYPE() {
		return MAGTYPE;
	}
	public void setMAGTYPE(String mAGTYPE) {
		MAGTYPE = mAGTYPE;
	}
	public String getBUINELICE() {
		return BUINELICE;
	}
	public void setBUINELICE(String bUINELICE) {
		BUINELICE = bUINELICE;
	}
	public String getIND_BUINELICE() {
		return IND_BUINELICE;
	}
	public void setIND_BUINELICE(String iND_BUINELICE) {
		IND_BUINELICE = iND_BUINELICE;
	}
	public String getANIMAL_CERT() {
		return ANIMAL_CERT;
	}
	public void setANIMAL_CERT(String aNIMAL_CERT) {
		ANIMAL_CERT = aNIMAL_CERT;
	}
	public String getENVIR_CERT() {
		return ENVIR_CERT;
	}
	public void setENVIR_CERT(String eNVIR_CERT) {
		ENVIR_CERT = eNVIR_CERT;
	}
	public String getMANAGER() {
		return MANAGER;
	}
	public void setMANAGER(String mANAGER) {
		MANAGER = mANAGER;
	}
	public String getEMPLOYEE() {
		return EMPLOYEE;
	}
	public void setEMPLOYEE(String eMPLOYEE) {
		EMPLOYEE = eMPLOYEE;
	}
	public String getBREED_ONE() {
		return BREED_ONE;
	}
	public void setBREED_ONE(String bREED_ONE) {
		BREED_ONE = bREED_ONE;
	}
	public String getBREED_TWO() {
		return BREED_TWO;
	}
	public void setBREED_TWO(String bREED_TWO) {
		BREED_TWO = bREED_TWO;
	}
	public String getMATINFO() {
		return MATINFO;
	}
	public void setMATINFO(String mATINFO) {
		MATINFO = mATINFO;
	}
	public String getSTANDARD_LIVE() {
		return STANDARD_LIVE;
	}
	public void setSTANDARD_LIVE(String sTANDARD_LIVE) {
		STANDARD_LIVE = sTANDARD_LIVE;
	}
	public String getSOW_LIVE() {
		return SOW_LIVE;
	}
	public void setSOW_LIVE(String sOW_LIVE) {
		SOW_LIVE = sOW_LIVE;
	}
	public String getBOAR_LIVE() {
		return BOAR_LIVE;
	}
	public void setBOAR_LIVE(String bOAR_LIVE) {
		BOAR_LIVE = bOAR_LIVE;
	}
	public String getBREST_LIVE() {
		return BREST_LIVE;
	}
	public void setBREST_LIVE(String bREST_LIVE) {
		BREST_LIVE = bREST_LIVE;
	}
	public String getCHILD_LIVE() {
		return CHILD_LIVE;
	}
	public void setCHILD_LIVE(String cHILD_LIVE) {
		CHILD_LIVE = cHILD_LIVE;
	}
	public String getFATTEN_LIVE() {
		return FATTEN_LIVE;
	}
	public void setFATTEN_LIVE(String fATTEN_LIVE) {
		FATTEN_LIVE = fATTEN_LIVE;
	}
	public String getRESER_LIVE() {
		return RESER_LIVE;
	}
	public void setRESER_LIVE(String rESER_LIVE) {
		RESER_LIVE = rESER_LIVE;
	}
	public String getOPERID() {
		return OPERID;
	}
	public void setOPERID(String oPERID) {
		OPERID = oPERID;
	}
	public String getSYS_DATE() {
		return SYS_DATE;
	}
	public void setSYS_DATE(String sYS_DATE) {
		SYS_DATE = sYS_DATE;
	}
	public String getBUINELICEIMG() {
		return BUINELICEIMG;
	}
	public void setBUINELICEIMG(String bUINELICEIMG) {
		BUINELICEIMG = bUINELICEIMG;
	}
	public String getIND_BUINELICEIMG() {
		return IND_BUINELICEIMG;
	}
	public void setIND_BUINELICEIMG(String iND_BUINELICEIMG) {
		IND_BUINELICEIMG = iND_BUINELICEIMG;
	}
	public String getANIMAL_CERTIMG() {
		return ANIMAL_CERTIMG;
	}
	public void setANIMAL_CERTIMG(String aNIMAL_CERTIMG) {
		ANIMAL_CERTIMG = aNIMAL_CERTIMG;
	}
	public String getENVIR_CERTIMG() {
		return ENVIR_CERTIMG;
	}
	public void setENVIR_CERTIMG(String eNVIR_CERTIMG) {
		ENVIR_CERTIMG = eNVIR_CERTIMG;
	}
	/**
	 * SERINO starts as "" like the other String fields and has no link to any other field.
	 */
	public String getSERINO() {
		return SERINO;
	}
	public void setSERINO(String sERINO) {
		SERINO = sERINO;
	}
	
}
