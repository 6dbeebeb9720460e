/*
 * Fixed lookup tables for pick lists, mostly pairs of parallel arrays in which an ID or code and
 * its display label share an index. In many pairs index 0 holds an empty ID with the label 请选择, so
 * choosing the placeholder yields an empty value. The other entries are looked up by taking the
 * chosen position in the label array and reading the same position in the ID array. typeIdArray,
 * HbtypeIdArray and typeIdArray2 reuse IDs from allTypeIdArray with the same labels.
 */
package com.zenronia.byz.model;

/**
 * static final fixes only the array references; elements can still be overwritten, and that would
 * change every caller that reads them.
 */
public class BaseDatas {

	/**种猪档案-品种数据*/
	public static final String[] breedIdArray = { "", "1062211000000001GQ5R",
			"1062211000000001GQ5S", "1062211000000001GQ5T",
			"1062211000000001GQ5U", "1062211000000001GQ5V",
			"1062211000000001GQ5W", "1062211000000001GQ5X",
			"1062211000000001GQ5Y", "1062211000000001GQ5Z",
			"1062211000000001GQ60", "1062211000000001H39P",
			"1062211000000001RH79", "1062211000000001RH78",
			"1062211000000001RH80" };

	/**
	 * Must stay the same length as breedIdArray, 15 entries each, so each label lines up with its
	 * ID; a new breed goes into both arrays at the same position.
	 */
	public static final String[] breedNameArray = { "请选择", "大白", "长白", "杜洛克",
			"长大", "大长", "皮特兰", "长杜", "三元", "纯种", "二元", "杜长大", "大约克", "托贝克",
			"皮杜" };
	
	/**种猪档案-配种方式数据*/
	public static final String[] breedingTypeNameArray = {"本交","人工授精", "深部授精"};
    
	/**进精液记录   精液等级*/
	public static final String[] semengradeNameArray = {"优","良","合格","不合格"};
	
		
	// 种猪转群 母猪

	public static final String[] allTypeIdArray = { "", "0001AA100000000MSSQT",
			"1062AA1000000001G3RW", "1062AA1000000001G3RY",
			"1062AA1000000001G3RZ", "1062AA1000000001G3S0",
			"1062AA1000000001G3S1", "1062AA1000000001M99N",
			"1062AA1000000001MGZ5", "1062X11000000001KLTT",
			"1062X11000000001MSIQ" };
	/**
	 * Index-aligned with allTypeIdArray, 11 entries each; for example, index 2 pairs
	 * 1062AA1000000001G3RW with 后备母猪.
	 */
	public static final String[] allTypeNameArray = { "请选择", "生长种猪", "后备母猪",
			"生产公猪", "哺乳仔猪", "保育仔猪", "育肥猪", "断奶仔猪", "生产母猪", "生长猪", "后备公猪" };
	
	/**
	 * A four-ID subset of allTypeIdArray; the labels in typeNameArray match the ones those IDs
	 * carry in allTypeNameArray.
	 */
	public static final String[] typeIdArray = { "",
		"1062AA1000000001G3RW","1062AA1000000001G3RY","1062AA1000000001MGZ5",
		"1062X11000000001MSIQ" };
	public static final String[] typeNameArray = { "请选择",
		 "后备母猪", "生产公猪","生产母猪","后备公猪" };
	
	
	/**
	 * Holds the same two IDs and labels as typeIdArray2.
	 */
	public static final String[] HbtypeIdArray = { "","1062AA1000000001G3RW","1062X11000000001MSIQ" };
	public static final String[] HbtypeNameArray = { "请选择", "后备母猪", "后备公猪" };
	
	/** 种猪状态 */
	public static final String[] zhognzhuStateNameArray={"配种","妊检","分娩","断奶"};
	// 种猪转群非homtext
	public static final String[] typeIdArray2 = { "",
		"1062AA1000000001G3RW","1062X11000000001MSIQ" };
	public static final String[] typeNameArray2 = { "请选择",
		 "后备母猪","后备公猪" };
	
	// 种猪性别
	public static final String[] sexIdArray = { "", "0","1" };
	public static final String[] sexNameArray = { "请选择",
		"母", "公"} ;
	// 在场/离场
	public static final String[] prsetIdArray = {"","0","1","2" };
	/**
	 * Paired by index with prsetIdArray, whose name is spelled without the e; codes "0", "1" and
	 * "2" sit at indices 1 to 3, after the placeholder.
	 */
	public static final String[] presetNameArray = { "请选择",
		"在场", "离场","淘汰在场"} ;
	
	
	// 种猪状态
	public static final String[] stateIdArray = { "",
		"0001AA100000000MSSOA","0001AA100000000MSSOB"
		,"1062AA1000000001G3RU","1062AA1000000001G3RV","1062X11000000001NJMX" };
	/**
	 * Six entries, index-aligned with stateIdArray.
	 */
	public static final String[] stateNameArray = { "请选择",
		"已配", "哺乳","断奶未配","妊检空怀","后备" };
	// 批次类型
	public static final String[] batchTypeIdArray={"","1062AA1000000001G3RZ","1062AA1000000001G3S0","1062AA1000000001G3S1","1062AA1000000001EDDF","2017lrx000000002LRXL"};
	public static final String[] batchTypeNameArray={"请选择","哺乳仔猪","保育仔猪","育肥猪","残次猪","后备猪"};
	
	
	// 饲养方式
	
	public static final String[] feedingTypeIdArray = { "", "0001AA100000000MSSQT",
		"1062AA1000000001G3RW", "1062AA1000000001G3RY",
		"1062AA1000000001G3RZ", "1062AA1000000001G3S0",
		"1062AA1000000001G3S1", "1062AA1000000001M99N",
		"1062AA1000000001MGZ5", "1062X11000000001KLTT",
		"1062X11000000001MSIQ" };
/**
 * Uses the same IDs in the same order as allTypeIdArray, so these labels line up with
 * allTypeNameArray entry for entry.
 */
public static final String[] feedingTypeNameArray = { "请选择", "生长种猪", "后备母猪 ", "生产公猪",
			"哺乳仔猪", "保育仔猪", "育肥猪", "断奶仔猪", "生产母猪", "生长猪", "后备公猪" };
	
	
	//免疫类型1
	public static final String[] MIANYIIDArray={"",	"0",	"1"};
	
	
	public static final String[] MIANYITYPEArray={"请选择",	"肌注",	"滴鼻"};
	
	/**
	 * 栏舍
	 */
	public static final String[] LANSHETYPE_NUM={"1","2","3","4"};
	/**
	 * This table and the ones after it have no placeholder, so index 0 is a real choice; for
	 * example, LANSHETYPE_NUM[0] "1" pairs with 配怀.
	 */
	public static final String[] LANSHETYPE={"配怀","分娩","保育","育肥"};
	/**
	 * 栏舍结构
	 */
	public static final String[] LANSHEJIEGOU_NUM={"1","2","3"};
	public static final String[] LANSHEJIEGOU={"定位栏","大栏","高床"};
	/**
	 * 栏舍卫生
	 */
	public static final String[] CHENGDU_NUM={"1","2","3"};
	public static final String[] CHENGDU={"优","良","一般"};
	/**
	 * 是否供暖
	 */
	public static final String[] SHIFOU_NUM={"1","2"};
	public static final String[] SHIFOU={"是","否"};
	/**
	 * 采食方式
	 */
	public static final String[] CAISHI_NUM={"1","2"};
	public static final String[] CAISHI={"自由采食","定时定量"};
	
	/**
	 * 是否特免
	 */
	public static final String[] IMMUNE_CODE={"0","1","2","3"};
	/**
	 * IMMUNE_CODE starts at "0", so here each code equals its index, unlike the tables above that
	 * start at "1".
	 */
	public static final String[] IMMUNE_NAME={"特免","普免","商品猪免疫","经产公猪"};
	/**
	 * 免疫类型
	 */
	public static final String[] IMMUNE_Type_CODE={"001","002","003"};
	public static final String[] IMMUNE_Type={"产前","产后","断奶后"};
	
	
	/**
	 * 猪只性别
	 */
	public static final String[] PIGSEX_CODE={"2003","2002"};
	/**
	 * The codes are not positional: index 0 is "2003" for 公猪 and index 1 is "2002" for 母猪, so
	 * match by index rather than by parsing the code.
	 */
	public static final String[] PIGSEX={"公猪","母猪"};

	/**
	 * 17 labels, matched by index to WORKLISTCODE, where each code is its own index as a string;
	 * for example, 配种 at index 2 has code "2".
	 */
	public static final String[] WORKLISTTEXT={"全部","引种","配种","妊检","分娩","断奶","转舍","转群","死淘","销售","饲喂","免疫(种猪)","免疫(商品猪)","保健(种猪)","保健(商品猪)","新建批次","后备留种"};
	public static final String[] WORKLISTCODE={"0","1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16"};
}
