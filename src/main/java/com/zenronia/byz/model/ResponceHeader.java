/*
 * Both fields lack setters, so only reflection-based parsing of a reply fills them.
 */
package com.zenronia.byz.model;

/**
 * 响应头信息
 *
 */
public class ResponceHeader {
	private String rspCode;//返回码，"0000"为成功
	private String rspDesc;//返回信息

	public String getRspCode() {
		return rspCode;
	}

	public String getRspDesc() {
		return rspDesc;
	}
}
