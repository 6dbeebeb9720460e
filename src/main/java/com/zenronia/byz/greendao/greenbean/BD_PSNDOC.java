/*
 * Holds one personnel record as a flat set of String properties and nothing more. It can be filled
 * all at once by the full constructor, or one property at a time through setters after the
 * no-argument constructor. No method reads one field to compute another, so properties share no
 * state and setters can be called in any order. Values are stored exactly as given, with no
 * trimming, parsing, defaulting or null checks. Any format rule for codes, flags and dates must
 * therefore be enforced by the code that builds or reads the object.
 */
package com.zenronia.byz.greendao.greenbean;

/**
 * Hr人事档案表
 */
public class BD_PSNDOC {
	/**
	 * Every field is a String. When the no-argument constructor is used, each field starts as null
	 * and stays null until its setter or the full constructor assigns it. Readers must handle null
	 * for every property, this key included.
	 */
	private String PK_PSNDOC;// 人员档案主键
	private String AMCODE;// 员工管理号编码
	private String CLERKCODE;// 员工编码
	private String CLERKFLAG;// 员工标识
	/**
	 * The DEF fields are declared in text order, not numeric order: DEF1, then DEF10 through
	 * DEF19, then DEF2, DEF20, and DEF3 through DEF9. The full constructor follows the same order,
	 * so its sixth argument lands in DEF10, not DEF2.
	 */
	private String DEF1;// 自定义档案1
	private String DEF10;// 自定义档案10
	private String DEF11;// 自定义档案11
	private String DEF12;// 自定义档案12
	private String DEF13;// 自定义档案13
	private String DEF14;// 自定义档案14
	private String DEF15;// 自定义档案15
	private String DEF16;// 自定义档案16
	private String DEF17;// 自定义档案17
	private String DEF18;// 自定义档案18
	private String DEF19;// 自定义档案19
	private String DEF2;// 自定义档案2
	private String DEF20;// 自定义档案20
	private String DEF3;// 自定义档案3
	private String DEF4;// 自定义档案4
	private String DEF5;// 自定义档案5
	private String DEF6;// 自定义档案6
	private String DEF7;// 自定义档案7
	private String DEF8;// 自定义档案8
	private String DEF9;// 自定义档案9
	/**
	 * Kept as raw text. Nothing in this class turns it into a boolean or number, so any test
	 * against it is a string comparison done by the caller.
	 */
	private String DR;// 删除标志
	private String INDOCFLAG;// 是否为员工
	/**
	 * Date-like fields here and below are plain Strings with no enforced format. Sorting or
	 * comparing them is plain string comparison unless the caller parses them first.
	 */
	private String INDUTYDATE;// 任现职日期
	/**
	 * INNERCODE and MAXINNERCODE are independent Strings, and the class never checks one against
	 * the other.
	 */
	private String INNERCODE;// 组织追溯码（组织编码对应的内码）
	private String JOBRANK;// 职务编码
	private String JOBSERIES;// 职务系列
	private String MAXINNERCODE;// 最大组织编码
	private String OUTDUTYDATE;// 离职日期
	private String PK_CORP;// 业务单元
	private String PK_DEPTDOC;// 部门PK
	private String PK_OM_JOB;// 岗位
	private String PK_PSNBASDOC;// 人员基本业务子集主键
	private String PK_PSNCL;// 人员类别
	private String PSNCLSCOPE;// 人员雇用类别范围
	private String PSNCODE;// 人员编码
	private String PSNNAME;// 人员姓名
	private String SEALDATE;// 离职封存日期
	private String TS;// 时间戳
	private String DIRECTLEADER;// 直接上级
	private String DUTYNAME;// 职务名称
	/**
	 * The GROUPDEF fields use the same text ordering as DEF: GROUPDEF1, then the two-digit numbers
	 * from ten upward, then GROUPDEF2, GROUPDEF20, and GROUPDEF3 onward. The constructor expects
	 * them in exactly this sequence.
	 */
	private String GROUPDEF1;// 集团自定义信息项1
	private String GROUPDEF10;// 集团自定义信息项10
	private String GROUPDEF11;// 集团自定义信息项11
	private String GROUPDEF12;// 集团自定义信息项12
	private String GROUPDEF14;// 集团自定义信息项14
	private String GROUPDEF15;// 集团自定义信息项15
	private String GROUPDEF16;// 集团自定义信息项16
	private String GROUPDEF17;// 集团自定义信息项17
	private String GROUPDEF18;// 集团自定义信息项18
	private String GROUPDEF19;// 集团自定义信息项19
	private String GROUPDEF2;// 集团自定义信息项2
	private String GROUPDEF20;// 集团自定义信息项20
	private String GROUPDEF3;// 集团自定义信息项3
	private String GROUPDEF4;// 集团自定义信息项4
	private String GROUPDEF5;// 集团自定义信息项5
	private String GROUPDEF6;// 集团自定义信息项6
	private String GROUPDEF7;// 集团自定义信息项7
	private String GROUPDEF8;// 集团自定义信息项8
	private String GROUPDEF9;// 集团自定义信息项9
	private String INSOURCE;// 转入公司
	private String ISCALOVERTIME;// 汇总计算
	private String ISRETURN;// 是否返聘
	private String OUTMETHOD;// 离职方式
	private String PK_CLERKCLASS;// 分类码
	private String PK_DUTYRANK;// 职务级别
	private String PK_PSNTYPE;// 员工类型
	private String POSTSTAT;// 岗位性质
	private String RECRUITRESOURCE;// 招聘渠道
	private String REGULAR;// 是否转正
	private String REGULARDATA;// 转正日期
	private String SERIES;// 职务
	private String SHOWORDER;// 显示顺序
	private String TBM_PROP;// 班组属性
	private String TIMECARDID;// 考勤卡号
	private String WASTOPDATE;// 离退休日期
	private String ISREFERENCED;// 是否引用
	private String ONPOSTDATE;
	/**
	 * These four audit properties are only stored. No constructor step or setter fills them
	 * automatically, so they hold values only if the caller supplies them.
	 */
	private String CREATETIME;// 创建时间
	private String CREATOR;// 创建者
	private String MODIFIER;// 修改者
	private String MODIFYTIME;// 修改时间
	private String HROPERATOR;
	private String PSNNAMEPINYIN;// 姓名的拼音简写

	/**
	 * Assigns every argument to the field of the same name, following the field declaration order.
	 * All parameters are String, so passing two values in the wrong position still compiles and
	 * silently stores each one in the other's field. For example, swapping the first two arguments
	 * puts the management code into PK_PSNDOC and the key into AMCODE. Null arguments are stored
	 * as null without complaint.
	 */
	public BD_PSNDOC(String pK_PSNDOC, String aMCODE, String cLERKCODE, String cLERKFLAG, String dEF1, String dEF10,
			String dEF11, String dEF12, String dEF13, String dEF14, String dEF15, String dEF16, String dEF17,
			String dEF18, String dEF19, String dEF2, String dEF20, String dEF3, String dEF4, String dEF5, String dEF6,
			String dEF7, String dEF8, String dEF9, String dR, String iNDOCFLAG, String iNDUTYDATE, String iNNERCODE,
			String jOBRANK, String jOBSERIES, String mAXINNERCODE, String oUTDUTYDATE, String pK_CORP,
			String pK_DEPTDOC, String pK_OM_JOB, String pK_PSNBASDOC, String pK_PSNCL, String pSNCLSCOPE,
			String pSNCODE, String pSNNAME, String sEALDATE, String tS, String dIRECTLEADER, String dUTYNAME,
			String gROUPDEF1, String gROUPDEF10, String gROUPDEF11, String gROUPDEF12, String gROUPDEF14,
			String gROUPDEF15, String gROUPDEF16, String gROUPDEF17, String gROUPDEF18, String gROUPDEF19,
			String gROUPDEF2, String gROUPDEF20, String gROUPDEF3, String gROUPDEF4, String gROUPDEF5, String gROUPDEF6,
			String gROUPDEF7, String gROUPDEF8, String gROUPDEF9, String iNSOURCE, String iSCALOVERTIME,
			String iSRETURN, String oUTMETHOD, String pK_CLERKCLASS, String pK_DUTYRANK, String pK_PSNTYPE,
			String pOSTSTAT, String rECRUITRESOURCE, String rEGULAR, String rEGULARDATA, String sERIES,
			String sHOWORDER, String tBM_PROP, String tIMECARDID, String wASTOPDATE, String iSREFERENCED,
			String oNPOSTDATE, String cREATETIME, String cREATOR, String mODIFIER, String mODIFYTIME, String hROPERATOR,
			String pSNNAMEPINYIN) {
		// Calls Object's constructor, which adds no behaviour. The assignments below would run the
		// same without it.
		super();
		// Each assignment targets the field directly. Parameter names differ from field names in
		// the case of their first letter, and Java names are case-sensitive, so no parameter
		// shadows a field and no this qualifier is needed.
		PK_PSNDOC = pK_PSNDOC;
		AMCODE = aMCODE;
		CLERKCODE = cLERKCODE;
		CLERKFLAG = cLERKFLAG;
		// DEF arguments are matched in the text order noted at the declarations, so dEF10 through
		// dEF19 are consumed before dEF2.
		DEF1 = dEF1;
		DEF10 = dEF10;
		DEF11 = dEF11;
		DEF12 = dEF12;
		DEF13 = dEF13;
		DEF14 = dEF14;
		DEF15 = dEF15;
		DEF16 = dEF16;
		DEF17 = dEF17;
		DEF18 = dEF18;
		DEF19 = dEF19;
		DEF2 = dEF2;
		DEF20 = dEF20;
		DEF3 = dEF3;
		DEF4 = dEF4;
		DEF5 = dEF5;
		DEF6 = dEF6;
		DEF7 = dEF7;
		DEF8 = dEF8;
		DEF9 = dEF9;
		// DR is taken at this position, right after the last DEF argument dEF9. A caller counting
		// positions by numeric DEF order would be one slot off here.
		DR = dR;
		INDOCFLAG = iNDOCFLAG;
		INDUTYDATE = iNDUTYDATE;
		INNERCODE = iNNERCODE;
		JOBRANK = jOBRANK;
		JOBSERIES = jOBSERIES;
		MAXINNERCODE = mAXINNERCODE;
		OUTDUTYDATE = oUTDUTYDATE;
		PK_CORP = pK_CORP;
		PK_DEPTDOC = pK_DEPTDOC;
		PK_OM_JOB = pK_OM_JOB;
		PK_PSNBASDOC = pK_PSNBASDOC;
		PK_PSNCL = pK_PSNCL;
		PSNCLSCOPE = pSNCLSCOPE;
		PSNCODE = pSNCODE;
		PSNNAME = pSNNAME;
		SEALDATE = sEALDATE;
		TS = tS;
		DIRECTLEADER = dIRECTLEADER;
		DUTYNAME = dUTYNAME;
		// GROUPDEF arguments follow the same text order as the declarations, so gROUPDEF10 comes
		// second in this group.
		GROUPDEF1 = gROUPDEF1;
		GROUPDEF10 = gROUPDEF10;
		GROUPDEF11 = gROUPDEF11;
		GROUPDEF12 = gROUPDEF12;
		GROUPDEF14 = gROUPDEF14;
		GROUPDEF15 = gROUPDEF15;
		GROUPDEF16 = gROUPDEF16;
		GROUPDEF17 = gROUPDEF17;
		GROUPDEF18 = gROUPDEF18;
		GROUPDEF19 = gROUPDEF19;
		GROUPDEF2 = gROUPDEF2;
		GROUPDEF20 = gROUPDEF20;
		GROUPDEF3 = gROUPDEF3;
		GROUPDEF4 = gROUPDEF4;
		GROUPDEF5 = gROUPDEF5;
		GROUPDEF6 = gROUPDEF6;
		GROUPDEF7 = gROUPDEF7;
		GROUPDEF8 = gROUPDEF8;
		GROUPDEF9 = gROUPDEF9;
		INSOURCE = iNSOURCE;
		ISCALOVERTIME = iSCALOVERTIME;
		ISRETURN = iSRETURN;
		OUTMETHOD = oUTMETHOD;
		PK_CLERKCLASS = pK_CLERKCLASS;
		PK_DUTYRANK = pK_DUTYRANK;
		PK_PSNTYPE = pK_PSNTYPE;
		POSTSTAT = pOSTSTAT;
		RECRUITRESOURCE = rECRUITRESOURCE;
		REGULAR = rEGULAR;
		REGULARDATA = rEGULARDATA;
		SERIES = sERIES;
		SHOWORDER = sHOWORDER;
		TBM_PROP = tBM_PROP;
		TIMECARDID = tIMECARDID;
		WASTOPDATE = wASTOPDATE;
		ISREFERENCED = iSREFERENCED;
		ONPOSTDATE = oNPOSTDATE;
		CREATETIME = cREATETIME;
		CREATOR = cREATOR;
		MODIFIER = mODIFIER;
		MODIFYTIME = mODIFYTIME;
		HROPERATOR = hROPERATOR;
		// Last assignment. The object keeps references to the caller's String values, which cannot
		// change afterwards because String is immutable.
		PSNNAMEPINYIN = pSNNAMEPINYIN;
	}

	/**
	 * Leaves every field null. An object built this way has no key and no name until the matching
	 * setters are called.
	 */
	public BD_PSNDOC() {
		super();
	}

	/**
	 * Every getter returns the stored reference as is, including null. None substitutes a default,
	 * trims, or formats the value.
	 */
	public String getPK_PSNDOC() {
		return PK_PSNDOC;
	}

	/**
	 * Every setter overwrites its field unconditionally, so passing null clears a value set
	 * earlier. No setter touches any other field.
	 */
	public void setPK_PSNDOC(String pK_PSNDOC) {
		PK_PSNDOC = pK_PSNDOC;
	}

	public String getAMCODE() {
		return AMCODE;
	}

	public void setAMCODE(String aMCODE) {
		AMCODE = aMCODE;
	}

	public String getCLERKCODE() {
		return CLERKCODE;
	}

	public void setCLERKCODE(String cLERKCODE) {
		CLERKCODE = cLERKCODE;
	}

	public String getCLERKFLAG() {
		return CLERKFLAG;
	}

	public void setCLERKFLAG(String cLERKFLAG) {
		CLERKFLAG = cLERKFLAG;
	}

	public String getDEF1() {
		return DEF1;
	}

	/**
	 * Replaces only DEF1. Neither this setter nor any other DEF setter renumbers or shifts
	 * neighbouring DEF values.
	 */
	public void setDEF1(String dEF1) {
		DEF1 = dEF1;
	}

	public String getDEF10() {
		return DEF10;
	}

	public void setDEF10(String dEF10) {
		DEF10 = dEF10;
	}

	public String getDEF11() {
		return DEF11;
	}

	public void setDEF11(String dEF11) {
		DEF11 = dEF11;
	}

	public String getDEF12() {
		return DEF12;
	}

	public void setDEF12(String dEF12) {
		DEF12 = dEF12;
	}

	public String getDEF13() {
		return DEF13;
	}

	public void setDEF13(String dEF13) {
		DEF13 = dEF13;
	}

	public String getDEF14() {
		return DEF14;
	}

	public void setDEF14(String dEF14) {
		DEF14 = dEF14;
	}

	public String getDEF15() {
		return DEF15;
	}

	public void setDEF15(String dEF15) {
		DEF15 = dEF15;
	}

	public String getDEF16() {
		return DEF16;
	}

	public void setDEF16(String dEF16) {
		DEF16 = dEF16;
	}

	public String getDEF17() {
		return DEF17;
	}

	public void setDEF17(String dEF17) {
		DEF17 = dEF17;
	}

	public String getDEF18() {
		return DEF18;
	}

	public void setDEF18(String dEF18) {
		DEF18 = dEF18;
	}

	public String getDEF19() {
		return DEF19;
	}

	public void setDEF19(String dEF19) {
		DEF19 = dEF19;
	}

	public String getDEF2() {
		return DEF2;
	}

	public void setDEF2(String dEF2) {
		DEF2 = dEF2;
	}

	public String getDEF20() {
		return DEF20;
	}

	public void setDEF20(String dEF20) {
		DEF20 = dEF20;
	}

	public String getDEF3() {
		return DEF3;
	}

	public void setDEF3(String dEF3) {
		DEF3 = dEF3;
	}

	public String getDEF4() {
		return DEF4;
	}

	public void setDEF4(String dEF4) {
		DEF4 = dEF4;
	}

	public String getDEF5() {
		return DEF5;
	}

	public void setDEF5(String dEF5) {
		DEF5 = dEF5;
	}

	public String getDEF6() {
		return DEF6;
	}

	public void setDEF6(String dEF6) {
		DEF6 = dEF6;
	}

	public String getDEF7() {
		return DEF7;
	}

	public void setDEF7(String dEF7) {
		DEF7 = dEF7;
	}

	public String getDEF8() {
		return DEF8;
	}

	public void setDEF8(String dEF8) {
		DEF8 = dEF8;
	}

	public String getDEF9() {
		return DEF9;
	}

	public void setDEF9(String dEF9) {
		DEF9 = dEF9;
	}

	/**
	 * Returns the raw flag text. Deciding which values mean deleted is left entirely to callers.
	 */
	public String getDR() {
		return DR;
	}

	public void setDR(String dR) {
		DR = dR;
	}

	public String getINDOCFLAG() {
		return INDOCFLAG;
	}

	public void setINDOCFLAG(String iNDOCFLAG) {
		INDOCFLAG = iNDOCFLAG;
	}

	/**
	 * Returns the stored text unchanged. Nothing here guarantees that it precedes OUTDUTYDATE or
	 * any other date field.
	 */
	public String getINDUTYDATE() {
		return INDUTYDATE;
	}

	public void setINDUTYDATE(String iNDUTYDATE) {
		INDUTYDATE = iNDUTYDATE;
	}

	public String getINNERCODE() {
		return INNERCODE;
	}

	public void setINNERCODE(String iNNERCODE) {
		INNERCODE = iNNERCODE;
	}

	public String getJOBRANK() {
		return JOBRANK;
	}

	public void setJOBRANK(String jOBRANK) {
		JOBRANK = jOBRANK;
	}

	public String getJOBSERIES() {
		return JOBSERIES;
	}

	public void setJOBSERIES(String jOBSERIES) {
		JOBSERIES = jOBSERIES;
	}

	public String getMAXINNERCODE() {
		return MAXINNERCODE;
	}

	public void setMAXINNERCODE(String mAXINNERCODE) {
		MAXINNERCODE = mAXINNERCODE;
	}

	public String getOUTDUTYDATE() {
		return OUTDUTYDATE;
	}

	public void setOUTDUTYDATE(String oUTDUTYDATE) {
		OUTDUTYDATE = oUTDUTYDATE;
	}

	public String getPK_CORP() {
		return PK_CORP;
	}

	public void setPK_CORP(String pK_CORP) {
		PK_CORP = pK_CORP;
	}

	public String getPK_DEPTDOC() {
		return PK_DEPTDOC;
	}

	public void setPK_DEPTDOC(String pK_DEPTDOC) {
		PK_DEPTDOC = pK_DEPTDOC;
	}

	public String getPK_OM_JOB() {
		return PK_OM_JOB;
	}

	public void setPK_OM_JOB(String pK_OM_JOB) {
		PK_OM_JOB = pK_OM_JOB;
	}

	public String getPK_PSNBASDOC() {
		return PK_PSNBASDOC;
	}

	public void setPK_PSNBASDOC(String pK_PSNBASDOC) {
		PK_PSNBASDOC = pK_PSNBASDOC;
	}

	public String getPK_PSNCL() {
		return PK_PSNCL;
	}

	public void setPK_PSNCL(String pK_PSNCL) {
		PK_PSNCL = pK_PSNCL;
	}

	public String getPSNCLSCOPE() {
		return PSNCLSCOPE;
	}

	public void setPSNCLSCOPE(String pSNCLSCOPE) {
		PSNCLSCOPE = pSNCLSCOPE;
	}

	public String getPSNCODE() {
		return PSNCODE;
	}

	public void setPSNCODE(String pSNCODE) {
		PSNCODE = pSNCODE;
	}

	/**
	 * PSNNAME and PSNNAMEPINYIN are independent. Setting a new name through setPSNNAME leaves the
	 * pinyin field holding whatever it held before.
	 */
	public String getPSNNAME() {
		return PSNNAME;
	}

	public void setPSNNAME(String pSNNAME) {
		PSNNAME = pSNNAME;
	}

	public String getSEALDATE() {
		return SEALDATE;
	}

	public void setSEALDATE(String sEALDATE) {
		SEALDATE = sEALDATE;
	}

	/**
	 * TS is opaque text. This class never updates it when other setters change the record, so
	 * change tracking that relies on it must set it explicitly.
	 */
	public String getTS() {
		return TS;
	}

	public void setTS(String tS) {
		TS = tS;
	}

	/**
	 * Returns whatever reference string was stored. The class never resolves it to another
	 * BD_PSNDOC instance.
	 */
	public String getDIRECTLEADER() {
		return DIRECTLEADER;
	}

	public void setDIRECTLEADER(String dIRECTLEADER) {
		DIRECTLEADER = dIRECTLEADER;
	}

	public String getDUTYNAME() {
		return DUTYNAME;
	}

	public void setDUTYNAME(String dUTYNAME) {
		DUTYNAME = dUTYNAME;
	}

	public String getGROUPDEF1() {
		return GROUPDEF1;
	}

	public void setGROUPDEF1(String gROUPDEF1) {
		GROUPDEF1 = gROUPDEF1;
	}

	public String getGROUPDEF10() {
		return GROUPDEF10;
	}

	public void setGROUPDEF10(String gROUPDEF10) {
		GROUPDEF10 = gROUPDEF10;
	}

	public String getGROUPDEF11() {
		return GROUPDEF11;
	}

	public void setGROUPDEF11(String gROUPDEF11) {
		GROUPDEF11 = gROUPDEF11;
	}

	public String getGROUPDEF12() {
		return GROUPDEF12;
	}

	public void setGROUPDEF12(String gROUPDEF12) {
		GROUPDEF12 = gROUPDEF12;
	}

	/**
	 * Follows GROUPDEF12 in both the declarations and the constructor, so the accessors keep the
	 * same sequence as the fields.
	 */
	public String getGROUPDEF14() {
		return GROUPDEF14;
	}

	public void setGROUPDEF14(String gROUPDEF14) {
		GROUPDEF14 = gROUPDEF14;
	}

	public String getGROUPDEF15() {
		return GROUPDEF15;
	}

	public void setGROUPDEF15(String gROUPDEF15) {
		GROUPDEF15 = gROUPDEF15;
	}

	public String getGROUPDEF16() {
		return GROUPDEF16;
	}

	public void setGROUPDEF16(String gROUPDEF16) {
		GROUPDEF16 = gROUPDEF16;
	}

	public String getGROUPDEF17() {
		return GROUPDEF17;
	}

	public void setGROUPDEF17(String gROUPDEF17) {
		GROUPDEF17 = gROUPDEF17;
	}

	public String getGROUPDEF18() {
		return GROUPDEF18;
	}

	public void setGROUPDEF18(String gROUPDEF18) {
		GROUPDEF18 = gROUPDEF18;
	}

	public String getGROUPDEF19() {
		return GROUPDEF19;
	}

	public void setGROUPDEF19(String gROUPDEF19) {
		GROUPDEF19 = gROUPDEF19;
	}

	public String getGROUPDEF2() {
		return GROUPDEF2;
	}

	public void setGROUPDEF2(String gROUPDEF2) {
		GROUPDEF2 = gROUPDEF2;
	}

	public String getGROUPDEF20() {
		return GROUPDEF20;
	}

	public void setGROUPDEF20(String gROUPDEF20) {
		GROUPDEF20 = gROUPDEF20;
	}

	public String getGROUPDEF3() {
		return GROUPDEF3;
	}

	public void setGROUPDEF3(String gROUPDEF3) {
		GROUPDEF3 = gROUPDEF3;
	}

	public String getGROUPDEF4() {
		return GROUPDEF4;
	}

	public void setGROUPDEF4(String gROUPDEF4) {
		GROUPDEF4 = gROUPDEF4;
	}

	public String getGROUPDEF5() {
		return GROUPDEF5;
	}

	public void setGROUPDEF5(String gROUPDEF5) {
		GROUPDEF5 = gROUPDEF5;
	}

	public String getGROUPDEF6() {
		return GROUPDEF6;
	}

	public void setGROUPDEF6(String gROUPDEF6) {
		GROUPDEF6 = gROUPDEF6;
	}

	public String getGROUPDEF7() {
		return GROUPDEF7;
	}

	public void setGROUPDEF7(String gROUPDEF7) {
		GROUPDEF7 = gROUPDEF7;
	}

	public String getGROUPDEF8() {
		return GROUPDEF8;
	}

	public void setGROUPDEF8(String gROUPDEF8) {
		GROUPDEF8 = gROUPDEF8;
	}

	public String getGROUPDEF9() {
		return GROUPDEF9;
	}

	public void setGROUPDEF9(String gROUPDEF9) {
		GROUPDEF9 = gROUPDEF9;
	}

	public String getINSOURCE() {
		return INSOURCE;
	}

	public void setINSOURCE(String iNSOURCE) {
		INSOURCE = iNSOURCE;
	}

	public String getISCALOVERTIME() {
		return ISCALOVERTIME;
	}

	public void setISCALOVERTIME(String iSCALOVERTIME) {
		ISCALOVERTIME = iSCALOVERTIME;
	}

	public String getISRETURN() {
		return ISRETURN;
	}

	public void setISRETURN(String iSRETURN) {
		ISRETURN = iSRETURN;
	}

	public String getOUTMETHOD() {
		return OUTMETHOD;
	}

	public void setOUTMETHOD(String oUTMETHOD) {
		OUTMETHOD = oUTMETHOD;
	}

	public String getPK_CLERKCLASS() {
		return PK_CLERKCLASS;
	}

	public void setPK_CLERKCLASS(String pK_CLERKCLASS) {
		PK_CLERKCLASS = pK_CLERKCLASS;
	}

	public String getPK_DUTYRANK() {
		return PK_DUTYRANK;
	}

	public void setPK_DUTYRANK(String pK_DUTYRANK) {
		PK_DUTYRANK = pK_DUTYRANK;
	}

	public String getPK_PSNTYPE() {
		return PK_PSNTYPE;
	}

	public void setPK_PSNTYPE(String pK_PSNTYPE) {
		PK_PSNTYPE = pK_PSNTYPE;
	}

	public String getPOSTSTAT() {
		return POSTSTAT;
	}

	public void setPOSTSTAT(String pOSTSTAT) {
		POSTSTAT = pOSTSTAT;
	}

	public String getRECRUITRESOURCE() {
		return RECRUITRESOURCE;
	}

	public void setRECRUITRESOURCE(String rECRUITRESOURCE) {
		RECRUITRESOURCE = rECRUITRESOURCE;
	}

	public String getREGULAR() {
		return REGULAR;
	}

	public void setREGULAR(String rEGULAR) {
		REGULAR = rEGULAR;
	}

	/**
	 * Returns the stored text unchanged, with no link to the REGULAR flag: either can be set while
	 * the other stays null.
	 */
	public String getREGULARDATA() {
		return REGULARDATA;
	}

	public void setREGULARDATA(String rEGULARDATA) {
		REGULARDATA = rEGULARDATA;
	}

	public String getSERIES() {
		return SERIES;
	}

	public void setSERIES(String sERIES) {
		SERIES = sERIES;
	}

	public String getSHOWORDER() {
		return SHOWORDER;
	}

	public void setSHOWORDER(String sHOWORDER) {
		SHOWORDER = sHOWORDER;
	}

	public String getTBM_PROP() {
		return TBM_PROP;
	}

	public void setTBM_PROP(String tBM_PROP) {
		TBM_PROP = tBM_PROP;
	}

	public String getTIMECARDID() {
		return TIMECARDID;
	}

	public void setTIMECARDID(String tIMECARDID) {
		TIMECARDID = tIMECARDID;
	}

	public String getWASTOPDATE() {
		return WASTOPDATE;
	}

	public void setWASTOPDATE(String wASTOPDATE) {
		WASTOPDATE = wASTOPDATE;
	}

	/**
	 * Stored as text like the other flags. Setting it has no effect on whether other code may
	 * change or remove the record.
	 */
	public String getISREFERENCED() {
		return ISREFERENCED;
	}

	public void setISREFERENCED(String iSREFERENCED) {
		ISREFERENCED = iSREFERENCED;
	}

	public String getONPOSTDATE() {
		return ONPOSTDATE;
	}

	public void setONPOSTDATE(String oNPOSTDATE) {
		ONPOSTDATE = oNPOSTDATE;
	}

	public String getCREATETIME() {
		return CREATETIME;
	}

	/**
	 * Stores the caller's value unchanged. No clock is read here, so the creation time is only as
	 * accurate as what the caller passes.
	 */
	public void setCREATETIME(String cREATETIME) {
		CREATETIME = cREATETIME;
	}

	public String getCREATOR() {
		return CREATOR;
	}

	public void setCREATOR(String cREATOR) {
		CREATOR = cREATOR;
	}

	public String getMODIFIER() {
		return MODIFIER;
	}

	public void setMODIFIER(String mODIFIER) {
		MODIFIER = mODIFIER;
	}

	public String getMODIFYTIME() {
		return MODIFYTIME;
	}

	/**
	 * Like setCREATETIME, this stores the caller's value without reading the clock, and it does
	 * not update MODIFIER or TS.
	 */
	public void setMODIFYTIME(String mODIFYTIME) {
		MODIFYTIME = mODIFYTIME;
	}

	public String getHROPERATOR() {
		return HROPERATOR;
	}

	public void setHROPERATOR(String hROPERATOR) {
		HROPERATOR = hROPERATOR;
	}

	/**
	 * Returns the last stored value. It is never derived from PSNNAME, so it can be null while a
	 * name is set.
	 */
	public String getPSNNAMEPINYIN() {
		return PSNNAMEPINYIN;
	}

	/**
	 * Last setter in the class. It overwrites only PSNNAMEPINYIN, so a caller that renames a
	 * person must call it separately to keep both fields consistent.
	 */
	public void setPSNNAMEPINYIN(String pSNNAMEPINYIN) {
		PSNNAMEPINYIN = pSNNAMEPINYIN;
	}

}
