/*
 * Wraps one named private SharedPreferences file with a single editor created in the constructor.
 * The put methods only stage values on that editor, and nothing is saved until commit writes them
 * synchronously and reports success.
 */
package com.zenronia.byz.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences读写: put后须调用commit才保存
 */
public class SharedPreferencesUtil {

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	public SharedPreferencesUtil(Context ctx, String name) {
		sp = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	/**
	 * 没有该值时返回""
	 */
	public String getString(String key) {
		return sp.getString(key, "");
	}

	/**
	 * 没有该值时返回0
	 */
	public int getInt(String key) {
		return sp.getInt(key, 0);
	}

	public void putString(String key, String value) {
		editor.putString(key, value);
	}

	public void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
	}

	public void putInt(String key, int value) {
		editor.putInt(key, value);
	}

	/**
	 * The boxed Long is unboxed here, so passing null throws NullPointerException.
	 */
	public void putLong(String key, Long value) {
		editor.putLong(key, value);
	}

	public boolean commit() {
		return editor.commit();
	}

}
