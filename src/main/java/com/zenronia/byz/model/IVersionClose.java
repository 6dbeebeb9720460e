package com.zenronia.byz.model;

import android.content.Context;

import org.json.JSONObject;

/**
 * Declares one close call that takes phone, token, code, imei and a Context, returning a
 * JSONObject.
 */
public interface IVersionClose {

	JSONObject close(String phone, String token, String code, String imei, Context context);
}
