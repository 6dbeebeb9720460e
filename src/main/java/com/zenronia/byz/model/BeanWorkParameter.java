/*
 * Carries the parameters of one work task: farm, user, pen, dates, dose, unit, batch, pig type and
 * several id and display-name pairs, plus a list of key-value states. Some fields are public and
 * read directly, while others are package-private behind getters and setters that only read and
 * write. Only typeName and tpName start as empty strings; the rest start null.
 */
package com.zenronia.byz.model;

import java.util.ArrayList;

public class BeanWorkParameter {
    public String pk_pigfarm;
    public String CFARM;
    public String user_id;
    public String spigpen;//可用猪舍
    public String stockdate;//进栏日期
    public String DILLDATE;
    public String DOSE;//疫苗剂量
    public String UNIT;//剂量单位
    public String SETDRUG_ID;
    public String SETDRUG_IDNAME;
    public String INDNO;//批号
    public String DRUG_ID;
    public String DRUG_IDNAME;
    public String HEALTH_ID;
    public String HEALTH_IDNAME;
    public String UNIT_IDNAME;
    public String PIGTYPE_ID;
    public String PIGTYPE_IDNAME;
    /**
     * These package-private fields can be reached from outside the package only through the
     * accessors below; tpName is the one public exception.
     */
    String IMMUNE_TYPE;//免疫
    String IMMUNE_NAME;//免疫疫病
    String VACCIN_NAME;//疫苗名称
    String VACCIN_ID;
    String pigpen;
    String pk_pigpen;
    String cfarm;
    String SOWNO;//猪只号
    String typeName = "";
    String DAYS;
    /**
     * This field is public and has no accessor, unlike typeName, so it is read and written
     * directly.
     */
    public String tpName = "";//猪只类型名称

    ArrayList<keybean> state;

    public String getPIGTYPE_ID() {
        return PIGTYPE_ID;
    }

    /**
     * PIGTYPE_ID is also public, so direct writes bypass this setter; both paths change the same
     * field.
     */
    public void setPIGTYPE_ID(String PIGTYPE_ID) {
        this.PIGTYPE_ID = PIGTYPE_ID;
    }

    public String getDAYS() {
        return DAYS;
    }

    public void setDAYS(String DAYS) {
        this.DAYS = DAYS;
    }

    public String getIMMUNE_NAME() {
        return this.IMMUNE_NAME;
    }

    public void setIMMUNE_NAME(String IMMUNE_NAME) {
        this.IMMUNE_NAME = IMMUNE_NAME;
    }

    public String getIMMUNE_TYPE() {
        return this.IMMUNE_TYPE;
    }

    public String getSOWNO() {
        return this.SOWNO;
    }

    public void setSOWNO(String SOWNO) {
        this.SOWNO = SOWNO;
    }

    public String getVACCIN_NAME() {
        return this.VACCIN_NAME;
    }

    public void setVACCIN_NAME(String VACCIN_NAME) {
        this.VACCIN_NAME = VACCIN_NAME;
    }

    public void setIMMUNE_TYPE(String IMMUNE_TYPE) {
        this.IMMUNE_TYPE = IMMUNE_TYPE;
    }

    /**
     * Returns IMMUNE_ID, which is declared further down; Java lets a method use a field that is
     * declared later in the class.
     */
    public String getIMMUNE_ID() {
        return this.IMMUNE_ID;
    }

    public void setIMMUNE_ID(String IMMUNE_ID) {
        this.IMMUNE_ID = IMMUNE_ID;
    }

    public String getVACCIN_ID() {
        return this.VACCIN_ID;
    }

    public void setVACCIN_ID(String VACCIN_ID) {
        this.VACCIN_ID = VACCIN_ID;
    }

    String IMMUNE_ID;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getPigpen() {
        return pigpen;
    }

    public void setPigpen(String pigpen) {
        this.pigpen = pigpen;
    }

    public String getPk_pigpen() {
        return pk_pigpen;
    }

    public void setPk_pigpen(String pk_pigpen) {
        this.pk_pigpen = pk_pigpen;
    }

    public String getCfarm() {
        return cfarm;
    }

    public void setCfarm(String cfarm) {
        this.cfarm = cfarm;
    }

    /**
     * Returns the list itself, so changes the caller makes to it show up in this bean.
     */
    public ArrayList<keybean> getState() {
        return state;
    }

    /**
     * Keeps the passed reference rather than a copy; null is accepted, and getState then returns
     * null.
     */
    public void setState(ArrayList<keybean> state) {
        this.state = state;
    }

    /**
     * A plain key-value pair with no equals or hashCode, so the state list can hold duplicate keys
     * and compares entries by identity.
     */
    public static class keybean {
        String key;
        String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
