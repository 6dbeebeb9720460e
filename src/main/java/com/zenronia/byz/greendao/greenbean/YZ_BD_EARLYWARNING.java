/*
 * Holds one record of twenty-three String fields keyed by PK_YZ_BD_EARLYWARNING, with a layout
 * unlike the other beans here: it has PK_PIGFARM instead of PK_CORP and has none of SCODE, CNAME,
 * VALID, RMARK or the VDEF slots. The full constructor takes all twenty-three values in
 * declaration order. The no-argument constructor plus the setters lets a caller fill only some of
 * them. Getters return the stored references, and no member checks, converts or relates one field
 * to another.
 */
package com.zenronia.byz.greendao.greenbean;

/**
 * equals and hashCode are inherited from Object, so two instances with the same values are
 * distinct in sets and maps.
 */
public class YZ_BD_EARLYWARNING
{


    /**
     * Neither a constructor nor a setter requires the key; it can stay null or repeat across
     * instances.
     */
    private String PK_YZ_BD_EARLYWARNING;
    private String FQ;
    private String KH;
    private String LC;
    private String LXTS;
    private String ZCZ;
    private String ZZWFQ;
    private String ZZTTRL;
    private String HBWFQ;
    private String HYTSS;
    private String DNTSS;
    private String RJTSS;
    /**
     * DR and TS sit thirteenth and fourteenth here, between RJTSS and VOPERATORID, rather than
     * last as in the other beans; this matters when building the constructor call from another
     * bean's argument order.
     */
    private String DR;
    private String TS;
    private String VOPERATORID;
    /**
     * DMARKDATE is a String with no date parsing, so its format is whatever the caller stored, and
     * string comparisons run character by character.
     */
    private String DMARKDATE;
    private String PK_PIGFARM;
    private String HYTSE;
    private String DNTSE;
    private String RJTSE;
    private String FMDZ;
    private String WSHPARAM;
    private String DS;

    /**
     * Assigns the twenty-three arguments to the fields of the same name in order; all are String,
     * so an argument shifted by one position still compiles and silently lands in the neighbouring
     * field.
     */
    public YZ_BD_EARLYWARNING(String PK_YZ_BD_EARLYWARNING, String FQ, String KH, String LC, String LXTS, String ZCZ, String ZZWFQ, String ZZTTRL, String HBWFQ, String HYTSS, String DNTSS, String RJTSS, String DR,
                              String TS, String VOPERATORID, String DMARKDATE, String PK_PIGFARM, String HYTSE, String DNTSE, String RJTSE, String FMDZ, String WSHPARAM, String DS) {
        this.PK_YZ_BD_EARLYWARNING = PK_YZ_BD_EARLYWARNING;
        this.FQ = FQ;
        this.KH = KH;
        this.LC = LC;
        this.LXTS = LXTS;
        this.ZCZ = ZCZ;
        this.ZZWFQ = ZZWFQ;
        this.ZZTTRL = ZZTTRL;
        this.HBWFQ = HBWFQ;
        this.HYTSS = HYTSS;
        this.DNTSS = DNTSS;
        this.RJTSS = RJTSS;
        this.DR = DR;
        this.TS = TS;
        this.VOPERATORID = VOPERATORID;
        this.DMARKDATE = DMARKDATE;
        this.PK_PIGFARM = PK_PIGFARM;
        this.HYTSE = HYTSE;
        this.DNTSE = DNTSE;
        this.RJTSE = RJTSE;
        this.FMDZ = FMDZ;
        this.WSHPARAM = WSHPARAM;
        this.DS = DS;
    }
    /**
     * Leaves all twenty-three fields null until the setters fill them.
     */
    public YZ_BD_EARLYWARNING()
    {
    }

    public String getPK_YZ_BD_EARLYWARNING()
    {
        return this.PK_YZ_BD_EARLYWARNING;
    }

    public void setPK_YZ_BD_EARLYWARNING(String PK_YZ_BD_EARLYWARNING)
    {
        this.PK_YZ_BD_EARLYWARNING = PK_YZ_BD_EARLYWARNING;
    }

    public String getFQ()
    {
        return this.FQ;
    }

    public void setFQ(String FQ)
    {
        this.FQ = FQ;
    }

    public String getKH()
    {
        return this.KH;
    }

    public void setKH(String KH)
    {
        this.KH = KH;
    }

    public String getLC()
    {
        return this.LC;
    }

    public void setLC(String LC)
    {
        this.LC = LC;
    }

    public String getLXTS()
    {
        return this.LXTS;
    }

    public void setLXTS(String LXTS)
    {
        this.LXTS = LXTS;
    }

    public String getZCZ()
    {
        return this.ZCZ;
    }

    public void setZCZ(String ZCZ)
    {
        this.ZCZ = ZCZ;
    }

    public String getZZWFQ()
    {
        return this.ZZWFQ;
    }

    public void setZZWFQ(String ZZWFQ)
    {
        this.ZZWFQ = ZZWFQ;
    }

    public String getZZTTRL()
    {
        return this.ZZTTRL;
    }

    public void setZZTTRL(String ZZTTRL)
    {
        this.ZZTTRL = ZZTTRL;
    }

    public String getHBWFQ()
    {
        return this.HBWFQ;
    }

    public void setHBWFQ(String HBWFQ)
    {
        this.HBWFQ = HBWFQ;
    }

    public String getHYTSS()
    {
        return this.HYTSS;
    }

    public void setHYTSS(String HYTSS)
    {
        this.HYTSS = HYTSS;
    }

    public String getDNTSS()
    {
        return this.DNTSS;
    }

    public void setDNTSS(String DNTSS)
    {
        this.DNTSS = DNTSS;
    }

    public String getRJTSS()
    {
        return this.RJTSS;
    }

    public void setRJTSS(String RJTSS)
    {
        this.RJTSS = RJTSS;
    }

    public String getDR()
    {
        return this.DR;
    }

    public void setDR(String DR)
    {
        this.DR = DR;
    }

    public String getTS()
    {
        return this.TS;
    }

    public void setTS(String TS)
    {
        this.TS = TS;
    }

    public String getVOPERATORID()
    {
        return this.VOPERATORID;
    }

    public void setVOPERATORID(String VOPERATORID)
    {
        this.VOPERATORID = VOPERATORID;
    }

    public String getDMARKDATE()
    {
        return this.DMARKDATE;
    }

    public void setDMARKDATE(String DMARKDATE)
    {
        this.DMARKDATE = DMARKDATE;
    }

    /**
     * Returns PK_PIGFARM as stored, or null if neither the full constructor nor setPK_PIGFARM
     * supplied it.
     */
    public String getPK_PIGFARM()
    {
        return this.PK_PIGFARM;
    }

    public void setPK_PIGFARM(String PK_PIGFARM)
    {
        this.PK_PIGFARM = PK_PIGFARM;
    }

    public String getHYTSE()
    {
        return this.HYTSE;
    }

    public void setHYTSE(String HYTSE)
    {
        this.HYTSE = HYTSE;
    }

    public String getDNTSE()
    {
        return this.DNTSE;
    }

    public void setDNTSE(String DNTSE)
    {
        this.DNTSE = DNTSE;
    }

    public String getRJTSE()
    {
        return this.RJTSE;
    }

    public void setRJTSE(String RJTSE)
    {
        this.RJTSE = RJTSE;
    }

    public String getFMDZ()
    {
        return this.FMDZ;
    }

    public void setFMDZ(String FMDZ)
    {
        this.FMDZ = FMDZ;
    }

    public String getWSHPARAM()
    {
        return this.WSHPARAM;
    }

    public void setWSHPARAM(String WSHPARAM)
    {
        this.WSHPARAM = WSHPARAM;
    }

    public String getDS()
    {
        return this.DS;
    }

    /**
     * Overwrites DS without validation; null clears it, as with every setter in this class.
     */
    public void setDS(String DS)
    {
        this.DS = DS;
    }
}
