/*
 * Holds a district's numeric id, which reads 0 until set, and its name.
 */
package com.zenronia.byz.model;

public class CityBean
{
	public long id;
	/**
	 * 城区名称
	 */
	public String name;
}
