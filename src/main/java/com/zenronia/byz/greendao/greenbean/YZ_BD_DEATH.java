/*
 * Represents one record as eighteen String fields, laid out exactly like YZ_BD_BREED except that
 * the key is PK_YZ_BD_DEATH. An instance is filled either by the eighteen-argument constructor or
 * by the setters after the empty constructor. Its getters return the stored references unchanged.
 * No member validates or derives a value, and the fields are independent of one another, so
 * setters can run in any sequence.
 */
package com.zenronia.byz.greendao.greenbean;

public class YZ_BD_DEATH
{
    /**
     * No rule here makes the key mandatory; null, an empty String or a value shared with another
     * instance are all accepted.
     */
    private String PK_YZ_BD_DEATH;
    private String SCODE;
    private String CNAME;
    private String VALID;
    private String RMARK;
    /**
     * VDEF1 to VDEF10 are ten String slots handled identically; the class gives none of them any
     * constraint.
     */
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
    private String DR;
    private String TS;

    /**
     * Assigns each argument to the like-named field in declaration order; since all parameters are
     * String, an argument placed one position off still compiles and shifts values into
     * neighbouring fields.
     */
    public YZ_BD_DEATH(String PK_YZ_BD_DEATH, String SCODE, String CNAME, String VALID, String RMARK, String VDEF1, String VDEF2, String VDEF3, String VDEF4, String VDEF5,
                       String VDEF6, String VDEF7, String VDEF8, String VDEF9, String VDEF10, String PK_CORP, String DR, String TS)
    {
        this.PK_YZ_BD_DEATH = PK_YZ_BD_DEATH;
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
     * All fields start as null, so getters called before any setter return null.
     */
    public YZ_BD_DEATH()
    {
    }

    public String getPK_YZ_BD_DEATH()
    {
        return this.PK_YZ_BD_DEATH;
    }

    public void setPK_YZ_BD_DEATH(String PK_YZ_BD_DEATH)
    {
        this.PK_YZ_BD_DEATH = PK_YZ_BD_DEATH;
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

    /**
     * Returns TS exactly as stored; being a String, it compares character by character, so "10"
     * sorts before "9" unless the caller converts it.
     */
    public String getTS()
    {
        return this.TS;
    }

    /**
     * Overwrites TS with no check, so null erases the earlier value.
     */
    public void setTS(String TS)
    {
        this.TS = TS;
    }
}
