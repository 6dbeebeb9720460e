/*
 * Holds one record's health observations as strings: a record number, a health flag and the YM
 * text, then 27 symptom fields in three groups (STP_BA1 to 9, STP_KE1 to 11, STP_BF1 to 7), plus
 * operator, system time and TYPE. Every field starts as an empty string, and each has a plain
 * getter and setter, so a fresh bean never returns null from a getter; only passing null to a
 * setter makes one null. No method reads one field to fill another, so callers may set them in any
 * order.
 */
package com.zenronia.byz.model;

/**
 * Fields are package-private, so classes in the same package can read or write them without the
 * accessors, and the accessors add no checks.
 */
public class BeanFileManageTab2 {
    //档案编号
    String SERINO = "";
    //健康状况标志
    String YMFLG = "";
    //猪欲膜异常情况
    String YM = "";
    //猪精神正常
    String STP_BA1 = "";
    //猪精神兴奋
    String STP_BA2 = "";
    //猪精神不安
    String STP_BA3 = "";
    //猪扎堆
    String STP_BA4 = "";
    //猪精神萎靡
    String STP_BA5 = "";
    //猪反应迟缓
    String STP_BA6 = "";
    //猪痉挛
    String STP_BA7 = "";
    //猪盲视
    String STP_BA8 = "";
    //猪倒卧
    String STP_BA9 = "";
    //猪睡眠
    String STP_KE1 = "";
    //猪行走自如
    String STP_KE2 = "";
    //猪行走蹒跚
    String STP_KE3 = "";
    //猪行走不稳
    String STP_KE4 = "";
    //猪行动缓慢
    String STP_KE5 = "";
    //猪独侧卧
    String STP_KE6 = "";
    //猪与生人接触及反应
    String STP_KE7 = "";
    //猪喜欢斜卧
    String STP_KE8 = "";
    //猪喜欢单栏
    String STP_KE9 = "";
    //猪窜圈
    String STP_KE10 = "";
    //猪跳栏
    String STP_KE11 = "";
    //猪食欲减退
    String STP_BF1 = "";
    //猪粪状态
    String STP_BF2 = "";
    //猪吞吐饮水器
    String STP_BF3 = "";
    //猪皮肤潮红斑
    String STP_BF4 = "";
    //猪粗糙结痂
    String STP_BF5 = "";
    //猪发烧
    String STP_BF6 = "";
    //猪感冒
    String STP_BF7 = "";

    /**
     * Has the same name as the operator field in the sibling beans; it is stored as given and is
     * an empty string until set.
     */
    String OPERID = "";
    /**
     * System time is plain text: no date type or format is enforced, so the setter accepts any
     * string, including null.
     */
    String SYS_DATE = "";

    /**
     * TYPE is declared last, yet its accessors come first below; member order has no effect on
     * behaviour.
     */
    String TYPE = "";

    /**
     * Returns the stored reference unchanged; an empty string means the setter was never called or
     * was given an empty string.
     */
    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getSERINO() {
        return SERINO;
    }

    /**
     * Overwrites the record number with no trimming or validation; a null argument replaces the
     * empty-string default.
     */
    public void setSERINO(String SERINO) {
        this.SERINO = SERINO;
    }

    public String getYMFLG() {
        return YMFLG;
    }

    /**
     * Stores the flag verbatim; nothing here derives it from YM or from the symptom fields, so
     * each must be set on its own.
     */
    public void setYMFLG(String YMFLG) {
        this.YMFLG = YMFLG;
    }

    public String getYM() {
        return YM;
    }

    public void setYM(String YM) {
        this.YM = YM;
    }

    public String getSTP_BA1() {
        return STP_BA1;
    }

    /**
     * Like every symptom setter, takes any string; no set of allowed values is defined here, so
     * the meaning of each value lies with the caller.
     */
    public void setSTP_BA1(String STP_BA1) {
        this.STP_BA1 = STP_BA1;
    }

    public String getSTP_BA2() {
        return STP_BA2;
    }

    public void setSTP_BA2(String STP_BA2) {
        this.STP_BA2 = STP_BA2;
    }

    public String getSTP_BA3() {
        return STP_BA3;
    }

    public void setSTP_BA3(String STP_BA3) {
        this.STP_BA3 = STP_BA3;
    }

    public String getSTP_BA4() {
        return STP_BA4;
    }

    public void setSTP_BA4(String STP_BA4) {
        this.STP_BA4 = STP_BA4;
    }

    public String getSTP_BA5() {
        return STP_BA5;
    }

    public void setSTP_BA5(String STP_BA5) {
        this.STP_BA5 = STP_BA5;
    }

    public String getSTP_BA6() {
        return STP_BA6;
    }

    public void setSTP_BA6(String STP_BA6) {
        this.STP_BA6 = STP_BA6;
    }

    public String getSTP_BA7() {
        return STP_BA7;
    }

    public void setSTP_BA7(String STP_BA7) {
        this.STP_BA7 = STP_BA7;
    }

    public String getSTP_BA8() {
        return STP_BA8;
    }

    public void setSTP_BA8(String STP_BA8) {
        this.STP_BA8 = STP_BA8;
    }

    public String getSTP_BA9() {
        return STP_BA9;
    }

    public void setSTP_BA9(String STP_BA9) {
        this.STP_BA9 = STP_BA9;
    }

    public String getSTP_KE1() {
        return STP_KE1;
    }

    /**
     * The KE group is the largest, with eleven fields, and its setters behave the same as those of
     * the BA group.
     */
    public void setSTP_KE1(String STP_KE1) {
        this.STP_KE1 = STP_KE1;
    }

    public String getSTP_KE2() {
        return STP_KE2;
    }

    public void setSTP_KE2(String STP_KE2) {
        this.STP_KE2 = STP_KE2;
    }

    public String getSTP_KE3() {
        return STP_KE3;
    }

    public void setSTP_KE3(String STP_KE3) {
        this.STP_KE3 = STP_KE3;
    }

    public String getSTP_KE4() {
        return STP_KE4;
    }

    public void setSTP_KE4(String STP_KE4) {
        this.STP_KE4 = STP_KE4;
    }

    public String getSTP_KE5() {
        return STP_KE5;
    }

    public void setSTP_KE5(String STP_KE5) {
        this.STP_KE5 = STP_KE5;
    }

    public String getSTP_KE6() {
        return STP_KE6;
    }

    public void setSTP_KE6(String STP_KE6) {
        this.STP_KE6 = STP_KE6;
    }

    public String getSTP_KE7() {
        return STP_KE7;
    }

    public void setSTP_KE7(String STP_KE7) {
        this.STP_KE7 = STP_KE7;
    }

    public String getSTP_KE8() {
        return STP_KE8;
    }

    public void setSTP_KE8(String STP_KE8) {
        this.STP_KE8 = STP_KE8;
    }

    public String getSTP_KE9() {
        return STP_KE9;
    }

    public void setSTP_KE9(String STP_KE9) {
        this.STP_KE9 = STP_KE9;
    }

    /**
     * Because of the two-digit suffix, sorting the names as text puts STP_KE10 and STP_KE11
     * between STP_KE1 and STP_KE2.
     */
    public String getSTP_KE10() {
        return STP_KE10;
    }

    public void setSTP_KE10(String STP_KE10) {
        this.STP_KE10 = STP_KE10;
    }

    public String getSTP_KE11() {
        return STP_KE11;
    }

    public void setSTP_KE11(String STP_KE11) {
        this.STP_KE11 = STP_KE11;
    }

    /**
     * The BF group has seven fields; like the rest, an unset one reads as an empty string rather
     * than null.
     */
    public String getSTP_BF1() {
        return STP_BF1;
    }

    public void setSTP_BF1(String STP_BF1) {
        this.STP_BF1 = STP_BF1;
    }

    public String getSTP_BF2() {
        return STP_BF2;
    }

    public void setSTP_BF2(String STP_BF2) {
        this.STP_BF2 = STP_BF2;
    }

    public String getSTP_BF3() {
        return STP_BF3;
    }

    public void setSTP_BF3(String STP_BF3) {
        this.STP_BF3 = STP_BF3;
    }

    public String getSTP_BF4() {
        return STP_BF4;
    }

    public void setSTP_BF4(String STP_BF4) {
        this.STP_BF4 = STP_BF4;
    }

    public String getSTP_BF5() {
        return STP_BF5;
    }

    public void setSTP_BF5(String STP_BF5) {
        this.STP_BF5 = STP_BF5;
    }

    public String getSTP_BF6() {
        return STP_BF6;
    }

    public void setSTP_BF6(String STP_BF6) {
        this.STP_BF6 = STP_BF6;
    }

    public String getSTP_BF7() {
        return STP_BF7;
    }

    public void setSTP_BF7(String STP_BF7) {
        this.STP_BF7 = STP_BF7;
    }

    public String getOPERID() {
        return OPERID;
    }

    public void setOPERID(String OPERID) {
        this.OPERID = OPERID;
    }

    public String getSYS_DATE() {
        return SYS_DATE;
    }

    public void setSYS_DATE(String SYS_DATE) {
        this.SYS_DATE = SYS_DATE;
    }
}
