/*
 * Serializable public-field record of an expert profile; id is a boxed Long, so it can be null,
 * while the rest are Strings.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

public class Collectexpert implements Serializable
{
	private static final long serialVersionUID = 1L;
	public Long id;
	public String ids;
	public String phone;
	public String jobtimes;
	public String profession;
	public String skills;
	public String headpic;
	public String expertName;
	public String departmentName;
}
