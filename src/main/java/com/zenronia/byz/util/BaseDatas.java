/*
 * Holds fixed lookup tables for selection lists. Each comes as an id array and a name array of the
 * same length, matched by index, so breedIdArray[2] goes with breedNameArray[2]. Index 0 of every
 * pair is the id "-1" with the prompt label 请选择. typeIdArray and batchTypeIdArray are subsets of
 * allTypeIdArray that keep the same name for each id. feedingTypeIdArray is allTypeIdArray without
 * the id at its index 2.
 */
package com.zenronia.byz.util;

public class BaseDatas {

    /**
     * 13 entries; an id added here needs its name at the same index in breedNameArray, or lookups
     * by index go out of step.
     */
    public static final String[] breedIdArray = {"-1", "1062211000000001GQ5R",
            "1062211000000001GQ5S", "1062211000000001GQ5T",
            "1062211000000001GQ5U", "1062211000000001GQ5V",
            "1062211000000001GQ5W", "1062211000000001GQ5X",
            "1062211000000001GQ5Y", "1062211000000001GQ5Z",
            "1062211000000001GQ60", "1062211000000001GQ61",
            "1062211000000001H39P"};
    public static final String[] breedNameArray = {"请选择", "大白", "长白", "杜洛克", "长大",
            "大长", "皮特兰", "长杜", "三元", "纯种", "二元", "淘汰公猪", "杜长大"};

    /**
     * 12 ids, matched one to one with the 12 names of allTypeNameArray.
     */
    public static final String[] allTypeIdArray = {"-1",
            "0001AA100000000MSSQT", "1062211000000001IF3V",
            "1062AA1000000001G3RW", "1062AA1000000001G3RY",
            "1062AA1000000001G3RZ", "1062AA1000000001G3S0",
            "1062AA1000000001G3S1", "1062AA1000000001M99N",
            "1062AA1000000001MGZ5", "1062X11000000001KLTT",
            "1062X11000000001MSIQ"};
    public static final String[] allTypeNameArray = {"请选择", "生长种猪", "公猪精液",
            "后备母猪", "生产公猪", "哺乳仔猪", "保育仔猪", "育肥猪", "断奶仔猪", "生产母猪", "生长猪",
            "后备公猪"};

    public static final String[] typeIdArray = {"-1", "1062211000000001IF3V",
            "1062AA1000000001G3RW", "1062AA1000000001G3RY",
            "1062AA1000000001MGZ5", "1062X11000000001MSIQ"};
    public static final String[] typeNameArray = {"请选择", "公猪精液", "后备母猪",
            "生产公猪", "生产母猪", "后备公猪"};

    /**
     * Sex codes "0" and "1" map to the names at indexes 1 and 2.
     */
    public static final String[] sexIdArray = {"-1", "0", "1"};
    public static final String[] sexNameArray = {"请选择", "母", "公"};

    /**
     * Pairs with presetNameArray; codes "0" to "2" sit at indexes 1 to 3.
     */
    public static final String[] prsetIdArray = {"-1", "0", "1", "2"};
    public static final String[] presetNameArray = {"请选择", "在场", "离场", "淘汰在场"};

    /**
     * Six ids, including the "-1" prompt, matched by index with stateNameArray.
     */
    public static final String[] stateIdArray = {"-1", "0001AA100000000MSSOA",
			"0001AA100000000MSSOB", "1062AA1000000001G3RU",
			"1062AA1000000001G3RV", "1062X11000000001NJMX"};
    public static final String[] stateNameArray = {"请选择", "已配", "哺乳", "断奶未配",
			"妊检空怀", "后备"};

    public static final String[] batchTypeIdArray = {"-1",
            "0001AA100000000MSSQT", "1062AA1000000001G3RZ",
            "1062AA1000000001G3S0", "1062AA1000000001G3S1",
            "1062AA1000000001M99N", "1062X11000000001KLTT"};
    public static final String[] batchTypeNameArray = {"请选择", "生长种猪", "哺乳仔猪",
            "保育仔猪", "育肥猪", "断奶仔猪", "生长猪"};

    public static final String[] feedingTypeIdArray = {"-1",
            "0001AA100000000MSSQT", "1062AA1000000001G3RW",
            "1062AA1000000001G3RY", "1062AA1000000001G3RZ",
            "1062AA1000000001G3S0", "1062AA1000000001G3S1",
            "1062AA1000000001M99N", "1062AA1000000001MGZ5",
            "1062X11000000001KLTT", "1062X11000000001MSIQ"};
    /**
     * 11 names for the 11 ids of feedingTypeIdArray.
     */
    public static final String[] feedingTypeNameArray = {"请选择",
    		"生长种猪", "后备母猪 ", "生产公猪", "哺乳仔猪", "保育仔猪", "育肥猪", "断奶仔猪",
    		"生产母猪", "生长猪", "后备公猪"};

}
