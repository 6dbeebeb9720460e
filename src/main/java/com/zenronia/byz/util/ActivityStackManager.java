/*
 * Holds the app's open activities in one process-wide stack, so that screens can be finished from
 * anywhere: the top one alone, or every one except a chosen class.
 */
package com.zenronia.byz.util;

import android.app.Activity;

import java.util.Stack;

/**
 * 页面栈管理(单例)
 */
public class ActivityStackManager {

	private static ActivityStackManager instance;
	private Stack<Activity> activityStack = new Stack<Activity>();

	private ActivityStackManager() {
	}

	public static ActivityStackManager getScreenManager() {
		if (instance == null) {
			instance = new ActivityStackManager();
		}
		return instance;
	}

	/**
	 * 页面入栈
	 */
	public void pushActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * 栈顶页面出栈并关闭
	 */
	public void popActivity() {
		if (!activityStack.isEmpty()) {
			Activity activity = activityStack.pop();
			if (activity != null) {
				activity.finish();
			}
		}
	}

	/**
	 * 关闭并移除栈中除cls类之外的所有页面
	 */
	public void popAllActivityExceptOne(Class<?> cls) {
		// It walks from the top down by index, so removing element i never shifts the indexes
		// still to be visited. For example, [Main, A, B] with cls Main finishes B, then A, and
		// leaves [Main].
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			Activity activity = activityStack.get(i);
			// The class match is exact, so subclasses of cls are finished too, and every instance
			// of cls is kept. Null entries are always removed.
			if (activity != null && activity.getClass().equals(cls)) {
				continue;
			}
			activityStack.remove(i);
			if (activity != null) {
				activity.finish();
			}
		}
	}

}
