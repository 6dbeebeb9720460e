/*
 * Holds CUSERID and PK_ROLE side by side under a PK_CORP key, with its own key PK_USER_ROLE plus
 * DR and TS, all as unchecked Strings set through a positional constructor or through setters.
 */
package com.zenronia.byz.greendao.greenbean;

public class SM_USER_ROLE {
    private String PK_USER_ROLE;// PK_USER_ROLE
    private String CUSERID;// USERID
    private String DR;// DR
    private String PK_CORP;// PK_CORP
    private String PK_ROLE;// PK_ROLE
    private String TS;// TS

    /**
     * Six String parameters bind by position, so swapping CUSERID and PK_ROLE compiles but stores
     * each value in the other's field.
     */
    public SM_USER_ROLE(String PK_USER_ROLE, String CUSERID, String DR,
                        String PK_CORP, String PK_ROLE, String TS) {
        super();
        this.PK_USER_ROLE = PK_USER_ROLE;
        this.CUSERID = CUSERID;
        this.DR = DR;
        this.PK_CORP = PK_CORP;
        this.PK_ROLE = PK_ROLE;
        this.TS = TS;
    }

    /**
     * All fields start null, and nothing here ensures that the key fields are ever set.
     */
    public SM_USER_ROLE() {
        super();
    }

    public String getPK_USER_ROLE() {
        return this.PK_USER_ROLE;
    }

    public void setPK_USER_ROLE(String PK_USER_ROLE) {
        this.PK_USER_ROLE = PK_USER_ROLE;
    }

    public String getCUSERID() {
        return this.CUSERID;
    }

    public void setCUSERID(String CUSERID) {
        this.CUSERID = CUSERID;
    }

    public String getDR() {
        return this.DR;
    }

    public void setDR(String DR) {
        this.DR = DR;
    }

    public String getPK_CORP() {
        return this.PK_CORP;
    }

    public void setPK_CORP(String PK_CORP) {
        this.PK_CORP = PK_CORP;
    }

    public String getPK_ROLE() {
        return this.PK_ROLE;
    }

    public void setPK_ROLE(String PK_ROLE) {
        this.PK_ROLE = PK_ROLE;
    }

    public String getTS() {
        return this.TS;
    }

    public void setTS(String TS) {
        this.TS = TS;
    }

}
