/*
 * Integer codes, all public static final, that label field or editor kinds for forms; the class
 * holds no state or logic. Two numbering sets share values: every value from 0 to 7 is used twice,
 * for example DETAULT_TYPE and EDITTEXT_DEFAULT_TYPE are both 0 and PIGPEN_TYPE and
 * EDITTEXT_WITH_SCAN_TYPE are both 1. YANGZHIMOSHI repeats DIELIMT_TYPE's 9, and MIANYIDIAOCHA
 * repeats DIELIMT_REASON_TYPE's 10. A code only has meaning next to the set it is compared with,
 * and one switch cannot hold case labels from both sets for a shared value.
 */
package com.zenronia.byz.model;

/**
 * Each constant is set from a literal, so it is a compile-time constant that Java copies into
 * every class that reads it; after changing a value, rebuild all users or they keep the old
 * number. The values are neither contiguous nor in declaration order, so they do not work as array
 * indices or ranges. Check a new value against every existing one before adding it, because
 * nothing here prevents another collision.
 */
public class TypeConstant {
	/**
	 * 默认类型,扩展显示或者隐藏使用,不用设置值，直接在editbox内容中设置为setNextEditText 的第一项参数
	 * 
	 * 
	 */
	public static final int DETAULT_TYPE = 0;
	/**
	 * 圈舍信息或者其它带扫描的
	 * 
	 */
	public static final int PIGPEN_TYPE = 1;
	/**
	 * 经办人，放后面的入场编号前面或者最后
	 * 
	 */
	public static final int OPERATER_TYPE = 2;

	/**
	 * 品种
	 * 
	 */
	public static final int BREED_TYPE = 3;
	/**
	 * 猪只类型 扫描带下面联动使用
	 * 
	 */
	public static final int PIG_TYPE = 4;
	/**
	 * 猪只性别
	 * 
	 */

	public static final int PIG_SEX_TYPE = 5;
	/**
	 * 我场存栏，放在猪只类型后面
	 * 
	 */
	public static final int PIG_PRESENCE_TYPE = 6;
	/**
	 * 猪只状态，放在猪只类型后面
	 * 
	 */
	public static final int PIG_STATE_TYPE = 7;
	/**
	 * 免疫项目
	 */
	public static final int IMMUNE_PROJECT_TYPE = 15;
	/**
	 * 带有扫描功能的editText,笔头有效
	 * 
	 */
	public static final int EDITTEXT_WITH_SCAN_TYPE = 1;
	/**
	 * 带有扫描和日历的editText,笔头有效
	 * 
	 */
	public static final int EDITTEXT_WITH_DATE_TYPE = 2;

	/**
	 * 带有扫描和对话框的editText,扫描无效，笔头有效，只能选择 不可填写内容,一定要填写入场编号
	 * 
	 */
	public static final int EDITTEXT_WITH_ENDDATE_TYPE = 3;

	/**
	 * 不带编辑功能的edittext
	 * 
	 */
	public static final int EDITTEXT_NOEDIT_TYPE = 4;
	/**
	 * 带有扫描功能的editText,扫描并下一项可填,笔头有效
	 * 
	 */
	public static final int EDITTEXT_WITH_BORNO_SCAN_TYPE = 5;
	/**
	 * 带有扫描功能[耳号/出生编号两用]的editText,笔头有效
	 * 
	 */
	public static final int EDITTEXT_WITH_SCAN2_TYPE = 6;
	/**
	 * edittext文字编辑
	 * 
	 */
	public static final int EDITTEXT_TEXT_EDIT = 7;
	/**
	 * 正常图片显示 修改时候用的，比如头像修改
	 * 
	 */
	public static final int IMAGE_UPDATE = 8;
	/**
	 * 主要是救治类型
	 * 
	 */
	public static final int DIELIMT_TYPE = 9;
	/**
	 * 主要是救治原因,依赖于救治类型，
	 * 
	 */
	public static final int DIELIMT_REASON_TYPE = 10;
	/**
	 * 群档类型
	 * 
	 */
	public static final int SWARCIVES_TYPE = 11;
	/**
	 * 主要是异动类型[离场&淘汰&在场]
	 * 
	 */
	public static final int SWARCIVES_DETAIL_TYPE = 12;

	/**
	 * 主要是异动状态，依赖于异动类型，如果淘汰暂时没有异动状态[锁定&已报&空闲]
	 * 
	 */
	public static final int TRANSFER_STATE_TYPE = 13;

	/**
	 * 主要是栋舍依赖于异动状态比如 【锁定&已报】 = 隔离栋舍&产房 当选择【空闲】=燕舍
	 * 
	 */
	public static final int TRANSFER_PIGPEN_TYPE = 14;

	/**
	 * 应该配合着EDITTEXT_DEFAULT_TYPE_NOARROW 使用,因为EDITTEXT_DEFAULT_TYPE_NOARROW有一个带阴影的箭头, 阴影高度变化
	 * 
	 */
	public static final int EDITTEXT_DEFAULT_TYPE = 0;
	/**
	 * 无箭头,主要是结余列表无箭头
	 * 
	 */
	public static final int EDITTEXT_DEFAULT_TYPE_NOARROW = 10322;
	/**
	 * 日期效验
	 * 
	 */
	public static final int EDITTEXT_WITH_DATE_NOLIMIT = 56;

	/**
	 * 异动主要给点输入的普通日期
	 * 
	 */
	public static final int DIELIMT = 27;

	/**
	 * 异动 后备种猪异动 [ 进场&转后备&离场][主要给点输入的普通数字]
	 * 
	 */
	public static final int JINYONG_TYPE3 = 26;

	/**
	 * 这是公用的栋舍，他的接口是从基本数据第13接口中加载下来的
	 * 
	 */
	public static final int PIGPEN_TYPE1 = 22;
	/**
	 * 公用栋舍的栋舍结构选择
	 * 
	 */
	public static final int PIGPEN_TYPE2 = 23;
	/**
	 * 这是公用的猪的类型，他的接口是从基本数据第13接口中加载下来的
	 * 
	 */
	public static final int PIG_TYPE2 = 21;

	/**
	 * 出生类型[带输入框]
	 * 
	 */
	public static final int BTHNO_TYPE = 18;
	/**
	 * 出生类型[没有带输入框*只有初生 自繁 外购]
	 * 
	 */
	public static final int BTHNO_TYPE2 = 24;
	/**
	 * 出生类型[没有带输入框]
	 * 
	 */
	public static final int BTHNO_TYPE3 = 25;
	/**
	 * 只是数字类型比如说体重
	 * 
	 */
	public static final int NUMBER_TYPE = 17;

	/**
	 * 免疫猪的类型
	 * 
	 */
	public static final int IMMUNE_PIG_TYPE = 28;
	/**
	 * 保健猪的类型
	 * 
	 */
	public static final int RECCARE_PIG_TYPE = 29;
	/**
	 * 免疫所有猪的类型
	 * 
	 */
	public static final int IMMUNE_ALL_PIG_TYPE = 30;
	/**
	 * 保健所有猪的类型
	 * 
	 */
	public static final int RECCARE_ALL_PIG_TYPE = 31;
	/**
	 * 小写的j配合输入框带日历[只能填写花名]
	 * 
	 */
	public static final int WLACUQUITION_NAME_TYPE = 32;
	/**
	 * 输入框带日历和十*十等下的数字
	 * 
	 */
	public static final int EDITTEXT_WITH_SEARCHDATE_TYPE = 33;
	/**
	 * 输入框带日历的输入带小数点的数字
	 * 
	 */
	public static final int NUMBER_DECIMAL = 34;
	/**
	 * 公猪等级
	 * 
	 */
	public static final int SEMEN_GRADE = 35;
	/**
	 * 异动范围小的 在场
	 * 
	 */
	public static final int PIGSTATE_CHECK = 36;
	/**
	 * 后备种猪
	 * 
	 */
	public static final int PIG_TYPE_ZAISHI = 37;
	/**
	 * 后备种猪 在场 中的从空格开始搜查
	 * 
	 */
	public static final int BREEDING_PIGSTATE_CHECK = 38;
	/**
	 * 配合大写的J
	 * 
	 */
	public static final int WLACUQUITION_NAME_TYPE2 = 39;
	/**
	 * 大写J2
	 * 
	 */
	public static final int WLACUQUITION_NAME_TYPE3 = 40;
	/**
	 * 大写J3
	 * 
	 */
	public static final int WLACUQUITION_NAME_TYPE4 = 41;
	/**
	 * 流产胎儿输入
	 * 
	 */
	public static final int FARROW_BTHNO_TYPE = 42;
	/**
	 * 销售种猪耳号类型
	 * 
	 */
	public static final int SALE_BTHNO_TYPE = 43;

	/**
	 * 再饲玻滴 后备异动 的离场带有扫描和接口读取的
	 */
	public static final int REFEED_SWARCIVES_DETAIL_TYPE = 44;

	/**
	 * 种猪合并
	 * 
	 */
	public static final int BREEDING_TYPE = 45;
	/**
	 * 配合大写的J
	 * 
	 */
	public static final int WLACUQUITION_NAME_TYPE5 = 46;
	/**
	 * 种猪带下面的没有的扫描
	 * 
	 */
	public static final int ZHONGZHU_TYPE = 47;
	/**
	 * 公猪耳号类型
	 * 
	 */
	public static final int BOAR_TYPE = 48;

	/**
	 * 出售猪
	 * 
	 */
	public static final int PIGPEN_OUT = 49;

	/**
	 * 背膘
	 * 
	 */
	public static final int BACKFAT_TYPE = 50;
	/**
	 * 狼舍[淘汰猪用的]
	 */
	public static final int LANSHE_TYPE = 51;
	/**
	 * 狼舍结构[淘汰猪用的]
	 */
	public static final int LANSHE_JIEGOU = 52;
	/**
	 * 狼舍 成年肉猪[淘汰猪用的]
	 */
	public static final int LANSHE_CHENGDU = 53;
	/**
	 * 狼舍 是否[淘汰猪用的]
	 */
	public static final int LANSHE_SHIFOU = 54;
	/**
	 * 狼舍 采食 [淘汰猪用的]
	 */
	public static final int LANSHE_CAISHI = 55;
	/**
	 * 养殖模式[淘汰猪用的]
	 */
	public static final int YANGZHIMOSHI = 9;

	/**
	 * 免疫等级或者抗体效价
	 */
	public static final int MIANYIDIAOCHA = 10;
	/**
	 * 保健计划所有猪
	 * 
	 */
	public static final int ALL_PIG_TYPE = 19;
	/**
	 * 【保健计划】保健[猪的类型]
	 * 
	 */
	public static final int BJPLAN_BJPIGTYPE = 58;
	/**
	 * 【保健计划】保健数量单位
	 * 
	 */
	public static final int BJPLAN_BJUNITTYPE = 60;
	/**
	 * 【保健计划】保健
	 * 
	 */
	public static final int BJPLAN_BJTYPE = 57;
	/**
	 * 【保健计划】【保健方法】
	 * 
	 */
	public static final int BJPLAN_BJYAOMETHODTYPE = 59;
	/**
	 * 【保健计划】药物类型
	 */
	public static final int BJPLAN_BJYAO = 61;
	/**
	 * L免疫计划带导入的1
	 * 
	 */
	public static final int MIANYIJIHUA_1 = 62;
	// 用来做免疫的补完
	/**
	 * 花名
	 */
	public static final int IMMUNE_NAME = 20181;
	/**
	 * 花名
	 */
	public static final int MIANYI_NAME = 20182;

	/**
	 * 免疫
	 */
	public static final int MIANYI_TYPE2 = 20183;

	/**
	 * 配合单位
	 */
	public static final int IMMUNE_UINT = 20184;

	/**
	 * 免疫带输入数字带可填
	 * 
	 */
	public static final int MIANYI_TYPE = 116;
	/**
	 * 生长阶段[从结构*结构里面拿]
	 */
	public static final int SHENGZHANGJIEDUAN = 117;

	/**
	 * 销售类别[淘汰猪用的]
	 * 
	 */
	public static final int LANSHEMINGCHENG_TYPE = 118;

	/**
	 * 出生·转入带免疫输入
	 * 
	 */
	public static final int ZHUCHANG_PIG_TYPE = 119;

	/**
	 * 带小数点的数字输入
	 * 
	 */
	public static final int DECIMAL = 334;
}
