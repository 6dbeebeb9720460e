/*
 * Finds resource ids by their string name at run time through the application's Resources, so that
 * the album screens need no compiled R references. Each lookup searches the package of the
 * MyApplication instance.
 */
package com.zenronia.byz.takepic;

import android.content.Context;

import com.zenronia.byz.MyApplication;

/**
 * 按名称查找资源id(相册选图页面使用)
 */
public class Res {

	private static int getId(String name, String type) {
		Context ctx = MyApplication.getInstance();
		// getIdentifier returns 0 when no resource of that name and type exists.
		return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
	}

	public static int getLayoutID(String name) {
		return getId(name, "layout");
	}

	public static int getWidgetID(String name) {
		return getId(name, "id");
	}

	public static String getString(String name) {
		// An unknown name gives id 0, and getString then throws Resources.NotFoundException.
		return MyApplication.getInstance().getString(getId(name, "string"));
	}

}
