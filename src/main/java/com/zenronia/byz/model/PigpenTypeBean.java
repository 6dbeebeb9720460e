package com.zenronia.byz.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A pen type with its pens. pigpenList starts empty, so a type without pens has no null list.
 */
public class PigpenTypeBean {

	public String pk_pigpen_type;
	public String pigpenTypeName;
	public String count;
	public String pk_pigfarm;
	public List<PigpenBean> pigpenList = new ArrayList<PigpenBean>();
}
