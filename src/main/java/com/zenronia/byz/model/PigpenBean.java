/*
 * One pen, holding its key, count and name as public Strings with no accessors.
 */
package com.zenronia.byz.model;

public class PigpenBean {

	public String pk_pigpen;
	public String count;
	public String name;
}
