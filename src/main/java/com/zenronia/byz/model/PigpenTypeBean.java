package com.zenronia.byz.model;

import java.util.List;

/**
 * A pen type with its pens. pigpenList starts null, not empty.
 */
public class PigpenTypeBean {

	public String pk_pigpen_type;
	public String pigpenTypeName;
	public String count;
	public String pk_pigfarm;
	public List<PigpenBean> pigpenList;
}
