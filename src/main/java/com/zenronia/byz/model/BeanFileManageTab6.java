/*
 * Holds one pen-layout record: house name and type, house length and width, pen height, pen type,
 * drinker position, pen length and width, and small-pen length and width, with operator, system
 * time and status. All are strings with no initializer, so getters return null until set, and the
 * accessors are plain reads and writes.
 */
package com.zenronia.byz.model;

public class BeanFileManageTab6 {
    //档案编号
    String SERINO;
    //猪舍名称
    String PENNAME;
    //猪舍类型
    String PENTYPE;
    //猪舍长度
    String PENLEN;
    //猪舍宽度
    String PENWID;
    //猪栏高度
    String PENHIG;
    //栏的类型
    String FIEDS;
    //饮水器所在位置
    String CEIL;
    //栏长度
    String FIEDLEN;
    //栏宽度
    String FIEDWID;
    //每小栏长度
    String MVFIEDLEN;
    //每小栏宽度
    String MVFIEDWID;
    //操作人标识
    String OPERID;
    //系统时间
    String SYS_DATE;
    //状态
    String TYPE;

    public String getSERINO() {
        return SERINO;
    }

    public void setSERINO(String SERINO) {
        this.SERINO = SERINO;
    }

    public String getPENNAME() {
        return PENNAME;
    }

    public void setPENNAME(String PENNAME) {
        this.PENNAME = PENNAME;
    }

    public String getPENTYPE() {
        return PENTYPE;
    }

    public void setPENTYPE(String PENTYPE) {
        this.PENTYPE = PENTYPE;
    }

    /**
     * Dimensions are text with no unit; working out an area, such as a length of 12 by a width of
     * 8 giving 96, needs the caller to parse both values and handle null or non-numeric input.
     */
    public String getPENLEN() {
        return PENLEN;
    }

    public void setPENLEN(String PENLEN) {
        this.PENLEN = PENLEN;
    }

    public String getPENWID() {
        return PENWID;
    }

    public void setPENWID(String PENWID) {
        this.PENWID = PENWID;
    }

    public String getPENHIG() {
        return PENHIG;
    }

    public void setPENHIG(String PENHIG) {
        this.PENHIG = PENHIG;
    }

    /**
     * FIEDS holds the pen type as written, and no fixed set of values is checked.
     */
    public String getFIEDS() {
        return FIEDS;
    }

    public void setFIEDS(String FIEDS) {
        this.FIEDS = FIEDS;
    }

    public String getCEIL() {
        return CEIL;
    }

    public void setCEIL(String CEIL) {
        this.CEIL = CEIL;
    }

    public String getFIEDLEN() {
        return FIEDLEN;
    }

    public void setFIEDLEN(String FIEDLEN) {
        this.FIEDLEN = FIEDLEN;
    }

    public String getFIEDWID() {
        return FIEDWID;
    }

    public void setFIEDWID(String FIEDWID) {
        this.FIEDWID = FIEDWID;
    }

    /**
     * Small-pen sizes are stored apart from the pen sizes, and nothing checks that they fit inside
     * them.
     */
    public String getMVFIEDLEN() {
        return MVFIEDLEN;
    }

    public void setMVFIEDLEN(String MVFIEDLEN) {
        this.MVFIEDLEN = MVFIEDLEN;
    }

    public String getMVFIEDWID() {
        return MVFIEDWID;
    }

    public void setMVFIEDWID(String MVFIEDWID) {
        this.MVFIEDWID = MVFIEDWID;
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

    public String getTYPE() {
        return TYPE;
    }

    /**
     * The status setter overwrites the value without checks.
     */
    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }
}
