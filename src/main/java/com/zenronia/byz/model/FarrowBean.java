/*
 * Holds one breeding record, or the filter for a breeding-record query, as serializable private
 * fields, each reached only through a plain getter and setter with no validation or conversion.
 * Counts, dates and weights are all strings, so parsing and format checks fall to whoever fills or
 * reads the bean. Beside the record's own values it carries query inputs: a user id, paging
 * numbers, a date range and min/max bounds for several counts. This lets one class serve as both
 * row and filter. Unset string fields stay null, and the three int fields stay 0.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

/**繁殖记录信息bean**/
public class FarrowBean  implements Serializable
{
    /**
     * Explicit serialization version that Java checks when deserializing; change it only when a
     * field change makes older serialized beans incompatible.
     */
    private static final long serialVersionUID = 1L;
    private String type;
    private String dbilldate;//日期
    private String sowno;//母猪号
    private String parit;//胎次
    private String pk_pigpen;
    /**
     * Counts such as abort, incnt and iweak are strings, so any arithmetic needs parsing by the
     * caller, and an empty or non-numeric value is accepted here.
     */
    private String abort;//流产数
    private String actor;//欲产日期
    private String avgwt;//平均体重
    private String incnt;//总产仔数
    private String iweak;//总弱仔数
    private String pk_yz_sf_farrow;//繁殖信息主键
    private String borno;
    private String bthno;
    private String pk_actor;
    private String pk_pigfarm;
    private String user_id;
    /**
     * The paging values are ints and read as 0 when never set, unlike the string fields, which
     * read as null.
     */
    private int page_size;
    private int page_num;
    /**
     * Also an int, so it reads as 0 until a setter is called.
     */
    private int recognition;
    private String rmark;//备注
    /**
     * The bean stores the date range unchecked, so an end before the start, or a malformed date,
     * is not rejected here.
     */
    private String start_time;//起始日期
    private String end_time;//结束日期
    /**
     * The min/max pairs (miniweak/maxiweak, minalive/maxalive, minidie/maxidie) are query bounds
     * held as strings; nothing here checks that a minimum does not exceed its maximum.
     */
    private String maxiweak;
    private String iderm;
    private String imumy;
    /**
     * pk_pk_pigpen, pk_pigpen and pigpen_id are independent fields with their own accessors, so
     * setting one never changes the others and they may hold different values.
     */
    private String pk_pk_pigpen;
    private String idith;
    private String ilive;
    private String minalive;
    private String maxalive;//最大存活
    private String maxidie;
    private String minidie;
    private String miniweak;
    private String pigpen_id;
    public String getRmark()
    {
        return rmark;
    }
    public void setRmark(String rmark)
    {
        this.rmark = rmark;
    }
    public int getRecognition()
    {
        return recognition;
    }
    public void setRecognition(int recognition)
    {
        this.recognition = recognition;
    }
    public String getStart_time()
    {
        return start_time;
    }
    public void setStart_time(String start_time)
    {
        this.start_time = start_time;
    }
    public String getEnd_time()
    {
        return end_time;
    }
    public void setEnd_time(String end_time)
    {
        this.end_time = end_time;
    }
    public String getImumy()
    {
        return imumy;
    }
    public void setImumy(String imumy)
    {
        this.imumy = imumy;
    }
    public String getIderm()
    {
        return iderm;
    }
    public void setIderm(String iderm)
    {
        this.iderm = iderm;
    }
    public String getPk_pk_pigpen()
    {
        return pk_pk_pigpen;
    }
    public void setPk_pk_pigpen(String pk_pk_pigpen)
    {
        this.pk_pk_pigpen = pk_pk_pigpen;
    }
    public String getIdith()
    {
        return idith;
    }
    public void setIdith(String idith)
    {
        this.idith = idith;
    }
    public String getIlive()
    {
        return ilive;
    }
    public void setIlive(String ilive)
    {
        this.ilive = ilive;
    }
    public String getUser_id()
    {
        return user_id;
    }
    public void setUser_id(String user_id)
    {
        this.user_id = user_id;
    }
    public int getPage_size()
    {
        return page_size;
    }
    public void setPage_size(int page_size)
    {
        this.page_size = page_size;
    }
    public int getPage_num()
    {
        return page_num;
    }
    public void setPage_num(int page_num)
    {
        this.page_num = page_num;
    }
    public String getPigpen_id()
    {
        return pigpen_id;
    }
    public void setPigpen_id(String pigpen_id)
    {
        this.pigpen_id = pigpen_id;
    }
    public String getMiniweak()
    {
        return miniweak;
    }
    public void setMiniweak(String miniweak)
    {
        this.miniweak = miniweak;
    }
    public String getMinidie()
    {
        return minidie;
    }
    public void setMinidie(String minidie)
    {
        this.minidie = minidie;
    }
    public String getMinalive()
    {
        return minalive;
    }
    public void setMinalive(String minalive)
    {
        this.minalive = minalive;
    }
    public String getMaxiweak()
    {
        return maxiweak;
    }
    public void setMaxiweak(String maxiweak)
    {
        this.maxiweak = maxiweak;
    }
    public String getMaxidie()
    {
        return maxidie;
    }
    public void setMaxidie(String maxidie)
    {
        this.maxidie = maxidie;
    }
    public String getMaxalive()
    {
        return maxalive;
    }
    public void setMaxalive(String maxalive)
    {
        this.maxalive = maxalive;
    }
    /**
     * Static accessor that returns the serialization constant and touches no instance state.
     */
    public static long getSerialversionuid()
    {
        return serialVersionUID;
    }
    public String getPk_pigfarm()
    {
        return pk_pigfarm;
    }
    public void setPk_pigfarm(String pk_pigfarm)
    {
        this.pk_pigfarm = pk_pigfarm;
    }
    public String getDbilldate()
    {
        return dbilldate;
    }
    public void setDbilldate(String dbilldate)
    {
        this.dbilldate = dbilldate;
    }
    public String getSowno()
    {
        return sowno;
    }
    public void setSowno(String sowno)
    {
        this.sowno = sowno;
    }
    public String getParit()
    {
        return parit;
    }
    public void setParit(String parit)
    {
        this.parit = parit;
    }
    public String getPk_pigpen()
    {
        return pk_pigpen;
    }
    public void setPk_pigpen(String pk_pigpen)
    {
        this.pk_pigpen = pk_pigpen;
    }
    public String getAbort()
    {
        return abort;
    }
    public void setAbort(String abort)
    {
        this.abort = abort;
    }
    public String getActor()
    {
        return actor;
    }
    public void setActor(String actor)
    {
        this.actor = actor;
    }
    public String getAvgwt()
    {
        return avgwt;
    }
    public void setAvgwt(String avgwt)
    {
        this.avgwt = avgwt;
    }
    public String getIncnt()
    {
        return incnt;
    }
    public void setIncnt(String incnt)
    {
        this.incnt = incnt;
    }
    public String getIweak()
    {
        return iweak;
    }
    public void setIweak(String iweak)
    {
        this.iweak = iweak;
    }
    public String getPk_yz_sf_farrow()
    {
        return pk_yz_sf_farrow;
    }
    public void setPk_yz_sf_farrow(String pk_yz_sf_farrow)
    {
        this.pk_yz_sf_farrow = pk_yz_sf_farrow;
    }
    public String getBorno()
    {
        return borno;
    }
    public void setBorno(String borno)
    {
        this.borno = borno;
    }
    public String getBthno()
    {
        return bthno;
    }
    public void setBthno(String bthno)
    {
        this.bthno = bthno;
    }
    public String getPk_actor()
    {
        return pk_actor;
    }
    public void setPk_actor(String pk_actor)
    {
        this.pk_actor = pk_actor;
    }
    /**
     * type is a free string; this class gives it no meaning and applies no check.
     */
    public String getType()
    {
        return type;
    }
    public void setType(String type)
    {
        this.type = type;
    }
}
