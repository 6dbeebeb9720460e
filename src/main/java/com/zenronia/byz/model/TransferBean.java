/*
 * Carries one transfer record, plus search bounds, as mutable fields that callers fill before
 * passing the bean to Transfer or Transfers, which copy selected getters into JSON request bodies.
 * The two classes share this bean but read different subsets: Transfer works with pen names, type,
 * indno and counts, while Transfers uses batch codes and key fields such as pk_inpen, pk_otpen and
 * pk_categories. Counts, weights and dates are all strings, so no parsing or range checking
 * happens here.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

/**
 * Each getter returns one field and each setter overwrites it, with no validation, so a null set
 * here is passed on as null.
 */
public class TransferBean implements Serializable {
    /**
     * Fixed at 1, so adding or removing fields keeps serialized forms compatible; fields missing
     * from an older stream read back as null or 0.
     */
    private static final long serialVersionUID = 1L;
    // 猪场主键
    private String pk_pigfarm;

    // 转入批次号
    private String indno;

    // 转入类型
    private String type;

    // 转出栏舍
    private String otpen;

    // 转出栏舍主键
    private String pk_otpen;

    // 转入头数
    private String incnt;

    // 转入总重
    private String inwgt;

    // 出栏数量
    private String outnum;

    // 入栏数量
    private String innum;

    // 遗传构成
    private String genct;

    // 缺陷构成
    private String defct;

    // 虚弱日龄
    private String iweak;

    /**
     * Key of an existing record; delete and edit in both request classes send it as
     * pk_yz_sf_transfer, while add does not.
     */
    private String pk_yz_sf_transfer;
    // 日期
    private String dbilldate;

    // 转入栏舍
    private String inpen;

    // 转入栏舍主键
    private String pk_inpen;

    /**
     * Incoming type key, sent only by Transfers add, search and edit.
     */
    private String pk_invtype;
    // 猪苗阶段
    private String inday;

    /**
     * Category key; Transfers sends it from add, search and edit, and searchBthByType takes the
     * same key as an argument.
     */
    private String pk_categories;

    public String getPk_categories() {
        return pk_categories;
    }

    public void setPk_categories(String pk_categories) {
        this.pk_categories = pk_categories;
    }

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public String getIndaymin() {
        return indaymin;
    }

    public void setIndaymin(String indaymin) {
        this.indaymin = indaymin;
    }

    public String getIndaymax() {
        return indaymax;
    }

    public void setIndaymax(String indaymax) {
        this.indaymax = indaymax;
    }

    /**
     * Label paired with pk_categories, the same pair TransferGroupTypeBean holds; neither request
     * class sends it.
     */
    private String categories;

    /**
     * Age bounds read only by Transfers.serach, which sends them under the same names.
     */
    private String indaymin;
    private String indaymax;

    public String getPk_inpen() {
        return pk_inpen;
    }

    public void setPk_inpen(String pk_inpen) {
        this.pk_inpen = pk_inpen;
    }

    public String getPk_invtype() {
        return pk_invtype;
    }

    public void setPk_invtype(String pk_invtype) {
        this.pk_invtype = pk_invtype;
    }

    public String getPk_otpen() {
        return pk_otpen;
    }

    public void setPk_otpen(String pk_otpen) {
        this.pk_otpen = pk_otpen;
    }

    public String getPk_otvtype() {
        return pk_otvtype;
    }

    public void setPk_otvtype(String pk_otvtype) {
        this.pk_otvtype = pk_otvtype;
    }

    /**
     * Outgoing type key, sent by Transfers add, search and edit.
     */
    private String pk_otvtype;

    // 转出批次号
    private String otbth;

    // 转入批次号
    private String inbth;

    /**
     * Plain type values beside the pk_ keys above; the request classes send only the keys.
     */
    private String otvtype;

    private String invtype;
    /**
     * Defaults to 0, like page_num; both search methods take paging from a PageInfo argument
     * instead of these fields.
     */
    private int page_size;

    private int page_num;
    private String end_time;
    /**
     * Both search methods take their time window as separate startTime and endTime arguments
     * rather than reading start_time and end_time.
     */
    private String start_time;

    /**
     * Add, delete and edit take userId as an argument, so this field does not reach any request
     * body.
     */
    private String user_id;
    // 转入最小数量
    private String minIncnt;

    //	转入最小重量
    private String minInwgt;

    // 转入最大数量
    private String maxIncnt;

    // 转入最大重量
    private String maxInwgt;
    /**
     * Pen key that neither request class reads.
     */
    private String pk_pigpen;

    /**
     * Sent as inbth by Transfers; searchByInbth takes the same code directly as an argument.
     */
    public String getInbth() {
        return inbth;
    }

    public void setInbth(String inbth) {
        this.inbth = inbth;
    }

    public String getInvtype() {
        return invtype;
    }

    public void setInvtype(String invtype) {
        this.invtype = invtype;
    }

    public String getOtbth() {
        return otbth;
    }

    public void setOtbth(String otbth) {
        this.otbth = otbth;
    }

    public String getOtvtype() {
        return otvtype;
    }

    public void setOtvtype(String otvtype) {
        this.otvtype = otvtype;
    }

    // 最小数量
    public String getMinIncnt() {
        // Sent as incntmin by both search methods; the wire keys put min or max after the field
        // name.
        return minIncnt;
    }

    public void setMinIncnt(String minIncnt) {
        this.minIncnt = minIncnt;
    }

    //	最小重量
    public String getMinInwgt() {
        return minInwgt;
    }

    public void setMinInwgt(String minInwgt) {
        this.minInwgt = minInwgt;
    }

    //	最大数量
    public String getMaxIncnt() {
        return maxIncnt;
    }

    public void setMaxIncnt(String maxIncnt) {
        this.maxIncnt = maxIncnt;
    }

    //	最大重量
    public String getMaxInwgt() {
        return maxInwgt;
    }

    public void setMaxInwgt(String maxInwgt) {
        this.maxInwgt = maxInwgt;
    }

    /**
     * @return the pk_pigfarm
     */
    public String getPk_pigfarm() {
        return pk_pigfarm;
    }

    /**
     * @param pk_pigfarm the pk_pigfarm to set
     */
    public void setPk_pigfarm(String pk_pigfarm) {
        this.pk_pigfarm = pk_pigfarm;
    }

    /**
     * @return the indno
     */
    public String getIndno() {
        // Sent as indno only by Transfer; Transfers identifies batches by otbth and inbth instead.
        return indno;
    }

    /**
     * @param indno the indno to set
     */
    public void setIndno(String indno) {
        this.indno = indno;
    }

    /**
     * @return the inpen
     */
    public String getInpen() {
        return inpen;
    }

    /**
     * @param inpen the inpen to set
     */
    public void setInpen(String inpen) {
        this.inpen = inpen;
    }

    /**
     * @return the otpen
     */
    public String getOtpen() {
        return otpen;
    }

    /**
     * @param otpen the otpen to set
     */
    public void setOtpen(String otpen) {
        this.otpen = otpen;
    }

    // 转入头数
    public String getIncnt() {
        return incnt;
    }

    /**
     * @param incnt the incnt to set
     */
    public void setIncnt(String incnt) {
        this.incnt = incnt;
    }

    /**
     * @return the genct
     */
    public String getGenct() {
        return genct;
    }

    /**
     * @param genct the genct to set
     */
    public void setGenct(String genct) {
        this.genct = genct;
    }

    /**
     * @return the defct
     */
    public String getDefct() {
        return defct;
    }

    /**
     * @param defct the defct to set
     */
    public void setDefct(String defct) {
        this.defct = defct;
    }

    /**
     * @return the iweak
     */
    public String getIweak() {
        return iweak;
    }

    /**
     * @param iweak the iweak to set
     */
    public void setIweak(String iweak) {
        this.iweak = iweak;
    }

    /**
     * @return the pk_yz_sf_transfer
     */
    public String getPk_yz_sf_transfer() {
        return pk_yz_sf_transfer;
    }

    /**
     * @param pk_yz_sf_transfer the pk_yz_sf_transfer to set
     */
    public void setPk_yz_sf_transfer(String pk_yz_sf_transfer) {
        this.pk_yz_sf_transfer = pk_yz_sf_transfer;
    }

    /**
     * @return the dbilldate
     */
    public String getDbilldate() {
        // Sent under the key dbillDate, with a capital D, by add, delete and edit in both request
        // classes; the searches do not send it.
        return dbilldate;
    }

    /**
     * @param dbilldate the dbilldate to set
     */
    public void setDbilldate(String dbilldate) {
        this.dbilldate = dbilldate;
    }

    // 转入总重
    public String getInwgt() {
        return inwgt;
    }

    /**
     * @param inwgt the inwgt to set
     */
    public void setInwgt(String inwgt) {
        this.inwgt = inwgt;
    }

    public String getPk_pigpen() {
        return pk_pigpen;
    }

    public void setPk_pigpen(String pk_pigpen) {
        this.pk_pigpen = pk_pigpen;
    }

    public String getInday() {
        return inday;
    }

    public void setInday(String inday) {
        this.inday = inday;
    }

    /**
     * Only Transfer add and edit send this; Transfers uses pk_invtype and pk_otvtype.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInnum() {
        return innum;
    }

    public void setInnum(String innum) {
        this.innum = innum;
    }

    public String getOutnum() {
        return outnum;
    }

    public void setOutnum(String outnum) {
        this.outnum = outnum;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getPk_inbth() {
        return pk_inbth;
    }

    public void setPk_inbth(String pk_inbth) {
        this.pk_inbth = pk_inbth;
    }

    /**
     * Batch keys beside the inbth and otbth codes; neither request class sends them.
     */
    private String pk_inbth;
    public String getPk_otbth() {
        return pk_otbth;
    }

    public void setPk_otbth(String pk_otbth) {
        this.pk_otbth = pk_otbth;
    }

    private String pk_otbth;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public int getPage_num() {
        return page_num;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }
}
