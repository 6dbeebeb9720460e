/*
 * Drives the farm's report screens end to end under Robolectric: each test first stores records
 * through the app's own add requests and add pages, then opens a report screen and reads what it
 * shows. The static helpers work as one chain. pig, batch, breeding, farrow and sale build beans
 * and add them with farm 2001. report opens a screen the way its group list does. rows, items and
 * popup wait until a table or list has its adapter, then turn each row into text through text.
 * save and answered wait for a toast, a finishing page or a closed dialog before the test reads
 * anything.
 */
package com.zenronia.byz.activity;

import static com.zenronia.byz.activity.FarmServerJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity2.BoarAbalityActivity;
import com.zenronia.byz.activity2.BoarableFragment1DetailOne;
import com.zenronia.byz.activity2.SaleRepotyActivity;
import com.zenronia.byz.activity2.SlHaoYongActivtiyItem;
import com.zenronia.byz.activity_fragment.BoarableFragment1;
import com.zenronia.byz.activity_fragment.BoarableFragment3;
import com.zenronia.byz.activity_fragment.SaleReportFragment4;
import com.zenronia.byz.bean.GrossProfitCountBean;
import com.zenronia.byz.fragment.EasyBreedTab1Fragment;
import com.zenronia.byz.fragment.ScReportTab1Fragment;
import com.zenronia.byz.fragment.ScReportTab1Fragment_yujing;
import com.zenronia.byz.model.BatchArchives;
import com.zenronia.byz.model.BatchArchivesBean;
import com.zenronia.byz.model.BeanYuJing;
import com.zenronia.byz.model.Breeding;
import com.zenronia.byz.model.BreedingBean;
import com.zenronia.byz.model.ChartBean;
import com.zenronia.byz.model.Farrow;
import com.zenronia.byz.model.FarrowBean;
import com.zenronia.byz.model.PigArchives;
import com.zenronia.byz.model.PigArchivesBean;
import com.zenronia.byz.model.Sale;
import com.zenronia.byz.model.SaleBean;
import com.zenronia.byz.model.SownInformation;
import com.zenronia.byz.view.AccountAnalysisSlidingMainActivity;
import com.zenronia.byz.view.GrossProfit3;
import com.zenronia.byz.view.PullDownViewNoWithRefresh;

import farmserver.FarmServer;

import lecho.lib.hellocharts.view.PieChartView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The report screens against the farm server stand-in: records stored through the app's own add
 * requests (its model classes and add pages), then each report family's screen shows rows whose
 * figures follow from them.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

	/**
	 * ISO form of today's date (yyyy-MM-dd). Tests cut it with substring(0, 7) for a month field
	 * and substring(0, 8) + "01" for the first of the month, and replace("-", "") + "001" for the
	 * batch number they expect.
	 */
	static final String TODAY = LocalDate.now().toString();
	/**
	 * The four codes are passed to setPk_vtype as a pig's type. The reports group records by that
	 * type, so rows such as 生产母猪 and 哺乳仔猪 depend on which code a record carries.
	 */
	static final String SOW = "1062AA1000000001MGZ5";
	static final String GILT = "1062AA1000000001G3RW";
	static final String BOAR = "1062AA1000000001G3RY";
	static final String SUCKLING = "1062AA1000000001G3RZ";

	/**
	 * Runs before every test, so each test starts from FarmServer.start() followed by clear() and
	 * does not see records added by an earlier test.
	 */
	@Before
	public void startServer() throws Exception {
		FarmServer.start().clear();
	}

	/**
	 * Adds one pig to farm 2001 in pen P1, with curpt "1" and the given entry date. Reports that
	 * filter by entry date (opening stock, days since entry) read enteredOn, and the pen P1 comes
	 * back as the first cell of 分娩分析's pen table.
	 */
	static void pig(String ear, String type, String enteredOn) {
		PigArchivesBean pig = new PigArchivesBean();
		pig.setPk_pigfarm("2001");
		pig.setCfarm(ear);
		pig.setPk_pigpen("P1");
		pig.setPk_vtype(type);
		pig.setCurpt("1");
		pig.setInfrm(enteredOn);
		new PigArchives().add(pig, "1001");
	}

	/**
	 * Adds a batch of the given type and head count, dated today. With SUCKLING and "12" it
	 * supplies the 12 heads that the stock and death reports count from.
	 */
	static void batch(String type, String heads) {
		BatchArchivesBean batch = new BatchArchivesBean();
		batch.setPk_pigfarm("2001");
		batch.setPk_vtype(type);
		batch.setIncnt(heads);
		batch.setDbilldate(TODAY);
		new BatchArchives().add(batch, "1001");
	}

	/**
	 * Adds a breeding of the sow to boar B001 on the given day. The boar report's B001 row sums
	 * the litters of every sow bred this way.
	 */
	static void breeding(String sow, String day) {
		BreedingBean breeding = new BreedingBean();
		breeding.setPk_pigfarm("2001");
		breeding.setSowno(sow);
		breeding.setBorno("B001");
		breeding.setDbilldate(day);
		new Breeding().add(breeding, "1001");
	}

	/**
	 * Adds a farrowing with live as the number born alive. The reports show that value both as a
	 * litter size and as a total, for example 10 + 11 = 21 for B001.
	 */
	static void farrow(String sow, String live, String day) {
		FarrowBean farrow = new FarrowBean();
		farrow.setPk_pigfarm("2001");
		farrow.setSowno(sow);
		farrow.setIlive(live);
		farrow.setDbilldate(day);
		new Farrow().add(farrow, "1001");
	}

	/**
	 * Adds a sale dated today. Price, heads and weight stay strings. Sales reports group the sales
	 * by the type of the pig whose ear number matches bthno, so an unknown number such as X9 falls
	 * under 其他.
	 */
	static void sale(String number, String price, String heads, String weight) {
		SaleBean sale = new SaleBean();
		sale.setPk_pigfarm("2001");
		sale.setBthno(number);
		sale.setPrice(price);
		sale.setTocnt(heads);
		sale.setTowgt(weight);
		sale.setDbilldate(TODAY);
		new Sale().add(sale, "1001");
	}

	/** Each row of a report table as its cells' texts joined by "|", the fixed first column first. */
	static List<String> rows(Activity activity, int tableId) throws Exception {
		// Searches the whole window, so the table id must be unique on screen. Tabbed screens go
		// through the View overload with the tab's page instead.
		return rows(activity.getWindow().getDecorView(), tableId);
	}

	/** The rows of a report table in a view (a tab's page, where each tab holds a table of that id). */
	static List<String> rows(View page, int tableId) throws Exception {
		// TableFixHeaders does not expose its adapter, so the private field is read by reflection.
		// The table counts as ready only when that field is set and the table is visible, which
		// avoids reading a table that is still waiting for the server.
		final TableFixHeaders table = (TableFixHeaders) page.findViewById(tableId);
		final Field field = TableFixHeaders.class.getDeclaredField("adapter");
		field.setAccessible(true);
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return field.get(table) != null && table.getVisibility() == View.VISIBLE;
			}
		});
		// Row -1 is the header row and column -1 the fixed first column. Both loops start at -1,
		// so the first string is the header and every string starts with the fixed cell. With 2
		// data rows and 3 columns the result holds 3 strings of 4 cells each.
		BaseTableAdapter adapter = (BaseTableAdapter) field.get(table);
		List<String> rows = new ArrayList<String>();
		for (int row = -1; adapter != null && row < adapter.getRowCount(); row++) {
			StringBuilder cells = new StringBuilder();
			for (int column = -1; column < adapter.getColumnCount(); column++) {
				// The fixed cell (column -1) gets no separator, so a row reads "S001|…" rather
				// than "|S001|…".
				cells.append(column < 0 ? "" : "|").append(text(adapter.getView(row, column, null, table)));
			}
			rows.add(cells.toString());
		}
		return rows;
	}

	/** The texts of a view and the views in it. */
	static String text(View view) {
		// Works depth first: a TextView gives its own text, a ViewGroup gives its children's texts
		// joined with nothing in between, and any other view gives "". Because of that, a grid
		// cell showing "1" over "已配" can come back as "1已配".
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder text = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text.append(text(((ViewGroup) view).getChildAt(i)));
		}
		return text.toString();
	}

	/** The texts of a list or grid's items, once it has some. */
	static List<String> items(final AdapterView<?> list) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// a ListView's header and footer rows (a pull-down list's 更多) are there before its data
				int extra = list instanceof ListView
						? ((ListView) list).getHeaderViewsCount() + ((ListView) list).getFooterViewsCount() : 0;
				// getAdapter's count includes the header and footer views, so the wait ends only
				// once at least one real data item is present. For a list with one 更多 footer and
				// no data the count is 1 and extra is 1, so the wait goes on.
				return list.getAdapter() != null && list.getAdapter().getCount() > extra;
			}
		});
		List<String> items = new ArrayList<String>();
		ListAdapter adapter = (ListAdapter) list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			items.add(text(adapter.getView(i, null, list)));
		}
		return items;
	}

	/** The fragment of a type among the activity's fragments and theirs. */
	static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) {
		// Walks the fragments breadth first. Each fragment's children are appended to a copy of
		// the manager's list, and the loop's size check picks them up later. The first fragment
		// that is an instance of the type wins, and the result is null when none matches.
		List<Fragment> all = new ArrayList<Fragment>(activity.getSupportFragmentManager().getFragments());
		for (int i = 0; i < all.size(); i++) {
			if (type.isInstance(all.get(i))) {
				return all.get(i);
			}
			List<Fragment> children = all.get(i).getChildFragmentManager().getFragments();
			if (children != null) { // a fragment whose child manager never held one
				all.addAll(children);
			}
		}
		return null;
	}

	/** The report screen at a position of 报表分析's group classnum, opened as that group's list opens it. */
	static Activity report(int classnum, int position) throws Exception {
		// Mirrors how the group list is opened: titlename and classnum pick the group, and the
		// item clicked at the given position decides which screen the list starts. The returned
		// activity has been set up with the exact Intent the list sent, extras included.
		Intent group = new Intent(MyApplication.getInstance(), ReportDetailListActivity.class).putExtra("titlename", "报表分析")
				.putExtra("classnum", classnum);
		Activity list = Robolectric.buildActivity(ReportDetailListActivity.class, group).setup().get();
		((ListView) list.findViewById(R.id.pulldownview)).performItemClick(null, position, 0);
		Intent screen = FarmServerJobsTest.nextScreen(list);
		// The target class is read from the Intent's component, so the caller receives whatever
		// activity the list chose and casts it when it needs that activity's own members.
		return Robolectric.buildActivity(Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class), screen).setup().get();
	}

	/** The choices the last filter popup offers, once they are in. */
	static List<String> popup() throws Exception {
		// Takes the popup window that the application shadow saw last, so it must follow the click
		// that opens the filter. It waits until the popup's list has items.
		return items((AdapterView<?>) shadowOf(MyApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.listview));
	}

	/** Clicks a save button and waits for the page's answer (its toast, or the page closing). */
	static void save(final Activity page, View button) throws Exception {
		// The toast record is cleared first, so a toast left over from an earlier step cannot end
		// the wait before this click has been answered.
		ShadowToast.reset();
		button.performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null || page.isFinishing();
			}
		});
	}

	@Test
	public void operatingDetailsRefuseAStartAfterTheEnd() throws Exception {
		// Both 经营分析 pages use the same refusal text, so the two tests differ only in which menu
		// item opens the page.
		searchWithAStartAfterTheEnd(R.id.ll_account_analysis_jymx);
		assertEquals("结束日期必须大于开始日期!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void productionIndexesRefuseAStartAfterTheEnd() throws Exception {
		searchWithAStartAfterTheEnd(R.id.ll_account_analysis_sczb);
		assertEquals("结束日期必须大于开始日期!", ShadowToast.getTextOfLatestToast());
	}

	/** 经营分析's page of the item given, searched with a start after the end. */
	static void searchWithAStartAfterTheEnd(int item) throws Exception {
		// The flag 3 extra is the one this screen is opened with here. Clicking the item swaps a
		// fragment into content_frame, and idling the main looper lets that transaction run before
		// the fragment is looked up.
		Intent intent = new Intent(MyApplication.getInstance(), AccountAnalysisSlidingMainActivity.class).putExtra("flag", 3);
		AccountAnalysisSlidingMainActivity analysis = Robolectric.buildActivity(AccountAnalysisSlidingMainActivity.class, intent).setup().get();
		analysis.findViewById(item).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Fragment book = analysis.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		final View page = book.getChildFragmentManager().getFragments().get(0).getView();
		// The page shows a dialog while it loads. Typing a date before the dialog closes would let
		// the load overwrite the start date.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
		((TextView) page.findViewById(R.id.et_start_date)).setText(LocalDate.now().plusDays(1).toString());
		// Tomorrow's date is set as the start while the end date is left as the page set it, so
		// the start falls after the end and the search must be refused with a toast.
		save(analysis, page.findViewById(R.id.btn_search));
	}

	@Test
	public void grossProfitCostsRefuseAnEmptyConsumablesCost() throws Exception {
		// An empty GrossProfitCountBean is enough for the page to open. Six of the cost fields get
		// 100, and R.id.next is expected to stop at the first field left empty.
		Intent intent = new Intent(MyApplication.getInstance(), GrossProfit3.class).putExtra("bean", new GrossProfitCountBean());
		GrossProfit3 costs = Robolectric.buildActivity(GrossProfit3.class, intent).setup().get();
		for (int id : new int[] { R.id.slfy, R.id.syfy, R.id.yz, R.id.gzfl, R.id.sd, R.id.wx }) {
			((TextView) costs.findViewById(id)).setText("100");
		}
		costs.findViewById(R.id.next).performClick();
		assertEquals("低值易耗品不能为空!", ShadowToast.getTextOfLatestToast());
		// A null next screen shows that the refused click started no activity.
		assertNull(FarmServerJobsTest.nextScreen(costs));
	}

	@Test
	public void salesAnalysisShowsTheMonthsSalesByTypeOfPig() throws Exception {
		// Only S001 is an archived pig, so both of its sales fall under its type. X9 matches no
		// pig. Worked: heads 1 + 1 = 2 and weight 120 + 130 = 250 at price 15 give 生产母猪|15|250|2.
		// X9 gives 其他|20|300|3.
		pig("S001", SOW, TODAY);
		sale("S001", "15", "1", "120");
		sale("S001", "15", "1", "130");
		sale("X9", "20", "3", "300");

		SaleCountTextActivity screen = Robolectric.buildActivity(SaleCountTextActivity.class).setup().get();

		List<String> rows = rows(screen, R.id.table);
		assertEquals("类别|单价|重量|头数", rows.get(0));
		assertTrue(rows.toString(), rows.contains("生产母猪|15|250|2"));
		assertTrue(rows.toString(), rows.contains("其他|20|300|3"));
		// Three rows are the header plus the two type rows, so no empty type gets a row.
		assertEquals(3, rows.size());
	}

	@Test
	public void productionAnalysisCountsTheStockTheBatchDeathsTheBackfatAndTheFeed() throws Exception {
		// Logging in first makes this user the maker of the feed records. The feed detail's last
		// column later shows that maker.
		FarmServerJobsTest.login("13800000001", "123456"); // the feed records' maker
		pig("S001", SOW, TODAY);
		pig("S002", SOW, TODAY);
		// S001 bred, as the breeding page sends it: her backfat page takes its day
		PlanJobsTest.post("Addservice", "{pk_pigfarm: 2001, sowno: S001, borno: B001, dbilldate: '" + TODAY + "'}");
		batch(SUCKLING, "12");
		// The batch number the test expects for today's first batch. Both deaths are booked
		// against it, 2 heads and 1 head.
		String number = TODAY.replace("-", "") + "001";
		ProductionJobsTest.addDeath(number, "2");
		ProductionJobsTest.addDeath(number, "1");
		// type 0 and 1 pick the first two measure types in the backfat form (28天 and 70天). The
		// backfat values are 15 + type, that is 15 then 16, so the backfat report row shows 28天
		// with 15 and 70天 with 16.
		for (int type = 0; type < 2; type++) { // 28天 and 70天 of S001, from her backfat page
			Intent measure = new Intent(MyApplication.getInstance(), BeiBiaoAddActivity.class).putExtra("cfarm", "S001").putExtra("parit", "1");
			Activity backfat = Robolectric.buildActivity(BeiBiaoAddActivity.class, measure).setup().get();
			// Idling 600 ms of main-looper time gives the page time to fill its form list before
			// fields are picked by position.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
			ListView form = (ListView) backfat.findViewById(R.id.listview);
			ArchivesJobsTest.pick(form, 2, type);
			ArchivesJobsTest.value(form, 3).setText(TODAY);
			ArchivesJobsTest.pick(form, 4, 2);
			ArchivesJobsTest.value(form, 5).setText(String.valueOf(15 + type));
			ArchivesJobsTest.save(backfat, "添加成功");
		}
		// Each pass opens a fresh feed page and picks the first material, the first pen and the
		// second operator. The doses 25 and 15 then sum to 40 in the feed report.
		for (String dose : new String[] { "25", "15" }) { // 母猪料 in 配怀1栏, twice
			View sows = ((FragmentActivity) ProductionJobsTest.open(RecfeedAddNewActivity.class)).getSupportFragmentManager().getFragments()
					.get(0).getChildFragmentManager().getFragments().get(0).getView();
			ProductionJobsTest.pick(sows.findViewById(R.id.et_mater), 0);
			ProductionJobsTest.pick(sows.findViewById(R.id.et_pigpen), 0);
			ProductionJobsTest.pick(sows.findViewById(R.id.et_operate), 1);
			ProductionJobsTest.type(sows.findViewById(R.id.et_totaldose), dose);
			assertEquals("添加成功", ProductionJobsTest.tap(sows.findViewById(R.id.tab2)));
		}

		// Worked stock: the batch of 12 minus deaths of 2 + 1 leaves 9 哺乳仔猪. With the 2 sows the
		// total is 11.
		assertEquals("[猪只类型|存栏头数, 合计|11, 生产母猪|2, 哺乳仔猪|9]", rows(report(0, 0), R.id.table).toString());
		Activity deaths = report(0, 1);
		// The grid's first item joins the texts of its cell, so the death count 3 comes out
		// directly in front of the batch number.
		assertEquals("3" + number, items((AdapterView<?>) deaths.findViewById(R.id.gridview)).get(0));
		assertEquals("总计(头):3", ((TextView) deaths.findViewById(R.id.total_sum)).getText().toString());
		List<String> rows = rows(report(0, 2), R.id.table);
		// The empty cells after 70天's value are the columns of measure types that were not
		// recorded.
		assertEquals("S001|" + TODAY + "|1|28天|" + TODAY + "|15|70天|" + TODAY + "|16||||||||", rows.get(1));
		Activity feed = report(0, 3);
		// A single row for 母猪料 in 配怀1栏 shows that the two records were summed (25 + 15 = 40), not
		// listed one by one.
		assertEquals("[品种名称|栏舍|用量(KG), 母猪料|配怀1栏|40]", rows(feed, R.id.table).toString());
		// its row opens the feed's records in that pen
		TableFixHeaders table = (TableFixHeaders) feed.findViewById(R.id.table);
		// Adapter row 0 is the first data row and column 1 its second cell. Clicking it should
		// start the detail screen for that feed and pen.
		Field adapter = TableFixHeaders.class.getDeclaredField("adapter");
		adapter.setAccessible(true);
		((BaseTableAdapter) adapter.get(table)).getView(0, 1, null, table).performClick();
		Intent detail = FarmServerJobsTest.nextScreen(feed);
		rows = rows(Robolectric.buildActivity(SlHaoYongActivtiyItem.class, detail).setup().get(), R.id.table);
		// Three rows are the header plus one row for each of the two feed records, the 25 one
		// first.
		assertEquals(rows.toString(), 3, rows.size());
		assertEquals(TODAY + "|25|李饲养员|张场长", rows.get(1));
	}

	@Test
	public void feedReportsPlaceholderRowOfAPeriodWithoutFeedOpensNothing() throws Exception {
		Activity feed = report(0, 3);
		// With no feed in the period the table shows one placeholder row of --. The test then
		// checks that clicking it starts no screen.
		assertEquals("[品种名称|栏舍|用量(KG), --|--|--]", rows(feed, R.id.table).toString());
		TableFixHeaders table = (TableFixHeaders) feed.findViewById(R.id.table);
		Field adapter = TableFixHeaders.class.getDeclaredField("adapter");
		adapter.setAccessible(true);
		((BaseTableAdapter) adapter.get(table)).getView(0, 1, null, table).performClick();
		assertEquals(null, FarmServerJobsTest.nextScreen(feed));
	}

	@Test
	public void batchDeathsOfAPeriodWithoutDeathsHideTheEarlierPeriodsRows() throws Exception {
		// One batch with a single death of 2 gives the table exactly a head row and one batch row
		// for the current period.
		batch(SUCKLING, "12");
		ProductionJobsTest.addDeath(TODAY.replace("-", "") + "001", "2");
		BthnoDieTextActivity deaths = Robolectric.buildActivity(BthnoDieTextActivity.class).setup().get();
		assertEquals(2, rows(deaths, R.id.table).size()); // its head and the batch

		((TextView) deaths.findViewById(R.id.tv_start_time)).setText("2020-01-01");
		((TextView) deaths.findViewById(R.id.tv_end_time)).setText("2020-01-31");
		deaths.findViewById(R.id.tv_search).performClick();
		final View table = deaths.findViewById(R.id.table);
		// A January 2020 search finds no deaths. The wait ends when the table leaves VISIBLE, and
		// the assertion then requires GONE rather than INVISIBLE.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return table.getVisibility() != View.VISIBLE;
			}
		});
		assertEquals(View.GONE, table.getVisibility());
	}

	@Test
	public void breedingAnalysisCountsTheBoarsSowsAndBreedersRecords() throws Exception {
		// Breedings 114 days back with farrowings today fall into today's period for litters but
		// not for breedings. B001 therefore shows 0 breedings and 2 litters of 10 + 11 = 21.
		String bred = LocalDate.now().minusDays(114).toString();
		for (String[] sow : new String[][] { { "S001", "10" }, { "S002", "11" } }) {
			pig(sow[0], SOW, LocalDate.now().minusDays(150).toString());
			breeding(sow[0], bred);
			farrow(sow[0], sow[1], TODAY);
		}
		// The gilts are bred to B002 today, each entered with a different actor code. B002 shows 2
		// breedings and no litters, and each actor gets one breeding in the breeder report.
		for (String[] gilt : new String[][] { { "G001", "1003" }, { "G002", "1004" } }) { // bred by 李饲养员 and 赵技术员
			pig(gilt[0], GILT, TODAY);
			BreedingBean breeding = new BreedingBean();
			breeding.setPk_pigfarm("2001");
			breeding.setSowno(gilt[0]);
			breeding.setBorno("B002");
			breeding.setActor(gilt[1]);
			breeding.setDbilldate(TODAY);
			new Breeding().add(breeding, "1001");
		}

		Activity boars = report(1, 0);
		List<String> rows = rows(boars, R.id.table);
		assertEquals("公猪耳号|胎产总仔|胎产活仔|配种数|分娩窝数", rows.get(0));
		// Both boars must appear: B001 only through litters and B002 only through breedings.
		assertTrue(rows.toString(), rows.contains("B001|21|21|0|2") && rows.contains("B002|0|0|2|0"));
		boars.findViewById(R.id.condition_name).performClick();
		assertEquals("[胎产总仔, 胎产活仔, 配种数, 分娩窝数]", popup().toString());
		Activity sows = report(1, 1);
		rows = rows(sows, R.id.table);
		assertEquals("母猪耳号|品种|胎次|配种数|分娩窝数|胎产总仔|胎产活仔|断奶窝数|断奶头数", rows.get(0));
		// After farrowing, S001's parity reads 2. G002, bred today, has parity 1 and one breeding.
		// The empty second cell is the breed, which no pig here sets.
		assertTrue(rows.toString(), rows.contains("S001||2|0|1|10|10|0|0") && rows.contains("G002||1|1|0|0|0|0|0"));
		sows.findViewById(R.id.condition_name).performClick();
		// The parity filter lists 全部 followed by one choice for each parity present, here 1 and 2.
		assertEquals("[全部, 1胎, 2胎]", popup().toString());
		rows = rows(report(1, 2), R.id.table);
		assertTrue(rows.toString(), rows.contains("李饲养员|0|0|1|1") && rows.contains("赵技术员|0|0|1|1"));
		// Only the two gilts bred today count under 后备配. The two sows that farrowed today do not
		// appear in this stock breakdown.
		assertEquals("[猪只状态|存栏头数, 后备配|2]", rows(report(1, 3), R.id.table).toString());
	}

	@Test
	public void dailyReportCountsTheDaysRecordsByKind() throws Exception {
		pig("S001", SOW, TODAY);
		breeding("S001", TODAY);
		farrow("S001", "10", TODAY);
		sale("S001", "15", "2", "250");

		ProduceDailyCountActivity screen = Robolectric.buildActivity(ProduceDailyCountActivity.class).setup().get();

		List<String> rows = rows(screen, R.id.table);
		assertEquals("日期|配种|妊检|分娩|健仔|断奶|断奶仔猪|转舍|死淘|销售头数|销售重量", rows.get(0));
		// Worked: one breeding, one farrowing of 10, and a sale of 2 heads weighing 250 give
		// today's row. Since today is the only day with records, 合计 repeats the same figures.
		assertTrue(rows.toString(), rows.contains(TODAY + "|1|0|1|10|0|0|0|0|2|250"));
		assertTrue(rows.toString(), rows.contains("合计|1|0|1|10|0|0|0|0|2|250"));

		// a month with no records: its search hides the table rather than leave this month's rows
		((TextView) screen.findViewById(R.id.tv_start_time)).setText("2001-01-01");
		((TextView) screen.findViewById(R.id.tv_end_time)).setText("2001-01-31");
		// January 2001 holds no records. The assertion after answered checks that the table is
		// hidden rather than still showing this month's rows.
		screen.findViewById(R.id.tv_search).performClick();
		answered();
		assertEquals(View.GONE, screen.findViewById(R.id.table).getVisibility());
	}

	@Test
	public void indexPerformanceAndPlanReportsCountThePeriodsRecordsBesideItsPlans() throws Exception {
		// with no records, each screen opens in its whole shape
		assertEquals(9, rows(report(2, 0), R.id.table).size());
		// These sizes are the empty screens' fixed shapes: 9 rows for 指标 and 17 for 月计划, header
		// rows included.
		assertEquals(17, rows(report(4, 0), R.id.table).size());
		assertTrue(rows(report(4, 1), R.id.table).contains("配种头数||0|0"));

		// a month plan and a week plan entered through 计划管理, each figure 10, 11 ... in the page's order
		Activity plans = PlanJobsTest.tap(PlanJobsTest.home("13800000001", "123456"), R.id.gridview, 5);
		// The month plan's fields in the order their values are typed. Field i gets 10 + i, so
		// tv_jihua114 gets 10, tv_jihuamuzhu 12, tv_jihuawoshu 14 and tv_jihuahegezai 17. The plan
		// report rows below are checked against these values.
		int[] month = { R.id.tv_jihua114, R.id.tv_jihuayingzhong, R.id.tv_jihuamuzhu, R.id.tv_jihuapeizhong, R.id.tv_jihuawoshu,
				R.id.tv_jihuafenmianlv, R.id.tv_jihuazongzai, R.id.tv_jihuahegezai, R.id.tv_jihuataotai, R.id.tv_jihuabrsw,
				R.id.tv_jihuabrchl, R.id.tv_jihuabysw, R.id.tv_jihuabychl, R.id.tv_jihuayfsw, R.id.tv_jihuayfchl, R.id.tv_jihuasss };
		for (int[] plan : new int[][] { month, PlanJobsTest.WEEK_PLAN }) {
			// Plan types are chosen by grid position, 0 for month and 1 for week. ib_home on the
			// list opens the add page, which is filled in only after it shows its month or week.
			Activity list = PlanJobsTest.tap(plans, R.id.gridview, plan == month ? 0 : 1);
			list.findViewById(R.id.ib_home).performClick();
			final Activity add = PlanJobsTest.open(list);
			PlanJobsTest.until(new Callable<Boolean>() {
				public Boolean call() {
					return PlanJobsTest.text(add, add instanceof PlanManageMothAddActivity ? R.id.tv_moth : R.id.tv_week).length() > 0;
				}
			});
			for (int i = 0; i < plan.length; i++) {
				((TextView) add.findViewById(plan[i])).setText(String.valueOf(10 + i));
			}
			// The add page's ib_home doubles as its save button. save waits for the toast or for
			// the page to finish.
			save(add, add.findViewById(R.id.ib_home));
		}
		// two sows bred 114 days ago, one by 李饲养员 (1003), the other entered by 张场长 (1001), both farrowed today
		String bred = LocalDate.now().minusDays(114).toString();
		// Two sows bred 114 days ago, the second breeding entered with actor 1003, and litters of
		// 11 and 9 today. That gives 2 breedings, 2 litters and 20 piglets.
		pig("S001", SOW, TODAY);
		pig("S002", SOW, TODAY);
		breeding("S001", bred);
		BreedingBean byStaff = new BreedingBean();
		byStaff.setPk_pigfarm("2001");
		byStaff.setSowno("S002");
		byStaff.setActor("1003");
		byStaff.setDbilldate(bred);
		new Breeding().add(byStaff, "1001");
		farrow("S001", "11", TODAY);
		farrow("S002", "9", TODAY);

		ProcudeIndicatorCountActivity indexes = (ProcudeIndicatorCountActivity) report(2, 0);
		// The header row of the index table pairs the index name with the name of its record
		// count.
		assertTrue(rows(indexes, R.id.table).contains("114天前配种数|114天前配种记录数"));
		StringBuilder charts = new StringBuilder();
		for (ChartBean bar : indexes.chartList2) {
			charts.append(bar.axisName).append('=').append(bar.axisData).append(' ');
		}
		// chartList2 is read directly from the activity. Its bars carry the same 2, 2, 20 and 20
		// in this order.
		assertEquals("114天前配种数=2 分娩窝数=2 胎产总仔=20 胎产合格仔=20 ", charts.toString());

		List<String> rows = rows(report(3, 0), R.id.table);
		// Each of the two breeders has one breeding and one litter in this month. The month column
		// is yyyy-MM.
		assertTrue(rows.toString(), rows.contains(TODAY.substring(0, 7) + "|张场长|1|1||||"));
		assertTrue(rows.toString(), rows.contains(TODAY.substring(0, 7) + "|李饲养员|1|1||||"));

		// 月计划报表 and 周计划报表 asked for this month and this week: 定额, 计划, 实际 (and 实际/计划)
		Activity monthly = report(4, 0);
		answered(); // it opens on this month
		rows = rows(monthly, R.id.table);
		// Worked shares of actual over plan: 2 / 10 = 20.00% for 114天前配种 and 2 / 12 = 16.67% for
		// 基础母猪数.
		assertTrue(rows.toString(), rows.contains("114天前配种||10|2|20.00%"));
		((TextView) monthly.findViewById(R.id.tv_start_time)).setText(TODAY.substring(0, 7));
		monthly.findViewById(R.id.tv_search).performClick();
		answered();
		rows = rows(monthly, R.id.table);
		// 基础母猪数 has plan 12, the third typed field, and actual 2, the two sows archived today.
		assertTrue(rows.toString(), rows.contains("114天前配种||10|2|20.00%") && rows.contains("基础母猪数||12|2|16.67%"));
		// 2 / 14 = 14.29% for litters. Piglets are 20 / 17 = 117.65%, the one share above 100%.
		assertTrue(rows.toString(), rows.contains("分娩窝数||14|2|14.29%") && rows.contains("胎产合格仔||17|20|117.65%"));
		Activity weekly = report(4, 1);
		((TextView) weekly.findViewById(R.id.tv_datew_s)).setTag(String.valueOf(Math.min(52, (LocalDate.now().getDayOfYear() - 1) / 7 + 1)));
		// The week is set through the view's tag, not its text. Worked: day of year 15 gives (15 -
		// 1) / 7 + 1 = 3. Day 365 gives 53, which min(52, …) caps at 52.
		weekly.findViewById(R.id.tv_search).performClick();
		answered();
		rows = rows(weekly, R.id.table);
		// The week report lists 定额 (empty), plan and actual, without a share. Its plan values 10,
		// 11 and 12 come from the week plan typed the same way.
		assertTrue(rows.toString(), rows.contains("配种头数||10|0") && rows.contains("分娩窝数||11|2") && rows.contains("胎产总仔||12|20"));
	}

	/** Waits for a screen's search to be answered (its progress dialog closed). */
	static void answered() throws Exception {
		// Expects a screen's progress dialog to have been shown. answered waits until the latest
		// dialog is no longer showing.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
	}

	@Test
	public void keyIndexesCountTheBreedings114DaysBackAndTheirFarrowings() throws Exception {
		// The two breedings 114 days back carry no pig archives, so the index can only count them
		// from breeding records. Only S001 farrows, with 11 born alive.
		String bred = LocalDate.now().minusDays(114).toString();
		breeding("S001", bred);
		breeding("S002", bred);
		farrow("S001", "11", TODAY);

		ProduceGjzbCountActivity screen = Robolectric.buildActivity(ProduceGjzbCountActivity.class).setup().get();

		List<String> rows = rows(screen, R.id.table);
		// The first number is the base, the 2 breedings 114 days back. The second is the count,
		// giving 2 bred, 1 farrowed and 1 not farrowed.
		assertTrue(rows.toString(), rows.contains("114天前配种数|2|2"));
		assertTrue(rows.toString(), rows.contains("114天前配种分娩数|2|1"));
		assertTrue(rows.toString(), rows.contains("114天前配种未分娩数|2|1"));
		assertTrue(rows.toString(), rows.contains("胎产合格仔|1|"));

		// the index's own screen, as its row opens it: the counts and sums it rests on
		Intent open = new Intent(screen, ProduceGjzbCountItemActivity.class).putExtra("title", "胎产合格仔")
				.putExtra("starttime", TODAY.substring(0, 8) + "01").putExtra("endtime", TODAY);
		ProduceGjzbCountItemActivity item = Robolectric.buildActivity(ProduceGjzbCountItemActivity.class, open).setup().get();
		rows = rows(item, R.id.table);
		// The index's own screen is opened with the month's first day to today, as its row would
		// open it. It shows the 11 piglets and the single litter that 胎产合格仔 is built from.
		assertTrue(rows.toString(), rows.contains("区间合格总仔数|11"));
		assertTrue(rows.toString(), rows.contains("区间分娩窝数|1"));

		// 哺乳仔猪存活率 → 死亡率: the suckling pigs at the start, their deaths (a sow's is not one), those born alive
		pig("P001", SUCKLING, LocalDate.now().minusDays(40).toString());
		pig("P002", SUCKLING, LocalDate.now().minusDays(40).toString());
		pig("S001", SOW, LocalDate.now().minusDays(40).toString());
		// a suckling pig's death and the sow's, from the death page
		ProductionJobsTest.addDeath("P001", null);
		ProductionJobsTest.addDeath("S001", null);
		open = new Intent(screen, ProduceGjzbCountItem_Item_ItemModelActivity.class).putExtra("urltitle", "哺乳仔猪存活率")
				.putExtra("starttime", TODAY.substring(0, 8) + "01").putExtra("endtime", TODAY);
		rows = rows(Robolectric.buildActivity(ProduceGjzbCountItem_Item_ItemModelActivity.class, open).setup().get(), R.id.table);
		// Worked: 2 suckling pigs entered 40 days ago give the opening stock 2. Of the two deaths
		// only P001 is a suckling pig, so 1. The 11 born alive in S001's litter are the 转入 count.
		assertEquals("[期初存栏数|哺乳猪死亡数|本阶段转入数, 2|1|11]", rows.toString());
		open = new Intent(screen, ProduceGjzbCountItem_ItemActivity.class).putExtra("title", "哺乳猪死亡数").putExtra("params", "die")
				.putExtra("urltitle", "哺乳仔猪存活率").putExtra("starttime", TODAY.substring(0, 8) + "01").putExtra("endtime", TODAY);
		rows = rows(Robolectric.buildActivity(ProduceGjzbCountItem_ItemActivity.class, open).setup().get(), R.id.table);
		// The death detail lists the deaths by day. Today's single death gives both the day row
		// and 合计 a value of 1.
		assertTrue(rows.toString(), rows.contains(TODAY + "|1") && rows.contains("合计|1"));
	}

	@Test
	public void breedingAnalysesCountTheSowsByParityTheirNonProductiveDaysLossesAndLitters() throws Exception {
		LocalDate today = LocalDate.now();
		String bred = today.minusDays(114).toString();
		// The Monday of the current week, two weeks earlier. S003's breeding and its 返情 10 days
		// later therefore fall into that week's loss figures.
		LocalDate monday = today.minusDays(today.getDayOfWeek().getValue() - 1).minusWeeks(2);
		for (String sow : new String[] { "S001", "S002", "S003" }) {
			pig(sow, SOW, today.minusDays(200).toString());
		}
		breeding("S001", bred);
		breeding("S002", bred);
		farrow("S001", "11", TODAY);
		// S002 weaned 4 days ago and bred today; S003 bred on the Monday two weeks back, found 返情 10 days later
		PlanJobsTest.wean("S002", today.minusDays(4));
		breeding("S002", TODAY);
		PlanJobsTest.breed("S003", monday);
		PlanJobsTest.post("Addpregnancy", "{pk_pigfarm: 2001, sowno: S003, pk_abort: 1062211000000001GTXR, dbilldate: '" + monday.plusDays(10) + "'}");

		// 报表分析 → 生产分析: 非生产天数, 胎龄结构, 配种分析, 分娩分析
		Intent analyses = new Intent(MyApplication.getInstance(), ReportDetailListActivity.class).putExtra("titlename", "生产分析")
				.putExtra("classnum", 5);
		ReportDetailListActivity list = Robolectric.buildActivity(ReportDetailListActivity.class, analyses).setup().get();
		List<Activity> screens = new ArrayList<Activity>();
		// Positions 0 to 3 of the group list open 非生产天数, 胎龄结构, 配种分析 and 分娩分析, and screens holds
		// them in that order.
		for (int position = 0; position < 4; position++) {
			((ListView) list.findViewById(R.id.pulldownview)).performItemClick(null, position, 0);
			Intent open = FarmServerJobsTest.nextScreen(list);
			screens.add(Robolectric.buildActivity(Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open).setup().get());
		}
		List<String> rows = rows(screens.get(0), R.id.table);
		// S002, weaned 4 days before her breeding today, is one sow with 4 days in the 断奶至配种 row.
		assertTrue(rows.toString(), rows.get(1).startsWith("断奶至配种|1|4|1.33|"));
		rows = rows(screens.get(1), R.id.table);
		// S001's litter puts her in 2胎, and the last column holds her 1.0.
		assertTrue(rows.toString(), rows.contains("2胎|0.0|0.0|0.0|1.0"));
		rows = rows(screens.get(2), R.id.table_1);
		// Worked: 2 breedings 114 days back and 1 farrowing among them give 1 / 2 = 50.00%.
		assertTrue(rows.toString(), rows.contains("2|1|50.00%|1"));
		// 配种分析's loss page: S003's week, 返情 in its second week, which its cell opens
		String week = "第15周(" + monday.format(DateTimeFormatter.ofPattern("MM.dd")) + "-"
				+ monday.plusDays(6).format(DateTimeFormatter.ofPattern("MM.dd")) + ")";
		rows = rows(screens.get(2), R.id.table2);
		// rows() puts the header first, so rows.get(15) is adapter row 14. That is the row whose
		// fixed cell is clicked below with getView(14, -1, …).
		assertTrue(rows.toString(), rows.get(15).startsWith(week + "|1|1|0|"));
		Field adapter = TableFixHeaders.class.getDeclaredField("adapter");
		adapter.setAccessible(true);
		TableFixHeaders table = (TableFixHeaders) screens.get(2).findViewById(R.id.table2);
		((BaseTableAdapter) adapter.get(table)).getView(14, -1, null, table).performClick();
		// The week's loss detail opens from the fixed cell's click. Its third row, the second week
		// after breeding, holds the single 返情 found 10 days after breeding.
		rows = rows(Robolectric.buildActivity(PeizhongWeekLoseReportActivity.class, FarmServerJobsTest.nextScreen(screens.get(2))).setup().get(),
				R.id.table);
		assertTrue(rows.toString(), rows.get(2).startsWith("第2周(") && rows.get(2).endsWith("|0|1|0|0|1"));
		rows = rows(screens.get(3), R.id.table);
		// Worked: 11 healthy piglets over 1 litter give 11.00 per litter, and all 11 born alive
		// make 100.00%.
		assertTrue(rows.toString(), rows.contains("健仔|11|1|11.00|100.00%"));
		// 分娩分析's pens: S001's, which opens her litter with her parity at it
		rows = rows(screens.get(3), R.id.table_3);
		// rows.get(1) is adapter row 0, the P1 pen where S001 lives, and getView(0, -1, …) clicks
		// its fixed cell.
		assertTrue(rows.toString(), rows.get(1).startsWith("P1|"));
		table = (TableFixHeaders) screens.get(3).findViewById(R.id.table_3);
		((BaseTableAdapter) adapter.get(table)).getView(0, -1, null, table).performClick();
		rows = rows(Robolectric.buildActivity(Farrow_DerterminReportActivity.class, FarmServerJobsTest.nextScreen(screens.get(3))).setup().get(),
				R.id.table);
		// The litter row shows S001 at parity 2. The backfat and breed cells stay empty because
		// neither was recorded.
		assertEquals("[母猪耳号|分娩背膘|胎龄|品种, S001||2|]", rows.toString());
	}

	@Test
	public void breedingLossesOfAPeriodWithoutLossesShowNoShares() throws Exception {
		pig("S001", SOW, LocalDate.now().minusDays(200).toString());
		breeding("S001", TODAY);
		// 报表分析 → 生产分析 → 配种分析: its losses (空怀, 返情, 流产, 死淘, 合计) each a share of 合计, here 0
		Intent analyses = new Intent(MyApplication.getInstance(), ReportDetailListActivity.class).putExtra("titlename", "生产分析")
				.putExtra("classnum", 5);
		ReportDetailListActivity list = Robolectric.buildActivity(ReportDetailListActivity.class, analyses).setup().get();
		((ListView) list.findViewById(R.id.pulldownview)).performItemClick(null, 2, 0);
		Intent open = FarmServerJobsTest.nextScreen(list);
		Activity breedings = Robolectric.buildActivity(Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open)
				.setup().get();
		// With one breeding today and no losses, each loss row and 合计 show 0, and the share of a
		// zero 合计 is shown as 0.00%.
		List<String> rows = rows(breedings, R.id.twotable);
		assertTrue(rows.toString(), rows.contains("空怀|0|0.00%") && rows.contains("合计|0|0.00%"));
	}

	@Test
	public void dayReportListsTheDaysSinceTheFirstRecordAndShowsADaysFigures() throws Exception {
		pig("S001", GILT, LocalDate.now().minusDays(40).toString());
		breeding("S001", TODAY);
		farrow("S002", "10", TODAY);
		// weaned 8 days ago and not bred since, past the 7 days set: a warning today only
		PlanJobsTest.post("baseParam/updateRemindWarn", "{PK_PIGFARM: 2001, DNPS: '3', DNPE: '7'}");
		// The warning setting puts the limit at 7 days after weaning. S003, weaned 8 days ago and
		// not bred, is therefore counted in today's warning.
		PlanJobsTest.wean("S003", LocalDate.now().minusDays(8));

		final ScReportActivity report = Robolectric.buildActivity(ScReportActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return fragment(report, ScReportTab1Fragment.class) != null;
			}
		});
		View notReviewed = fragment(report, ScReportTab1Fragment.class).getView();
		List<String> days = items(((PullDownViewNoWithRefresh) notReviewed.findViewById(R.id.pulldownview)).getListView());
		// the days of this month up to today, latest first, a page of 10
		assertEquals(TODAY, days.get(0));
		// Days are listed from the first record up to today, a page of 10 at most. Worked: on the
		// 4th of a month there are exactly 4 days, and on the 20th between 10 and 20.
		assertTrue(days.toString(), days.size() >= Math.min(10, LocalDate.now().getDayOfMonth())
				&& days.size() <= LocalDate.now().getDayOfMonth());

		Intent open = new Intent(report, ScjbaoCheckActivity.class).putExtra("recordDate", TODAY);
		ScjbaoCheckActivity day = Robolectric.buildActivity(ScjbaoCheckActivity.class, open).setup().get();
		List<String> rows = rows(day, R.id.table);
		// The gilt S001's breeding today counts once under 后备配 and once in 配种合计. S002's litter of
		// 10 is the day's 健仔总数.
		assertTrue(rows.toString(), rows.contains("后备配|1|1|0"));
		assertTrue(rows.toString(), rows.contains("配种合计|1|1|0"));
		assertTrue(rows.toString(), rows.contains("健仔总数|10|10|0"));

		BeanYuJing warned = new BeanYuJing();
		warned.setBILLDATE(TODAY);
		open = new Intent(report, ScjbaoShow_yujingActivity.class).putExtra("bean", warned);
		rows = rows(Robolectric.buildActivity(ScjbaoShow_yujingActivity.class, open).setup().get(), R.id.table);
		// The warning day report takes its day from the bean's BILLDATE. Its row names the 7 days
		// set above.
		assertTrue(rows.toString(), rows.contains("断奶超(7)天未配|1|1|0"));
	}

	@Test
	public void dayReportsMoreWithTheEndBeforeTheStartClosesItsWait() throws Exception {
		breeding("S001", TODAY);
		// The plain and the warning day reports share the same list page. Each pair holds an
		// activity class and the fragment class that holds its days list.
		Class<?>[][] screens = {{ScReportActivity.class, ScReportTab1Fragment.class},
				{ScReport_yujingActivity.class, ScReportTab1Fragment_yujing.class}};
		for (final Class<?>[] screen : screens) {
			final FragmentActivity report = (FragmentActivity) Robolectric.buildActivity(screen[0].asSubclass(Activity.class)).setup().get();
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return fragment(report, screen[1].asSubclass(Fragment.class)) != null;
				}
			});
			View page = fragment(report, screen[1].asSubclass(Fragment.class)).getView();
			ListView days = ((PullDownViewNoWithRefresh) page.findViewById(R.id.pulldownview)).getListView();
			// items waits for the day rows, so the last adapter item clicked below is the 更多
			// footer and not an empty list.
			items(days);
			((TextView) page.findViewById(R.id.tv_start_time)).setText(LocalDate.now().plusDays(1).toString());
			// With tomorrow as the start, the start comes after the end. The assertions check that
			// after 更多 no loading dialog is left showing and the footer still reads 更多.
			View more = days.getAdapter().getView(days.getAdapter().getCount() - 1, null, days);
			more.performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(screen[0].getSimpleName(), !ShadowDialog.getLatestDialog().isShowing());
			assertEquals("更多", text(more));
		}
	}

	@Test
	public void aWarningDayReportLeftBeforeItsAnswerComesTakesItQuietly() throws Exception {
		// Holds false until a request whose URL ends in dayReport/init finishes. Because
		// compareAndSet only acts from false, a later request cannot reset it.
		final AtomicBoolean answered = new AtomicBoolean();
		// The Volley queue is a private static field, read by reflection with a null instance, so
		// a finish listener can be attached to it.
		Field queue = NetRequestUtil.class.getDeclaredField("sVolleyQueue");
		queue.setAccessible(true);
		// the stand-in held, so 预警日报 is left before its answer comes
		synchronized (FarmServer.start().lock) {
			// The screen is built and destroyed while FarmServer's lock is held. The test then
			// only waits for dayReport/init to finish, which shows that its late answer reaches a
			// destroyed screen without failing the run.
			ActivityController<ScReport_yujingActivity> report = Robolectric.buildActivity(ScReport_yujingActivity.class).setup();
			((RequestQueue) queue.get(null)).addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
				public void onRequestFinished(Request<Object> request) {
					answered.compareAndSet(false, request.getUrl().endsWith("dayReport/init"));
				}
			});
			report.pause().stop().destroy();
		}
		PlanJobsTest.until(new Callable<Boolean>() {
			public Boolean call() {
				return answered.get();
			}
		});
	}

	@Test
	public void saleBoarAndSowAnalysesCountTheirRecordsAndOpenTheirCells() throws Exception {
		String before = LocalDate.now().minusDays(10).toString();
		pig("S001", SOW, before);
		pig("S002", SOW, before);
		pig("B001", BOAR, before);
		breeding("S001", before);
		breeding("S002", TODAY);
		ProductionJobsTest.addDeath("S002", null);
		sale("S001", "15", "1", "120");
		sale("X9", "20", "3", "300");
		// B001's semen is checked 10 days ago and today. That gives 2 checks and the 10.00-day
		// average interval in 公猪性能.
		for (String day : new String[] { before, TODAY }) {
			PlanJobsTest.post("Addchecksemen", "{pk_pigfarm: 2001, borno: B001, dbilldate: '" + day + "', orign: 200, actve: 0.8, desty: 3}");
		}
		Intent group = new Intent(MyApplication.getInstance(), ReportDetailListActivity.class).putExtra("titlename", "生产分析")
				.putExtra("classnum", 5);
		ReportDetailListActivity analyses = Robolectric.buildActivity(ReportDetailListActivity.class, group).setup().get();
		ListView screens = (ListView) analyses.findViewById(R.id.pulldownview);

		// 销售分析: the heads by what was sold, the sow sold among the 种猪 (the screen takes her off them), and her row on 淘汰
		screens.performItemClick(null, 4, 4);
		// Position 4 of the 生产分析 list opens 销售分析.
		SaleRepotyActivity sales = Robolectric.buildActivity(SaleRepotyActivity.class, FarmServerJobsTest.nextScreen(analyses)).setup().get();
		// The mygridview grid holds 6 items. The pie's center text 4 is the heads sold, 1 + 3.
		assertEquals(6, items((AdapterView<?>) sales.findViewById(R.id.mygridview)).size());
		assertEquals("4", ((PieChartView) sales.findViewById(R.id.chart)).getPieChartData().getCenterText2());
		View culled = fragment(sales, SaleReportFragment4.class).getView();
		// S001's sale (1 head, price 15, weight 120) appears on the 淘汰 tab. Its 胎龄(查看) cell opens
		// a dialog that lists only 1胎.
		assertTrue(rows(culled, R.id.table).contains("S001|1||" + TODAY + "|15|120|1||0"));
		ProductionJobsTest.cell(culled, "胎龄(查看)").performClick();
		assertEquals("[1胎]", items((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.mygridview)).toString());

		// 公猪性能: B001's semen checks, which open their detail, and his breedings
		screens.performItemClick(null, 5, 5);
		BoarAbalityActivity boars = Robolectric.buildActivity(BoarAbalityActivity.class, FarmServerJobsTest.nextScreen(analyses)).setup().get();
		View checked = fragment(boars, BoarableFragment1.class).getView();
		List<String> rows = rows(checked, R.id.table);
		// The boar row has an empty middle cell, the earlier check's date and 2 checks. Worked:
		// checks 10 days apart give an average interval of 10.00.
		assertTrue(rows.toString(), rows.contains("B001||" + before + "|2") && rows.contains("平均采精间隔(天)|--|--|10.00"));
		ProductionJobsTest.cell(checked, "2").performClick();
		Intent detail = FarmServerJobsTest.nextScreen(boars);
		assertEquals(2, items((AdapterView<?>) Robolectric.buildActivity(BoarableFragment1DetailOne.class, detail).setup().get()
				.findViewById(R.id.listview)).size());
		// 公猪性能's breeding tab shows B001 with the 2 breedings of S001 and S002.
		assertTrue(rows(fragment(boars, BoarableFragment3.class).getView(), R.id.table).contains("B001||2||"));

		// 异常经产母猪: S002 bred today and dead since, a loss
		screens.performItemClick(null, 6, 6);
		YcBreedPigActivity sows = Robolectric.buildActivity(YcBreedPigActivity.class, FarmServerJobsTest.nextScreen(analyses)).setup().get();
		// S002, bred today and dead today, is listed in both tables with 0 days and 死亡. Only
		// table1 adds 已离场.
		assertTrue(rows(sows, R.id.table1).toString(), rows(sows, R.id.table1).contains("S002|" + TODAY + "|" + TODAY + "|0|死亡|已离场"));
		assertTrue(rows(sows, R.id.table2).toString(), rows(sows, R.id.table2).contains("S002|" + TODAY + "|" + TODAY + "|0|死亡"));
	}

	@Test
	public void stockDetailsCountThePigsByStateAndTheBatchesHeads() throws Exception {
		// Worked counts: S001 and the gilt S002 make 2 in 母猪, B001 makes 1 in 公猪, and the batch
		// makes 12 in 哺乳猪.
		pig("S001", SOW, TODAY);
		pig("S002", GILT, TODAY);
		pig("B001", BOAR, TODAY);
		farrow("S001", "10", LocalDate.now().minusDays(1).toString());
		breeding("S001", TODAY);
		batch(SUCKLING, "12");

		PigPenInformationActivity stock = Robolectric.buildActivity(PigPenInformationActivity.class).setup().get();
		List<String> kinds = items((AdapterView<?>) stock.findViewById(R.id.gridview));
		// The grid's item text joins a label and a number in an order the test does not fix, so
		// only contains is checked.
		assertTrue(kinds.toString(), kinds.get(0).contains("母猪") && kinds.get(0).contains("2"));
		assertTrue(kinds.toString(), kinds.get(1).contains("公猪") && kinds.get(1).contains("1"));
		assertTrue(kinds.toString(), kinds.get(2).contains("哺乳猪") && kinds.get(2).contains("12"));

		Intent sows = new Intent(stock, SownInformationActivity.class).putExtra("tgsex", "0").putExtra("titlename", "母猪")
				.putExtra("tatolsum", "2");
		SownInformationActivity byState = Robolectric.buildActivity(SownInformationActivity.class, sows).setup().get();
		List<String> states = items((AdapterView<?>) byState.findViewById(R.id.gridview));
		// Either order of count and label is accepted. The click below still looks up "1已配", so
		// that order is the one the click relies on.
		assertTrue(states.toString(), states.contains("已配1") || states.contains("1已配"));
		assertTrue(states.toString(), states.contains("后备1") || states.contains("1后备"));
		// 已配's sows, as its cell opens them: S001, her farrowing counted on her parity
		((AdapterView<?>) byState.findViewById(R.id.gridview)).performItemClick(null, states.indexOf("1已配"), 0);
		// The sow list opened from 已配 has a title row first, so getItem(1) is the first sow.
		// S001's parity reads 2 after her farrowing yesterday.
		Intent bred = FarmServerJobsTest.nextScreen(byState);
		final ListView sowRows = ((PullDownViewNoWithRefresh) Robolectric.buildActivity(SownDatailInformationActivity.class, bred).setup().get()
				.findViewById(R.id.detail_listview)).getListView();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return FarmServerJobsTest.rows(sowRows).getCount() > 1;
			}
		});
		SownInformation sow = (SownInformation) FarmServerJobsTest.rows(sowRows).getItem(1);
		assertEquals("S001 2", sow.getEarCard() + " " + sow.getParity());
	}

	@Test
	public void boarsOfAPenWithoutBoarsReplaceTheBoarsListed() throws Exception {
		pig("B001", BOAR, TODAY);
		// as the stock's 公猪 cell opens it
		Intent boars = new Intent(MyApplication.getInstance(), BoarDatailInformationActivity.class).putExtra("tgsex", "1")
				.putExtra("titlename", "公猪").putExtra("tatolsum", "1").putExtra("start_time", TODAY);
		BoarDatailInformationActivity screen = Robolectric.buildActivity(BoarDatailInformationActivity.class, boars).setup().get();
		// The boar list's item 0 is a title row, so a count of 2 means that row plus B001.
		final ListView rows = ((PullDownViewNoWithRefresh) screen.findViewById(R.id.detail_listview)).getListView();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return FarmServerJobsTest.rows(rows).getCount() > 1;
			}
		});
		assertEquals(2, FarmServerJobsTest.rows(rows).getCount()); // the title row and B001

		screen.findViewById(R.id.tv_pigpen).performClick();
		// popup is called only to wait until the pen choices are in. Item 1 is then clicked on the
		// same popup list.
		popup();
		((ListView) shadowOf(MyApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.listview))
				.performItemClick(null, 1, 1); // a pen B001 is not in
		// The list must shrink to its title row. That shows the empty pen's result replaced B001
		// rather than being added after him.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return FarmServerJobsTest.rows(rows).getCount() == 1;
			}
		});
		assertEquals(1, FarmServerJobsTest.rows(rows).getCount());
	}

	@Test
	public void easyBreedingWithItsDateClearedAsksForADate() throws Exception {
		EasyBreedAddActivity breed = Robolectric.buildActivity(EasyBreedAddActivity.class).setup().get();
		((TextView) breed.findViewById(R.id.et_date)).setText("");
		((TextView) breed.findViewById(R.id.et_peihoubei)).setText("3");
		// With the date cleared and one figure typed, the save on the tab page must ask for a
		// date.
		save(breed, fragment(breed, EasyBreedTab1Fragment.class).getView().findViewById(R.id.tab2));
		assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void easyBreedingOfZerosAndBlanksIsNotSaved() throws Exception {
		// An opening stock is saved first. The later breeding form, holding a single 0, is then
		// refused for holding only zeros or blanks.
		Intent add = new Intent(MyApplication.getInstance(), InitalDataAddActivity.class).putExtra("currentMode", 0);
		InitalDataAddActivity init = Robolectric.buildActivity(InitalDataAddActivity.class, add).setup().get();
		((TextView) init.findViewById(R.id.et_date)).setText(LocalDate.now().minusDays(40).toString());
		((TextView) init.findViewById(R.id.et_biruzaizhu)).setText("30");
		save(init, init.findViewById(R.id.tab2));
		EasyBreedAddActivity breed = Robolectric.buildActivity(EasyBreedAddActivity.class).setup().get();
		((TextView) breed.findViewById(R.id.et_peihoubei)).setText("0");
		save(breed, fragment(breed, EasyBreedTab1Fragment.class).getView().findViewById(R.id.tab2));
		assertEquals("不能保存全为空或零的数据", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void easyVersionReportsSumTheDailyEntriesOverTheLatestOpeningStock() throws Exception {
		// The opening stock dated 40 days ago supplies 30 哺乳仔猪 and 20 保育猪. The one added
		// afterwards is dated 60 days ago, so the later-dated stock is the one the reports start
		// from.
		String opened = LocalDate.now().minusDays(40).toString();
		// as the easy version's record list opens it for a new opening stock
		Intent add = new Intent(MyApplication.getInstance(), InitalDataAddActivity.class).putExtra("currentMode", 0);
		InitalDataAddActivity init = Robolectric.buildActivity(InitalDataAddActivity.class, add).setup().get();
		((TextView) init.findViewById(R.id.et_date)).setText(opened);
		((TextView) init.findViewById(R.id.et_biruzaizhu)).setText("30");
		((TextView) init.findViewById(R.id.et_baoyuzhu)).setText("20");
		// The older stock's 99 must not appear in any total below.
		save(init, init.findViewById(R.id.tab2));
		// an older opening stock added after it is not the one that counts
		InitalDataAddActivity older = Robolectric.buildActivity(InitalDataAddActivity.class, add).setup().get();
		((TextView) older.findViewById(R.id.et_date)).setText(LocalDate.now().minusDays(60).toString());
		((TextView) older.findViewById(R.id.et_biruzaizhu)).setText("99");
		save(older, older.findViewById(R.id.tab2));
		PigChangeAddActivity change = Robolectric.buildActivity(PigChangeAddActivity.class).setup().get();
		((TextView) change.findViewById(R.id.et_ptb)).setText("5");
		// A pig change of 5 through et_ptb moves 5 heads from 哺乳仔猪 to 保育猪.
		save(change, change.findViewById(R.id.tab2));
		EasyBreedAddActivity breed = Robolectric.buildActivity(EasyBreedAddActivity.class).setup().get();
		((TextView) breed.findViewById(R.id.et_peihoubei)).setText("3");
		((TextView) breed.findViewById(R.id.et_peijinchan)).setText("2");
		save(breed, fragment(breed, EasyBreedTab1Fragment.class).getView().findViewById(R.id.tab2));

		EasyProduceReportActivity report = Robolectric.buildActivity(EasyProduceReportActivity.class).setup().get();
		List<String> rows = rows(report, R.id.table);
		// Worked: 3 + 2 breedings typed give 配种数 5, of which 后备配种 is 3.
		assertTrue(rows.toString(), rows.contains("配种数|0|5"));
		assertTrue(rows.toString(), rows.contains("后备配种|0|3"));
		assertTrue(rows.toString(), rows.contains("哺乳转保育|0|5"));

		EasyReportAmountActivity store = Robolectric.buildActivity(EasyReportAmountActivity.class).setup().get();
		rows = rows(store, R.id.table);
		// Worked stock: 30 piglets minus the 5 moved leaves 25, and 20 nursery pigs plus 5 gives
		// 25. The 99 from the older stock plays no part.
		assertTrue(rows.toString(), rows.contains("哺乳仔猪|30|0|0|0|5|0|0|0|25"));
		assertTrue(rows.toString(), rows.contains("保育猪|20|0|5|0|0|0|0|0|25"));

		// the record list's rows (the opening stocks, then one for the day's breeding and pig change): an edit opens with its figures and keeps those saved
		final EasyProduceShowActivity list = Robolectric.buildActivity(EasyProduceShowActivity.class).setup().get();
		final ListView entries = ((PullDownViewNoWithRefresh) list.findViewById(R.id.pulldownview)).getListView();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return FarmServerJobsTest.rows(entries).getCount() == 1;
			}
		});
		// The list opens on the last 30 days, which leaves out both opening stocks (40 and 60 days
		// back). Only the day's row remains.
		assertEquals(1, FarmServerJobsTest.rows(entries).getCount()); // the last 30 days: the day's row only
		((TextView) list.findViewById(R.id.tv_start_time)).setText(LocalDate.now().minusDays(60).toString());
		list.findViewById(R.id.tv_search).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return FarmServerJobsTest.rows(entries).getCount() == 3;
			}
		});
		// From 60 days back all three rows are in: the two opening stocks and the day's row.
		assertEquals(3, FarmServerJobsTest.rows(entries).getCount());
		// a start after the end is refused, and the list keeps its rows
		((TextView) list.findViewById(R.id.tv_start_time)).setText(LocalDate.now().plusDays(1).toString());
		list.findViewById(R.id.tv_search).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
		// The refused search leaves its toast and keeps the three rows already listed.
		assertEquals("开始时间必须小于结束时间！", ShadowToast.getTextOfLatestToast());
		assertEquals(3, FarmServerJobsTest.rows(entries).getCount());
		((TextView) list.findViewById(R.id.tv_start_time)).setText(LocalDate.now().minusDays(60).toString());
		// 更多 finds no next page: the rows are not listed again
		final TextView more = (TextView) ((ViewGroup) entries.getAdapter().getView(entries.getAdapter().getCount() - 1, null, entries)).getChildAt(1);
		((View) more.getParent()).performClick();
		// The 更多 text view is the footer's second child. The wait ends when it reads 更多 again, and
		// the count of 3 shows no duplicate rows were appended.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return more.getText().toString().equals("更多");
			}
		});
		assertEquals(3, FarmServerJobsTest.rows(entries).getCount());
		// The first row after the headers is an opening stock, and its edit page fills in its
		// saved figures after opening.
		entries.getAdapter().getView(entries.getHeaderViewsCount(), null, entries).findViewById(R.id.ib_update).performClick();
		InitalDataAddActivity stock = Robolectric.buildActivity(InitalDataAddActivity.class, FarmServerJobsTest.nextScreen(list)).setup().get();
		final TextView piglets = (TextView) stock.findViewById(R.id.et_biruzaizhu);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return piglets.length() > 0;
			}
		});
		// The edit page shows 30 and 20, the figures of the opening stock dated 40 days ago.
		assertEquals("30 20", piglets.getText() + " " + ((TextView) stock.findViewById(R.id.et_baoyuzhu)).getText());
		piglets.setText("40");
		save(stock, stock.findViewById(R.id.tab2));
		assertTrue(stock.isFinishing());
		// The third data row is the day's row. Its edit opens EasyReportTotalUpdateActivity, whose
		// tab fragment holds the day's breeding figures.
		entries.getAdapter().getView(entries.getHeaderViewsCount() + 2, null, entries).findViewById(R.id.ib_update).performClick();
		EasyReportTotalUpdateActivity day = Robolectric.buildActivity(EasyReportTotalUpdateActivity.class, FarmServerJobsTest.nextScreen(list)).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return fragment(day, com.zenronia.byz.fragment.EasyUpdateTab1Fragment.class) != null;
			}
		});
		TextView reserve = (TextView) fragment(day, com.zenronia.byz.fragment.EasyUpdateTab1Fragment.class).getView().findViewById(R.id.et_peihoubei);
		// The saved 3 is shown, changed to 4 and saved with ib_setting, so 后备配种 reads 4
		// afterwards.
		assertEquals("3", reserve.getText().toString());
		reserve.setText("4");
		save(day, day.findViewById(R.id.ib_setting));
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		rows = rows(Robolectric.buildActivity(EasyProduceReportActivity.class).setup().get(), R.id.table);
		assertTrue(rows.toString(), rows.contains("后备配种|0|4"));
		// a delete of the day's row takes that day's entries off the list, and the stock follows
		entries.getAdapter().getView(entries.getHeaderViewsCount() + 2, null, entries).findViewById(R.id.ib_delete).performClick();
		// The delete asks for confirmation in a dialog, and save clicks its OK button.
		save(list, org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return FarmServerJobsTest.rows(entries).getCount() == 2;
			}
		});
		assertEquals(2, FarmServerJobsTest.rows(entries).getCount());
		rows = rows(Robolectric.buildActivity(EasyReportAmountActivity.class).setup().get(), R.id.table);
		// Worked: with the day's pig change deleted, the piglets stay at the edited 40 with
		// nothing moved out, so the closing stock is 40.
		assertTrue(rows.toString(), rows.contains("哺乳仔猪|40|0|0|0|0|0|0|0|40"));
	}
}
