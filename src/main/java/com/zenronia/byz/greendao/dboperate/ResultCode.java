/*
 * Holds user-facing Chinese message texts for operation outcomes of a pig-farm record system:
 * success, failed checks on animal status, batches, dates, stock, barns, accounts and permissions.
 * The constants are plain strings, not numbers, so callers show or compare the text itself. The
 * block comment above them maps numeric result codes 0 to 5 to texts that match ZERO and ONE
 * through FIVE.
 */
package com.zenronia.byz.greendao.dboperate;

public interface  ResultCode {

    /* 结果代码	描述
    0	操作失败
        1	操作成功
        2	猪只不在场内
        3	存栏位置不存在
        4	生成下游单据无法执行
        5	分娩猪只尚未配种或不是已孕、已配状态,分娩失败*/

    public final static String ZERO       = "操作失败";
    /**
     * ZERO_1, ZERO_2 and ZERO_2_1 are shorter failure texts for refusing duplicate entry, refusing
     * entry at all, and refusing edit or delete.
     */
    public final static String ZERO_1       = "不可录入重复数据";
    public final static String ZERO_2       = "不可录入";
    public final static String ZERO_2_1       = "不可编辑删除";
    public final static String ONE        = "操作成功";
    public final static String TWO        = "猪只不在场内";
    public final static String THREE      = "存栏位置不存在";
    public final static String FOUR       = "生成下游单据无法执行";
    public final static String FIVE       = "分娩猪只尚未配种或不是已孕、已配状态,分娩失败";
    /**
     * SIX fixes the farrowing window at 107 to 140 days of gestation, while SIXtWO states the same
     * refusal without naming a range.
     */
    public final static String SIX        = "猪只怀孕日龄必须在107-140天，分娩失败";
    public final static String SIXtWO        = "猪只怀孕日龄必须规定时间内，分娩失败";
    public final static String SENVEN     = "断奶猪只尚未分娩，无法断奶";
    public final static String EIGHT      = "断奶猪只断奶日期小于分娩日期，无法断奶";
    public final static String NINE       = "怀孕猪只无法死淘";
    public final static String TEN        = "生产猪只不能直接销售，需先做好淘汰记录";
    public final static String ELEVEN     = "猪只已经销售，无法执行";
    public final static String TWELVE     = "查询无数据";
    /**
     * FOURTEEN and THIRTEEN both reject a pregnancy check: one because the sow has no breeding
     * record, the other because the check date is not after the latest breeding date.
     */
    public final static String FOURTEEN   = "妊检猪只尚未配种，妊检失败";
    public final static String THIRTEEN   = "妊检时间必须大于最近配种时间，请修改";
    public final static String FIFTEEN    = "操作失败,批次号已经存在";
    public final static String SIXTEEN    = "操作失败,该批次还存在猪只";
    public final static String SEVENTEEN  = "操作失败,配种猪只不能删除";
    public final static String EIGHTEEN   = "添加的猪只耳号已经被在场猪使用或曾用";
    public final static String NINETEEN   = "操作失败,猪只或批次不在场内";
    public final static String TWENTY     = "操作失败,批次号不存在或不是哺乳仔猪批次";
    public final static String TWENTYONE  = "操作失败,猪只已经生成下游数据";
    public final static String TWENTYTWO  = "操作失败,批次死淘数大于批次总数";
    public final static String TWENTYTHREE = "操作失败,批次死淘总量大于批次总重";
    public final static String TWENTYFOUR  = "操作失败,单据记录已经超过一天";
    public final static String TWENTYFIVE  = "操作失败,后台数据操作异常";
    public final static String TWENTYSIX  = "操作失败,未找到填写的批次号或淘汰的耳牌号";
    public final static String TWENTYSENVEN = "操作失败,该时间段内数据已经冻结";
    /**
     * TWENTYEIGHT to THIRTYTWO cover login and registration: wrong credentials, an account already
     * signed in on another client, missing permission, a user already registered, and successful
     * registration.
     */
    public final static String TWENTYEIGHT = "登陆失败,账号或密码输入错误";
    public final static String TWENTYNINE = "操作失败,账号已经在别的客户端登陆";
    public final static String THIRTY     = "操作失败,您没有该权限";
    public final static String THIRTYONE  = "操作失败,该用户已经注册";
    public final static String THIRTYTWO = "注册成功";
    /**
     * THIRTYTHREE to FORTYONE reject group transfers, mostly where counts or weights moved by a
     * transfer, or by editing or deleting one, would exceed the batch totals.
     */
    public final static String THIRTYTHREE = "转群失败,没有对应的转群类别";
    public final static String THIRTYFOUR = "操作失败,转出猪只不在场内";
    public final static String THIRTYFIVE = "操作失败,转入猪只不在场内";
    public final static String THIRTYSIX = "操作失败,单据批次数大于批次总数";
    public final static String THIRTYSENVEN = "操作失败,修改的转入批次数发生变动,转入批次数大于批次总数";
    public final static String THIRTYEIGHT = "操作失败,修改的转入批次重发生变动,转入批次重大于批次总重";
    public final static String THIRTYNINE = "操作失败,删除的转入批次数发生变动,转入批次数大于批次总数";
    public final static String FORTY      = "操作失败,删除的转入批次重发生变动,转入批次重大于批次总重";
    public final static String FORTYONE   = "操作失败,转出批次重大于批次总重";
    public final static String FORTYTWO   = "操作失败,单据删除之后,相关物料会出现负库存,请校验...";
    public final static String FORTYTHREE = "操作失败,分娩猪只找不到上一次配种信息,请确认";
    public final static String FORTYTFOUR = "操作失败,修改数据未找到";
    /**
     * FORTYFIVE and FORTYSIX refuse feed purchases or feedings whose weight exceeds the current
     * feed stock; FORTYTWO above refuses deletes that would leave material stock negative.
     */
    public final static String FORTYFIVE  = "操作失败,修改的采购单据的饲料重量大于当前饲料的库存重量";
    public final static String FORTYSIX   = "操作失败,饲喂的饲料重量大于当前饲料的库存总重量";
    public final static String FORTYSENVEN= "操作失败,单据已经保存请勿重复操作";
    public final static String FORTYSEIGHT="操作失败,断奶猪只不是哺乳状态";
    public final static String FORTYSNINE     = "操作失败,分娩猪只不是已孕状态";
    public final static String FIFTY          = "操作失败,妊检猪只不是已配状态";
    public final static String FIFTY1         = "操作失败,不可重复录入已孕状态";
    public final static String FIFTYONE       = "操作失败,配种猪只不属于后备、空怀、断奶等状态";
    public final static String FIFTYTWO       = "新增的饲料名称已经存在";
    public final static String FIFTYTHREE     = "删除的饲料中还存在库存";
    public final static String FIFTYFOUR      = "计算失败,请确定参数是否填写正确";
    public final static String FIFTYFIVE      = "未找到单据";
    public final static String FIFTYSIX       = "单据批次号不存在";
    public final static String FIFTYSENVEN    = "物料名称不存在";
    /**
     * FIFTYEIGHT to SIXTY are input rules for pig status: breeding pigs need a status, replacement
     * gilts take the status text in quotes, and other pigs leave it blank.
     */
    public final static String FIFTYEIGHT= "生产猪只请填写猪只状态";
    public final static String FIFTYNINE= "后备猪的猪只状态请直接填写'后备'";
    public final static String SIXTY          = "非生产猪的猪只状态不用填写";
    public final static String SIXTYONE= "物料库存不足";
    public final static String SIXTYTWO= "保健方案名称重复,请校验";
    public final static String SIXTYTHREE = "对不起,您的账号已经过期...请联系本公司业务员";
    public final static String SIXTYFOUR= "没有需要覆盖的数据";
    public final static String SIXTYFIVE= "使用的编号已经存在,请校验...";
    public final static String SIXTYSIX= "该栋猪舍今天已经创建了批次,请校验...";
    public final static String SIXTYSENVEN="创建的批次已存在";
    public final static String SIXTYEIGHT="配种母猪不在场内";
    public final static String SIXTYNINE="配种公猪不在场内";
    public final static String SERVENTY="操作失败,原单据的合格仔数大于批次仔猪数,请查验...";
    public final static String SERVENTYONE="操作失败,死淘猪只存在生产下游单据";
    public final static String SERVENTYTWO="操作失败,系统存在相同的猪场名称,请更换猪场名称";
    public final static String SERVENTYTHREE="操作失败,批次销售数大于批次总数";
    public final static String SERVENTYFOUR="操作失败,相同批次不能进行调栏动作";
    /**
     * SERVENTYFIVE to SERVENTYNINE cover barn maintenance: a setup success note, and refusals to
     * delete a barn with child barns or pigs, or to rename it to a duplicate name.
     */
    public final static String SERVENTYFIVE="该栋舍已经设置成功,请登陆系统后前往个人中心-栋舍维护界面进行维护";
    public final static String SERVENTYSIX="删除栋舍信息失败,该栋舍下面还存在子栋舍未处理";
    public final static String SERVENTYSENVEN="删除栋舍信息失败,该栋舍还存放猪只未清理";
    public final static String SERVENTYEIGHT="修改栋舍名称失败,修改的栋舍名称出现重复";
    public final static String SERVENTYNINE="删除栋舍信息失败,该栋舍下面还存在猪只未转出";
    /**
     * eighty and eighty_one refuse a breeding date earlier than the latest pregnancy check or the
     * latest weaning date.
     */
    public final static String eighty="配种失败,配种猪只的配种日期小于最近一次妊检日期";
    public final static String eighty_one="配种失败,配种猪只的配种日期小于最近一次断奶日期";
    public final static String eighty_two="操作失败,网络不稳定.请重试...";
    public final static String eighty_three="操作失败,未找到您的个人信息...";
    public final static String eighty_four="操作失败,配种母猪不是后备或断奶未配状态";
    public final static String eighty_five="操作失败,修改的转出批次数发生变动,转出批次数大于批次总数";
    public final static String eighty_six="操作失败,修改的转出批次信息为空,请联系恒源业务员...";
    public final static String eighty_senven="操作失败,转入舍和转出舍出现相同信息";
    public final static String eighty_eight="操作失败,转出舍猪只数量为空";
    public final static String eighty_nine="操作失败,新增猪只耳号过长";
    /**
     * ninety and ninety_one refuse semen collection from a boar not on site, or a second
     * collection on the same day.
     */
    public final static String ninety="操作失败,采精公猪不在场内";
    public final static String ninety_one="操作失败,该猪只今日已采过精";
    public final static String ninety_two="操作失败,商品猪只不可做淘汰处理,如有需求请做死亡或销售处理...";
    public final static String ninety_three="分娩猪只妊检已孕日期大于分娩日期,无法分娩";
    public final static String ninety_four="分娩猪只上游单据未找到,删除失败";

}
