/*
 * Sorts a JSONArray of objects by the number stored under one key. getCompareResult saves the key
 * and direction in static fields, copies the elements into a list, sorts it with the nested
 * comparator and returns a new array in that order, leaving the input array as it was.
 */
package com.zenronia.byz.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListCompareSortUtils {
	//判断正倒排序 true为正序  false 为倒序   和比较的key
	private static String iszheng = "true";
	/**
	 * The comparator reads these two fields instead of holding its own, so they keep the values of
	 * the most recent call.
	 */
	private static String key = "";
	public static JSONArray getCompareResult(JSONArray jsonArr, String keya,String iszh) {
		key = keya;
		iszheng = iszh;
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONObject jsonObj = null;
		for (int i = 0; i < jsonArr.length(); i++) {
			try {
				jsonObj = (JSONObject) jsonArr.get(i);
			} catch (JSONException e) {
				e.printStackTrace();
			} // 遍历jsonArray数组，把每一个对象转成json对象
			list.add(jsonObj); // 把每一个对象放进一个list集合，用于排序
		}
		Collections.sort(list, new MyComparator()); // 通过Collections 类的
													// sort方法工具类排序;
		JSONArray sortJsonarr = new JSONArray();
		for (int i = 0; i < list.size(); i++) {
			sortJsonarr.put(list.get(i));
		}
		return sortJsonarr;
	}

	public static class MyComparator implements Comparator<JSONObject> {
		public int compare(JSONObject p1, JSONObject p2) {
			String string1 = (p1).optString(key);
			String string2 = (p2).optString(key);
			// A missing or empty value counts as 0.0, so ascending values "3", "" and "1.5" sort
			// as "", "1.5", "3"; other non-numeric text throws NumberFormatException out of the
			// sort.
			if(string1.equals("")){
				string1="0.0";
			}
			if(string2.equals("")){
				string2="0.0";
			}
			Double int1 = Double.parseDouble(string1);
			Double int2 = Double.parseDouble(string2);
			// Only the exact string "true" gives ascending order; any other value, including
			// "True", sorts descending.
			if (iszheng.equals("true")) {
				return int1.compareTo(int2);
			} else {
				return int2.compareTo(int1);
			}
		}
	} 
}
