/*
 * Exercises the plan, plan-parameter and warning screens under Robolectric against a FarmServer
 * cleared before each test. The helpers open, tap and home chain screens by building whatever
 * activity the last started Intent names, and leader reaches farm 2001 through the district
 * settings and its role switch. Records the screens read are stored directly, either through the
 * model classes with user 1001 or through post, which sends a JSON body over HttpConnect. Answers
 * arrive asynchronously, so until polls through waitFor and then asserts the condition itself,
 * which fails the test even when waitFor returns without the condition holding. The warning
 * helpers cells, list and sow read the warning grids and drill down from a cell to a titled item
 * to its pig rows.
 */
package com.zenronia.byz.activity;

import static com.zenronia.byz.activity.FarmServerJobsTest.login;
import static com.zenronia.byz.activity.FarmServerJobsTest.nextScreen;
import static com.zenronia.byz.activity.FarmServerJobsTest.rows;
import static com.zenronia.byz.activity.FarmServerJobsTest.waitFor;
import static com.zenronia.byz.activity.ProductionJobsTest.pick;
import static com.zenronia.byz.activity.ProductionJobsTest.row;
import static com.zenronia.byz.activity.ProductionJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.R;
import com.zenronia.byz.bean.AccountAnalysisBean;
import com.zenronia.byz.fragment.PlanManageWeekTab1Fragment;
import com.zenronia.byz.fragment.WarnInfoCustomizationFragment;
import com.zenronia.byz.fragment.WorkRemindCustomizationFragment;
import com.zenronia.byz.model.BeanWorkParameter;
import com.zenronia.byz.model.Breeding;
import com.zenronia.byz.model.BreedingBean;
import com.zenronia.byz.model.Farrow;
import com.zenronia.byz.model.FarrowBean;
import com.zenronia.byz.model.ImmuneNewBean;
import com.zenronia.byz.model.PlanManageBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.Wean;
import com.zenronia.byz.model.WeanBean;
import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.view.PullDownView;
import com.zenronia.byz.view.PullDownViewNoWithRefresh;
import com.zenronia.byz.view.WarnRemindDetail;

import farmserver.FarmServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plans, plan parameters and warnings against the farm server stand-in, from the home screen: a
 * week plan added, listed under 未审, opened and updated; the plan parameters saved and read back;
 * a 特免 immune plan saved with the parity picked and listed, and one edited unchanged keeping its
 * 7胎及以上; the warning pages' counts from the stored records and the warning settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanJobsTest {

	/**
	 * These are the nine week-plan fields in form order. The tests fill them with 10 to 18, so the
	 * first field is stored as QUANT 10 and the last, tv_jihuasss, shows 18.
	 */
	static final int[] WEEK_PLAN = { R.id.tv_jihuapeizhong, R.id.tv_jihuawoshu, R.id.tv_jihuazongzai, R.id.tv_jihuahegezai,
			R.id.tv_jihuataotai, R.id.tv_jihuabrsw, R.id.tv_jihuabysw, R.id.tv_jihuayfsw, R.id.tv_jihuasss };

	@Before
	public void startServer() throws Exception {
		// Clears the records before every test, so the plans, settings and warning counts start
		// empty.
		FarmServer.start().clear();
	}

	/** The screen the activity started last, set up. */
	static Activity open(Activity from) throws Exception {
		// from must have started an activity. The activity is rebuilt from its Intent's class name
		// and given that same Intent, so its extras reach it.
		Intent next = nextScreen(from);
		return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
	}

	/** The main screen of a user logged in through LoginActivity. */
	static MainActivity home(String user, String password) throws Exception {
		// login returns the LoginActivity, so the screen it starts is opened and cast, which only
		// works for users who land on MainActivity.
		return (MainActivity) open(login(user, password));
	}

	/** The main screen of the district leader (role 0), switched to his farm 示范猪场 (2001). */
	static MainActivity leader() throws Exception {
		Activity district = open(login("13900000001", "123456"));
		district.findViewById(R.id.ib_setting).performClick();
		Activity settings = open(district);
		// This static lasts across tests, so it is reset to make the role switch build its farm
		// screen afresh.
		MainActivity.instance = null;
		settings.findViewById(R.id.rl_changerole).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Position 0 of the farm picker is 示范猪场, pk 2001, which is the farm the records stored
		// below use.
		shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(0);
		return (MainActivity) open(settings);
	}

	static Activity tap(Activity from, int grid, int position) throws Exception {
		AdapterView<?> view = (AdapterView<?>) from.findViewById(grid);
		// Passes the laid-out child at position, or null if none is laid out yet, and then opens
		// the screen the tap starts.
		view.performItemClick(view.getChildAt(position), position, position);
		return open(from);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static void until(final Callable<Boolean> done) throws Exception {
		waitFor(done);
		assertTrue(done.call());
	}

	@Test
	public void weekPlanAddedIsListedUnderUncheckedAndOpensForUpdate() throws Exception {
		final FragmentActivity week = (FragmentActivity) tap(tap(home("13800000001", "123456"), R.id.gridview, 5), R.id.gridview, 1);
		assertEquals(PlanManageWeekActivity.class, week.getClass());
		// On the week screen ib_home starts the add form, and on the add form it saves, as the
		// click further down shows.
		week.findViewById(R.id.ib_home).performClick();
		final Activity add = open(week);
		// tv_week is filled once the form's own request answers, so the period is read only after
		// it is non-empty.
		until(new Callable<Boolean>() {
			public Boolean call() {
				return text(add, R.id.tv_week).length() > 0;
			}
		});
		String period = text(add, R.id.tv_week);
		for (int i = 0; i < WEEK_PLAN.length; i++) {
			((TextView) add.findViewById(WEEK_PLAN[i])).setText(String.valueOf(10 + i));
		}
		add.findViewById(R.id.ib_home).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return add.isFinishing();
			}
		});
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

		// Runs the 未审 search again, and its rows arrive later.
		final ListView list = unchecked(week);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return rows(list).getCount() == 1;
			}
		});
		PlanManageBean row = (PlanManageBean) rows(list).getItem(0);
		// The period shown in tv_week is DATEY and DATEW joined by a hyphen. QUANT holds the first
		// field's 10, and BILLSTAT is 0 for a plan still listed as unreviewed.
		assertEquals(period, row.DATEY + "-" + row.DATEW);
		assertEquals("10", row.QUANT);
		assertEquals("0", row.BILLSTAT);

		// Tapping the row opens the update form with the stored values, so tv_jihuasss shows 18,
		// which is 10 plus 8 for the ninth field.
		list.performItemClick(list.getChildAt(0), 0, 0);
		final Activity update = open(week);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return text(update, R.id.tv_jihuapeizhong).length() > 0;
			}
		});
		assertEquals("周计划-未审", text(update, R.id.tv_title));
		assertEquals(period, text(update, R.id.tv_week));
		assertEquals("18", text(update, R.id.tv_jihuasss));
		((TextView) update.findViewById(R.id.tv_jihuapeizhong)).setText("12");
		update.findViewById(R.id.ib_home).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return update.isFinishing();
			}
		});

		// Reloads the same ListView, which is polled until its single row carries the new QUANT of
		// 12.
		unchecked(week);
		until(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return rows(list).getCount() == 1 && ((PlanManageBean) rows(list).getItem(0)).QUANT.equals("12");
			}
		});
	}

	@Test
	public void aWeekRangeIntoTheNextYearIsSearched() throws Exception {
		final FragmentActivity week = (FragmentActivity) tap(tap(home("13800000001", "123456"), R.id.gridview, 5), R.id.gridview, 1);
		week.findViewById(R.id.ib_home).performClick();
		final Activity add = open(week);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return text(add, R.id.tv_week).length() > 0;
			}
		});
		// The first four characters of tv_week are the year.
		int year = Integer.parseInt(text(add, R.id.tv_week).substring(0, 4));
		for (int i = 0; i < WEEK_PLAN.length; i++) {
			((TextView) add.findViewById(WEEK_PLAN[i])).setText(String.valueOf(10 + i));
		}
		add.findViewById(R.id.ib_home).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return add.isFinishing();
			}
		});
		final ListView list = unchecked(week);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return rows(list).getCount() == 1;
			}
		});

		// week 52 of next year to week 1 of the year after: a valid range without this week's plan
		PlanManageWeekTab1Fragment unchecked = null;
		// The week screen's first fragment hosts the tabs as child fragments, and the loop keeps
		// the last PlanManageWeekTab1Fragment it finds.
		for (Fragment f : week.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
			unchecked = f instanceof PlanManageWeekTab1Fragment ? (PlanManageWeekTab1Fragment) f : unchecked;
		}
		View page = unchecked.getView();
		((TextView) page.findViewById(R.id.tv_datey_s)).setText(String.valueOf(year + 1));
		// The week fields hold their value in the view tag rather than the text, so tags are set,
		// while the years go in as text.
		page.findViewById(R.id.tv_datew_s).setTag("52");
		((TextView) page.findViewById(R.id.tv_datey_e)).setText(String.valueOf(year + 2));
		page.findViewById(R.id.tv_datew_e).setTag("1");
		page.findViewById(R.id.tv_search).performClick();
		// The plan saved for this week falls before the searched range, so an empty list shows
		// that the range across the year boundary was searched without matching it.
		until(new Callable<Boolean>() {
			public Boolean call() {
				return rows(list).getCount() == 0;
			}
		});
	}

	@Test
	public void planParametersSavedByTheLeaderAreReadBack() throws Exception {
		// Cell 7 of the home grid and then cell 2 open the parameter form.
		final Activity params = tap(tap(leader(), R.id.gridview, 7), R.id.gridview, 2);
		assertEquals(PlanManageParatemerActivity.class, params.getClass());
		params.findViewById(R.id.ib_home).performClick();
		assertEquals("请完善参数!", ShadowToast.getTextOfLatestToast());
		int[] rates = { R.id.et_birthrate, R.id.et_lactationrate, R.id.et_conservationrate, R.id.et_fatteningrate };
		for (int i = 0; i < rates.length; i++) {
			((TextView) params.findViewById(rates[i])).setText(String.valueOf(85 + i));
		}
		params.findViewById(R.id.ib_home).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return "提交成功".equals(ShadowToast.getTextOfLatestToast());
			}
		});

		// A fresh form built without an Intent loads the stored values. The test waits on the last
		// field, and then all four fields must read back as 85 to 88.
		final Activity again = Robolectric.buildActivity(PlanManageParatemerActivity.class).setup().get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return text(again, R.id.et_fatteningrate).length() > 0;
			}
		});
		for (int i = 0; i < rates.length; i++) {
			assertEquals(String.valueOf(85 + i), text(again, rates[i]));
		}
	}

	@Test
	public void aSpecialImmunePlanIsSavedWithTheParityPickedAndListed() throws Exception {
		// Cell 7 of the home grid and then cell 1 open the immune plan list.
		final Activity plans = tap(tap(leader(), R.id.gridview, 7), R.id.gridview, 1);
		assertEquals(ImmuneParatemerEidtActivity.class, plans.getClass());
		plans.findViewById(R.id.ib_home).performClick();
		Activity add = open(plans);
		ProductionJobsTest.settle();
		// Sets the top field of listview0 and then form rows 0 to 5 with the ProductionJobsTest
		// helpers. Row 3 opens the parity dialog instead of taking a pick.
		pick(((ListView) add.findViewById(R.id.listview0)).getChildAt(0).findViewById(R.id.et_value), 0);
		pick(row(add, 0), 1);
		type(row(add, 1), "14");
		pick(row(add, 2), 0);
		row(add, 3).performClick();
		Dialog parity = ShadowDialog.getLatestDialog();
		((ViewGroup) parity.findViewById(R.id.radiocontent)).getChildAt(2).performClick();
		parity.findViewById(R.id.tv_confirm).performClick();
		type(row(add, 4), "2");
		pick(row(add, 5), 0);
		assertEquals("添加成功", ProductionJobsTest.tap(add.findViewById(R.id.tab2)));

		// A new list screen loads from the server, so its one row is the stored plan, named 产后.
		final ListView list = (ListView) Robolectric.buildActivity(ImmuneParatemerEidtActivity.class).setup().get().findViewById(R.id.myListview);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return rows(list).getCount() == 1;
			}
		});
		ImmuneNewBean listed = (ImmuneNewBean) rows(list).getItem(0);
		assertEquals("产后", listed.getIMMUNENAME());
		assertEquals("1胎", listed.IMMUNE_CURPTSTR);
	}

	@Test
	public void anImmunePlanEditedUnchangedKeepsItsSevenAndOverParity() throws Exception {
		MainActivity main = leader();
		// a 特免 plan for 1胎 and 7胎及以上
		post("immunePlanService/addImmune", "{PK_PIGFARM: 2001, TYPE: '0', IMMUNE_ID: '002', VACCIN_ID: '4301', DAYS: '14', DOSE: '2',"
				+ " UNIT: '头份', IMMUNE_CURPT: '1', IMMUNE_SIX: '6', IMMUNE_CURPTSTR: '1胎,7胎及以上'}");
		Activity plans = tap(tap(main, R.id.gridview, 7), R.id.gridview, 1);
		final ListView list = (ListView) plans.findViewById(R.id.myListview);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return rows(list).getCount() == 1;
			}
		});
		// 编辑, and 保存 as it opens
		list.getAdapter().getView(0, null, list).findViewById(R.id.btn_record).performClick();
		Activity edit = open(plans);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the form takes the plan after 500 ms
		assertEquals("修改成功", ProductionJobsTest.tap(edit.findViewById(R.id.tab2)));

		final ListView again = (ListView) Robolectric.buildActivity(ImmuneParatemerEidtActivity.class).setup().get().findViewById(R.id.myListview);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return rows(again).getCount() == 1;
			}
		});
		ImmuneNewBean listed = (ImmuneNewBean) rows(again).getItem(0);
		// The unchanged save must write back the IMMUNE_CURPT and IMMUNE_SIX the plan was posted
		// with.
		assertEquals("1", listed.IMMUNE_CURPT);
		assertEquals("6", listed.IMMUNE_SIX);
	}

	@Test
	public void warningCountsFollowFromTheRecordsAndTheSettingsDays() throws Exception {
		// the leader sets the days: weaned 3 to 7 days without a breeding, bred 110 to 116 without a
		// farrowing, farrowed 21 to 28 without a weaning, found empty up to 7 days without a breeding,
		// bred 28 to 35 days without a pregnancy check made since the 28th, and 3 days either side of
		// an immune plan's days, a batch 30 days (the others far off)
		final Activity settings = tap(tap(leader(), R.id.gridview, 7), R.id.gridview, 0);
		assertEquals(WarningParameterActivity.class, settings.getClass());
		// The form builds its fields after the settings load, so both ends of the id range are
		// awaited.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return settings.findViewById(R.id.r1s) != null && settings.findViewById(R.id.w5s) != null;
			}
		});
		// Every EditText first gets 500, which puts the unset windows far from any record. The
		// listed ids then take the days from the comment above, as start and end pairs, with r2s
		// and w5s standing alone.
		fill(settings.getWindow().getDecorView());
		int[] ids = { R.id.r1s, R.id.r1e, R.id.r6s, R.id.r6e, R.id.r7s, R.id.r7e, R.id.r2s, R.id.r5s, R.id.r5e, R.id.x5s, R.id.x5e, R.id.w5s };
		String[] days = { "3", "7", "110", "116", "21", "28", "7", "28", "35", "3", "3", "30" };
		for (int i = 0; i < ids.length; i++) {
			((TextView) settings.findViewById(ids[i])).setText(days[i]);
		}
		// ib_setting submits the warning settings.
		settings.findViewById(R.id.ib_setting).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return "提交成功".equals(ShadowToast.getTextOfLatestToast());
			}
		});

		// Clears the 提交成功 toast left by the settings save.
		ShadowToast.reset();
		MainActivity main = home("13800000001", "123456");
		LocalDate today = LocalDate.now();
		// S1, weaned 5 days ago, is inside 3 to 7 days and gets a reminder. S2, at 10 days and
		// unbred, is past 7 and gets a warning. S3, also at 10 days, was bred 2 days ago and drops
		// out.
		wean("S1", today.minusDays(5));
		wean("S2", today.minusDays(10));
		wean("S3", today.minusDays(10));
		breed("S3", today.minusDays(2));
		// S7, weaned 10 days ago like S2, has since died: a pig that left isn't warned about
		ReportJobsTest.pig("S7", ReportJobsTest.SOW, today.minusDays(60).toString());
		wean("S7", today.minusDays(10));
		post("AddDielimt", "{pk_pigfarm: 2001, indno: S7, dbilldate: '" + today + "'}");
		// S5 found empty a day ago, on its 29th day (空返流, checked for the B超), S6 pregnant on its 20th
		// (still due for the B超): 配怀提醒 S1, S5, S6
		breed("S5", today.minusDays(30));
		breed("S6", today.minusDays(30));
		post("Addpregnancy", "{pk_pigfarm: 2001, sowno: S5, pk_abort: 1062211000000001GTXS, dbilldate: '" + today.minusDays(1) + "'}");
		post("Addpregnancy", "{pk_pigfarm: 2001, sowno: S6, pk_abort: 128421100000000117I9, dbilldate: '" + today.minusDays(10) + "'}");
		// a plan 产后 14 days of 猪瘟活疫苗: S4 (entered at parity 1), farrowed 30 days ago, has had another vaccine only
		ReportJobsTest.pig("S4", ReportJobsTest.SOW, today.minusDays(60).toString());
		post("immunePlanService/addImmune", "{PK_PIGFARM: 2001, TYPE: '0', IMMUNE_ID: '002', VACCIN_ID: '4301', DAYS: '14'}");
		post("immuneService/addRecord", "{PK_PIGFARM: 2001, cfarm: 'S2,S4', VACCIN_ID: '4302', IMMUNE_DATE: '" + today + "'}");
		FarrowBean farrowed = new FarrowBean();
		farrowed.setPk_pigfarm("2001");
		farrowed.setSowno("S4");
		farrowed.setDbilldate(today.minusDays(30).toString());
		// S4 farrowed 30 days ago, which is past the 21 to 28 window without a weaning, and past
		// days 11 to 17 (14 ± 3) without vaccine 4301, since the vaccine recorded for her was
		// 4302.
		new Farrow().add(farrowed, "1001");
		// an open batch kept 40 days ago is past the 30, one kept 10 days ago isn't
		post("AddBatch", "{pk_pigfarm: 2001, dbilldate: '" + today.minusDays(40) + "'}");
		// The batch kept 40 days back is past the 30 days set, while the batch kept 10 days back
		// is not.
		post("AddBatch", "{pk_pigfarm: 2001, dbilldate: '" + today.minusDays(10) + "'}");

		main.findViewById(R.id.ll_produce_warn).performClick();
		final FragmentActivity warn = (FragmentActivity) open(main);
		// The warning screen's first fragment hosts the pages as children, with the warnings on
		// page 0 and the reminders on page 1.
		final List<Fragment> pages = warn.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return cells(pages.get(0)).startsWith("配怀预警=1") && cells(pages.get(1)).startsWith("配怀提醒=3");
			}
		});
		// 配怀预警 1 is S2, 分娩断奶预警 1 and 免疫预警 1 are both S4, and 商品猪预警 1 is the 40-day batch. S7,
		// which died, adds nothing although it was weaned on the same day as S2.
		assertEquals("配怀预警=1 分娩断奶预警=1 母猪淘汰预警=0 商品猪预警=1 测背膘预警=0 免疫预警=1 盘点预警=0 保健预警=0 =", cells(pages.get(0)));
		// 配怀提醒 3 counts S1, S5 and S6. The trailing '= =' comes from grid cells whose name and
		// count are both empty.
		assertEquals("配怀提醒=3 分娩断奶提醒=0 淘汰提醒=0 可上市数=2 测背膘提醒=0 免疫提醒=0 保健提醒=0 = =", cells(pages.get(1)));

		// 配怀预警 → 断奶未配预警 → the sow weaned 10 days ago and not bred since
		assertEquals("S2", sow(warn, pages.get(0), 0, "断奶未配预警").getCfarm());
		// 免疫预警 → the plan's item → S4, her 胎次 counting her farrowing
		BeanWorkParameter immune = sow(warn, pages.get(0), 5, "产后14天免疫预警(猪瘟活疫苗)");
		// Cell indices follow the grid order asserted above, so 0 is 配怀预警, 3 is 商品猪预警 and 5 is
		// 免疫预警. State entry 1 is the parity pair, which comes to 2 after her farrowing.
		assertEquals("S4 胎次:2", immune.getCfarm() + " " + immune.getState().get(1).getKey() + ":" + immune.getState().get(1).getValue());
		// 商品猪预警 → 批次出栏预警 → the old batch, by its number
		assertEquals(today.minusDays(40).toString().replace("-", "") + "001", sow(warn, pages.get(0), 3, "批次出栏预警").getCfarm());
	}

	@Test
	public void moreAskedOfflineSkipsNoPageOfAWarningsSows() throws Exception {
		// eleven sows weaned 10 days ago and not bred, past the 7 days set: 断奶未配预警 lists them ten a page
		post("baseParam/updateRemindWarn", "{PK_PIGFARM: 2001, DNPS: '3', DNPE: '7'}");
		for (int i = 1; i <= 11; i++) {
			wean("S" + i, LocalDate.now().minusDays(10));
		}
		MainActivity main = home("13800000001", "123456");
		main.findViewById(R.id.ll_produce_warn).performClick();
		final FragmentActivity warn = (FragmentActivity) open(main);
		final List<Fragment> pages = warn.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return cells(pages.get(0)).startsWith("配怀预警=11");
			}
		});
		final ListView rows = list(warn, pages.get(0), 0, "断奶未配预警");
		until(new Callable<Boolean>() {
			public Boolean call() {
				return rows(rows).getCount() == 10;
			}
		});
		// The first page holds ten rows, and the adapter's last view is the 更多 footer, which is
		// kept so it can be clicked twice.
		final View more = rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows);

		// 更多 while offline gets the message and the list stays; back online, 更多 brings the eleventh
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// With no active network the app reports that it is unconnected.
		shadowOf(cm).setActiveNetworkInfo(null);
		more.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("网络未连接,请检查网络配置!", ShadowToast.getTextOfLatestToast());
		// Restores the saved NetworkInfo. The second 更多 must then fetch page two, so a count of 11
		// shows the offline try did not move the page on.
		shadowOf(cm).setActiveNetworkInfo(network);
		more.performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return rows(rows).getCount() == 11;
			}
		});
	}

	@Test
	public void warningsDetailSkipsNoPageAfterMoreOfflineAndPagesWhenOpenedAgain() throws Exception {
		post("baseParam/updateRemindWarn", "{PK_PIGFARM: 2001, DNPS: '3', DNPE: '7'}");
		for (int i = 1; i <= 11; i++) {
			wean("S" + i, LocalDate.now().minusDays(10));
		}
		home("13800000001", "123456");
		// as 预警信息's 断奶未配预警 opens it (entry 7, subtype 0)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WarnRemindDetail.class).putExtra("id", "7-0").putExtra("name", "断奶未配预警");
		WarnRemindDetail detail = Robolectric.buildActivity(WarnRemindDetail.class, intent).setup().get();
		// The detail screen is opened straight from the Intent, so the list it pages is its own
		// PullDownView's.
		final ListView rows = ((PullDownView) detail.findViewById(R.id.pulldownview)).getListView();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return rows(rows).getCount() == 10;
			}
		});
		final View more = rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows);

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		more.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("网络未连接,请检查网络配置!", ShadowToast.getTextOfLatestToast());
		shadowOf(cm).setActiveNetworkInfo(network);
		more.performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return rows(rows).getCount() == 11;
			}
		});

		// opened again, its first page is a first load: ten rows and the 更多 row shown
		detail.finish();
		WarnRemindDetail again = Robolectric.buildActivity(WarnRemindDetail.class, intent).setup().get();
		final ListView first = ((PullDownView) again.findViewById(R.id.pulldownview)).getListView();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return rows(first).getCount() == 10;
			}
		});
		assertEquals(View.VISIBLE, first.getAdapter().getView(first.getAdapter().getCount() - 1, null, first).getVisibility());
	}

	@Test
	public void reminderAndWarningFormsOfAFarmWithNoSettingsSavedOpenEmpty() throws Exception {
		// the farm has saved no reminder or warning days: the query's yjtxList is empty
		Fragment[] forms = { new WorkRemindCustomizationFragment(), new WarnInfoCustomizationFragment() };
		int[] firstFields = { R.id.et_day10, R.id.et_estrus1 };
		for (int i = 0; i < forms.length; i++) {
			// Each form is hosted in a bare FragmentActivity, and commitNow adds it synchronously,
			// so its view and loading dialog exist at once.
			FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
			activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, forms[i]).commitNow();
			// The latest dialog is taken as the form's loading dialog, and its dismissal marks the
			// query's answer.
			final Dialog loading = ShadowDialog.getLatestDialog();
			until(new Callable<Boolean>() {
				public Boolean call() {
					return !loading.isShowing();
				}
			});
			assertEquals("", ((EditText) forms[i].getView().findViewById(firstFields[i])).getText().toString());
		}
	}

	/** The one pig's row of a warning page's cell's item of the title given (an item of that title tapped). */
	static BeanWorkParameter sow(Activity warn, Fragment page, int cell, String title) throws Exception {
		// Exactly one row is awaited and asserted, so the item must list a single pig.
		final ListView rows = list(warn, page, cell, title);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return rows(rows).getCount() == 1;
			}
		});
		return (BeanWorkParameter) rows(rows).getItem(0);
	}

	/** The pig rows of a warning page's cell's item of the title given, as its screen opens them. */
	static ListView list(Activity warn, Fragment page, int cell, String title) throws Exception {
		GridView grid = (GridView) page.getView().findViewById(R.id.gridview);
		// Passes the cell index as the position and 0 as the id.
		grid.performItemClick(grid.getChildAt(cell), cell, 0);
		Activity items = open(warn);
		ListView list = (ListView) items.findViewById(R.id.pulldownview);
		int item = 0;
		// Finds the title's position by comparing each item of the items screen with it.
		while (!title.equals(list.getAdapter().getItem(item))) {
			item++;
		}
		list.performItemClick(list.getChildAt(item), item, 0);
		// The tapped item starts the rows screen, whose PullDownView wraps the ListView that is
		// returned.
		return ((PullDownView) open(items).findViewById(R.id.pulldownview)).getListView();
	}

	/**
	 * Walks the view tree depth first and writes 500 into each EditText it reaches, so a setting
	 * no test sets still holds a value.
	 */
	static void fill(View view) {
		if (view instanceof EditText) {
			((EditText) view).setText("500");
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			fill(((ViewGroup) view).getChildAt(i));
		}
	}

	public static void breed(String sow, LocalDate day) {
		// Stored on farm 2001 as user 1001 through the model layer, on the farm whose warning
		// settings the tests save.
		BreedingBean bred = new BreedingBean();
		bred.setPk_pigfarm("2001");
		bred.setSowno(sow);
		bred.setDbilldate(day.toString());
		new Breeding().add(bred, "1001");
	}

	/** A record the app's add pages send, posted to the stand-in. */
	public static void post(String path, String body) throws Exception {
		// Sends the body through HttpConnect with a new RequestHeader, as the app's pages do, and
		// drops the answer.
		HttpConnect.post("http://farm-service.example:9999/control/" + path, new RequestHeader(), new JSONObject(body));
	}

	public static void wean(String sow, LocalDate day) {
		// Stored the same way as breed, so the warning queries of farm 2001 see the weaning.
		WeanBean weaned = new WeanBean();
		weaned.setPk_pigfarm("2001");
		weaned.setSowno(sow);
		weaned.setDbilldate(day.toString());
		new Wean().add(weaned, "1001");
	}

	/** The warning grid's cells as "name=count", in order. */
	static String cells(Fragment page) {
		// Joins each AccountAnalysisBean as name=count with single spaces, so a cell with an empty
		// name and count shows as a bare '='.
		GridView grid = (GridView) page.getView().findViewById(R.id.gridview);
		StringBuilder cells = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			AccountAnalysisBean cell = (AccountAnalysisBean) grid.getAdapter().getItem(i);
			cells.append(i == 0 ? "" : " ").append(cell.getNameString()).append("=").append(cell.getValueString());
		}
		return cells.toString();
	}

	/** The 未审 list of the week plan screen, searched again (the answer comes through waitFor). */
	static ListView unchecked(FragmentActivity week) throws Exception {
		// The loop keeps the last PlanManageWeekTab1Fragment among the child fragments.
		PlanManageWeekTab1Fragment tab = null;
		for (Fragment f : week.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
			tab = f instanceof PlanManageWeekTab1Fragment ? (PlanManageWeekTab1Fragment) f : tab;
		}
		// The click starts the search, and since the returned list fills later, callers poll it.
		tab.getView().findViewById(R.id.tv_search).performClick();
		return ((PullDownViewNoWithRefresh) tab.getView().findViewById(R.id.pulldownview)).getListView();
	}

	@Test
	public void aWeekPlanScreenLeftBeforeItsAnswerComesTakesItQuietly() throws Exception {
		home("13800000001", "123456");
		final AtomicBoolean answered = new AtomicBoolean();
		// NetRequestUtil keeps its Volley queue in a private static field. The listener set on it
		// turns the flag true when a dayReport/init request finishes, and compareAndSet from false
		// keeps it true whatever finishes after.
		Field queue = NetRequestUtil.class.getDeclaredField("sVolleyQueue");
		queue.setAccessible(true);
		((RequestQueue) queue.get(null)).addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
			public void onRequestFinished(Request<Object> request) {
				answered.compareAndSet(false, request.getUrl().endsWith("dayReport/init"));
			}
		});
		// the stand-in held, so the screen is left before its answer comes
		synchronized (FarmServer.start().lock) {
			ActivityController<PlanManageWeekActivity> week = Robolectric.buildActivity(PlanManageWeekActivity.class).setup();
			shadowOf(Looper.getMainLooper()).idle(); // the taps' debounce lets the tap through
			week.get().findViewById(R.id.ib_back).performClick();
			// Pause, stop and destroy all run while the server's lock is held, so the screen is
			// gone before any answer. The wait after the block then needs the dayReport/init
			// request to finish with the screen already destroyed.
			week.pause().stop().destroy();
		}
		until(new Callable<Boolean>() {
			public Boolean call() {
				return answered.get();
			}
		});
	}
}
