/*
 * Serializable record linking a farm's id and name to a parent organization id and a user id.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

public class CheckPigfarmBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public String ID;//主键	
	public String FATHER_ID;//	组织主键
	public String USERID;
	public String FARMNAME;

}
