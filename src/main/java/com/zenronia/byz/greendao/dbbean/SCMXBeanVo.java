/*
 * Carries one operation mode as a type code and a display name, written through its two setters
 * only.
 */
package com.zenronia.byz.greendao.dbbean;

/**
 * 操作方式（编码和名称），与在线接口的 ModeBean 字段一致
 */
public class SCMXBeanVo {
    private String type;
    private String name;

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }
}
