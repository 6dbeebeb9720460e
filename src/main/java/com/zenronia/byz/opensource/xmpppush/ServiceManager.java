package com.zenronia.byz.opensource.xmpppush;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import pushstandin.PushConnection;

/**
 * <p>
 * Title: 推送服务管理类
 * </p>
 * <p>
 * Description: 启动/停止推送服务; 推送来的消息交给 Notifier 显示在通知栏
 * </p>
 */
public class ServiceManager {

	private static final String LOGTAG = LogUtil.makeLogTag(ServiceManager.class);

	private Context context;

	private SharedPreferences sharedPrefs;

	public ServiceManager(Context context) {
		this.context = context.getApplicationContext();
		// Same preferences file Notifier reads its settings from.
		sharedPrefs = context.getSharedPreferences("client_preferences", Context.MODE_PRIVATE);
	}

	public void setNotificationIcon(int iconId) {
		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putInt("NOTIFICATION_ICON", iconId);
		editor.commit();
	}

	/**
	 * Connects to the push server; each pushed message goes to Notifier.notify. There is one
	 * connection per process, so starting again only replaces it.
	 */
	public void startService() {
		Log.d(LOGTAG, "startService()...");
		final Notifier notifier = new Notifier(context);
		PushConnection.connect(new PushConnection.PushListener() {
			@Override
			public void onPush(String notificationId, String apiKey, String title, String message, String uri) {
				notifier.notify(notificationId, apiKey, title, message, uri);
			}
		});
	}

	/**
	 * Closes the connection, whichever ServiceManager started it.
	 */
	public void stopService() {
		Log.d(LOGTAG, "stopService()...");
		PushConnection.disconnect();
	}
}
