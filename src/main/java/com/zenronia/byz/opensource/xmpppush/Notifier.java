/*
 * Turns a pushed message into a status-bar notification. notify checks the stored preferences, may
 * show a toast, then picks a target activity from the uri code. It strips an id from a "title,id"
 * title, attaches it as an intent extra, and for codes 101 and 102 also raises a per-id counter in
 * a local database. The static ids counter is shared by all instances and serves as both the
 * notification id and the PendingIntent request code. It advances once for each notification
 * posted.
 */
package com.zenronia.byz.opensource.xmpppush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.zenronia.byz.R;
import com.zenronia.byz.activity.DnyjActivity;
import com.zenronia.byz.activity.DpzzActivity;
import com.zenronia.byz.activity.FmyjActivity;
import com.zenronia.byz.activity.MainActivity;
import com.zenronia.byz.activity.RjyjActivity;
import com.zenronia.byz.activity.WarnRemindActivity;
import com.zenronia.byz.activity.YcmzttyjActivity;
import com.zenronia.byz.db.ConsultDBDao;
import com.zenronia.byz.db.UserConsultDBDao;
import com.zenronia.byz.model.ConsultMsg;
import com.zenronia.byz.model.UserConsultMsg;

import java.util.Random;

/**
 * <p>
 * Title: 消息提醒类
 * </p>
 * <p>
 * Description: 消息提醒类
 * </p>
 */

public class Notifier {

	private static final String LOGTAG = LogUtil.makeLogTag(Notifier.class);

	/**
	 * Static, so separate Notifier instances never reuse an id within one process; it restarts at
	 * 0 with the process.
	 */
	private static int ids = 0;

	private Context context;

	private SharedPreferences sharedPrefs;

	private NotificationManager notificationManager;

	private static final Random random = new Random(System.currentTimeMillis());

	public Notifier(Context context) {
		this.context = context;
		// The settings read below come from this private preferences file; missing keys fall back
		// to each getter's default.
		sharedPrefs = context.getSharedPreferences("client_preferences", Context.MODE_PRIVATE);
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Creates a notification and shows it in the Android notification bar.
	 */
	public void notify(String notificationId, String apiKey, String title, String message, String uri) {
		// Logs every argument, including the API key, before the enabled check, so even suppressed
		// notifications are logged.
		Log.d(LOGTAG, "notify()...");
		Log.d(LOGTAG, "notificationId=" + notificationId);
		Log.d(LOGTAG, "notificationApiKey=" + apiKey);
		Log.d(LOGTAG, "notificationTitle=" + title);
		Log.d(LOGTAG, "notificationMessage=" + message);
		Log.d(LOGTAG, "notificationUri=" + uri);

		// Returns early with nothing posted and ids unchanged.
		if (!isNotificationEnabled()) {
			Log.w(LOGTAG, "Notificaitons disabled.");
			return;
		}

		if (isNotificationToastEnabled()) {
			int duration = Toast.LENGTH_LONG;
			Toast toast = Toast.makeText(context, message, duration);
			toast.show();
		}

		Class targetClass = null;
		// Identifies the target screen; 0 for the MainActivity fallback.
		int code = 0;
		// uri must be non-null, since equals is called on it; unknown codes, including 101 and
		// 102, open MainActivity with code 0.
		if (uri.equals("01")) {
			targetClass = RjyjActivity.class;
			code = 1;
		} else if (uri.equals("02")) {
			targetClass = FmyjActivity.class;
			code = 2;
		} else if (uri.equals("03")) {
			targetClass = DnyjActivity.class;
			code = 3;
		} else if (uri.equals("04")) {
			targetClass = WarnRemindActivity.class;
			code = 4;
		} else if (uri.equals("05")) {
			targetClass = YcmzttyjActivity.class;
			code = 5;
		} else if (uri.equals("06")) {
			targetClass = DpzzActivity.class;
			code = 6;
		} else {
			targetClass = MainActivity.class;
		}

		Notification.Builder builder = new Notification.Builder(context);
		Intent mintent = new Intent(context, targetClass);
		// CLEAR_TOP reuses an existing instance of the target activity and closes any activities
		// above it.
		mintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		// title may carry an id after a comma: "title,id"
		if (uri.equals("101")) {
			// A title without a comma keeps its full text and adds no extra or counter.
			if (title.indexOf(",") != -1) {
				try {
					// "Ask,42" gives cid 42 and title "Ask". A non-numeric id throws before the
					// title is changed, so the whole title is shown. "Ask," splits into one
					// element, so index 1 throws and the catch logs it.
					int cid = Integer.parseInt(title.split(",")[1]);
					title = title.split(",")[0];

					// A zero or negative id still strips the title but stores nothing.
					if (cid > 0) {
						mintent.putExtra("cid", cid);

						ConsultDBDao dao = new ConsultDBDao(context);
						dao.startReadableDatabase();
						ConsultMsg msg = dao.queryDatasById(cid);
						// The first message for an id creates a row with count 1; each later one
						// adds 1 to the stored count.
						if (msg == null) {
							msg = new ConsultMsg();
							msg.setCid(cid);
							msg.setCount(1);
							dao.saveData(msg);
						} else {
							msg.setCid(cid);
							msg.setCount(msg.getCount() + 1);
							dao.updateData(msg);
						}
					}
				} catch (Exception e) {
					Log.e("Notifier", e.getMessage());
				}
			}
		} else if (uri.equals("102")) {
			if (title.indexOf(",") != -1) {
				try {
					// Unlike the 101 branch, the id is kept as a string, and only an empty id is
					// skipped.
					String uid = title.split(",")[1];
					title = title.split(",")[0];

					if (!uid.equals("")) {
						mintent.putExtra("uid", uid);

						UserConsultDBDao dao = new UserConsultDBDao(context);
						dao.startReadableDatabase();
						UserConsultMsg msg = dao.queryUserDatasById(uid);
						if (msg == null) {
							msg = new UserConsultMsg();
							msg.setUid(uid);
							msg.setCount(1);
							dao.saveData(msg);
						} else {
							msg.setUid(uid);
							msg.setCount(msg.getCount() + 1);
							dao.updateData(msg);
						}
					}
				} catch (Exception e) {
					Log.e("Notifier", e.getMessage());
				}
			}
		} else if (code > 0 && code != 4) {
			// A warning's screen (01 to 06 but 04, the list of warnings) lists the warning entry
			// whose key follows its title: "title,id".
			String[] pair = title.split(",", -1);
			// The limit of -1 keeps trailing empty parts. "Low temp,7" gives name "Low temp" and
			// id "7"; "Low temp," gives id ""; "Low temp" with no comma also gives id "".
			title = pair[0];
			mintent.putExtra("name", title);
			// Text after a second comma is dropped: "a,b,c" gives id "b".
			mintent.putExtra("id", pair.length > 1 ? pair[1] : "");
		}

		// The notification id is the request code, so each notification keeps its own PendingIntent
		// and its own extras (cid, uid, or a warning's name and id). FLAG_UPDATE_CURRENT refreshes
		// the extras when an id is reused.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, ids, mintent, PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setContentIntent(pendingIntent);
		builder.setSmallIcon(R.drawable.ic_launcher);

		builder.setWhen(System.currentTimeMillis());
		// The title here is already stripped of its id in the branches above.
		builder.setContentTitle(title);
		builder.setContentText(message);
		builder.setTicker(title);
		builder.setOngoing(true);
		Notification n = builder.build();
		// 自动删除即通知栏中不再显示
		n.flags = Notification.FLAG_AUTO_CANCEL;
		String pkgName = context.getPackageName();
		// The sound is addressed by this app's package and the raw resource id, so it plays the
		// bundled file.
		n.sound = Uri.parse("android.resource://" + pkgName + "/" + R.raw.noise);
		// Posting with the same ids value used as the PendingIntent request code pairs each
		// notification with its own intent.
		notificationManager.notify(ids, n);
		// Incremented only after posting, so an exception earlier in notify leaves the counter
		// unchanged.
		ids += 1;
	}

	private int getNotificationIcon() {
		return sharedPrefs.getInt("NOTIFICATION_ICON", 0);
	}

	/**
	 * Defaults to true, so notifications are shown until the setting is stored as false.
	 */
	private boolean isNotificationEnabled() {
		return sharedPrefs.getBoolean("SETTINGS_NOTIFICATION_ENABLED", true);
	}

	private boolean isNotificationSoundEnabled() {
		return sharedPrefs.getBoolean("SETTINGS_SOUND_ENABLED", true);
	}

	private boolean isNotificationVibrateEnabled() {
		return sharedPrefs.getBoolean("SETTINGS_VIBRATE_ENABLED", true);
	}

	/**
	 * Defaults to false, so the toast appears only after the setting is explicitly enabled.
	 */
	private boolean isNotificationToastEnabled() {
		return sharedPrefs.getBoolean("SETTINGS_TOAST_ENABLED", false);
	}

}
