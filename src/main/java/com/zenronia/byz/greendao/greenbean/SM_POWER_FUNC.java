/*
 * Pairs a numeric ID with two String keys, PK_CORP and PK_ROLE, which are set through a
 * three-argument constructor or through setters without checks.
 */
package com.zenronia.byz.greendao.greenbean;

public class SM_POWER_FUNC {
    /**
     * A boxed Long, so it is null after the no-arg constructor, and unboxing it to long would then
     * throw NullPointerException.
     */
    private Long ID;
    private String PK_CORP;// 用户单位主键
    private String PK_ROLE;// 用户角色主键

    public SM_POWER_FUNC(Long ID, String PK_CORP, String PK_ROLE) {
        super();
        this.ID = ID;
        this.PK_CORP = PK_CORP;
        this.PK_ROLE = PK_ROLE;
    }

    public SM_POWER_FUNC() {
        super();
    }

    public Long getID() {
        return this.ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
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

}
