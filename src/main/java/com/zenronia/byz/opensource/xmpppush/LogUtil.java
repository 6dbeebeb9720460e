package com.zenronia.byz.opensource.xmpppush;

/**
 * <p>
 * Title: 日志管理类
 * </p>
 * <p>
 * Description: 日志管理类
 * </p>
 */
public class LogUtil {
	/**
	 * For example, Notifier.class gives "Androidpn_Notifier".
	 */
	public static String makeLogTag(Class cls) {
		return "Androidpn_" + cls.getSimpleName();
	}
}
