/*
 * Holds a Long ID and two String fields, ADMINS and MROLES, stored exactly as given by the
 * constructor or the setters.
 */
package com.zenronia.byz.greendao.greenbean;

public class XX_MOBILE_ROLE {
    
    private Long ID;
    private String ADMINS;
    private String MROLES;

    public XX_MOBILE_ROLE(Long ID, String ADMINS, String MROLES) {
        super();
        this.ID = ID;
        this.ADMINS = ADMINS;
        this.MROLES = MROLES;
    }

    public XX_MOBILE_ROLE() {
        super();
    }

    public Long getID() {
        return this.ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public String getADMINS() {
        return this.ADMINS;
    }

    public void setADMINS(String ADMINS) {
        this.ADMINS = ADMINS;
    }

    public String getMROLES() {
        return this.MROLES;
    }

    public void setMROLES(String MROLES) {
        this.MROLES = MROLES;
    }

}
