package com.zenronia.byz.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity.LoginActivity;
import com.zenronia.byz.activity.MainActivity;
import com.zenronia.byz.activity.PigarchivesManageAddActivity;
import com.zenronia.byz.activity.UserInfoActivity;
import com.zenronia.byz.activityoffline.DownHistoryActivity;
import com.zenronia.byz.activityoffline.SyncDataActivty;
import com.zenronia.byz.activityoffline.UpdateDataActivity;
import com.zenronia.byz.model.PageInfo;
import com.zenronia.byz.model.PigArchives;
import com.zenronia.byz.model.PigArchivesBean;
import com.zenronia.byz.net.HttpConnect;

import farmserver.FarmServer;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The offline jobs against the farm server stand-in: the farm's tables downloaded (断网同步), the
 * downloaded user logged in offline, a pig registered offline kept locally, and its upload reaching
 * the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineJobsTest {

	@Before
	public void setUp() throws Exception {
		FarmServer.start().clear();
		// Each test has a new application and database file; drop the session of the previous one.
		Field field = GreenDaoManager.class.getDeclaredField("mInstance");
		field.setAccessible(true);
		field.set(null, null);
		// the device's id, which the upload sends as the imei
		Settings.Secure.putString(MyApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "860000000000001");
	}

	/** Lets the worker threads and Volley answer, running what they post to the main looper; 20 s at most. */
	static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The next screen, opened, skipping intents without a component (the permission request). */
	static <T extends Activity> T open(Activity from, Class<T> type) {
		for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null;) {
			if (i.getComponent() != null) {
				assertEquals(type.getName(), i.getComponent().getClassName());
				return Robolectric.buildActivity(type, i).setup().get();
			}
		}
		throw new AssertionError("no screen started from " + from);
	}

	static MainActivity login(String user, String password, boolean offline) throws Exception {
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((CompoundButton) login.findViewById(R.id.isoffline)).setChecked(offline);
		((TextView) login.findViewById(R.id.et_username)).setText(user);
		((TextView) login.findViewById(R.id.et_pwd)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		return open(login, MainActivity.class);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Picks the item of a list dialog (the form's pickers) that shows the name. */
	static void pick(String name) {
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (name.equals(((TextView) row.findViewById(R.id.tv_content)).getText().toString())) {
				list.performItemClick(row, i, i);
				return;
			}
		}
		throw new AssertionError("no " + name);
	}

	@Test
	public void downloadedUserRegistersAPigOfflineAndItsUploadReachesTheServer() throws Exception {
		// online: 设置 → 断网同步 → 同步数据, then the download's record
		MainActivity main = login("13800000001", "123456", false);
		main.findViewById(R.id.ll_setting).performClick();
		UserInfoActivity info = open(main, UserInfoActivity.class);
		info.findViewById(R.id.offline).performClick();
		final SyncDataActivty sync = open(info, SyncDataActivty.class);
		sync.findViewById(R.id.btn_down).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(sync, R.id.tv_downing_hint).equals("同步完成");
			}
		});
		sync.findViewById(R.id.ib_home).performClick();
		DownHistoryActivity history = open(sync, DownHistoryActivity.class);
		history.findViewById(R.id.select).performClick();
		assertTrue(text(history, R.id.data), text(history, R.id.data).contains("CFSTATE='成功', CFPIGFARMID='2001'"));

		// offline: the downloaded user logs in, and registers a boar on the pig archive's add page
		login("13800000001", "123456", true);
		assertTrue(MyApplication.getInstance().isOffline());
		PigarchivesManageAddActivity add = Robolectric.buildActivity(PigarchivesManageAddActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView form = (ListView) add.findViewById(R.id.listview);
		((EditText) form.getChildAt(0).findViewById(R.id.et_value)).setText("B1001");
		form.getChildAt(1).findViewById(R.id.et_value).performClick();
		pick("配怀2栏");
		form.getChildAt(2).findViewById(R.id.et_value).performClick();
		pick("大白");
		form.getChildAt(3).findViewById(R.id.et_value).performClick();
		pick("生产公猪");
		shadowOf(Looper.getMainLooper()).idle();
		add.findViewById(R.id.tab2).performClick();
		assertTrue(ShadowToast.showedToast("新增成功"));

		// 上传数据: the record waits, and 开始上传 sends it to the stand-in
		final UpdateDataActivity upload = Robolectric.buildActivity(UpdateDataActivity.class).setup().get();
		assertEquals("待上传数据1条.", text(upload, R.id.updateresult));
		upload.findViewById(R.id.ib_setting).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(upload, R.id.updateresult).startsWith("成功上传");
			}
		});
		assertTrue(text(upload, R.id.updateresult), text(upload, R.id.updateresult).startsWith("成功上传:1条数据--上传失败:0条数据"));

		// the stand-in keeps it: the archive search finds the boar in the farm
		PigArchivesBean query = new PigArchivesBean();
		query.setPk_pigfarm("2001");
		query.setCfarm("B1001");
		JSONObject found = new PigArchives().serach(query, "", "", new PageInfo(10, 1));
		JSONObject pig = found.getJSONArray(HttpConnect.KEY_RESULT).getJSONObject(1).getJSONArray("pigArchivesList").getJSONObject(0);
		assertEquals("B1001", pig.getString("cfarm"));
		assertEquals("3102", pig.getString("pk_pk_pigpen"));
	}
}
