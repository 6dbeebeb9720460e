/*
 * Holds one archive record with inventory, limit and date values, along with filter and paging
 * fields for querying such records, as a serializable JavaBean. Every private field has a getter
 * and setter that pass values through unchanged. Only page_size and page_num are ints; the rest
 * are Strings.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

public class SwarchivesBean implements Serializable {

    /**
     * Fixed explicitly so serialized instances stay loadable when fields are added or removed.
     */
    private static final long serialVersionUID = 1L;

    private String pk_yz_pd_swarchives; // 物料档案主键
    private String pk_pigfarm; // 养殖场
    private String cname; // 物料名称
    private String unit; // 单位
    private String specific; // 规格
    /**
     * Both inventory and inventorylimit are strings, so comparing stock with its limit needs
     * numeric parsing outside this class.
     */
    private String inventory; // 库存量
    private String inventorylimit; // 库存上限
    private String dbilldate; // 填报日期
    /**
     * Three near-identical keys exist: pk_invbasdo, pk_invbasdoc and pk_invbasdocs. Each has its
     * own accessors and holds an independent value, so a caller must set the exact one its reader
     * uses.
     */
    private String pk_invbasdo; // 物料类型
    private String user_id; // 操作人ID
    /**
     * This is separate from cname, and the bean never copies one to the other.
     */
    private String materialName;
    private String start_time;
    private String end_time;
    /**
     * Both page fields are ints and default to 0 when never set.
     */
    private int page_size; // 页大小
    private int page_num; // 当前页数
    /**
     * These bounds are stored as text, with no check that the min is at or below the max.
     */
    private String inventoryMin;
    private String inventoryMax;

    private String pk_invbasdocs;
    /**
     * This is independent of invname below; each keeps its own value.
     */
    private String invnames;
    private String invname;	//物料类型 历史搜索关键字
    private String vdef1;
    private String pk_invbasdoc;
    public String getPk_invbasdocs() {
        return pk_invbasdocs;
    }

    public void setPk_invbasdocs(String pk_invbasdocs) {
        this.pk_invbasdocs = pk_invbasdocs;
    }

    public String getInvnames() {
        return invnames;
    }

    public void setInvnames(String invnames) {
        this.invnames = invnames;
    }
    public String getPk_invbasdoc() {
        return pk_invbasdoc;
    }

    public void setPk_invbasdoc(String pk_invbasdoc) {
        this.pk_invbasdoc = pk_invbasdoc;
    }
    /**
     * Declared between the accessor methods, which changes nothing, since Java resolves fields
     * anywhere in the class body.
     */
    private String invtypeo;//父物料类型

    public String getInvtypeo() {
        return invtypeo;
    }

    public void setInvtypeo(String invtypeo) {
        this.invtypeo = invtypeo;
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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPk_pigfarm() {
        return pk_pigfarm;
    }

    public void setPk_pigfarm(String pk_pigfarm) {
        this.pk_pigfarm = pk_pigfarm;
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
    public String getInvname() {
        return invname;
    }

    public void setInvname(String invname) {
        this.invname = invname;
    }

    public String getInventoryMin() {
        return inventoryMin;
    }

    public void setInventoryMin(String inventoryMin) {
        this.inventoryMin = inventoryMin;
    }

    public String getInventoryMax() {
        return inventoryMax;
    }

    public void setInventoryMax(String inventoryMax) {
        this.inventoryMax = inventoryMax;
    }

    public String getPk_yz_pd_swarchives() {
        return pk_yz_pd_swarchives;
    }

    public void setPk_yz_pd_swarchives(String pk_yz_pd_swarchives) {
        this.pk_yz_pd_swarchives = pk_yz_pd_swarchives;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSpecific() {
        return specific;
    }

    public void setSpecific(String specific) {
        this.specific = specific;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getInventorylimit() {
        return inventorylimit;
    }

    public void setInventorylimit(String inventorylimit) {
        this.inventorylimit = inventorylimit;
    }

    public String getDbilldate() {
        return dbilldate;
    }

    public void setDbilldate(String dbilldate) {
        this.dbilldate = dbilldate;
    }

    public String getPk_invbasdo() {
        return pk_invbasdo;
    }

    public void setPk_invbasdo(String pk_invbasdo) {
        this.pk_invbasdo = pk_invbasdo;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getVdef1() {
        return vdef1;
    }

    public void setVdef1(String vdef1) {
        this.vdef1 = vdef1;
    }
}
