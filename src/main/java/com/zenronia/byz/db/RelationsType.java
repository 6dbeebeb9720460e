package com.zenronia.byz.db;

/**
 * 增删改查方法中，关联关系参数的定义。
 */
public class RelationsType {
	/**
	 * one to one 一对一
	 */
	public final static String one2one = "one2one";
	/**
	 * one to many 一对多
	 */
	public final static String one2many = "one2many";
	/**
	 * many to many 多对多
	 */
	public final static String many2many = "many2many";
}
