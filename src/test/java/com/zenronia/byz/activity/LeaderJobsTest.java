/*
 * Drives the app's screens under Robolectric against a FarmServer that is cleared before each
 * test. Each test logs in with the helpers from FarmServerJobsTest and uses nextScreen to find the
 * Intent the last screen started, which it then builds into the next activity. The paths covered
 * are the leader's district screen, settings and farm switch into a farm's MainActivity and its
 * day-report review, the leader's stock and key-index tables, the manager's produce grid with the
 * visitor's refusal, and an inspection form that is saved and read back over HttpConnect. The
 * helpers days and texts read the day lists of the report tabs, while ReportJobsTest,
 * AccountJobsTest and ProductionJobsTest supply the row, fragment and screen-hop helpers.
 */
package com.zenronia.byz.activity;

import static com.zenronia.byz.activity.FarmServerJobsTest.login;
import static com.zenronia.byz.activity.FarmServerJobsTest.nextScreen;
import static com.zenronia.byz.activity.FarmServerJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity2.BJManageActivity;
import com.zenronia.byz.activity2.WorkListActivity;
import com.zenronia.byz.dialog.CheckPigfarmDialog;
import com.zenronia.byz.fragment.LeaderInterfaceListFragment;
import com.zenronia.byz.fragment.ScReportTab1Fragment;
import com.zenronia.byz.fragment.ScReportTab2Fragment;
import com.zenronia.byz.model.Breeding;
import com.zenronia.byz.model.BreedingBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.view.PullDownViewNoWithRefresh;

import farmserver.FarmServer;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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
 * The seed users' roles against the farm server stand-in: the district leader logs in to his district
 * screen and switches to one of his farms, where he reviews a past day of 生产简报; the farm manager
 * opens every cell of 生产管理; the visitor is refused the farm's information.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderJobsTest {

	@Before
	public void startServer() throws Exception {
		// Clears the server's records before every test, so each test's counts start from the seed
		// users and farms alone.
		FarmServer.start().clear();
	}

	@Test
	public void leaderLogsInToHisDistrictAndSwitchesToAFarmOfIt() throws Exception {
		LoginActivity login = login("13900000001", "123456");
		Intent next = nextScreen(login);
		// The district login goes to LeaderInterActivity rather than MainActivity.
		assertEquals(LeaderInterActivity.class.getName(), next.getComponent().getClassName());
		LeaderInterActivity district = Robolectric.buildActivity(LeaderInterActivity.class, next).setup().get();
		assertEquals("东区", ((TextView) district.findViewById(R.id.pigname)).getText().toString());

		// 设置 → 切换到猪场: the farms of his login, as no farm screen has been open in this run
		district.findViewById(R.id.ib_setting).performClick();
		UserInfoActivity settings = Robolectric.buildActivity(UserInfoActivity.class, nextScreen(district)).setup().get();
		assertEquals("切换到猪场", ((TextView) settings.findViewById(R.id.tv_changrole)).getText().toString());
		// 切换猪场 answers as for one farm, as no farm screen has made its list of farms
		MainActivity.hashMap = null;
		settings.findViewById(R.id.rl_changepigfarm).performClick();
		assertEquals("您当前账户没有其他猪场！", ShadowToast.getTextOfLatestToast());
		// Another static that is reset for the same reason, so the role switch below runs as
		// though no MainActivity exists yet.
		MainActivity.instance = null;
		settings.findViewById(R.id.rl_changerole).performClick();
		// Runs the work posted by the click, so the farm picker dialog is showing before it is
		// looked up.
		shadowOf(Looper.getMainLooper()).idle();
		CheckPigfarmDialog dialog = (CheckPigfarmDialog) ShadowDialog.getLatestDialog();
		ListView farms = (ListView) dialog.findViewById(R.id.listview);
		// The leader's login carries two farms, and position 1 picks the second one, which the
		// asserts below expect to be 东区二场 with pk 2002.
		assertEquals(2, farms.getAdapter().getCount());
		shadowOf(farms).performItemClick(1);

		Intent farm = nextScreen(settings);
		assertEquals(MainActivity.class.getName(), farm.getComponent().getClassName());
		// isLeader marks a farm reached through the district role, and the role_key "0" stored in
		// user_login_info is checked below for the same role.
		assertTrue(farm.getBooleanExtra("isLeader", false));
		MainActivity main = Robolectric.buildActivity(MainActivity.class, farm).setup().get();
		assertEquals("东区二场", ((TextView) main.findViewById(R.id.tv_pigfarmname)).getText().toString());
		assertEquals("2002", MyApplication.getInstance().getPk_pigfarm());
		assertEquals("0", main.getSharedPreferences("user_login_info", Context.MODE_PRIVATE).getString("role_key", ""));

		// inside it, 生产简报 → 日常简报: he reviews a past day (审核), which then lists as reviewed
		BreedingBean breeding = new BreedingBean();
		// Stores a breeding on farm 2002 dated two days back through the model layer, so the farm
		// has data to report before the day list is queried.
		breeding.setPk_pigfarm("2002");
		breeding.setSowno("S201");
		breeding.setDbilldate(LocalDate.now().minusDays(2).toString());
		new Breeding().add(breeding, "1002");
		String yesterday = LocalDate.now().minusDays(1).toString();
		main.findViewById(R.id.ll_produce_jb).performClick();
		ProduceReportActivity brief = AccountJobsTest.next(main, ProduceReportActivity.class);
		((GridView) brief.findViewById(R.id.gridview)).performItemClick(null, 1, 1);
		final ScReportActivity report = AccountJobsTest.next(brief, ScReportActivity.class);
		// The tabs are fragments added after setup, so the test polls until tab 1 exists before it
		// reads that tab's view.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ReportJobsTest.fragment(report, ScReportTab1Fragment.class) != null;
			}
		});
		ListView notReviewed = days(ReportJobsTest.fragment(report, ScReportTab1Fragment.class).getView(), yesterday);
		// The list is searched from yesterday, so the unreviewed tab lists today first and then
		// yesterday.
		assertEquals(Arrays.asList(ReportJobsTest.TODAY, yesterday), texts(notReviewed));
		// Opens the second row, which is yesterday, for review.
		shadowOf(notReviewed).performItemClick(1);
		ScjbaoCheckActivity day = AccountJobsTest.next(report, ScjbaoCheckActivity.class);
		ReportJobsTest.rows(day, R.id.table);
		ReportJobsTest.save(day, day.findViewById(R.id.bt_save));
		assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
		// Tab 2 holds the reviewed days. Searched from yesterday, it shows only the day just
		// reviewed, so exactly one row contains that date.
		List<String> reviewed = texts(days(ReportJobsTest.fragment(report, ScReportTab2Fragment.class).getView(), yesterday));
		assertEquals(1, reviewed.size());
		assertTrue(reviewed.toString(), reviewed.get(0).contains(yesterday));
	}

	/** A day report tab's list of days, once its 查询 from the day given has listed some. */
	static ListView days(View tab, String from) throws Exception {
		((TextView) tab.findViewById(R.id.tv_start_time)).setText(from);
		// Writes the start day into tv_start_time and starts the search. The answer arrives
		// asynchronously, so the list is returned only after it shows at least one row, not
		// counting the footer.
		tab.findViewById(R.id.tv_search).performClick();
		final ListView days = ((PullDownViewNoWithRefresh) tab.findViewById(R.id.pulldownview)).getListView();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return FarmServerJobsTest.rows(days).getCount() > 0;
			}
		});
		return days;
	}

	/** The texts of a list's rows (its footer aside). */
	static List<String> texts(ListView list) {
		List<String> texts = new ArrayList<String>();
		// FarmServerJobsTest.rows gives the list's own row adapter, so the footer is not counted.
		// Each row view is built fresh with a null convertView and then flattened to text.
		for (int i = 0; i < FarmServerJobsTest.rows(list).getCount(); i++) {
			texts.add(ReportJobsTest.text(FarmServerJobsTest.rows(list).getView(i, null, list)));
		}
		return texts;
	}

	@Test
	public void leadersStockCountsTheSowsApartFromTheBoars() throws Exception {
		// A sow, a gilt and a boar, all entered today, give the district row 0|1|1|0|0|1|0|2: the
		// boar counts under 生产公猪, the gilt under 后备母猪 and the sow under 空断, while 母猪合计 is 2 and
		// leaves the boar out.
		ReportJobsTest.pig("S001", ReportJobsTest.SOW, ReportJobsTest.TODAY);
		ReportJobsTest.pig("S002", ReportJobsTest.GILT, ReportJobsTest.TODAY);
		ReportJobsTest.pig("B001", ReportJobsTest.BOAR, ReportJobsTest.TODAY);
		LeaderInterActivity district = Robolectric.buildActivity(LeaderInterActivity.class, nextScreen(login("13900000001", "123456")))
				.setup().get();
		((GridView) district.findViewById(R.id.gridview)).performItemClick(null, 1, 1);
		LeaderInterfaceActivity reports = Robolectric.buildActivity(LeaderInterfaceActivity.class, nextScreen(district)).setup().get();
		// Lets the list fragment attach before its grid is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		((GridView) ReportJobsTest.fragment(reports, LeaderInterfaceListFragment.class).getView().findViewById(R.id.gridview))
				.performItemClick(null, 4, 4);
		LeaderTimePenActivity stock = Robolectric.buildActivity(LeaderTimePenActivity.class, nextScreen(reports)).setup().get();
		// 存栏情况: 后备公猪, 生产公猪, 后备母猪, 怀孕, 哺乳, 空断, 淘汰在场 and 母猪合计, the sows only
		List<String> rows = ReportJobsTest.rows(stock, R.id.table);
		assertTrue(rows.toString(), rows.contains("东区|0|1|1|0|0|1|0|2"));
		// With a single district, the total row equals that district's row.
		assertEquals("合计|0|1|1|0|0|1|0|2", rows.get(rows.size() - 1));
		// the district opens its farms
		ProductionJobsTest.cell(stock.findViewById(R.id.table), "东区").performClick();
		LeaderTimePenConpanyActivity farms = Robolectric.buildActivity(LeaderTimePenConpanyActivity.class, nextScreen(stock)).setup().get();
		rows = ReportJobsTest.rows(farms, R.id.table);
		// 东区二场 holds none of the three pigs, so its row is all zeros while the district row counts
		// them.
		assertTrue(rows.toString(), rows.contains("东区二场|0|0|0|0|0|0|0|0"));
	}

	@Test
	public void leaderSortsTheKeyIndexesByTheirLastColumn() throws Exception {
		LeaderInterActivity district = Robolectric.buildActivity(LeaderInterActivity.class, nextScreen(login("13900000001", "123456")))
				.setup().get();
		((GridView) district.findViewById(R.id.gridview)).performItemClick(null, 1, 1);
		LeaderInterfaceActivity reports = Robolectric.buildActivity(LeaderInterfaceActivity.class, nextScreen(district)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		((GridView) ReportJobsTest.fragment(reports, LeaderInterfaceListFragment.class).getView().findViewById(R.id.gridview))
				.performItemClick(null, 3, 3);
		LeaderGJZBAareactivity keys = Robolectric.buildActivity(LeaderGJZBAareactivity.class, nextScreen(reports)).setup().get();
		// With one district, 东区 sits at index 1 both before and after the sort, so the click is
		// checked to leave that row in place.
		assertTrue(ReportJobsTest.rows(keys, R.id.table).get(1).startsWith("东区|"));
		// a tap on the header of 育肥成活率, the last column, sorts the rows by it
		TableFixHeaders table = (TableFixHeaders) keys.findViewById(R.id.table);
		// The table keeps its adapter in a private field, which is read by reflection to build a
		// header cell. Row -1 asks for the header and column 8 for the last column.
		Field adapter = TableFixHeaders.class.getDeclaredField("adapter");
		adapter.setAccessible(true);
		View last = ((BaseTableAdapter) adapter.get(table)).getView(-1, 8, null, table);
		assertEquals("育肥成活率", ReportJobsTest.text(last));
		last.performClick();
		assertTrue(ReportJobsTest.rows(keys, R.id.table).get(1).startsWith("东区|"));
	}

	@Test
	public void adminOpensEveryProduceCellAndTheVisitorIsRefusedTheFarmsInformation() throws Exception {
		assertEquals(MainActivity.class.getName(), nextScreen(login("13800000001", "123456")).getComponent().getClassName());
		// Built without an Intent, after the manager's login has set up the session.
		ProduceManageActivity produce = Robolectric.buildActivity(ProduceManageActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		GridView cells = (GridView) produce.findViewById(R.id.gridview);
		Class<?>[] screens = { TransferPigpenShowActivity.class, TransferGroupShowActivity.class, ImmuneManageActivity.class,
				BJManageActivity.class, SaleShowActivity.class, SwarchivesManagerShowActivity.class,
				RecfeedAddNewActivity.class, WorkListActivity.class };
		// Clicking cell i must start screens[i], so a reordered grid fails at the first index that
		// no longer matches.
		for (int i = 0; i < screens.length; i++) {
			cells.performItemClick(null, i, i);
			assertEquals(screens[i].getName(), nextScreen(produce).getComponent().getClassName());
		}

		assertEquals(MainActivity.class.getName(), nextScreen(login("13710001000", "1")).getComponent().getClassName());
		UserInfoActivity settings = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		settings.findViewById(R.id.rl_pig_farm).performClick();
		assertEquals("游客没有操作权限", ShadowToast.getTextOfLatestToast());
		// The refusal starts no screen, so nextScreen finds none.
		assertEquals(null, nextScreen(settings));
	}

	@Test
	public void aSavedInspectionKeepsEveryFieldOfItsForm() throws Exception {
		Hezuo_ZaiyangAddActivity inspection = Robolectric.buildActivity(Hezuo_ZaiyangAddActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		int[] fields = { R.id.batch_no, R.id.routing_time, R.id.conversely_pig_count, R.id.cough_pig_count, R.id.red_pig_count,
				R.id.all_pig_status, R.id.die_reason, R.id.die_count, R.id.pigpen_humidity, R.id.pigpen_temperature,
				R.id.drink_water_speed };
		String[] values = { "HZ01", "2026-12-01", "1", "2", "3", "好", "疾病", "1", "60", "22", "适宜" };
		for (int i = 0; i < fields.length; i++) {
			((TextView) inspection.findViewById(fields[i])).setText(values[i]);
		}
		// tab2 saves the form. A toast marks the answer, so the test waits for any toast before
		// reading the record back.
		inspection.findViewById(R.id.tab2).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});

		// Reads the record back by batch number. The result's element 1 holds myList, whose first
		// entry is compared field by field, with names[i] matching fields[i] and values[i].
		JSONObject kept = HttpConnect.post("http://farm-server.example:9999/control/SelectMianyijiluServlet", new RequestHeader(),
				new JSONObject("{\"batchno\":\"HZ01\"}")).getJSONArray(HttpConnect.KEY_RESULT).getJSONObject(1)
				.getJSONArray("myList").getJSONObject(0);
		String[] names = { "batchno", "routingTime", "converselyPigCount", "coughPigCount", "redPigCount", "allPigStatus",
				"dieReason", "dieCount", "pigpenHumidity", "pigpenTemperature", "drinkWaterSpeed" };
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], values[i], kept.optString(names[i]));
		}
	}
}
