/*
 * Public fields describe one work item; each lowercase string field has an uppercase twin, and
 * nothing copies values between the two.
 */
package com.zenronia.byz.model;

import java.util.ArrayList;

public class BeanWorkList {

    public String pk_pigfarm;
    public String PK_PIGFARM;

    public String type;//作业类型
    public String TYPE;

    public String typename;//作业名称
    public String TYPENAME;

    public String datanum;//该种类型作业所能选择的次数
    public String DATANUM;

    public String nickname;//栏舍全称
    public String NICKNAME;

    public String starttime;//作业开始时间
    public String endtime;//作业结束时间

    public String STARTTIME;
    public String ENDTIME;

    /**
     * This list is null until assigned, because nothing here creates it.
     */
    public ArrayList<String> names;//栏舍名
}
