/*
 * Carries one record in eighteen String fields with the same layout as YZ_BD_ABORTION; only the
 * key is named differently, as PK_YZ_BD_BREED. Values arrive either all at once through the full
 * constructor, or one by one through the setters after the no-argument constructor. The getters
 * simply return the stored references. There is no validation, conversion or cross-field rule, so
 * the order of setter calls makes no difference.
 */
package com.zenronia.byz.greendao.greenbean;

/**
 * Without overridden equals or hashCode, equality is identity: two beans with matching field
 * values are not equal.
 */
public class YZ_BD_BREED
{

    /**
     * As far as this class goes, the key is optional: it may be null, empty or repeated across
     * instances, and nothing here rejects any of those.
     */
    private String PK_YZ_BD_BREED;
    private String SCODE;
    private String CNAME;
    private String VALID;
    private String RMARK;
    private String VDEF1;
    private String VDEF2;
    private String VDEF3;
    private String VDEF4;
    private String VDEF5;
    private String VDEF6;
    private String VDEF7;
    private String VDEF8;
    private String VDEF9;
    private String VDEF10;
    private String PK_CORP;
    /**
     * DR and TS are plain Strings that the class never parses, so any numeric or timestamp meaning
     * has to be applied by the caller.
     */
    private String DR;
    private String TS;

    /**
     * Parameter order is the declaration order, PK_YZ_BD_BREED first and TS last; every parameter
     * is a String, so the compiler cannot catch two arguments given in the wrong place.
     */
    public YZ_BD_BREED(String PK_YZ_BD_BREED, String SCODE, String CNAME, String VALID, String RMARK, String VDEF1, String VDEF2, String VDEF3, String VDEF4, String VDEF5,
                       String VDEF6, String VDEF7, String VDEF8, String VDEF9, String VDEF10, String PK_CORP, String DR, String TS)
    {
        this.PK_YZ_BD_BREED = PK_YZ_BD_BREED;
        this.SCODE = SCODE;
        this.CNAME = CNAME;
        this.VALID = VALID;
        this.RMARK = RMARK;
        this.VDEF1 = VDEF1;
        this.VDEF2 = VDEF2;
        this.VDEF3 = VDEF3;
        this.VDEF4 = VDEF4;
        this.VDEF5 = VDEF5;
        this.VDEF6 = VDEF6;
        this.VDEF7 = VDEF7;
        this.VDEF8 = VDEF8;
        this.VDEF9 = VDEF9;
        this.VDEF10 = VDEF10;
        this.PK_CORP = PK_CORP;
        this.DR = DR;
        this.TS = TS;
    }

    /**
     * Produces a bean with every field null; getters return null until the matching setter is
     * called.
     */
    public YZ_BD_BREED()
    {
    }

    public String getPK_YZ_BD_BREED()
    {
        return this.PK_YZ_BD_BREED;
    }

    public void setPK_YZ_BD_BREED(String PK_YZ_BD_BREED)
    {
        this.PK_YZ_BD_BREED = PK_YZ_BD_BREED;
    }

    public String getSCODE()
    {
        return this.SCODE;
    }

    public void setSCODE(String SCODE)
    {
        this.SCODE = SCODE;
    }

    public String getCNAME()
    {
        return this.CNAME;
    }

    public void setCNAME(String CNAME)
    {
        this.CNAME = CNAME;
    }

    public String getVALID()
    {
        return this.VALID;
    }

    public void setVALID(String VALID)
    {
        this.VALID = VALID;
    }

    public String getRMARK()
    {
        return this.RMARK;
    }

    public void setRMARK(String RMARK)
    {
        this.RMARK = RMARK;
    }

    public String getVDEF1()
    {
        return this.VDEF1;
    }

    public void setVDEF1(String VDEF1)
    {
        this.VDEF1 = VDEF1;
    }

    public String getVDEF2()
    {
        return this.VDEF2;
    }

    public void setVDEF2(String VDEF2)
    {
        this.VDEF2 = VDEF2;
    }

    public String getVDEF3()
    {
        return this.VDEF3;
    }

    public void setVDEF3(String VDEF3)
    {
        this.VDEF3 = VDEF3;
    }

    public String getVDEF4()
    {
        return this.VDEF4;
    }

    public void setVDEF4(String VDEF4)
    {
        this.VDEF4 = VDEF4;
    }

    public String getVDEF5()
    {
        return this.VDEF5;
    }

    public void setVDEF5(String VDEF5)
    {
        this.VDEF5 = VDEF5;
    }

    public String getVDEF6()
    {
        return this.VDEF6;
    }

    public void setVDEF6(String VDEF6)
    {
        this.VDEF6 = VDEF6;
    }

    public String getVDEF7()
    {
        return this.VDEF7;
    }

    public void setVDEF7(String VDEF7)
    {
        this.VDEF7 = VDEF7;
    }

    public String getVDEF8()
    {
        return this.VDEF8;
    }

    public void setVDEF8(String VDEF8)
    {
        this.VDEF8 = VDEF8;
    }

    public String getVDEF9()
    {
        return this.VDEF9;
    }

    public void setVDEF9(String VDEF9)
    {
        this.VDEF9 = VDEF9;
    }

    public String getVDEF10()
    {
        return this.VDEF10;
    }

    public void setVDEF10(String VDEF10)
    {
        this.VDEF10 = VDEF10;
    }

    public String getPK_CORP()
    {
        return this.PK_CORP;
    }

    public void setPK_CORP(String PK_CORP)
    {
        this.PK_CORP = PK_CORP;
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

    /**
     * Stores the reference as given, including null or an empty String.
     */
    public void setTS(String TS)
    {
        this.TS = TS;
    }
}
