/*
 * Holds one named row with three edit values and pinjun_value, all strings that start empty, each
 * behind a plain getter and setter. Nothing here computes pinjun_value from the edit values; it
 * keeps only what its setter is given.
 */
package com.zenronia.byz.model;

public class BeanFileTab {
    String name = "";
    /**
     * The three edit values are independent, and none is validated or parsed.
     */
    String edit_value1 = "";
    String edit_value2 = "";
    String edit_value3 = "";
    String pinjun_value = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEdit_value1() {
        return edit_value1;
    }

    public void setEdit_value1(String edit_value1) {
        this.edit_value1 = edit_value1;
    }

    public String getEdit_value2() {
        return edit_value2;
    }

    public void setEdit_value2(String edit_value2) {
        this.edit_value2 = edit_value2;
    }

    public String getEdit_value3() {
        return edit_value3;
    }

    public void setEdit_value3(String edit_value3) {
        this.edit_value3 = edit_value3;
    }

    public String getPinjun_value() {
        return pinjun_value;
    }

    public void setPinjun_value(String pinjun_value) {
        this.pinjun_value = pinjun_value;
    }
}
