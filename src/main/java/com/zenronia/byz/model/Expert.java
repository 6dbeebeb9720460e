/*
 * Serializable record of an expert's profile and contact fields; id and adminId are boxed Longs,
 * so they may be null.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

public class Expert implements Serializable{

	private static final long serialVersionUID = 1L;
	public Long id;
	public String expertName;
	public String headpic;
	public String departmentName;
	public String phone;
	public String profession;
	public String pkYzPdAdmin;
	public String jobtimes;
	public String skills;
	public Long adminId;
	public int isDelete;
}
