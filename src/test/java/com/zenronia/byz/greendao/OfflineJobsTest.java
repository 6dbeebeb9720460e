package com.zenronia.byz.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity.BreedingAddActivity;
import com.zenronia.byz.activity.LoginActivity;
import com.zenronia.byz.activity.MainActivity;
import com.zenronia.byz.activity.PlanJobsTest;
import com.zenronia.byz.activity.PigarchivesManageAddActivity;
import com.zenronia.byz.activity.PigarchivesManageShowActivity;
import com.zenronia.byz.activity.PigarchivesSownShowActivity;
import com.zenronia.byz.activity.UserInfoActivity;
import com.zenronia.byz.activityoffline.DownHistoryActivity;
import com.zenronia.byz.activityoffline.SyncDataActivty;
import com.zenronia.byz.activityoffline.UpdateDataActivity;
import com.zenronia.byz.greendao.dboperate.UPDATA_OP;
import com.zenronia.byz.greendao.greenbean.BYZ_UPLOAD_LOG;
import com.zenronia.byz.model.Breeding;
import com.zenronia.byz.model.BreedingBean;
import com.zenronia.byz.model.PageInfo;
import com.zenronia.byz.model.PigArchives;
import com.zenronia.byz.model.PigArchivesBean;
import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.view.PullDownViewNoWithRefresh;

import farmserver.FarmServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The offline jobs against the farm server stand-in: the farm's tables downloaded (断网同步), and
 * nothing again when nothing is new, the downloaded user logged in offline with no network, a pig
 * registered offline kept locally and counted in 种猪管理, and its upload reaching the stand-in.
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

	/** Taps a picker row of a form and, once its list dialog shows, the item that shows the name. */
	static void pick(ListView form, int at, String name) throws Exception {
		final Dialog before = ShadowDialog.getLatestDialog();
		form.getChildAt(at).findViewById(R.id.et_value).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d != before && d != null && d.isShowing() && d.findViewById(R.id.listview) != null;
			}
		});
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

	static EditText value(ListView form, int row) {
		return (EditText) form.getChildAt(row).findViewById(R.id.et_value);
	}

	/** Logged in online, with a pig registered offline waiting to go up. */
	static void pigWaitingToGoUp() throws Exception {
		login("13800000001", "123456", false);
		BYZ_UPLOAD_LOG log = new BYZ_UPLOAD_LOG();
		log.setUPLOAD_ID("1");
		log.setTS(LocalDate.now().toString());
		log.setWORKTYPE("引种");
		log.setREQUESTURL("http://app.example:9999/control/AddArchives");
		log.setREQUESTDATA("{pk_pigfarm: '2001', cfarm: 'S1001'}");
		GreenDaoManager.getInstance().getNewSession().getBYZ_UPLOAD_LOGDao().insertOrReplace(log);
	}

	/** 上传, then 开始上传 in its dialog. */
	static void startUpload(UpdateDataActivity upload) {
		upload.findViewById(R.id.ib_setting).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle(); // the taps' debounce lets the next tap through
	}

	/** Logged in with the device's network gone, and boar B1001 registered on the pig archive's add page. */
	static MainActivity boarRegisteredOffline() throws Exception {
		ConnectivityManager network = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo connected = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		MainActivity offline = login("13800000001", "123456", true);
		shadowOf(network).setActiveNetworkInfo(connected);
		assertTrue(MyApplication.getInstance().isOffline());
		PigarchivesManageAddActivity add = Robolectric.buildActivity(PigarchivesManageAddActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView form = (ListView) add.findViewById(R.id.listview);
		value(form, 0).setText("B1001");
		pick(form, 1, "配怀2栏");
		pick(form, 2, "大白");
		pick(form, 3, "生产公猪");
		shadowOf(Looper.getMainLooper()).idle();
		add.findViewById(R.id.tab2).performClick();
		assertTrue(ShadowToast.showedToast("新增成功"));
		return offline;
	}

	/** Taps a page's save (tab2) and waits for its message. */
	static String save(Activity page) throws Exception {
		ShadowToast.reset();
		page.findViewById(R.id.tab2).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void downloadedUserRegistersAPigOfflineAndItsUploadReachesTheServer() throws Exception {
		// online: 设置 → 断网同步 → 同步数据, then the download's record
		MainActivity main = login("13800000001", "123456", false);
		// a sow registered online, which the download brings
		PigarchivesManageAddActivity sow = Robolectric.buildActivity(PigarchivesManageAddActivity.class).setup().get();
		ListView sowForm = (ListView) sow.findViewById(R.id.listview);
		value(sowForm, 0).setText("S1001");
		pick(sowForm, 1, "配怀1栏");
		pick(sowForm, 2, "大白");
		pick(sowForm, 3, "后备母猪");
		value(sowForm, 4).setText("0");
		value(sowForm, 6).setText("2023-06-01"); // born
		value(sowForm, 7).setText("2024-01-01"); // entered
		assertEquals("添加成功", save(sow));
		// her farrowing and weaning, which her parity counts
		PlanJobsTest.post("AddFarrow", "{pk_pigfarm: 2001, sowno: S1001, ilive: 10, dbilldate: '2024-01-20'}");
		PlanJobsTest.wean("S1001", LocalDate.of(2024, 2, 10));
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
		// 同步数据 again on the same screen with nothing new: no rows come
		shadowOf(Looper.getMainLooper()).idle(); // the taps' debounce lets the next tap through
		sync.findViewById(R.id.btn_down).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return sync.findViewById(R.id.btn_down).isEnabled(); // till the download completes
			}
		});
		assertEquals("0", text(sync, R.id.tv_down_count));

		// offline: the downloaded user logs in with the device's network gone, and registers a boar on
		// the pig archive's add page
		MainActivity offline = boarRegisteredOffline();

		// 种猪管理 (the home grid's first cell) counts and lists the two pigs, the type bar by their building
		((GridView) offline.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
		PigarchivesManageShowActivity pigs = open(offline, PigarchivesManageShowActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the local queries run after 100 ms
		assertEquals("全部(2)", text(pigs, R.id.edit_total_type));
		View building = ((RecyclerView) pigs.findViewById(R.id.grid)).getChildAt(0);
		assertEquals("配怀舍 2", ((TextView) building.findViewById(R.id.pigtype_name)).getText() + " "
				+ ((TextView) building.findViewById(R.id.sum_total)).getText());
		ListAdapter listed = ((HeaderViewListAdapter) ((PullDownViewNoWithRefresh) pigs.findViewById(R.id.pulldownview)).getListView()
				.getAdapter()).getWrappedAdapter();
		assertEquals(2, listed.getCount());
		assertEquals("S1001 B1001", ((PigArchivesBean) listed.getItem(0)).getCfarm() + " " + ((PigArchivesBean) listed.getItem(1)).getCfarm());
		assertEquals("1", ((PigArchivesBean) listed.getItem(0)).getCurpt());

		// and breeds the downloaded sow from her view's toolbar (配种, as her state offers it) with that boar
		Intent view = new Intent(offline, PigarchivesSownShowActivity.class).putExtra("cfarm", "S1001");
		PigarchivesSownShowActivity sowView = Robolectric.buildActivity(PigarchivesSownShowActivity.class, view).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		((GridView) sowView.findViewById(R.id.grid)).performItemClick(null, 0, 0);
		BreedingAddActivity breed = open(sowView, BreedingAddActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the form takes the sow after 500 ms
		ListView form = (ListView) breed.findViewById(R.id.listview);
		assertEquals("请输入耳牌号(公)!", save(breed));
		pick(form, 1, "B1001");
		pick(form, 3, "李饲养员");
		pick(form, 4, "本交");
		value(form, 5).setText("2024-03-01");
		assertEquals("操作成功", save(breed));

		// 上传数据: the records wait, and 开始上传 sends them to the stand-in
		final UpdateDataActivity upload = Robolectric.buildActivity(UpdateDataActivity.class).setup().get();
		assertEquals("待上传数据2条.", text(upload, R.id.updateresult));
		upload.findViewById(R.id.ib_setting).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(upload, R.id.updateresult).startsWith("成功上传");
			}
		});
		assertTrue(text(upload, R.id.updateresult), text(upload, R.id.updateresult).startsWith("成功上传:2条数据--上传失败:0条数据"));

		// the stand-in keeps it: the archive search finds the boar in the farm
		PigArchivesBean query = new PigArchivesBean();
		query.setPk_pigfarm("2001");
		query.setCfarm("B1001");
		JSONObject found = new PigArchives().serach(query, "", "", new PageInfo(10, 1));
		JSONObject pig = found.getJSONArray(HttpConnect.KEY_RESULT).getJSONObject(1).getJSONArray("pigArchivesList").getJSONObject(0);
		assertEquals("B1001", pig.getString("cfarm"));
		assertEquals("3102", pig.getString("pk_pk_pigpen"));
		// and the sow's breedings list the breeding, with its boar, pen and staff
		BreedingBean bred = new BreedingBean();
		bred.setPk_pigfarm("2001");
		bred.setSowno("S1001");
		JSONObject breeding = new Breeding().serach(bred, "", "", new PageInfo(10, 1)).getJSONArray(HttpConnect.KEY_RESULT).getJSONObject(1)
				.getJSONArray("breedList").getJSONObject(0);
		assertEquals("B1001 配怀1栏 李饲养员", breeding.getString("borno") + " " + breeding.getString("pk_pigpen") + " " + breeding.getString("actor"));
	}

	@Test
	public void aSowRegisteredWithoutAnEntryDateIsBredOffline() throws Exception {
		// online: a sow and a boar registered with no entry date (the add page leaves it optional), then downloaded
		MainActivity main = login("13800000001", "123456", false);
		String[][] pigs = { { "S1001", "配怀1栏", "后备母猪" }, { "B1001", "配怀2栏", "生产公猪" } };
		for (String[] pig : pigs) {
			PigarchivesManageAddActivity add = Robolectric.buildActivity(PigarchivesManageAddActivity.class).setup().get();
			ListView form = (ListView) add.findViewById(R.id.listview);
			value(form, 0).setText(pig[0]);
			pick(form, 1, pig[1]);
			pick(form, 2, "大白");
			pick(form, 3, pig[2]);
			value(form, 4).setText("0");
			value(form, 6).setText("2023-06-01"); // born
			value(form, 7).setText(""); // entered: left empty
			assertEquals("添加成功", save(add));
		}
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

		// offline: her breeding is kept (her empty entry date was taken for today, which refused any earlier day)
		login("13800000001", "123456", true);
		Intent view = new Intent(main, PigarchivesSownShowActivity.class).putExtra("cfarm", "S1001");
		PigarchivesSownShowActivity sowView = Robolectric.buildActivity(PigarchivesSownShowActivity.class, view).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		((GridView) sowView.findViewById(R.id.grid)).performItemClick(null, 0, 0);
		BreedingAddActivity breed = open(sowView, BreedingAddActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the form takes the sow after 500 ms
		ListView form = (ListView) breed.findViewById(R.id.listview);
		pick(form, 1, "B1001");
		pick(form, 3, "李饲养员");
		pick(form, 4, "本交");
		value(form, 5).setText("2024-03-01");
		assertEquals("操作成功", save(breed));
	}

	@Test
	public void thePigListOfflineEndsItsLoadMoreWhenNoPageIsLeft() throws Exception {
		// online: the farm's tables downloaded
		login("13800000001", "123456", false);
		final SyncDataActivty sync = Robolectric.buildActivity(SyncDataActivty.class).setup().get();
		sync.findViewById(R.id.btn_down).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(sync, R.id.tv_downing_hint).equals("同步完成");
			}
		});
		// offline: a boar registered, and 种猪管理 lists it with 更多 under it
		boarRegisteredOffline();
		PigarchivesManageShowActivity pigs = Robolectric.buildActivity(PigarchivesManageShowActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the local queries run after 100 ms
		ListView list = ((PullDownViewNoWithRefresh) pigs.findViewById(R.id.pulldownview)).getListView();
		assertEquals(2, list.getAdapter().getCount()); // the boar and the footer
		LinearLayout more = (LinearLayout) list.getAdapter().getView(1, null, list);
		assertEquals(View.VISIBLE, more.getVisibility());

		// 更多 finds no page after the first: the footer leaves its loading
		more.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("更多", ((TextView) more.getChildAt(1)).getText().toString());
	}

	@Test
	public void aSyncScreenOpenedAgainDuringADownloadShowsItsProgress() throws Exception {
		login("13800000001", "123456", false);
		SyncDataActivty first = Robolectric.buildActivity(SyncDataActivty.class).setup().get();
		final SyncDataActivty again;
		// the stand-in held, so the download is still running when the screen is left and opened again
		synchronized (FarmServer.start().lock) {
			first.findViewById(R.id.btn_down).performClick();
			first.finish();
			again = Robolectric.buildActivity(SyncDataActivty.class).setup().get();
		}
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(again, R.id.tv_downing_hint).equals("同步完成");
			}
		});
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals("100/100", text(again, R.id.provalue));
	}

	@Test
	public void anUploadEndingAfterItsScreenWasLeftShowsNothing() throws Exception {
		pigWaitingToGoUp();
		ActivityController<UpdateDataActivity> upload = Robolectric.buildActivity(UpdateDataActivity.class).setup();
		// the stand-in held, so the screen is left before the upload ends
		synchronized (FarmServer.start().lock) {
			startUpload(upload.get());
			upload.get().findViewById(R.id.ib_back).performClick();
			upload.pause().stop().destroy();
		}
		final UPDATA_OP op = new UPDATA_OP(DBManager.getInstance());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return op.searchUpdataAll().isEmpty();
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(op.searchUpdataAll().isEmpty());
	}

	@Test
	public void anUploadStartedAgainWhileItRunsSendsEachRecordOnce() throws Exception {
		pigWaitingToGoUp();
		final UpdateDataActivity upload = Robolectric.buildActivity(UpdateDataActivity.class).setup().get();
		// the stand-in held, so the upload still runs when 开始上传 is tapped again
		synchronized (FarmServer.start().lock) {
			for (int i = 0; i < 2; i++) {
				startUpload(upload);
			}
		}
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(upload, R.id.updateresult).startsWith("成功上传");
			}
		});
		waitFor(new Callable<Boolean>() {
			int turns;

			public Boolean call() {
				return turns++ == 10; // and a second upload's answer, were there one
			}
		});
		PigArchivesBean query = new PigArchivesBean();
		query.setPk_pigfarm("2001");
		query.setCfarm("S1001");
		JSONObject found = new PigArchives().serach(query, "", "", new PageInfo(10, 1));
		assertEquals(1, found.getJSONArray(HttpConnect.KEY_RESULT).getJSONObject(1).getJSONArray("pigArchivesList").length());
	}
}
