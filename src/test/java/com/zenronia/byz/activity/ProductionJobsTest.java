/*
 * Drives the app's production-record screens under Robolectric against a local FarmServer that is
 * started and emptied before each test. Static helpers open activities, run the main looper until
 * a condition holds, tap pickers and buttons, read toasts and list adapters, and hand a search
 * page's result back to its list. Each test builds its own records through the add pages
 * (addBatch, addTransfer, addDeath, addMaterial), opens the matching list, and asserts on the
 * beans in its rows. Picker positions are fixed, so each step depends on the entries the server
 * returned for the steps before it. Account-book tests reach their fragments through
 * AccountBookSlidingMainActivity's content frame, and several set CommonConfigs.PK_PIG_FARM
 * themselves because static fields keep their values from one test to the next.
 */
package com.zenronia.byz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity2.BJBatchActivity;
import com.zenronia.byz.activity2.BJBatchShowActivity;
import com.zenronia.byz.activity2.BJPlanActivity;
import com.zenronia.byz.activity2.BJPageActivity;
import com.zenronia.byz.activity2.BJPlanAddActivity;
import com.zenronia.byz.activity2.BjBatchSearchActivity;
import com.zenronia.byz.activity2.FileManageAddActivity;
import com.zenronia.byz.activity2.WorkListActivity;
import com.zenronia.byz.fragment.FeedArchivesAddFragment;
import com.zenronia.byz.fragment.FeedArchivesShowFragment;
import com.zenronia.byz.fragment.SaleAddFragment;
import com.zenronia.byz.fragment.TransferAddFragment;
import com.zenronia.byz.fragment.TransferShowFragment;
import com.zenronia.byz.fragment.TransfersAddFragment;
import com.zenronia.byz.fragment.TransfersShowFragment;
import com.zenronia.byz.model.BeanBJRecord;
import com.zenronia.byz.model.DielimtBean;
import com.zenronia.byz.model.FeedArchives;
import com.zenronia.byz.model.FeedArchivesBean;
import com.zenronia.byz.model.ImmuneNewBean;
import com.zenronia.byz.model.PageInfo;
import com.zenronia.byz.model.ProductionArchives;
import com.zenronia.byz.model.RecfeedBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.SaleBean;
import com.zenronia.byz.model.SwarchivesBean;
import com.zenronia.byz.model.TransferBean;
import com.zenronia.byz.model.WuliaoHistoryBean;
import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.view.AccountBookSlidingMainActivity;
import com.zenronia.byz.view.PullDownView;
import com.zenronia.byz.view.PullDownViewNoWithRefresh;

import farmserver.FarmServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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
 * The production records (生产管理) against the farm server stand-in, as the farm manager keeps
 * them: each page family's records added through its own add page and pickers, then shown by its
 * list (and found by its search page, edited and deleted where the test says so); the work list
 * counting them; and the add pages' own messages for an empty required field.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductionJobsTest {

	/**
	 * Runs before every test. Emptying the server first means exact counts such as rows(show, 2)
	 * see only this test's records. The tests that log in as the district leader log back in as
	 * this farm user before they add farm records.
	 */
	@Before
	public void startServerAndLogIn() throws Exception {
		FarmServer.start().clear();
		FarmServerJobsTest.login("13800000001", "123456");
	}

	/** Runs the main looper, its clock too (the forms fill their rows after 500 ms), until done; 5 s at most. */
	static void waitFor(Callable<Boolean> done) throws Exception {
		// The condition is checked before each turn, so a condition that already holds costs no
		// looper time. Each turn sleeps 50 ms of real time so server threads can answer, then
		// advances the looper clock 100 ms. Fifty turns give at most 5 s of looper time. When the
		// condition never holds the method simply returns, and the caller's next assertion or cast
		// fails.
		for (int i = 0; i < 50 && !done.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/** Lets the screen's requests come back: 1 s of the looper. */
	static void settle() throws Exception {
		// The condition counts its own calls. Calls 1 to 10 return false (turns 0 to 9), and each
		// is followed by a 100 ms looper turn. The 11th call returns true, so settle advances
		// exactly 1 s of looper time.
		waitFor(new Callable<Boolean>() {
			int turns;

			public Boolean call() {
				return turns++ == 10;
			}
		});
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
		// setup() takes the activity through create, start and resume. The settle that follows
		// lets the requests started on opening complete and fill the screen before the caller
		// reads it.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	static <T extends Activity> T open(Class<T> type) throws Exception {
		// Targets the class from the application context with no extras, which the add and list
		// pages accept when opened directly.
		return open(type, new Intent(MyApplication.getInstance(), type));
	}

	/** The screen the activity started last, opened. */
	static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
		// The class is checked before opening, so a tap that led to the wrong screen fails here
		// rather than in a later cast.
		Intent next = FarmServerJobsTest.nextScreen(from);
		assertEquals(type.getName(), next.getComponent().getClassName());
		return open(type, next);
	}

	/** Taps the view, then picks the entry at position in the picker it opens, once its entries are in. */
	static void pick(View field, final int position) throws Exception {
		// The dialog shown before the tap is remembered so that an older picker still showing
		// cannot satisfy the wait below.
		final Dialog before = ShadowDialog.getLatestDialog();
		field.performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				// Accepts only a new dialog that is showing, holds R.id.listview, and has an entry
				// at the 0-based position. Position 3, for example, needs at least 4 entries.
				ListView list = d == null || d == before || !d.isShowing() ? null : (ListView) d.findViewById(R.id.listview);
				return list != null && list.getAdapter().getCount() > position;
			}
		});
		// Looked up again after the wait. If no picker ever appeared, this is null or the old
		// dialog, and the test fails at the item click.
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
		// With a null view and id 0, performItemClick still calls the list's item click listener
		// with this position, which is all the pickers read.
		list.performItemClick(null, position, 0);
		settle();
	}

	/** The text the last picker shows on its entry at position. */
	static String label(int position) {
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
		// Renders a fresh row view (no convertView) for the position and reads its tv_content.
		// Called right after pick, so the latest dialog is the picker just used.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_content)).getText().toString();
	}

	/** The value field of a form row. */
	static EditText row(Activity page, int i) {
		// getChildAt counts visible children, headers included. A form row's index matches its
		// position only while the form list is scrolled to its top and every row is laid out.
		return (EditText) ((ListView) page.findViewById(R.id.listview)).getChildAt(i).findViewById(R.id.et_value);
	}

	static void type(View field, String text) {
		((TextView) field).setText(text);
	}

	/** Taps the button and answers what the page then says. */
	static String tap(View button) throws Exception {
		// Clearing the toasts first means only a toast raised by this tap ends the wait. The
		// method returns null if the page shows none within the wait.
		ShadowToast.reset();
		button.performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		return ShadowToast.getTextOfLatestToast();
	}

	/** The rows a list screen shows, once count of them are in. */
	static ListAdapter rows(Activity screen, final int count) throws Exception {
		// With count 0 the condition already holds, so no looper time passes. The tests that
		// assert an empty list rely on open's settle having loaded it.
		final ListView list = ((PullDownView) screen.findViewById(R.id.pulldownview)).getListView();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return FarmServerJobsTest.rows(list).getCount() >= count;
			}
		});
		return FarmServerJobsTest.rows(list);
	}

	/** Opens the list screen's search page. */
	static Intent searching(Activity show) {
		// Tapping the search field starts the search page; the intent it started is returned so
		// search can match the result to it.
		show.findViewById(R.id.edit_search).performClick();
		return FarmServerJobsTest.nextScreen(show);
	}

	/** Searches on the search page, and hands what it found to the list screen that opened it. */
	static void search(Activity show, Intent searching, Activity search) throws Exception {
		// tab2 submits the search page, which sets its result code and intent. Robolectric does
		// not pass results between separately built activities, so the result is delivered to the
		// list through receiveResult, matched by the intent that started the search. The list then
		// reloads.
		search.findViewById(R.id.tab2).performClick();
		settle();
		shadowOf(show).receiveResult(searching, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		settle();
	}

	/** A batch of incnt pigs in the pen at position pen, through the batch add page. */
	static void addBatch(int pen, String incnt) throws Exception {
		// Row 0 is the pen picker and row 4 the head count. Rows 1 and 2 use fixed picker
		// positions, and row 3 gets 60. The first batch of a day is later read as today's date
		// without dashes followed by 001.
		BatcharchivesManageAddActivity add = open(BatcharchivesManageAddActivity.class);
		pick(row(add, 0), pen);
		pick(row(add, 1), 1);
		pick(row(add, 2), 3);
		type(row(add, 3), "60");
		type(row(add, 4), incnt);
		// The add pages report success by toast. Comparing it here stops a test early when the
		// seed record was not kept.
		assertEquals("添加成功", tap(add.findViewById(R.id.tab2)));
	}

	/** A transfer to the pen at position to: of a pig by its ear tag, or of a batch from the pen at position from. */
	static void addTransfer(String tag, int from, int to) throws Exception {
		TransferPigpenAddActivity add = open(TransferPigpenAddActivity.class);
		// Position 0 of the first picker is the ear-tag mode and position 1 the batch mode, so row
		// 1 is either a typed tag or a pen picker.
		pick(row(add, 0), tag == null ? 1 : 0);
		if (tag == null) {
			pick(row(add, 1), from);
		} else {
			type(row(add, 1), tag);
		}
		pick(row(add, 2), to);
		assertEquals("添加成功", tap(add.findViewById(R.id.tab2)));
	}

	@Test
	public void transfersBetweenPensAreListedWithThePensNamesAndFoundByTheInPen() throws Exception {
		// One pig transfer by ear tag and one batch transfer. The list rows come back in that
		// order, as the getItem(0) and getItem(1) casts below expect.
		addTransfer("E001", 0, 1);
		addTransfer(null, 2, 3);

		TransferPigpenShowActivity show = open(TransferPigpenShowActivity.class);
		ListAdapter rows = rows(show, 2);
		assertEquals(2, rows.getCount());
		TransferBean pig = (TransferBean) rows.getItem(0);
		TransferBean batch = (TransferBean) rows.getItem(1);
		assertEquals("E001", pig.getIndno());
		assertEquals("配怀2栏", pig.getInpen());
		// A single pig's transfer carries an empty head count rather than a number.
		assertEquals("", pig.getIncnt());
		assertEquals("分娩1栏", batch.getOtpen());
		assertEquals("保育1栏", batch.getInpen());

		Intent searching = searching(show);
		TransferPigpenSearchActivity search = open(TransferPigpenSearchActivity.class, searching);
		// Row 4 picks position 3, the same position addTransfer gave the batch's in pen. Only the
		// batch transfer, whose out pen the assertion checks, matches.
		pick(row(search, 4), 3);
		search(show, searching, search);
		assertEquals(1, rows(show, 1).getCount());
		assertEquals("分娩1栏", ((TransferBean) rows(show, 1).getItem(0)).getOtpen());
	}

	@Test
	public void aTransferListMadeAnewOnATurnTakesItsSearchResult() throws Exception {
		addTransfer("E001", 0, 1);
		addTransfer(null, 2, 3);

		// the phone turned: the list is made anew from its saved state, its page restored by the system
		TransferPigpenShowActivity show = Robolectric.buildActivity(TransferPigpenShowActivity.class).setup().recreate().get();
		assertEquals(2, rows(show, 2).getCount());
		Intent searching = searching(show);
		TransferPigpenSearchActivity search = open(TransferPigpenSearchActivity.class, searching);
		pick(row(search, 4), 3);
		search(show, searching, search);
		assertEquals(1, rows(show, 1).getCount());
		assertEquals("分娩1栏", ((TransferBean) rows(show, 1).getItem(0)).getOtpen());
	}

	@Test
	public void aListedTransferIsEditedAndDeletedFromItsRow() throws Exception {
		addTransfer("E001", 0, 1);
		TransferPigpenShowActivity show = open(TransferPigpenShowActivity.class);
		rows(show, 1);

		show.findViewById(R.id.btn_edit).performClick();
		TransferPigpenAddActivity edit = next(show, TransferPigpenAddActivity.class);
		// The edit page opens with the stored in pen filled in. Position 4 then replaces it with
		// the pen asserted after the save.
		assertEquals("配怀2栏", row(edit, 2).getText().toString());
		pick(row(edit, 2), 4);
		assertEquals("修改成功", tap(edit.findViewById(R.id.tab2)));
		// A new list is opened to read the value the server now holds.
		show = open(TransferPigpenShowActivity.class);
		assertEquals("育肥1栏", ((TransferBean) rows(show, 1).getItem(0)).getInpen());

		show.findViewById(R.id.btn_delete).performClick();
		// The delete asks for confirmation in a dialog; settle lets it show before its tv_ok is
		// tapped.
		settle();
		assertEquals("删除成功", tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok)));
		// rows(..., 0) does not wait, so this checks what open's settle loaded.
		assertEquals(0, rows(open(TransferPigpenShowActivity.class), 0).getCount());
	}

	@Test
	public void aGroupTransfersBatchPickerOffersTheFarmsOnlyBatch() throws Exception {
		addBatch(0, "100");

		TransferGroupAddActivity add = open(TransferGroupAddActivity.class);
		pick(row(add, 0), 1);
		pick(row(add, 1), 0);
		assertEquals("100", row(add, 3).getText().toString());
	}

	@Test
	public void aGroupTransferMovesPigsBetweenTheBatchesItPicks() throws Exception {
		addBatch(0, "100");
		addBatch(1, "80");

		TransferGroupAddActivity add = open(TransferGroupAddActivity.class);
		pick(row(add, 0), 1);
		pick(row(add, 1), 0);
		assertEquals("100", row(add, 3).getText().toString());
		pick(row(add, 4), 1);
		assertEquals("配怀2栏", row(add, 5).getText().toString());
		type(row(add, 7), "10");
		type(row(add, 8), "300");
		assertEquals("添加成功", tap(add.findViewById(R.id.tab2)));

		TransferBean shown = (TransferBean) rows(open(TransferGroupShowActivity.class), 1).getItem(0);
		assertEquals("保育转育肥", shown.getCategories());
		assertEquals("10", shown.getIncnt());
		// 10 heads are moved: the batch left behind holds 100 − 10 = 90, and the batch picked in
		// row 4 holds 80 + 10 = 90.
		assertEquals("90", shown.getOutnum());
		assertEquals("90", shown.getInnum());
	}

	@Test
	public void aBatchImmunisedIsListedWithThePlanAndVaccine() throws Exception {
		addBatch(0, "100");

		ImmuneManageActivity manage = open(ImmuneManageActivity.class);
		// The layout_shangpingzhu entry of the immunisation screen starts the batch immunisation
		// page, which next() asserts.
		manage.findViewById(R.id.layout_shangpingzhu).performClick();
		ImmunePageBatchActivity add = next(manage, ImmunePageBatchActivity.class);
		pick(add.findViewById(R.id.et_cfarms), 0);
		pick(add.findViewById(R.id.et_immunename), 0);
		pick(add.findViewById(R.id.et_vero), 0);
		pick(add.findViewById(R.id.et_immunetype), 0);
		// The operator at position 1 is the person the list row shows as DER_NAME.
		pick(add.findViewById(R.id.et_operate), 1);
		type(add.findViewById(R.id.et_totaldose), "100");
		assertEquals("添加成功", tap(add.findViewById(R.id.tab2)));

		ImmuneNewBean shown = (ImmuneNewBean) rows(open(ImmuneBatchShowActivity.class), 1).getItem(0);
		assertEquals("普免", shown.IMMUNENAME);
		assertEquals("猪瘟活疫苗", shown.VACCINNAME);
		assertEquals("李饲养员", shown.DER_NAME);
		assertEquals("100", shown.DOSE_TOTAL);
	}

	@Test
	public void healthCareOfABatchFollowsTheLeadersPlanAndIsListed() throws Exception {
		// the district leader sets the plan: 驱虫 of 商品猪 with 阿莫西林 in the feed, 5 ml
		FarmServerJobsTest.login("13900000001", "123456");
		BJPlanAddActivity plan = open(BJPlanAddActivity.class);
		pick(row(plan, 0), 0);
		assertEquals("驱虫", label(0));
		pick(row(plan, 1), 0);
		pick(row(plan, 2), 0);
		assertEquals("阿莫西林", label(0));
		pick(row(plan, 3), 0);
		type(row(plan, 4), "5");
		pick(row(plan, 5), 1);
		assertEquals("添加成功", tap(plan.findViewById(R.id.tab2)));
		// and 全群 of 商品猪, whose plan row shows its 时间 (today, as the form fills it)
		pick(row(plan, 0), 3);
		pick(row(plan, 1), 0);
		pick(row(plan, 2), 0);
		pick(row(plan, 3), 0);
		type(row(plan, 4), "5");
		pick(row(plan, 5), 1);
		assertEquals("添加成功", tap(plan.findViewById(R.id.tab2)));
		ListView plans = (ListView) open(BJPlanActivity.class).findViewById(R.id.myListview);
		View planRow = plans.getAdapter().getView(1, null, plans);
		// The row's time block is visible for this plan, and value5 shows the date the form filled
		// in, formatted as yyyy-MM-dd.
		assertEquals(View.VISIBLE, planRow.findViewById(R.id.bjtime).getVisibility());
		assertEquals(DateFormat.formateTime(System.currentTimeMillis(), "yyyy-MM-dd"), ((TextView) planRow.findViewById(R.id.value5)).getText().toString());
		// Back to the farm account before the batch is added, so the batch belongs to this farm.
		FarmServerJobsTest.login("13800000001", "123456");
		addBatch(0, "100");

		BJBatchActivity add = open(BJBatchActivity.class);
		pick(add.findViewById(R.id.et_bjtypename), 0);
		pick(add.findViewById(R.id.et_cfarms), 0);
		pick(add.findViewById(R.id.et_yao), 0);
		// Picking the drug fills the method field from the leader's plan, so no method picker is
		// used.
		assertEquals("拌料", ((TextView) add.findViewById(R.id.et_yaomethod)).getText().toString());
		pick(add.findViewById(R.id.et_operate), 1);
		type(add.findViewById(R.id.et_totaldose), "500");
		assertEquals("添加成功", tap(add.findViewById(R.id.tab2)));

		BJBatchShowActivity show = open(BJBatchShowActivity.class);
		BeanBJRecord shown = (BeanBJRecord) rows(show, 1).getItem(0);
		assertEquals("驱虫", shown.HEALTHNAME);
		assertEquals("阿莫西林", shown.DRUGNAME);
		assertEquals("拌料", shown.SETDRUGNAME);
		assertEquals("500", shown.DOSE_TOTAL);

		// 全群 needs no batch
		add = open(BJBatchActivity.class);
		// Type position 1 is the whole-herd plan. Its record is saved with no batch pick and no
		// total dose.
		pick(add.findViewById(R.id.et_bjtypename), 1);
		pick(add.findViewById(R.id.et_yao), 0);
		pick(add.findViewById(R.id.et_operate), 1);
		assertEquals("添加成功", tap(add.findViewById(R.id.tab2)));
		show = open(BJBatchShowActivity.class);
		ListAdapter records = rows(show, 2);
		assertEquals("全群", ((BeanBJRecord) records.getItem(1)).HEALTHNAME);
		// its row shows its 保健时间 (its plan's 时间)
		View whole = records.getView(1, null, (ViewGroup) show.findViewById(R.id.pulldownview));
		assertEquals(View.VISIBLE, whole.findViewById(R.id.bjtimecontent).getVisibility());
		assertEquals(DateFormat.formateTime(System.currentTimeMillis(), "yyyy-MM-dd"), ((TextView) whole.findViewById(R.id.et_bjtime)).getText().toString());
		// the search page's 批次 picker offers the farm's batch, and a pick fills the field
		BjBatchSearchActivity search = open(BjBatchSearchActivity.class, searching(show));
		pick(search.findViewById(R.id.et_cfarm), 0);
		// The batch picker's only entry is the batch added above, numbered as today's date without
		// dashes followed by 001.
		assertEquals(ReportJobsTest.TODAY.replace("-", "") + "001", ((TextView) search.findViewById(R.id.et_cfarm)).getText().toString());
	}

	@Test
	public void breedersHealthCareListShowsTheNewPigTypeFromItsFirstPageAfterMore() throws Exception {
		// Twelve sows (S010 to S021) and one boar give 13 pigs on the breeders' health-care list.
		for (int i = 10; i < 22; i++) {
			ReportJobsTest.pig("S0" + i, ReportJobsTest.SOW, ReportJobsTest.TODAY);
		}
		ReportJobsTest.pig("B001", ReportJobsTest.BOAR, ReportJobsTest.TODAY);
		BJPageActivity page = open(BJPageActivity.class);
		ListView list = ((PullDownViewNoWithRefresh) page.findViewById(R.id.pulldownview)).getListView();
		assertEquals(10, FarmServerJobsTest.rows(list).getCount());
		// onMore is called as the list does at its end. The 3 pigs beyond the first page of 10
		// bring the count to 13.
		page.fragment.viewHold.onMore(); // the list scrolled to its end
		settle();
		assertEquals(13, FarmServerJobsTest.rows(list).getCount());
		// Filtering by the boar's type reloads the list from its first page, so only B001 is left
		// rather than 13 rows.
		pick(page.findViewById(R.id.et_pigstate), 0); // 公猪
		assertEquals(1, FarmServerJobsTest.rows(list).getCount());
		assertEquals("B001", ((BeanBJRecord) FarmServerJobsTest.rows(list).getItem(0)).PIGNAME);
	}

	@Test
	public void healthCareSearchByDatesAfterAResetLeavesThePickedBatchOut() throws Exception {
		addBatch(0, "100");
		BjBatchSearchActivity search = open(BjBatchSearchActivity.class);
		pick(search.findViewById(R.id.et_cfarm), 0);
		// tab1 resets the search form after the batch pick. Only the two dates are then typed
		// before tab2 submits.
		search.findViewById(R.id.tab1).performClick();
		type(search.findViewById(R.id.et_startdate), ReportJobsTest.TODAY);
		type(search.findViewById(R.id.et_enddate), ReportJobsTest.TODAY);
		search.findViewById(R.id.tab2).performClick();
		// The result carries the search as a serialized bean. A null INDNO shows the reset cleared
		// the batch picked before it.
		BeanBJRecord searched = (BeanBJRecord) shadowOf(search).getResultIntent().getSerializableExtra("bean");
		assertEquals(ReportJobsTest.TODAY, searched.START_DATE);
		assertEquals(null, searched.INDNO);
	}

	@Test
	public void aSaleFromAPensBatchIsListedAndFoundByItsBatch() throws Exception {
		// The batch goes into the pen at position 4, which the sale's location picker below also
		// uses.
		addBatch(4, "100");

		SaleShowActivity show = open(SaleShowActivity.class);
		show.findViewById(R.id.ib_home).performClick();
		SaleAdd2Activity add = next(show, SaleAdd2Activity.class);
		// 重置 puts an empty form in place of the filled one
		type(add.findViewById(R.id.et_danjia), "15");
		// tab1 resets the form; the price typed just before must be gone afterwards.
		add.findViewById(R.id.tab1).performClick();
		settle();
		assertEquals("", ((TextView) add.findViewById(R.id.et_danjia)).getText().toString());
		pick(add.findViewById(R.id.et_cunlanweizhi), 4);
		// Picking the batch fills the pig type, checked next, and its number is kept to compare
		// with the list and to search by.
		pick(add.findViewById(R.id.et_sown), 0);
		assertEquals("育肥猪", ((TextView) add.findViewById(R.id.et_pigtype)).getText().toString());
		String batch = ((TextView) add.findViewById(R.id.et_sown)).getText().toString();
		type(add.findViewById(R.id.et_danjia), "15");
		type(add.findViewById(R.id.et_toushu), "10");
		type(add.findViewById(R.id.et_zongzhong), "1100");
		type(add.findViewById(R.id.et_xingming), "李四");
		type(add.findViewById(R.id.et_dianhua), "13912345678");
		assertEquals("添加成功", tap(add.findViewById(R.id.tab2)));

		show = open(SaleShowActivity.class);
		SaleBean shown = (SaleBean) rows(show, 1).getItem(0);
		assertEquals(batch, shown.getSowno());
		assertEquals("育肥猪", shown.getType());
		assertEquals("1100", shown.getTowgt());
		Intent searching = searching(show);
		SaleSearchActivity search = open(SaleSearchActivity.class, searching);
		// Row 2 of the sale search is the batch field, typed rather than picked.
		type(row(search, 2), batch);
		search(show, searching, search);
		assertEquals(1, rows(show, 1).getCount());
	}

	@Test
	public void deathsOfABatchAndASucklingPigAreSavedOnTheDeathPageAndListed() throws Exception {
		addBatch(0, "100");
		ReportJobsTest.pig("P001", ReportJobsTest.SUCKLING, ReportJobsTest.TODAY);

		DielimtShowActivity show = open(DielimtShowActivity.class);
		show.findViewById(R.id.ib_home).performClick();
		// Submitting an empty death page gives its message for the missing ear tag or batch
		// number.
		assertEquals("请输入耳牌号/批次号!", tap(next(show, DielimtAddActivity.class).findViewById(R.id.tab2)));
		String batch = ReportJobsTest.TODAY.replace("-", "") + "001";
		addDeath(batch, "3");
		// A null head count leaves the page's own figure, which the assertion below reads as 1 for
		// a single pig.
		addDeath("P001", null);

		show = open(DielimtShowActivity.class);
		ListAdapter rows = rows(show, 2);
		assertEquals(2, rows.getCount());
		DielimtBean batchDied = (DielimtBean) rows.getItem(0);
		DielimtBean pigDied = (DielimtBean) rows.getItem(1);
		assertEquals(batch + " 育肥猪 3", batchDied.getIndno() + " " + batchDied.getState() + " " + batchDied.getIncnt());
		assertEquals("P001 哺乳仔猪 1", pigDied.getIndno() + " " + pigDied.getState() + " " + pigDied.getIncnt());
		// the batch's death edited from its row: the list shows its new heads
		show.findViewById(R.id.btn_edit).performClick();
		DielimtAddActivity edit = next(show, DielimtAddActivity.class);
		type(row(edit, 6), "2");
		assertEquals("修改成功", tap(edit.findViewById(R.id.tab2)));
		DielimtBean edited = (DielimtBean) rows(open(DielimtShowActivity.class), 2).getItem(0);
		assertEquals(batch + " 2", edited.getIndno() + " " + edited.getIncnt());
		// the phone turned while the search page is open: the list made again shows what the search finds
		org.robolectric.android.controller.ActivityController<DielimtShowActivity> turned = Robolectric.buildActivity(DielimtShowActivity.class)
				.setup();
		Intent searching = searching(turned.get());
		DielimtSearchActivity search = open(DielimtSearchActivity.class, searching);
		type(row(search, 3), "P001");
		// The list is made again from its saved state. The search result is then delivered to the
		// new instance with the intent the old one started.
		turned.recreate();
		settle();
		search(turned.get(), searching, search);
		assertEquals(1, rows(turned.get(), 1).getCount());
		assertEquals("P001", ((DielimtBean) rows(turned.get(), 1).getItem(0)).getIndno());
	}

	@Test
	public void aDeathSearchWhoseTypeIsPickedAgainKeepsItsPenAndDropsTheReasonOfTheTypeBefore() throws Exception {
		addBatch(0, "100");
		addDeath(ReportJobsTest.TODAY.replace("-", "") + "001", "3");
		DielimtShowActivity show = open(DielimtShowActivity.class);
		assertEquals(1, rows(show, 1).getCount());
		Intent searching = searching(show);
		DielimtSearchActivity search = open(DielimtSearchActivity.class, searching);
		// Position 0 of the pen picker; its text is kept to check that changing the type later
		// leaves it in place.
		pick(row(search, 2), 0);
		String pen = row(search, 2).getText().toString();
		// 淘汰 with one of its reasons, then 死亡 after all
		pick(row(search, 4), 2);
		pick(row(search, 5), 0);
		pick(row(search, 4), 1);
		// Joining the fields with "|" checks both at once: the pen is unchanged and the reason
		// field is empty.
		assertEquals(pen + "|", row(search, 2).getText() + "|" + row(search, 5).getText());
		search(show, searching, search);
		assertEquals(1, rows(show, 1).getCount());
	}

	/**
	 * A death on the death page (死淘登记): the ear tag or batch number, which the page looks up (type,
	 * stage and pen), 死亡 of the first reason, the heads (a pig's the page fills in) and weight.
	 */
	static void addDeath(String tag, String heads) throws Exception {
		// Row 0 takes the ear tag or batch number; typing it starts the page's lookup.
		DielimtAddActivity add = open(DielimtAddActivity.class);
		type(row(add, 0), tag);
		addDeath(add, heads);
	}

	/** The death on a death page that has its ear tag or batch number. */
	static void addDeath(final DielimtAddActivity add, String heads) throws Exception {
		// Row 3 gets text only when the lookup has answered. Picking before then could target rows
		// the lookup fills or replaces.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return row(add, 3).getText().length() > 0;
			}
		});
		// Row 4 position 1 and row 5 position 0 choose the type and its first reason. Row 7 gets a
		// weight of 30.
		pick(row(add, 4), 1);
		pick(row(add, 5), 0);
		if (heads != null) {
			type(row(add, 6), heads);
		}
		type(row(add, 7), "30");
		assertEquals("添加成功", tap(add.findViewById(R.id.tab2)));
	}

	@Test
	public void aSaleIsSavedOnTheAccountBooksSaleTab() throws Exception {
		addBatch(4, "100");
		// Flag 6 opens the account book on its sale tab; the add form is found among the fragments
		// of its content frame.
		AccountBookSlidingMainActivity screen = open(AccountBookSlidingMainActivity.class,
				new Intent(MyApplication.getInstance(), AccountBookSlidingMainActivity.class).putExtra("flag", 6));
		View add = groupTransfers(screen, SaleAddFragment.class).getView();
		ListView form = (ListView) add.findViewById(R.id.listview);
		// The same pen position 4 as the batch, then the only batch in that pen.
		pick(ScreenSizeTest.value(form, 0), 4);
		pick(ScreenSizeTest.value(form, 1), 0);
		String batch = ScreenSizeTest.value(form, 1).getText().toString();
		String[] texts = { "15", "10", "1100", "李四", "13912345678" };
		// Rows 3 to 7 get, in order, the price, heads, total weight, buyer's name and phone, as on
		// the sale add page.
		for (int i = 0; i < texts.length; i++) {
			type(ScreenSizeTest.value(form, 3 + i), texts[i]);
		}
		assertEquals("添加成功", tap(add.findViewById(R.id.tab2)));
		assertEquals(batch, ((SaleBean) rows(open(SaleShowActivity.class), 1).getItem(0)).getSowno());
	}

	@Test
	public void materialArchivesAreListedWithTheirCategoriesAndFoundByCategory() throws Exception {
		// (0, 1) and (1, 0) are the category and detail picker positions. The list shows the first
		// as 饲料 and 保育料.
		addMaterial(0, 1, "玉米");
		addMaterial(1, 0, "阿莫西林粉");

		SwarchivesManagerShowActivity show = open(SwarchivesManagerShowActivity.class);
		ListAdapter rows = rows(show, 2);
		SwarchivesBean corn = (SwarchivesBean) rows.getItem(0);
		assertEquals("饲料", corn.getInvname());
		assertEquals("保育料", corn.getInvnames());
		// vdef1 holds the stock of 500 that addMaterial types in row 5.
		assertEquals("500", corn.getVdef1());

		Intent searching = searching(show);
		SwarchivesManagerSearchActivity search = open(SwarchivesManagerSearchActivity.class, searching);
		// Row 2 position 1 picks the second category, so only the material added with category 1
		// is found.
		pick(row(search, 2), 1);
		search(show, searching, search);
		assertEquals(1, rows(show, 1).getCount());
		assertEquals("阿莫西林粉", ((SwarchivesBean) rows(show, 1).getItem(0)).getCname());
	}

	static void addMaterial(int category, int detail, String name) throws Exception {
		// Rows 0 and 1 are the category and detail pickers, row 2 the name, row 3 the unit, row 4
		// the packing, and row 5 a stock of 500.
		SwarchivesManagerAddActivity add = open(SwarchivesManagerAddActivity.class);
		pick(row(add, 0), category);
		pick(row(add, 1), detail);
		type(row(add, 2), name);
		type(row(add, 3), "kg");
		type(row(add, 4), "25kg/袋");
		type(row(add, 5), "500");
		assertEquals("添加成功", tap(add.findViewById(R.id.tab2)));
	}

	@Test
	public void aMaterialsHistoryListsItsPurchaseAndAcquisitionNewestFirst() throws Exception {
		// Two materials share the detail picked at position 1. The third uses detail 2, so the
		// history of 玉米 does not list it.
		addMaterial(0, 2, "豆粕"); // another material (母猪料), which 玉米's view does not list
		addMaterial(0, 1, "玉米");
		addMaterial(0, 1, "小麦");
		Intent viewing = new Intent(MyApplication.getInstance(), SwarchivesShowActivity.class).putExtra("feedname", "玉米");
		SwarchivesShowActivity view = open(SwarchivesShowActivity.class, viewing);
		GridView toolbar = (GridView) view.findViewById(R.id.grid);
		// Grid entry 0 starts the purchase page for the viewed material. Rows 4 to 7 then get
		// price, amount 100, supplier and date.
		toolbar.performItemClick(null, 0, 0); // 物料采购
		SwprocurementAddActivity buy = next(view, SwprocurementAddActivity.class);
		type(row(buy, 4), "2.5");
		type(row(buy, 5), "100");
		type(row(buy, 6), "粮站");
		type(row(buy, 7), "2024-05-01");
		assertEquals("添加成功", tap(buy.findViewById(R.id.tab2)));
		// After a save the page clears its form. The pickers then offer both materials of the
		// detail, and picking one fills the unit in row 3.
		pick(row(buy, 0), 0); // the cleared purchase form's 物料名称, after 饲料 → 保育料, and the unit its pick fills in
		pick(row(buy, 1), 1);
		pick(row(buy, 2), 0);
		assertEquals("玉米 小麦 kg", label(0) + " " + label(1) + " " + row(buy, 3).getText());
		toolbar.performItemClick(null, 1, 1); // 物料领用
		WlacquisitionAddActivity take = next(view, WlacquisitionAddActivity.class);
		type(row(take, 5), "30");
		// Submitting without a receiver gives the page's message; the receiver is picked next and
		// the form submitted again.
		assertEquals("请选择领料人!", tap(take.findViewById(R.id.tab2)));
		pick(row(take, 4), 0);
		type(row(take, 6), "2024-05-03");
		assertEquals("添加成功", tap(take.findViewById(R.id.tab2)));
		pick(row(take, 0), 0); // the cleared form's 物料名称, after 饲料 → 保育料, and the unit its pick fills in
		pick(row(take, 1), 1);
		pick(row(take, 2), 1);
		assertEquals("玉米 小麦 kg", label(0) + " " + label(1) + " " + row(take, 3).getText());

		ListView materials = ((PullDownView) view.findViewById(R.id.pulldownview)).getListView();
		// The adapter returned by a ListView with headers counts them too, so
		// getHeaderViewsCount() is the position of the first material row.
		materials.getAdapter().getView(materials.getHeaderViewsCount(), null, materials).findViewById(R.id.btn_history).performClick();
		ListView history = ((PullDownViewNoWithRefresh) next(view, MaterialHistoryActivity.class).findViewById(R.id.pulldownview)).getListView();
		List<String> shown = new ArrayList<String>();
		// The history adapter is looked up on each pass through FarmServerJobsTest.rows rather
		// than kept.
		for (int i = 0; i < FarmServerJobsTest.rows(history).getCount(); i++) {
			WuliaoHistoryBean record = (WuliaoHistoryBean) FarmServerJobsTest.rows(history).getItem(i);
			shown.add(record.getMatnm() + " " + record.getTypeName() + " " + record.getAmount() + " " + record.getDbilldate());
		}
		// Newest first: the acquisition dated later comes before the purchase.
		assertEquals("[玉米 物料领用 30 2024-05-03, 玉米 物料采购 100 2024-05-01]", shown.toString());
		// The stock is 500 + 100 bought − 30 taken = 570.
		assertEquals("570", ((SwarchivesBean) rows(open(SwarchivesShowActivity.class, viewing), 1).getItem(0)).getInventory());
		take.findViewById(R.id.ib_home).performClick(); // 物料领用's list: its row edited to 300
		WlacquisitionShowActivity taken = next(take, WlacquisitionShowActivity.class);
		rows(taken, 1);
		taken.findViewById(R.id.btn_edit).performClick();
		WlacquisitionAddActivity edit = next(taken, WlacquisitionAddActivity.class);
		type(row(edit, 5), "300");
		tap(edit.findViewById(R.id.tab2));
		// With the acquisition edited to 300, the stock is 500 + 100 − 300 = 300, so the edit
		// replaced the 30 rather than adding to it.
		assertEquals("300", ((SwarchivesBean) rows(open(SwarchivesShowActivity.class, viewing), 1).getItem(0)).getInventory());
		Intent searching = searching(taken); // 物料领用's search by 领料人 alone: 李饲养员 took none of it
		WlacquisitionSearchActivity search = open(WlacquisitionSearchActivity.class, searching);
		// Row 5 of the acquisition search is the receiver; position 1 is the person who took
		// nothing, so no rows come back.
		pick(row(search, 5), 1);
		search(taken, searching, search);
		assertEquals(0, rows(taken, 0).getCount());
	}

	@Test
	public void theOnlyMaterialOfADetailIsOfferedByThePurchasesPicker() throws Exception {
		addMaterial(0, 1, "玉米");
		SwprocurementAddActivity buy = open(SwprocurementAddActivity.class);
		// With one material in that category and detail, its picker's only entry fills the name in
		// row 2 and the unit in row 3.
		pick(row(buy, 0), 0); // 饲料 → 保育料, whose only material is 玉米
		pick(row(buy, 1), 1);
		pick(row(buy, 2), 0);
		assertEquals("玉米 kg", row(buy, 2).getText() + " " + row(buy, 3).getText());
	}

	@Test
	public void feedOfAPenIsListedWithTheFeedAndPen() throws Exception {
		RecfeedAddNewActivity add = open(RecfeedAddNewActivity.class);
		// The add page keeps its forms in nested fragments; the first child of the first fragment
		// is the one whose fields are filled here.
		View sows = ((FragmentActivity) add).getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
				.getFragments().get(0).getView();
		pick(sows.findViewById(R.id.et_mater), 0);
		pick(sows.findViewById(R.id.et_pigpen), 0);
		pick(sows.findViewById(R.id.et_operate), 1);
		type(sows.findViewById(R.id.et_totaldose), "25");
		assertEquals("添加成功", tap(sows.findViewById(R.id.tab2)));

		RecfeedBean shown = (RecfeedBean) rows(open(RecfeedShowActivity.class), 1).getItem(0);
		assertEquals("母猪料", shown.name);
		assertEquals("配怀1栏", shown.regnm);
		assertEquals("25", shown.dose);
		assertEquals("李饲养员", shown.opername);
	}

	@Test
	public void theWorkListCountsTheRecordsOfThePeriodAndOpensTheirList() throws Exception {
		addTransfer("E001", 0, 1);
		// Two transfers in the same period, from the same pen position into different pens.
		addTransfer("E002", 0, 2);

		WorkListActivity work = open(WorkListActivity.class);
		assertTrue(shown(work.getWindow().getDecorView(), "转舍"));
		// The first view showing "2" in the work list is taken as the cell for this period's
		// transfers. The test relies on no earlier view showing that text.
		cell(work.getWindow().getDecorView(), "2").performClick();
		Intent next = FarmServerJobsTest.nextScreen(work);
		assertEquals(TransferPigpenShowActivity.class.getName(), next.getComponent().getClassName());
		// The list is opened with an index extra, read as a string.
		assertEquals("2", next.getStringExtra("index"));
	}

	static boolean shown(View view, String text) {
		return cell(view, text) != null;
	}

	/** The clickable view that shows the text, or holds a view that does. */
	static View cell(View view, String text) {
		// Depth first, the first TextView whose text matches exactly is found.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = cell(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					// Going back up, the found view is kept if it has a click listener or its
					// parent has none; otherwise the parent takes its place. The result is
					// therefore the nearest ancestor with a click listener, or the text view
					// itself when there is none.
					return found.hasOnClickListeners() || !view.hasOnClickListeners() ? found : view;
				}
			}
		}
		return null;
	}

	@Test
	public void anEmptyRequiredFieldGetsThePagesMessageAndNothingIsKept() throws Exception {
		// Ear-tag mode with a tag but no in pen.
		TransferPigpenAddActivity transfer = open(TransferPigpenAddActivity.class);
		pick(row(transfer, 0), 0);
		type(row(transfer, 1), "E001");
		assertEquals("请选择转入舍!", tap(transfer.findViewById(R.id.tab2)));

		TransferGroupAddActivity group = open(TransferGroupAddActivity.class);
		assertEquals("请输入转出耳号/批次号!", tap(group.findViewById(R.id.tab2)));

		SaleAdd2Activity sale = open(SaleAdd2Activity.class);
		assertEquals("请输入存栏位置", tap(sale.findViewById(R.id.tab2)));

		SwarchivesManagerAddActivity material = open(SwarchivesManagerAddActivity.class);
		// A category without its detail.
		pick(row(material, 0), 0);
		assertEquals("请选择类别明细!", tap(material.findViewById(R.id.tab2)));

		// No failed submit added a record. Both lists are read as open's settle left them.
		assertEquals(0, rows(open(TransferPigpenShowActivity.class), 0).getCount());
		assertEquals(0, rows(open(SwarchivesManagerShowActivity.class), 0).getCount());
	}

	@Test
	public void anAddPageLeftAtOnceClosesWithoutFillingItsRows() throws Exception {
		ProductionArchives sow = new ProductionArchives();
		sow.setCfarm("S001");
		List<Intent> pages = new ArrayList<Intent>();
		// The produce page is given a bean and a size as extras, as it reads them when opened.
		pages.add(new Intent(MyApplication.getInstance(), PigProduceAddActivity.class).putExtra("bean", sow).putExtra("size", 4));
		for (Class<?> type : new Class<?>[] { TransferPigpenAddActivity.class, TransferGroupAddActivity.class,
				WeanAddActivity.class, SemenDetectionAddActivity.class, SwprocurementAddActivity.class,
				SwarchivesManagerAddActivity.class, FarrowAddActivity.class, SaleAddActivity.class,
				BatcharchivesManageAddActivity.class, WlacquisitionAddActivity.class, PregnancyAddActivity.class }) {
			pages.add(new Intent(MyApplication.getInstance(), type));
		}
		pages.add(new Intent(MyApplication.getInstance(), FileManageAddActivity.class).putExtra("mode", 22));
		for (Intent page : pages) {
			// The class is recovered from each intent so that every page goes through the same
			// build-and-destroy steps.
			Class<? extends Activity> type = Class.forName(page.getComponent().getClassName()).asSubclass(Activity.class);
			// The page is destroyed straight after setup. The looper then runs past the delayed
			// fill, which must not fail once the page is gone. The test passes when nothing
			// throws.
			Robolectric.buildActivity(type, page).setup().pause().stop().destroy();
			// the form's rows were to be filled 500 ms after it opened
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
	}

	/** The account book's page of the type given, among its tab's pages (转群's at flag 9, as its menu opens them). */
	static <T extends Fragment> T groupTransfers(AccountBookSlidingMainActivity screen, Class<T> type) {
		// The account book's content-frame fragment keeps its tab pages as child fragments. The
		// first instance of the type is returned, or null when the current tab holds none.
		Fragment book = screen.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		for (Fragment f : book.getChildFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return type.cast(f);
			}
		}
		return null;
	}

	/** The transfers an account book's list tab (转群's or 转舍's) shows, once one is in. */
	static ListAdapter transfersShown(AccountBookSlidingMainActivity screen, Class<? extends Fragment> tab) throws Exception {
		// show_tab switches the book to its list pages before the fragment is looked up. An empty
		// list makes this wait the full 5 s.
		screen.findViewById(R.id.show_tab).performClick();
		final ListView list = ((PullDownView) groupTransfers(screen, tab).getView()
				.findViewById(R.id.pulldownview)).getListView();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return FarmServerJobsTest.rows(list).getCount() > 0;
			}
		});
		return FarmServerJobsTest.rows(list);
	}

	@Test
	public void aGroupTransferEditedInTheAccountBookIsSavedThoughItsPageIsLeftAtOnce() throws Exception {
		addBatch(4, "20");
		addBatch(3, "10");
		Intent intent = new Intent(MyApplication.getInstance(), AccountBookSlidingMainActivity.class).putExtra("flag", 9);
		// The controller is kept so the screen can be destroyed mid-save below.
		ActivityController<AccountBookSlidingMainActivity> screen = Robolectric.buildActivity(AccountBookSlidingMainActivity.class, intent).setup();
		settle();
		TransfersAddFragment add = groupTransfers(screen.get(), TransfersAddFragment.class);
		type(add.getView().findViewById(R.id.et_count), "5");
		// The count of 5 is the only field typed; the rest of the form is as the page filled it.
		assertEquals("添加成功", tap(add.getView().findViewById(R.id.btn_save)));
		TransferBean kept = (TransferBean) transfersShown(screen.get(), TransfersShowFragment.class).getItem(0);

		// edited, saved, and the page left before the server answers
		kept.setIncnt("6");
		// The stored transfer is loaded back into the form with its head count changed to 6. The
		// date is set to today before saving.
		add.setEditContent(kept);
		type(add.getView().findViewById(R.id.et_date), DateFormat.getTimeStamp("yyyy-MM-dd"));
		add.getView().findViewById(R.id.btn_save).performClick();
		// The screen is destroyed before the save's answer is handled, and settle then lets the
		// request finish.
		screen.pause().stop().destroy();
		settle();

		// A fresh screen with the same intent reads the transfer back from the server.
		AccountBookSlidingMainActivity again = open(AccountBookSlidingMainActivity.class, intent);
		assertEquals("6", ((TransferBean) transfersShown(again, TransfersShowFragment.class).getItem(0)).getIncnt());
	}

	@Test
	public void anAcquisitionPageTurnedKeepsTheMaterialItWasOpenedFor() throws Exception {
		addMaterial(0, 1, "玉米");
		SwarchivesShowActivity view = open(SwarchivesShowActivity.class,
				new Intent(MyApplication.getInstance(), SwarchivesShowActivity.class).putExtra("feedname", "玉米"));
		((GridView) view.findViewById(R.id.grid)).performItemClick(null, 1, 1); // 物料领用
		// Entry 1 of the grid opens the acquisition page; it is built from the intent the material
		// view started, so it carries that material.
		ActivityController<WlacquisitionAddActivity> take = Robolectric.buildActivity(WlacquisitionAddActivity.class,
				FarmServerJobsTest.nextScreen(view)).setup();
		settle();
		// the phone turned: the page made again still takes 玉米
		take.recreate();
		settle();
		pick(row(take.get(), 4), 0);
		type(row(take.get(), 5), "30");
		type(row(take.get(), 6), "2024-05-03");
		assertEquals("玉米 添加成功", row(take.get(), 2).getText() + " " + tap(take.get().findViewById(R.id.tab2)));
	}

	@Test
	public void theAccountBooksPenTransferListShowsAStoredTransfer() throws Exception {
		addTransfer("E001", 0, 1);
		// Set by hand because static fields keep their values across tests.
		CommonConfigs.PK_PIG_FARM = MyApplication.getInstance().getPk_pigfarm(); // as the main screen sets it (statics outlive a test)
		AccountBookSlidingMainActivity screen = open(AccountBookSlidingMainActivity.class,
				new Intent(MyApplication.getInstance(), AccountBookSlidingMainActivity.class).putExtra("flag", 9));
		// switchContent with the title_zq string moves the book to the page whose
		// TransferShowFragment lists pen transfers.
		screen.switchContent(screen.getString(R.string.title_zq));
		settle();
		assertEquals("E001", ((TransferBean) transfersShown(screen, TransferShowFragment.class).getItem(0)).getIndno());
	}

	@Test
	public void aBatchTransferEditedInTheAccountBookKeepsItsPens() throws Exception {
		addTransfer(null, 2, 3);
		CommonConfigs.PK_PIG_FARM = MyApplication.getInstance().getPk_pigfarm(); // as the main screen sets it (statics outlive a test)
		AccountBookSlidingMainActivity screen = open(AccountBookSlidingMainActivity.class,
				new Intent(MyApplication.getInstance(), AccountBookSlidingMainActivity.class).putExtra("flag", 9));
		screen.switchContent(screen.getString(R.string.title_zq));
		settle();
		transfersShown(screen, TransferShowFragment.class);
		// its row's edit, given a weight and saved
		groupTransfers(screen, TransferShowFragment.class).getView().findViewById(R.id.btn_edit).performClick();
		settle();
		View edit = groupTransfers(screen, TransferAddFragment.class).getView();
		type(edit.findViewById(R.id.et_inwgt), "300");
		assertEquals("修改成功", tap(edit.findViewById(R.id.btn_save)));
		// Only the weight was typed; the pens read back from the server must be the ones the
		// transfer was added with.
		TransferBean saved = (TransferBean) rows(open(TransferPigpenShowActivity.class), 1).getItem(0);
		assertEquals("分娩1栏", saved.getOtpen());
		assertEquals("保育1栏", saved.getInpen());
	}

	/** The account book's 饲料档案 (its menu's flag 12), opened. */
	static ActivityController<AccountBookSlidingMainActivity> materialsBook() throws Exception {
		// Flag 12 opens the book on its materials pages. The farm key is set first so those pages
		// query this farm.
		CommonConfigs.PK_PIG_FARM = MyApplication.getInstance().getPk_pigfarm(); // as the main screen sets it (statics outlive a test)
		ActivityController<AccountBookSlidingMainActivity> screen = Robolectric.buildActivity(AccountBookSlidingMainActivity.class,
				new Intent(MyApplication.getInstance(), AccountBookSlidingMainActivity.class).putExtra("flag", 12)).setup();
		settle();
		return screen;
	}

	@Test
	public void aMaterialEditedInTheAccountBookKeepsItsCategories() throws Exception {
		AccountBookSlidingMainActivity screen = materialsBook().get();
		FeedArchivesAddFragment add = groupTransfers(screen, FeedArchivesAddFragment.class);
		View form = add.getView();
		((Spinner) form.findViewById(R.id.spinner_btype)).setSelection(1); // 兽药
		settle();
		((Spinner) form.findViewById(R.id.spinner_stype)).setSelection(1); // 氟苯尼考
		settle();
		type(form.findViewById(R.id.et_cname), "氟苯尼考粉");
		type(form.findViewById(R.id.et_unit), "g");
		type(form.findViewById(R.id.et_gg), "100g/袋");
		type(form.findViewById(R.id.et_jskc), "50");
		assertEquals("添加成功", tap(form.findViewById(R.id.btn_save)));
		// its row edited to a stock of 80, its categories not picked again
		add.setEditContent((FeedArchivesBean) transfersShown(screen, FeedArchivesShowFragment.class).getItem(0));
		settle();
		type(form.findViewById(R.id.et_jskc), "80");
		assertEquals("修改成功", tap(form.findViewById(R.id.btn_save)));
		SwarchivesBean edited = (SwarchivesBean) rows(open(SwarchivesManagerShowActivity.class), 1).getItem(0);
		// The stock, category and detail are checked in one string.
		assertEquals("80 兽药 氟苯尼考", edited.getInventory() + " " + edited.getInvname() + " " + edited.getInvnames());
	}

	@Test
	public void aFailedLoadMoreOfTheMaterialsListAsksForThatPageAgain() throws Exception {
		CommonConfigs.PK_PIG_FARM = MyApplication.getInstance().getPk_pigfarm();
		// Twelve materials are added straight through FeedArchives, so the first page shows 10 and
		// a second page holds 2.
		for (int i = 10; i < 22; i++) {
			FeedArchivesBean material = new FeedArchivesBean();
			material.setCname("物料" + i);
			new FeedArchives().add(material, "1001");
		}
		AccountBookSlidingMainActivity screen = materialsBook().get();
		ListAdapter shown = transfersShown(screen, FeedArchivesShowFragment.class);
		FeedArchivesShowFragment show = groupTransfers(screen, FeedArchivesShowFragment.class);
		assertEquals(10, shown.getCount());
		// the list scrolled to its end while the server is out of reach, then again once it answers
		Field model = FeedArchivesShowFragment.class.getDeclaredField("feedArchives");
		model.setAccessible(true);
		model.set(show, new FeedArchives() {
			int asked;

			public JSONObject serach(FeedArchivesBean bean, String startTime, String endTime, PageInfo pageInfo) {
				return asked++ == 0 ? HttpConnect.post("http://unknown-host.invalid:9999/control/SelectSlarchivesServlet",
						new RequestHeader(), new JSONObject()) : super.serach(bean, startTime, endTime, pageInfo);
			}
		});
		show.onMore();
		settle();
		show.onMore();
		settle();
		// 12 = 10 + the 2 on the second page. The failed load must not have moved the page on, or
		// the second onMore would ask for a page past the last.
		assertEquals(12, shown.getCount());
	}

	@Test
	public void aMaterialDeletedFromTheListStaysGoneAfterMore() throws Exception {
		CommonConfigs.PK_PIG_FARM = MyApplication.getInstance().getPk_pigfarm();
		FeedArchivesBean material = new FeedArchivesBean();
		material.setCname("玉米");
		new FeedArchives().add(material, "1001");
		AccountBookSlidingMainActivity screen = materialsBook().get();
		ListAdapter shown = transfersShown(screen, FeedArchivesShowFragment.class);
		ListView list = ((PullDownView) groupTransfers(screen, FeedArchivesShowFragment.class).getView()
				.findViewById(R.id.pulldownview)).getListView();
		// deleteFirst removes the only material from the list through its row.
		FarmServerJobsTest.deleteFirst(list, 0);
		assertEquals(0, shown.getCount());
		// The deleted material must not come back when more rows are asked for.
		FarmServerJobsTest.more(list); // the stand-in has no second page
		assertEquals(0, shown.getCount());
	}

	@Test
	public void theMaterialsAddPageLeftBeforeItsCategorysDetailsComeTakesThemQuietly() throws Exception {
		ActivityController<AccountBookSlidingMainActivity> screen = materialsBook();
		Spinner categories = (Spinner) groupTransfers(screen.get(), FeedArchivesAddFragment.class).getView().findViewById(R.id.spinner_btype);
		// the stand-in held, so the screen is left before the details of the category picked come
		synchronized (FarmServer.start().lock) {
			categories.setSelection(1);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			screen.pause().stop().destroy();
		}
		settle();
	}

	@Test
	public void aMaterialAddedInTheAccountBookIsKeptThoughItsPageIsLeftAtOnce() throws Exception {
		ActivityController<AccountBookSlidingMainActivity> screen = materialsBook();
		View form = groupTransfers(screen.get(), FeedArchivesAddFragment.class).getView();
		type(form.findViewById(R.id.et_cname), "玉米");
		type(form.findViewById(R.id.et_unit), "kg");
		type(form.findViewById(R.id.et_gg), "50kg/袋");
		type(form.findViewById(R.id.et_jskc), "50");
		// saved, and the page left before the server answers
		synchronized (FarmServer.start().lock) {
			form.findViewById(R.id.btn_save).performClick();
			screen.pause().stop().destroy();
		}
		settle();
		assertEquals("玉米", ((SwarchivesBean) rows(open(SwarchivesManagerShowActivity.class), 1).getItem(0)).getCname());
	}
}
