package com.zenronia.byz.activity;

import static com.zenronia.byz.activity.FarmServerJobsTest.nextScreen;
import static com.zenronia.byz.activity.FarmServerJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.bean.SpecialistClinicBean;
import com.zenronia.byz.cityselect.CitySelectList;
import com.zenronia.byz.model.Consult;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.view.PullDownView;
import com.zenronia.byz.view.SpecialistActivity;

import farmserver.FarmServer;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs against the farm server stand-in, each from its own screen: register (SMS code,
 * code typed, submit), log in with the new account and add its farm (the form's message for an empty
 * field, a city from the picker) and pens, after which its login opens the farm's home grid, and 猪场设置
 * and 猪舍信息 show the farm and its pens (a pen renamed and another deleted leave the rest; the farm and
 * its 场长 renamed show, the farm's name on the home grid too); a user
 * added on AddAdminActivity logs in; change password (a wrong old password refused, then only the new one logs in); forgot password
 * (a user's phone answered, an unknown one refused); 猪场地址 (an empty address refused, then the one located
 * saved shows on reopening), 检查更新 (the app is current) and 意见反馈 (an empty one refused, then thanks); a
 * farmer's consult opens with his name, and a consult of 邦诊断's list opens when its row is tapped; a 场长
 * saved on its own edit page shows on 猪场设置; the expert list pulled down lists the experts.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	@Before
	public void startServer() throws Exception {
		FarmServer.start().clear();
	}

	static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	/** Clicks and waits until the screen finishes or shows a message; the message shown, if any. */
	static String click(final Activity screen, int id) throws Exception {
		ShadowToast.reset();
		screen.findViewById(id).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return screen.isFinishing() || ShadowToast.getTextOfLatestToast() != null;
			}
		});
		return ShadowToast.getTextOfLatestToast();
	}

	static LoginActivity login(String user, String password) throws Exception {
		ShadowToast.reset();
		return FarmServerJobsTest.login(user, password);
	}

	static <T extends Activity> T open(Activity from, int id, Class<T> type) {
		from.findViewById(id).performClick();
		return next(from, type);
	}

	/** The screen of the given type that the activity started last, opened. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent next = nextScreen(from);
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	@Test
	public void aRegisteredUserLogsInAddsItsFarmAndThenOpensItsHomeGrid() throws Exception {
		LoginActivity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
		RegisterActivity register = open(start, R.id.tv_register, RegisterActivity.class);
		type(register, R.id.editText_userName, "13912345678");
		click(register, R.id.tv_sensms);

		// the code the SMS carries, as the screen keeps it from the reply
		Field sent = RegisterActivity.RegisterMainFragment.ViewHold.class.getDeclaredField("sendcode");
		sent.setAccessible(true);
		String code = (String) sent.get(register.fragment.viewHold);
		assertTrue(code, code.matches("\\d{6}"));
		type(register, R.id.editText_verification, code);
		type(register, R.id.editText_nikeName, "李四");
		type(register, R.id.editText_userPassword, "abc123");
		type(register, R.id.editText_userPasswords, "abc123");
		assertEquals("注册成功", click(register, R.id.btn_register));
		assertEquals(LoginActivity.class.getName(), nextScreen(register).getComponent().getClassName());

		// an administrator without a farm adds it (its city from the picker), then its pens; the next login opens its home grid
		RegistersActivity farm = next(next(login("13912345678", "abc123"), MainActivity.class), RegistersActivity.class);
		assertEquals("猪场名称不能为空", click(farm, R.id.btn_register));
		final CitySelectList cities = open(farm, R.id.editText_city, CitySelectList.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((ListView) cities.findViewById(R.id.listview)).getCount() > 0;
			}
		});
		shadowOf((ListView) cities.findViewById(R.id.listview)).performItemClick(0);
		shadowOf(farm).receiveResult(new Intent(farm, CitySelectList.class), Activity.RESULT_OK, shadowOf(cities).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		int[] fields = { R.id.editText_pigfarm, R.id.editText_lkadr, R.id.editText_sowcnt, R.id.editText_grade,
				R.id.editText_pigfarmtype, R.id.editText_recommend };
		String[] values = { "新建猪场", "江宁区1号", "300", "商品场", "自注册猪场", "王五" };
		for (int i = 0; i < fields.length; i++) {
			type(farm, fields[i], values[i]);
		}
		assertEquals("添加成功", click(farm, R.id.btn_register));
		AddPigpenInfo pens = next(farm, AddPigpenInfo.class);
		type(pens, R.id.et_name, "配怀舍");
		type(pens, R.id.et_count, "4");
		click(pens, R.id.addIV);
		next(pens, MainActivity.class);

		MainActivity main = next(login("13912345678", "abc123"), MainActivity.class);
		assertNull(nextScreen(main));
		assertEquals("新建猪场", ((TextView) main.findViewById(R.id.tv_pigfarmname)).getText().toString());

		// 设置 → 猪场设置: the farm, its administrator and his phone; → 猪舍信息: the pens added, under their type
		final PigFarmBaseInfo info = open(open(main, R.id.ll_setting, UserInfoActivity.class), R.id.rl_pig_farm, PigFarmBaseInfo.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) info.findViewById(R.id.phone)).length() > 0;
			}
		});
		assertEquals("新建猪场", ((TextView) info.findViewById(R.id.pigfarm)).getText().toString());
		assertEquals("李四", ((TextView) info.findViewById(R.id.tv_farmer)).getText().toString());
		assertEquals("13912345678", ((TextView) info.findViewById(R.id.phone)).getText().toString());
		final ShowPigpenInfo pigpens = open(info, R.id.rl_pigpen_info, ShowPigpenInfo.class);
		assertEquals(Arrays.asList("配怀舍", "配怀舍1栋", "配怀舍2栋", "配怀舍3栋", "配怀舍4栋"),
				ReportJobsTest.items((AdapterView<?>) pigpens.findViewById(R.id.expendlist)));

		// a pen renamed and another deleted (long-press, 修改 / 删除): the list then shows the rest
		pen(pigpens, 1, 1, "东1栋");
		assertTrue(ShadowToast.showedToast("修改成功"));
		pen(pigpens, 3, 2, null);
		assertTrue(ShadowToast.showedToast("删除成功"));
		final List<String> rest = Arrays.asList("配怀舍", "东1栋", "配怀舍2栋", "配怀舍4栋");
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return rest.equals(ReportJobsTest.items((AdapterView<?>) pigpens.findViewById(R.id.expendlist)));
			}
		});
		assertEquals(rest, ReportJobsTest.items((AdapterView<?>) pigpens.findViewById(R.id.expendlist)));

		// the farm and its 场长 renamed: 猪场设置 opened again shows both, and the next login's home grid the farm's
		PigBaseInfoUpdate name = open(info, R.id.rl_pig_farm, PigBaseInfoUpdate.class);
		type(name, R.id.et_content, "新建猪场二");
		assertEquals("修改成功", click(name, R.id.ib_home));
		PigBaseInfoUpdate farmer = open(info, R.id.rl_farmer, PigBaseInfoUpdate.class);
		type(farmer, R.id.et_content, "李四二");
		assertEquals("修改成功", click(farmer, R.id.ib_home));
		PigFarmBaseInfo again = farmSettingsShown();
		assertEquals("新建猪场二", ((TextView) again.findViewById(R.id.pigfarm)).getText().toString());
		assertEquals("李四二", ((TextView) again.findViewById(R.id.tv_farmer)).getText().toString());
		main = next(login("13912345678", "abc123"), MainActivity.class);
		assertEquals("新建猪场二", ((TextView) main.findViewById(R.id.tv_pigfarmname)).getText().toString());
	}

	/** 猪场设置 opened, once the farm's answer is shown. */
	static PigFarmBaseInfo farmSettingsShown() throws Exception {
		final PigFarmBaseInfo info = Robolectric.buildActivity(PigFarmBaseInfo.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) info.findViewById(R.id.phone)).length() > 0;
			}
		});
		return info;
	}

	/** Long-presses the pen list's row at position, picks the 操作提示 item, types the name if one is given and saves, until a message shows. */
	static void pen(ShowPigpenInfo screen, int position, int item, String name) throws Exception {
		ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.expendlist);
		shadowOf(Looper.getMainLooper()).idle();
		list.getChildAt(position - list.getFirstVisiblePosition()).performLongClick();
		shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(item);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (name != null) {
			((TextView) dialog.findViewById(R.id.et_edit)).setText(name);
		}
		ShadowToast.reset();
		dialog.findViewById(R.id.btn_submit).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
	}

	@Test
	public void aPenTypeWithoutPensOffersItsFirstPenToAdd() throws Exception {
		ShowPigpenInfo pigpens = pigpensSearched();
		// a reply whose type comes without pigpenChildList, then long-press the type, 增加
		pigpens.handlerSearch(pens("[{\"pk_pigpen\":\"3003\",\"name\":\"保育舍\"}]"));
		shadowOf(Looper.getMainLooper()).idle();
		((ExpandableListView) pigpens.findViewById(R.id.expendlist)).getChildAt(0).performLongClick();
		shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
		assertEquals("保育舍1栋", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_edit)).getText().toString());
	}

	@Test
	public void theLastPenTypeDeletedLeavesThePenListEmpty() throws Exception {
		ShowPigpenInfo pigpens = pigpensSearched();
		// the farm's one type, then the search after it is deleted: no types left
		pigpens.handlerSearch(pens("[{\"pk_pigpen\":\"3003\",\"name\":\"保育舍\",\"pigpenChildList\":[]}]"));
		pigpens.handlerSearch(pens("[]"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, ((ExpandableListView) pigpens.findViewById(R.id.expendlist)).getCount());
	}

	/** 猪舍信息 opened, its first search ended. */
	static ShowPigpenInfo pigpensSearched() throws Exception {
		final ShowPigpenInfo pigpens = Robolectric.buildActivity(ShowPigpenInfo.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !pigpens.progressDialog.isShowing();
			}
		});
		return pigpens;
	}

	/** A search reply of 猪舍信息 with these pen types. */
	static JSONObject pens(String types) throws Exception {
		return new JSONObject().put("status", "1").put("result",
				"[{\"rspCode\":\"0000\",\"rspDesc\":\"查询成功\"},{\"pigpenList\":" + types + "}]");
	}

	@Test
	public void aUserAddedByTheAdministratorLogsIn() throws Exception {
		nextScreen(login("13800000001", "123456"));
		UserInfoActivity settings = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		AddAdminActivity add = open(settings, R.id.rl_register, AddAdminActivity.class);
		type(add, R.id.editText_userName, "13922223333");
		type(add, R.id.editText_nikeName, "赵六");
		type(add, R.id.editText_userPassword, "pw2233");
		type(add, R.id.editText_userPasswords, "pw2233");
		assertEquals("添加成功", click(add, R.id.btn_register));
		assertTrue(add.isFinishing());

		LoginActivity login = login("13922223333", "pw2233");
		assertEquals(MainActivity.class.getName(), nextScreen(login).getComponent().getClassName());
	}

	@Test
	public void changePasswordRefusesAWrongOldOneThenOnlyTheNewOneLogsIn() throws Exception {
		nextScreen(login("13800000001", "123456"));
		UserInfoActivity settings = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		UserUpdatepwd change = open(settings, R.id.rl_update_password, UserUpdatepwd.class);
		type(change, R.id.et_original_password, "000000");
		type(change, R.id.et_new_password, "654321");
		type(change, R.id.et_new_password_again, "654321");
		assertEquals("原密码错误", click(change, R.id.btn_save));
		assertFalse(change.isFinishing());

		type(change, R.id.et_original_password, "123456");
		assertEquals("修改成功", click(change, R.id.btn_save));
		assertTrue(change.isFinishing());

		LoginActivity old = login("13800000001", "123456");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(nextScreen(old));
		assertEquals(MainActivity.class.getName(), nextScreen(login("13800000001", "654321")).getComponent().getClassName());
	}

	@Test
	public void forgotPasswordAnswersAUsersPhoneAndRefusesAnUnknownOne() throws Exception {
		LoginActivity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
		ForgetPasswordActivity known = open(start, R.id.tv_forgetpassword, ForgetPasswordActivity.class);
		type(known, R.id.editText_phone, "13800000001");
		assertEquals("密码已发送到您的手机", click(known, R.id.tv_sensms));

		ForgetPasswordActivity unknown = open(start, R.id.tv_forgetpassword, ForgetPasswordActivity.class);
		type(unknown, R.id.editText_phone, "13999999999");
		assertEquals("该手机号未注册", click(unknown, R.id.tv_sensms));

		// offline: the page says so and leaves no 正在发送 dialog open
		ForgetPasswordActivity offline = open(start, R.id.tv_forgetpassword, ForgetPasswordActivity.class);
		type(offline, R.id.editText_phone, "13800000001");
		shadowOf((android.net.ConnectivityManager) offline.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		assertEquals("网络未连接,请检查网络配置!", click(offline, R.id.tv_sensms));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void farmAddressSavedShowsOnReopening() throws Exception {
		MainActivity main = next(login("13800000001", "123456"), MainActivity.class);
		PigFarmBaseInfo info = open(open(main, R.id.ll_setting, UserInfoActivity.class), R.id.rl_pig_farm, PigFarmBaseInfo.class);
		FarmInfoActivity address = open(info, R.id.rl_farmaddress, FarmInfoActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !ShadowDialog.getLatestDialog().isShowing(); // the farm's address, none yet, answered
			}
		});
		type(address, R.id.editText_city, "南京");
		assertEquals("请填写猪场地址", click(address, R.id.ib_home));
		System.setProperty("byz.location", "32.05,118.78,南京市,江宁区1号");
		try {
			click(address, R.id.tv_loca);
		} finally {
			System.clearProperty("byz.location");
		}
		assertEquals("修改成功", click(address, R.id.ib_home));

		final FarmInfoActivity again = open(info, R.id.rl_farmaddress, FarmInfoActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) again.findViewById(R.id.editText_lkadr)).length() > 0;
			}
		});
		assertEquals("南京 江宁区1号", ((TextView) again.findViewById(R.id.editText_city)).getText() + " "
				+ ((TextView) again.findViewById(R.id.editText_lkadr)).getText());
	}

	@Test
	public void feedbackSentThanksTheUser() throws Exception {
		nextScreen(login("13800000001", "123456"));
		UserInfoActivity settings = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		assertEquals("当前已是最新版本", click(settings, R.id.rl_app_update)); // 检查更新
		UserInfoFeedback feedback = open(settings, R.id.rl_exit_feedback, UserInfoFeedback.class);
		assertEquals("反馈信息不能为空!", click(feedback, R.id.tv_save));
		type(feedback, R.id.et_content, "希望增加导出报表");
		assertEquals("感谢您的反馈", click(feedback, R.id.tv_save));
	}

	@Test
	public void aFarmersConsultOpensWithHisName() throws Exception {
		Consult consult = new Consult();
		consult.userId = "1001";
		consult.userName = "农户甲";
		consult.expertId = 7;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyUserConsultDetailActivity.class).putExtra("consult", consult);
		MyUserConsultDetailActivity detail = Robolectric.buildActivity(MyUserConsultDetailActivity.class, intent).setup().get();
		assertEquals("农户甲", ((TextView) detail.findViewById(R.id.tv_expertName)).getText().toString());
	}

	@Test
	public void aConsultTappedInTheConsultListOpensIt() throws Exception {
		HttpConnect.post("http://farm-service.example:9998/zb-mobile/saveUserConsult.do", new RequestHeader(),
				new JSONObject("{userId: '1001', userName: '农户甲', expertId: 7, content: '猪咳嗽'}"));
		MyUserConsultListActivity consults = Robolectric.buildActivity(MyUserConsultListActivity.class).setup().get();
		final ListView rows = ((PullDownView) consults.findViewById(R.id.consult_listview)).getListView();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows.getChildCount() > 1; // its row, then the footer
			}
		});
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		assertEquals("猪咳嗽", ((Consult) nextScreen(consults).getSerializableExtra("consult")).content);
	}

	@Test
	public void theFarmManagerSavedOnItsEditPageShowsOnReopening() throws Exception {
		next(login("13800000001", "123456"), MainActivity.class);
		Intent edit = new Intent(RuntimeEnvironment.getApplication(), PigBaseInfoUpdate.class).putExtra("flag", 2).putExtra("farmer", "张场长");
		PigBaseInfoUpdate farmer = Robolectric.buildActivity(PigBaseInfoUpdate.class, edit).setup().get();
		type(farmer, R.id.et_content, "王场长");
		assertEquals("修改成功", click(farmer, R.id.ib_home));
		PigFarmBaseInfo info = farmSettingsShown();
		assertEquals("王场长", ((TextView) info.findViewById(R.id.tv_farmer)).getText().toString());
	}

	@Test
	public void theExpertListPulledDownListsTheExperts() throws Exception {
		HttpConnect.post("http://www.farm-service.example/BYZ_PC/addexpert", new RequestHeader(), new JSONObject("{title: '李专家'}"));
		SpecialistActivity experts = Robolectric.buildActivity(SpecialistActivity.class).setup().get();
		experts.onRefresh();
		final ListView rows = ((PullDownView) experts.findViewById(R.id.pulldownview)).getListView();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows.getAdapter().getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount();
			}
		});
		assertEquals("李专家", ((SpecialistClinicBean) rows.getAdapter().getItem(rows.getHeaderViewsCount())).getTitle());
	}
}
