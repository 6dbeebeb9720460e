/*
 * A serializable holder of eight public String fields, each also reachable through a getter and
 * setter that store and return the value unchanged. Because the fields are public, code can bypass
 * the accessors, so the class enforces no invariant. Count fields such as sowNum and pigAmount are
 * strings, so any arithmetic on them needs parsing by the caller.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

public class SownInformation implements Serializable {

    /**
     * Fixed so that adding or removing fields keeps earlier serialized instances loadable.
     */
    private static final long serialVersionUID = 1L;

    public String typeName; // 种类名称

    public String sowNum; // 母猪数量

    public String pkState; // 猪舍状态

    public String pigpen;//猪舍,

    public String earCard;//耳牌,

    public String breed;//品种,

    public String parity;//胎次,

    public String pigAmount;//猪数量,

    public String getPigpen() {
        return pigpen;
    }

    public void setPigpen(String pigpen) {
        this.pigpen = pigpen;
    }

    public String getEarCard() {
        return earCard;
    }

    public void setEarCard(String earCard) {
        this.earCard = earCard;
    }

    public String getBreed() {
        return breed;
    }

    public void setBreed(String breed) {
        this.breed = breed;
    }

    public String getParity() {
        return parity;
    }

    public void setParity(String parity) {
        this.parity = parity;
    }

    public String getPigAmount() {
        return pigAmount;
    }

    public void setPigAmount(String pigAmount) {
        this.pigAmount = pigAmount;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getSowNum() {
        return sowNum;
    }

    public void setSowNum(String sowNum) {
        this.sowNum = sowNum;
    }

    public String getPkState() {
        return pkState;
    }

    public void setPkState(String pkState) {
        this.pkState = pkState;
    }
}
