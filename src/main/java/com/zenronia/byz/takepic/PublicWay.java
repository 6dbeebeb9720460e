/*
 * Static shared state: a list of activities and a count that starts at 4.
 */
package com.zenronia.byz.takepic;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay {

	public static List<Activity> activityList = new ArrayList<Activity>();
	public static int num = 4;
}
