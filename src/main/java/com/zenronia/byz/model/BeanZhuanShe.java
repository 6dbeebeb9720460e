/*
 * Holds a bill date, an archive key, a pen key and two text fields as Strings behind plain getters
 * and setters; it does not implement Serializable.
 */
package com.zenronia.byz.model;

public class BeanZhuanShe
{
	/**
	 * Starts as an empty string, so an unset date reads as "" while every other field reads as
	 * null.
	 */
	private String BILLDATE = "";
	private String PK_YZ_PD_ARCHIVES;
	public String getBILLDATE()
	{
		return BILLDATE;
	}
	public void setBILLDATE(String bILLDATE)
	{
		BILLDATE = bILLDATE;
	}
	
	public String getPK_YZ_PD_ARCHIVES()
	{
		return PK_YZ_PD_ARCHIVES;
	}
	public void setPK_YZ_PD_ARCHIVES(String pK_YZ_PD_ARCHIVES)
	{
		PK_YZ_PD_ARCHIVES = pK_YZ_PD_ARCHIVES;
	}
	public String getCFARM()
	{
		return CFARM;
	}
	public void setCFARM(String cFARM)
	{
		CFARM = cFARM;
	}
	private String CFARM;
	public String getCNAME()
	{
		return CNAME;
	}
	public void setCNAME(String cNAME)
	{
		CNAME = cNAME;
	}
	private String CNAME;
	public String getPK_PIGPEN()
	{
		return PK_PIGPEN;
	}
	public void setPK_PIGPEN(String pK_PIGPEN)
	{
		PK_PIGPEN = pK_PIGPEN;
	}
	private String PK_PIGPEN;
}
