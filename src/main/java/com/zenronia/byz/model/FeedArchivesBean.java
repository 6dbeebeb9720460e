/*
 * Carries one feed-archive record, or the filter for searching them, as serializable string fields
 * behind plain getters and setters. FeedArchives reads name, unit, spec, inventory, the two
 * category keys and the date for add and edit. It reads pk_yz_pd_swarchives for delete and edit,
 * and inventoryMin/inventoryMax for search. No field is validated or converted, and unset fields
 * stay null.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

/**饲料档案bean类**/
public class FeedArchivesBean implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String cname;//名称
    private String unit;//单位
    private String specific;//规格
    private String inventory;//库存
    private String dbilldate;//编制日期
    /**
     * inventorylimit and the two display names invname/invnames are never read by FeedArchives,
     * which sends only the category keys.
     */
    private String inventorylimit;//库存上限
    private String pk_yz_pd_swarchives;
    /**
     * Search bounds held as strings; nothing here checks that the minimum does not exceed the
     * maximum.
     */
    private String inventoryMin;
    private String inventoryMax;
    /**
     * These two keys differ by one letter and go out under separate JSON keys, so swapping their
     * setters silently swaps the categories sent.
     */
    private String pk_invbasdocs;
    private String pk_invbasdoc;
    private String invnames;//小类名称
    private String invname;//大类名称
    public String getInvname()
    {
        return invname;
    }
    public void setInvname(String invname)
    {
        this.invname = invname;
    }
    public String getInvnames()
    {
        return invnames;
    }
    public void setInvnames(String invnames)
    {
        this.invnames = invnames;
    }
    public String getPk_invbasdoc()
    {
        return pk_invbasdoc;
    }
    public void setPk_invbasdoc(String pk_invbasdoc)
    {
        this.pk_invbasdoc = pk_invbasdoc;
    }
    public String getPk_invbasdocs()
    {
        return pk_invbasdocs;
    }
    public void setPk_invbasdocs(String pk_invbasdocs)
    {
        this.pk_invbasdocs = pk_invbasdocs;
    }
    public String getInventoryMin()
    {
        return inventoryMin;
    }
    public void setInventoryMin(String inventoryMin)
    {
        this.inventoryMin = inventoryMin;
    }
    public String getInventoryMax()
    {
        return inventoryMax;
    }
    public void setInventoryMax(String inventoryMax)
    {
        this.inventoryMax = inventoryMax;
    }
    public String getPk_yz_pd_swarchives()
    {
        return pk_yz_pd_swarchives;
    }
    public void setPk_yz_pd_swarchives(String pk_yz_pd_swarchives)
    {
        this.pk_yz_pd_swarchives = pk_yz_pd_swarchives;
    }
    public String getCname()
    {
        return cname;
    }
    public void setCname(String cname)
    {
        this.cname = cname;
    }
    public String getUnit()
    {
        return unit;
    }
    public void setUnit(String unit)
    {
        this.unit = unit;
    }
    public String getSpecific()
    {
        return specific;
    }
    public void setSpecific(String specific)
    {
        this.specific = specific;
    }
    public String getInventory()
    {
        return inventory;
    }
    public void setInventory(String inventory)
    {
        this.inventory = inventory;
    }
    public String getInventorylimit()
    {
        return inventorylimit;
    }
    public void setInventorylimit(String inventorylimit)
    {
        this.inventorylimit = inventorylimit;
    }
    public String getDbilldate()
    {
        return dbilldate;
    }
    public void setDbilldate(String dbilldate)
    {
        this.dbilldate = dbilldate;
    }
    
   
    
}
