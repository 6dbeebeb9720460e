/*
 * Holds fixed user-facing message strings as public constants, one for each kind of network or
 * data failure. Other classes read them directly.
 */
package com.zenronia.byz.global;

/**
 * 全局配置: 网络异常的提示信息(BzdAppException使用)。
 */
public class BzdAppConfig {

	public static final String UNKNOWN_HOST_EXCEPTION = "无法连接服务器，请检查网络设置";
	public static final String CONNECT_EXCEPTION = "网络连接失败，请稍后重试";
	public static final String SOCKET_EXCEPTION = "网络连接异常，请稍后重试";
	public static final String SOCKET_TIMEOUT_EXCEPTION = "网络连接超时，请稍后重试";
	public static final String NULL_POINTER_EXCEPTION = "数据异常";
	public static final String CLIENT_PROTOCOL_EXCEPTION = "网络协议错误";
	public static final String NULL_MESSAGE_EXCEPTION = "未知错误";

}
