/*
 * Carries one feeding record, or the filter for searching them, as serializable string fields
 * behind plain getters and setters with no validation. Feeding reads the material, amount, date,
 * record key, pen, type and state keys, and the amount range. The other fields are stored but
 * never sent by Feeding. Unset fields stay null.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

/**饲喂记录列表项信息**/
public class FeedingBean implements Serializable
{
    
    private static final long serialVersionUID = 1L;
    private String matnm;//舍别
    private String weght;//用量
    /**
     * The names pigpen, state and vtype sit beside the keys pk_pigpen, pk_state and pk_vtype;
     * Feeding sends only the keys, so filling just the names sends nothing for them.
     */
    private String pigpen;//猪舍
    private String pk_yz_bd_recfeed;//饲喂记录主键
    private String dbilldate;//记录日期
    private String pk_pigpen;
    private String pk_vtype;
    private String pk_state;
    /**
     * Amount bounds used only by search; held as strings, with no check that the minimum does not
     * exceed the maximum.
     */
    private String weghtmax;
    private String weghtmin;
    private String state;
    private String vtype;
    /**
     * Feeding takes the date range as method arguments and the farm key from CommonConfigs, so
     * start_time, end_time and pk_pigfarm set here are not sent.
     */
    private String start_time;
    private String end_time;
    private String pk_pigfarm;
    /**
     * Not read by Feeding; it only travels with the bean.
     */
    private String  feedtype;
    public String getFeedtype()
    {
        return feedtype;
    }
    public void setFeedtype(String feedtype)
    {
        this.feedtype = feedtype;
    }
    public String getPk_pigfarm()
    {
        return pk_pigfarm;
    }
    public void setPk_pigfarm(String pk_pigfarm)
    {
        this.pk_pigfarm = pk_pigfarm;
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
    public String getVtype()
    {
        return vtype;
    }
    public void setVtype(String vtype)
    {
        this.vtype = vtype;
    }
    public String getState()
    {
        return state;
    }
    public void setState(String state)
    {
        this.state = state;
    }
    public String getWeghtmax()
    {
        return weghtmax;
    }
    public void setWeghtmax(String weghtmax)
    {
        this.weghtmax = weghtmax;
    }
    public String getWeghtmin()
    {
        return weghtmin;
    }
    public void setWeghtmin(String weghtmin)
    {
        this.weghtmin = weghtmin;
    }
    public String getPk_yz_bd_recfeed()
    {
        return pk_yz_bd_recfeed;
    }
    public void setPk_yz_bd_recfeed(String pk_yz_bd_recfeed)
    {
        this.pk_yz_bd_recfeed = pk_yz_bd_recfeed;
    }
    public String getDbilldate()
    {
        return dbilldate;
    }
    public void setDbilldate(String dbilldate)
    {
        this.dbilldate = dbilldate;
    }
    public String getPk_pigpen()
    {
        return pk_pigpen;
    }
    public void setPk_pigpen(String pk_pigpen)
    {
        this.pk_pigpen = pk_pigpen;
    }
    public String getMatnm()
    {
        return matnm;
    }
    public void setMatnm(String matnm)
    {
        this.matnm = matnm;
    }
    public String getWeght()
    {
        return weght;
    }
    public void setWeght(String weght)
    {
        this.weght = weght;
    }
    public String getPk_vtype()
    {
        return pk_vtype;
    }
    public void setPk_vtype(String pk_vtype)
    {
        this.pk_vtype = pk_vtype;
    }
    public String getPk_state()
    {
        return pk_state;
    }
    public void setPk_state(String pk_state)
    {
        this.pk_state = pk_state;
    }
    public String getPigpen()
    {
        return pigpen;
    }
    public void setPigpen(String pigpen)
    {
        this.pigpen = pigpen;
    }
}
