/*
 * Holds one role record: a Long ID, CREATE_DATE, MODIFY_DATE, VERSION, AUTHORITIES, DESCRIPTION,
 * IS_SYSTEM and NAME, set by an eight-argument positional constructor or by setters. ID is the
 * only field marked with the project's @Id annotation; the other seven are plain Strings with no
 * parsing.
 */
package com.zenronia.byz.greendao.greenbean;

import com.zenronia.byz.db.Id;

public class XX_MROLE {
    
    @Id
    private Long ID;
    private String CREATE_DATE;
    private String MODIFY_DATE;
    private String VERSION;
    private String AUTHORITIES;
    private String DESCRIPTION;
    /**
     * Held as text, so a flag value must be compared as a string, and it may be null.
     */
    private String IS_SYSTEM;
    private String NAME;

    /**
     * CREATE_DATE and MODIFY_DATE are adjacent String parameters, so swapping them compiles
     * silently; keep the field order.
     */
    public XX_MROLE(Long ID, String CREATE_DATE, String MODIFY_DATE,
                    String VERSION, String AUTHORITIES, String DESCRIPTION,
                    String IS_SYSTEM, String NAME) {
        super();
        this.ID = ID;
        this.CREATE_DATE = CREATE_DATE;
        this.MODIFY_DATE = MODIFY_DATE;
        this.VERSION = VERSION;
        this.AUTHORITIES = AUTHORITIES;
        this.DESCRIPTION = DESCRIPTION;
        this.IS_SYSTEM = IS_SYSTEM;
        this.NAME = NAME;
    }

    public XX_MROLE() {
        super();
    }

    /**
     * Returns the boxed value, which is null until set; unboxing a null throws
     * NullPointerException.
     */
    public Long getID() {
        return this.ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public String getCREATE_DATE() {
        return this.CREATE_DATE;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.CREATE_DATE = CREATE_DATE;
    }

    public String getMODIFY_DATE() {
        return this.MODIFY_DATE;
    }

    public void setMODIFY_DATE(String MODIFY_DATE) {
        this.MODIFY_DATE = MODIFY_DATE;
    }

    public String getVERSION() {
        return this.VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public String getAUTHORITIES() {
        return this.AUTHORITIES;
    }

    public void setAUTHORITIES(String AUTHORITIES) {
        this.AUTHORITIES = AUTHORITIES;
    }

    public String getDESCRIPTION() {
        return this.DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public String getIS_SYSTEM() {
        return this.IS_SYSTEM;
    }

    public void setIS_SYSTEM(String IS_SYSTEM) {
        this.IS_SYSTEM = IS_SYSTEM;
    }

    public String getNAME() {
        return this.NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

}
