/*
 * Wraps any caught exception as a checked app exception. Its message is a fixed text from
 * BzdAppConfig picked by the cause's type, falling back to the cause's own message and then to a
 * generic constant.
 */
package com.zenronia.byz.global;

import android.text.TextUtils;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

public class BzdAppException extends Exception{
	private static final long serialVersionUID = 1L;
	private String msg = null;
	public BzdAppException(Exception e) {
		try{
		// Subtypes are tested before their parents: HttpHostConnectException extends
		// ConnectException, which extends SocketException. So a refused host connection gives
		// UNKNOWN_HOST_EXCEPTION rather than CONNECT_EXCEPTION or SOCKET_EXCEPTION.
		if (e instanceof HttpHostConnectException) {
			msg = BzdAppConfig.UNKNOWN_HOST_EXCEPTION;
		} else if (e instanceof ConnectException) {
			msg = BzdAppConfig.CONNECT_EXCEPTION;
		} else if (e instanceof ConnectTimeoutException) {
			msg = BzdAppConfig.CONNECT_EXCEPTION;
		} else if (e instanceof UnknownHostException) {
			msg = BzdAppConfig.UNKNOWN_HOST_EXCEPTION;
		} else if (e instanceof SocketException) {
			msg = BzdAppConfig.SOCKET_EXCEPTION;
		} else if (e instanceof SocketTimeoutException) {
			msg = BzdAppConfig.SOCKET_TIMEOUT_EXCEPTION;
		} else if (e instanceof NullPointerException) {
			msg = BzdAppConfig.NULL_POINTER_EXCEPTION;
		} else if (e instanceof ClientProtocolException) {
			msg = BzdAppConfig.CLIENT_PROTOCOL_EXCEPTION;
		} else if (e != null && !TextUtils.isEmpty(e.getMessage())) {
			msg = e.getMessage();
		} else {
            msg = BzdAppConfig.NULL_MESSAGE_EXCEPTION;
		}
	    } catch (Exception ex) {
       }
	}

	public BzdAppException(String message) {
		super(message);
		msg = message;
	}

	@Override
	public String getMessage() {
		return msg;
	}

}
