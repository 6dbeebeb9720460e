/*
 * Serializable row of public String fields keyed by farm and bill date, with no constructor logic
 * or validation.
 */
package com.zenronia.byz.model;

import java.io.Serializable;

public class EyRecords implements Serializable {

	private static final long serialVersionUID = 1L;
	public String farm;
	public String pig;
	public String normal;
	public String billDate;
	public String cnFlg;
	public String sell;
	public String death;
	public String boar;
	public String sucklingPig;
	public String delivery;
	public String grow;
	public String pigChg;
}
