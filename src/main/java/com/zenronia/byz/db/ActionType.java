/*
 * String constants naming database action kinds: insert, update, delete, query, and query_insert
 * for inserting only absent rows.
 */
package com.zenronia.byz.db;

/**
 * 全局统一的 actionType 常量
 */
public class ActionType {
	public final static String insert = "insert";
	public final static String update = "update";
	public final static String delete = "delete";
	public final static String query = "query";
	/**
	 * 如果表中原来不存在要插入的数据，则插入该数据
	 */
	public final static String query_insert = "query_insert";
}
