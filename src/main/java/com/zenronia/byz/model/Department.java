/*
 * Serializable record of a department's id, image and name.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

public class Department implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public long id;
	public String dimg;
	public String departmentName;
}
