/*
 * Serializable pair of public strings, type and name, used as the element type of the filter lists
 * in the archive beans.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

public class ModeBean implements Serializable{
	private static final long serialVersionUID = 1L;
	public String type;
	public String name;
}
