package com.zenronia.byz.activity;

import static com.zenronia.byz.activity.FarmServerJobsTest.login;
import static com.zenronia.byz.activity.FarmServerJobsTest.nextScreen;
import static com.zenronia.byz.activity.FarmServerJobsTest.rows;
import static com.zenronia.byz.activity.FarmServerJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.model.BackFatBean;
import com.zenronia.byz.model.BatchArchivesBean;
import com.zenronia.byz.model.BreedingBean;
import com.zenronia.byz.model.HoubeiAddBean;
import com.zenronia.byz.model.PigArchivesBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.SemenDetectionBean;
import com.zenronia.byz.net.HttpConnect;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.view.PullDownView;
import com.zenronia.byz.view.PullDownViewNoWithRefresh;

import farmserver.FarmServer;

import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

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
 * The pig and batch archives against the farm server stand-in: a pig added on the add page is
 * listed on 种猪管理 (home grid 0) with the names of its pen, breed and type, and its row opens its
 * view; then what the lists rest on: an edit saves, the batch breeding, transfer and sale change the
 * pigs the lists show (and the bred sow's records and history; her check, farrowing and weaning from
 * her toolbar show her days in pig and due day, her parity and the pen she moved to, and her parity at
 * each record of her history), a semen check from the boar view's toolbar is edited from its list, the type bar and a pen's detail list
 * their own pigs, a breeding made from the sow view's toolbar moves her on to 已配 and its toolbar, and
 * it and a backfat measurement are listed with the names of their pen, staff and type, and a batch gets its number and leaves the counts when it ends,
 * and its view's toolbar opens its death page and its 后备留种 page, filled with the batch (as the 后备留种 list's page fills it from its batch picker);
 * a long history lists the pig's entry below the measurement of its entry day.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchivesJobsTest {

	MainActivity main;

	@Before
	public void startServer() throws Exception {
		FarmServer.start().clear();
		main = Robolectric.buildActivity(MainActivity.class, nextScreen(login("13800000001", "123456"))).setup().get();
	}

	@Test
	public void pigAddedOnTheAddPageIsListedWithNamesAndOpensItsView() throws Exception {
		addPig("S001", 0, 1); // 配怀1栏, 后备母猪

		PigarchivesManageShowActivity show = pigList();
		ListView list = list(show);
		assertEquals(1, rows(list).getCount());
		PigArchivesBean pig = (PigArchivesBean) rows(list).getItem(0);
		assertEquals("S001", pig.getCfarm());
		assertEquals("配怀1栏", pig.getPk_pigpen());
		assertEquals("大白", pig.getPk_breed());
		assertEquals("后备母猪", pig.getPk_vtype());
		assertEquals("后备", pig.getPk_state());

		click(list, 0);
		Intent view = nextScreen(show);
		assertEquals(PigarchivesSownShowActivity.class.getName(), view.getComponent().getClassName());
		ListView shown = viewList(Robolectric.buildActivity(PigarchivesSownShowActivity.class, view).setup().get());
		PigArchivesBean viewed = (PigArchivesBean) rows(shown).getItem(0);
		assertEquals("S001", viewed.getCfarm());
		assertEquals("母", viewed.getTgsex());
	}

	@Test
	public void editFromThePigsViewSavesTheNewPen() throws Exception {
		addPig("S001", 0, 1);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PigarchivesSownShowActivity.class).putExtra("cfarm", "S001");
		PigarchivesSownShowActivity sow = Robolectric.buildActivity(PigarchivesSownShowActivity.class, intent).setup().get();
		ListView shown = viewList(sow);
		shown.getChildAt(shown.getHeaderViewsCount()).findViewById(R.id.btn_edit).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_modify).performClick();
		PigarchivesManageAddActivity edit = Robolectric.buildActivity(PigarchivesManageAddActivity.class, nextScreen(sow)).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the form takes the pig after 500 ms
		ListView form = (ListView) edit.findViewById(R.id.listview);
		assertEquals("配怀1栏", value(form, 1).getText().toString());

		pick(form, 1, 1); // 配怀2栏
		save(edit, "修改成功");

		assertEquals("配怀2栏", ((PigArchivesBean) rows(list(pigList())).getItem(0)).getPk_pigpen());
	}

	@Test
	public void sowViewSearchesAfterTheScreenIsTurned() throws Exception {
		addPig("S001", 0, 1);
		addPig("S002", 0, 1);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PigarchivesSownShowActivity.class).putExtra("cfarm", "S001");
		ActivityController<PigarchivesSownShowActivity> controller = Robolectric.buildActivity(PigarchivesSownShowActivity.class, intent)
				.setup();
		viewList(controller.get());
		// turned, the view is made again with the fragment it had; then another sow is searched from its box
		PigarchivesSownShowActivity sow = controller.recreate().get();
		((TextView) sow.findViewById(R.id.edit_search)).setText("S002");
		sow.findViewById(R.id.tv_search).performClick();
		assertEquals("S002", ((PigArchivesBean) rows(viewList(sow)).getItem(0)).getCfarm());
	}

	@Test
	public void sowViewSearchedAfterMoreShowsTheSearchedSow() throws Exception {
		addPig("S001", 0, 1);
		addPig("S002", 0, 1);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PigarchivesSownShowActivity.class).putExtra("cfarm", "S001");
		PigarchivesSownShowActivity sow = Robolectric.buildActivity(PigarchivesSownShowActivity.class, intent).setup().get();
		ListView shown = viewList(sow);
		// 更多 finds no second page; then another sow is searched from the box
		final TextView more = (TextView) ((ViewGroup) shown.getAdapter().getView(shown.getAdapter().getCount() - 1, null, shown)).getChildAt(1);
		((View) more.getParent()).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return more.getText().toString().equals("更多");
			}
		});
		((TextView) sow.findViewById(R.id.edit_search)).setText("S002");
		sow.findViewById(R.id.tv_search).performClick();
		shown = viewList(sow);
		assertEquals(1, rows(shown).getCount());
		assertEquals("S002", ((PigArchivesBean) rows(shown).getItem(0)).getCfarm());
	}

	@Test
	public void typeBarAndPenDetailListOnlyTheirPigs() throws Exception {
		addPig("S001", 0, 1);
		addPig("B001", 1, 2); // 配怀2栏, 生产公猪
		PigarchivesManageShowActivity show = pigList();
		assertEquals("全部(2)", total(show));

		show.findViewById(R.id.edit_total_type).performClick();
		ListView types = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
		assertEquals(3, types.getCount()); // 全部, 后备, 公猪
		types.performItemClick(null, 2, 2);
		final ListView list = list(show);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(list).getCount() == 1;
			}
		});
		assertEquals("B001", ((PigArchivesBean) rows(list).getItem(0)).getCfarm());

		Intent detail = new Intent(show, PigarchivesManageDetailActivity.class).putExtra("pk_regnm", "3101");
		ListView penPigs = list(Robolectric.buildActivity(PigarchivesManageDetailActivity.class, detail).setup().get());
		assertEquals(1, rows(penPigs).getCount());
		assertEquals("S001", ((PigArchivesBean) rows(penPigs).getItem(0)).getCfarm());
	}

	@Test
	public void batchBreedingMarksTheChosenSowsBredAndKeepsTheirBreedings() throws Exception {
		addPig("S001", 0, 1);
		addPig("S002", 0, 1);
		addPig("B001", 1, 2);
		BatchedXiaoShouActivity choose = Robolectric.buildActivity(BatchedXiaoShouActivity.class).setup().get();
		assertEquals("批量配种", ((TextView) choose.findViewById(R.id.tv_title)).getText().toString());
		ListView sows = list(choose);
		assertEquals(2, rows(sows).getCount()); // the sows, not the boar
		sows.getChildAt(sows.getHeaderViewsCount()).performClick(); // S001
		choose.findViewById(R.id.tab2).performClick();

		BatchedConfirmActivity confirm = Robolectric.buildActivity(BatchedConfirmActivity.class, nextScreen(choose)).setup().get();
		ListView form = (ListView) confirm.findViewById(R.id.listview);
		pick(form, 0, 0); // 耳牌号(公): B001
		pick(form, 1, 0); // 配种员
		pick(form, 2, 0); // 配种方式
		value(form, 3).setText("2024-05-01");
		save(confirm, "保存成功");

		List<String> states = new ArrayList<String>();
		ListAdapter pigs = rows(list(pigList()));
		for (int i = 0; i < pigs.getCount(); i++) {
			states.add(((PigArchivesBean) pigs.getItem(i)).getCfarm() + " " + ((PigArchivesBean) pigs.getItem(i)).getPk_state());
		}
		assertEquals("[S001 已配, S002 后备, B001 公猪]", states.toString());
		Intent records = new Intent(RuntimeEnvironment.getApplication(), BreedingShowActivity.class).putExtra("cfarm", "S001");
		ListView breedings = viewList(Robolectric.buildActivity(BreedingShowActivity.class, records).setup().get());
		assertEquals(1, rows(breedings).getCount());
		assertEquals("B001", ((BreedingBean) rows(breedings).getItem(0)).getBorno());
		// her check from her toolbar finds her 已孕: listed with the days since her breeding and the day she is due
		PregnancyAddActivity check = Robolectric.buildActivity(PregnancyAddActivity.class, toolbar("S001", 1)).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the form takes the sow after 500 ms
		form = (ListView) check.findViewById(R.id.listview);
		pick(form, 2, 1); // 检测员
		pick(form, 3, 4); // 已孕
		value(form, 4).setText("2024-05-22");
		save(check, "添加成功");
		ListView sowList = list(pigList());
		TextView state = (TextView) rows(sowList).getView(0, null, sowList).findViewById(R.id.tv_pk_state);
		assertEquals("怀孕" + ChronoUnit.DAYS.between(LocalDate.of(2024, 5, 1), LocalDate.now()) + "天,预产期:2024-08-23", state.getText().toString());
		// her farrowing, into a batch of 哺乳仔猪, counts on her parity
		BatcharchivesManageAddActivity litter = Robolectric.buildActivity(BatcharchivesManageAddActivity.class).setup().get();
		form = (ListView) litter.findViewById(R.id.listview);
		pick(form, 0, 2); // 分娩1栏
		pick(form, 1, 0); // 饲养员
		pick(form, 2, 1); // 哺乳仔猪
		value(form, 3).setText("0");
		value(form, 4).setText("10");
		value(form, 5).setText("2024-08-23");
		save(litter, "添加成功");
		FarrowAddActivity farrow = Robolectric.buildActivity(FarrowAddActivity.class, toolbar("S001", 2)).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		form = (ListView) farrow.findViewById(R.id.listview);
		pick(form, 2, 0); // 批次
		pick(form, 3, 1); // 接产员
		for (int row = 4; row <= 8; row++) {
			value(form, row).setText(row == 4 ? "10" : "0");
		}
		value(form, 9).setText("2024-08-23");
		save(farrow, "添加成功");
		assertEquals("1", ((PigArchivesBean) rows(list(pigList())).getItem(0)).getCurpt());
		// the 分娩 records' search page: its 批次 picker offers the farm's batches, and a pick fills the row
		FarrowSearchActivity search = Robolectric.buildActivity(FarrowSearchActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		form = (ListView) search.findViewById(R.id.listview);
		pick(form, 5, 0);
		assertEquals("20240823001", value(form, 5).getText().toString());
		// her weaning that names a pen to move into (转入舍) moves her there
		WeanAddActivity wean = Robolectric.buildActivity(WeanAddActivity.class, toolbar("S001", 3)).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600)); // the form looks her up a second after her ear tag
		form = (ListView) wean.findViewById(R.id.listview);
		final TextView born = value(form, 3);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return born.getText().length() > 0;
			}
		});
		assertEquals("10 配怀1栏", born.getText() + " " + value(form, 1).getText()); // her farrowing's 合格仔数 and her pen
		pick(form, 2, 1); // 转入舍 配怀2栏
		value(form, 4).setText("10");
		value(form, 5).setText("2"); // 寄养数
		value(form, 6).setText("60");
		value(form, 7).setText("2024-09-15");
		save(wean, "添加成功");
		assertEquals("配怀2栏", ((PigArchivesBean) rows(list(pigList())).getItem(0)).getPk_pigpen());
		// the sow's history: her entry and her records, newest first, each record with her parity at it (胎次)
		Intent history = new Intent(RuntimeEnvironment.getApplication(), BoarHistoryActivity.class).putExtra("cfarm", "S001").putExtra("hiscfarm", "");
		final RecyclerView entries = (RecyclerView) Robolectric.buildActivity(BoarHistoryActivity.class, history).setup().get().findViewById(R.id.list);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return entries.getAdapter() != null;
			}
		});
		assertEquals(5, entries.getAdapter().getItemCount());
		assertEquals("[2024-09-15 1, 2024-08-23 1, 2024-05-22 0, 2024-05-01 0]", parities(entries).toString());
		// her weaning's 总断奶头数: its 分娩断奶数 and 寄养数 together
		RecyclerView.Adapter shown = entries.getAdapter();
		RecyclerView.ViewHolder weaning = shown.createViewHolder(entries, shown.getItemViewType(1)); // after her entry (today)
		shown.bindViewHolder(weaning, 1);
		assertEquals("12", ((TextView) weaning.itemView.findViewById(R.id.value4)).getText().toString());
	}

	@Test
	public void historyOpenedWithoutTheFarmKeyTellsSoAndClosesItsLoadingDialog() throws Exception {
		MyApplication.getInstance().setPk_pigfarm(null); // as after the app was restarted on this screen
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoarHistoryActivity.class).putExtra("cfarm", "S001").putExtra("hiscfarm", "");
		final BoarHistoryActivity history = Robolectric.buildActivity(BoarHistoryActivity.class, intent).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !history.progressDialog.isShowing();
			}
		});
		assertEquals("用户信息验证失败!", ShadowToast.getTextOfLatestToast());
		assertFalse(history.progressDialog.isShowing());
	}

	@Test
	public void batchTransferMovesTheChosenPigsToTheNewPen() throws Exception {
		addPig("S001", 0, 1);
		addPig("S002", 0, 1);
		// The page reads its form's rows when its first list arrives: it opens offline, so that the
		// rows are laid out first, as a phone's first frame comes before the server's answer.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		BatchedZhuanSheBActivity transfer = Robolectric.buildActivity(BatchedZhuanSheBActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		shadowOf(cm).setActiveNetworkInfo(network);
		ListView form = (ListView) transfer.findViewById(R.id.listview);
		pick(form, 0, 0); // 转出舍 配怀1栏, which lists its pigs
		ListView pigs = list(transfer);
		assertEquals(2, rows(pigs).getCount());
		pigs.getChildAt(pigs.getHeaderViewsCount()).performClick(); // S001
		pick(form, 1, 1); // 转入舍 配怀2栏
		value(form, 3).setText("2024-05-02");
		save(transfer, "保存成功");

		ListAdapter listed = rows(list(pigList()));
		assertEquals("配怀2栏", ((PigArchivesBean) listed.getItem(0)).getPk_pigpen());
		assertEquals("配怀1栏", ((PigArchivesBean) listed.getItem(1)).getPk_pigpen());
	}

	@Test
	public void batchSaleTakesTheSoldPigOffTheListAndCountsItAsLeft() throws Exception {
		addPig("S001", 0, 1);
		addPig("S002", 0, 1);
		BatchedSalePage1Activity choose = Robolectric.buildActivity(BatchedSalePage1Activity.class).setup().get();
		ListView pigs = list(choose);
		pigs.getChildAt(pigs.getHeaderViewsCount()).performClick(); // S001
		((TextView) choose.findViewById(R.id.et_customername)).setText("客户甲");
		((TextView) choose.findViewById(R.id.et_customerphone)).setText("13900000000");
		choose.findViewById(R.id.tab2).performClick();
		BatchedSalePage2Activity sale = Robolectric.buildActivity(BatchedSalePage2Activity.class, nextScreen(choose)).setup().get();
		((TextView) sale.findViewById(R.id.et_price)).setText("20");
		((TextView) sale.findViewById(R.id.et_totalweight)).setText("120");
		save(sale, "保存成功");

		PigarchivesManageShowActivity show = pigList();
		ListAdapter listed = rows(list(show));
		assertEquals(1, listed.getCount());
		assertEquals("S002", ((PigArchivesBean) listed.getItem(0)).getCfarm());
		assertEquals("全部(1)", total(show));
		show.findViewById(R.id.edit_total_type).performClick();
		ListView types = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
		assertEquals("已离场", ((BatchArchivesBean) types.getAdapter().getItem(types.getCount() - 1)).getPk_regnm());
	}

	@Test
	public void breedingAndBackfatFromTheSowsToolbarAreListedWithNames() throws Exception {
		addPig("S001", 0, 1);
		addPig("B001", 1, 2);
		String today = LocalDate.now().toString(); // not before the pig's entry, which the add page dates today
		BreedingAddActivity breed = Robolectric.buildActivity(BreedingAddActivity.class, toolbar("S001", 0)).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the form takes the sow after 500 ms
		ListView form = (ListView) breed.findViewById(R.id.listview);
		pick(form, 1, 0); // 耳牌号(公): B001
		pick(form, 3, 1); // 配种员 李饲养员
		pick(form, 4, 0);
		value(form, 5).setText(today);
		save(breed, "添加成功");
		// the breeding moves her on to 已配: listed so, and her toolbar offers 已配's 妊检 (its add page)
		assertEquals("已配", ((PigArchivesBean) rows(list(pigList())).getItem(0)).getPk_state());
		Intent pregnancy = toolbar("S001", 1);
		assertEquals(PregnancyAddActivity.class.getName(), pregnancy.getComponent().getClassName());
		// a check that finds her 已孕 on the day she took her state is refused by the page's date check
		PregnancyAddActivity check = Robolectric.buildActivity(PregnancyAddActivity.class, pregnancy).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		form = (ListView) check.findViewById(R.id.listview);
		pick(form, 2, 1); // 检测员
		pick(form, 3, 4); // 已孕
		value(form, 4).setText(today);
		ShadowToast.reset();
		check.findViewById(R.id.tab2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("所选日期必须大于已孕日期"));
		Intent records = new Intent(RuntimeEnvironment.getApplication(), BreedingShowActivity.class).putExtra("cfarm", "S001");
		BreedingBean bred = (BreedingBean) rows(viewList(Robolectric.buildActivity(BreedingShowActivity.class, records).setup().get())).getItem(0);
		assertEquals("配怀1栏 李饲养员", bred.getPk_pigpen() + " " + bred.getActor());

		BeiBiaoAddActivity backfat = Robolectric.buildActivity(BeiBiaoAddActivity.class, toolbar("S001", 7)).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		form = (ListView) backfat.findViewById(R.id.listview);
		pick(form, 2, 0); // 测定类型 28天, which brings the breeding's date
		value(form, 3).setText(today);
		pick(form, 4, 2); // 测定员 赵技术员
		value(form, 5).setText("15");
		save(backfat, "添加成功");
		Intent list = new Intent(RuntimeEnvironment.getApplication(), BeiBiaoShowActivity.class).putExtra("cfarm", "S001");
		BackFatBean measured = (BackFatBean) rows(viewList(Robolectric.buildActivity(BeiBiaoShowActivity.class, list).setup().get())).getItem(0);
		assertEquals("S001 " + today + " 28天 赵技术员 15", measured.CFARM + " " + measured.BREED_DATE + " " + measured.DER_TYPENAME + " "
				+ measured.DER_IDNAME + " " + measured.DER_VAL);
		// another pig's backfat page lists only that pig's measurements: none
		Intent other = new Intent(RuntimeEnvironment.getApplication(), BeiBiaoShowActivity.class).putExtra("cfarm", "B001");
		assertEquals(0, rows(viewList(Robolectric.buildActivity(BeiBiaoShowActivity.class, other).setup().get())).getCount());
	}

	@Test
	public void semenCheckFromTheBoarsToolbarIsEditedFromItsList() throws Exception {
		addPig("B001", 1, 2);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PigarchivesBoarShowActivity.class).putExtra("cfarm", "B001");
		PigarchivesBoarShowActivity boar = Robolectric.buildActivity(PigarchivesBoarShowActivity.class, intent).setup().get();
		viewList(boar);
		((GridView) boar.findViewById(R.id.grid)).performItemClick(null, 2, 2); // 精液检测
		SemenDetectionAddActivity add = Robolectric.buildActivity(SemenDetectionAddActivity.class, nextScreen(boar)).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the form takes the boar after 500 ms
		ListView form = (ListView) add.findViewById(R.id.listview);
		value(form, 0).setText("2024-05-01");
		value(form, 2).setText("200");
		value(form, 3).setText("3");
		value(form, 4).setText("0.8");
		value(form, 5).setText("5");
		pick(form, 6, 1); // 制单人
		value(form, 7).setText("2024-05-01");
		save(add, "添加成功");

		SemenDetectionShowActivity show = Robolectric.buildActivity(SemenDetectionShowActivity.class, nextScreen(add)).setup().get();
		ListView checks = viewList(show);
		checks.getChildAt(checks.getHeaderViewsCount()).findViewById(R.id.btn_edit).performClick();
		SemenDetectionAddActivity edit = Robolectric.buildActivity(SemenDetectionAddActivity.class, nextScreen(show)).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // and the check after 500 ms
		form = (ListView) edit.findViewById(R.id.listview);
		value(form, 2).setText("250");
		save(edit, "修改成功");
		checks = viewList(Robolectric.buildActivity(SemenDetectionShowActivity.class).setup().get());
		assertEquals(1, rows(checks).getCount());
		assertEquals("250", ((SemenDetectionBean) rows(checks).getItem(0)).getOrign());
	}

	/** The page a cell of the sow view's toolbar opens for that sow. */
	static Intent toolbar(String tag, int cell) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PigarchivesSownShowActivity.class).putExtra("cfarm", tag);
		PigarchivesSownShowActivity sow = Robolectric.buildActivity(PigarchivesSownShowActivity.class, intent).setup().get();
		viewList(sow);
		((GridView) sow.findViewById(R.id.grid)).performItemClick(null, cell, cell);
		return nextScreen(sow);
	}

	@Test
	public void batchGetsItsNumberAndLeavesTheCountsWhenItEnds() throws Exception {
		BatcharchivesManageAddActivity add = Robolectric.buildActivity(BatcharchivesManageAddActivity.class).setup().get();
		ListView form = (ListView) add.findViewById(R.id.listview);
		pick(form, 0, 3); // 保育1栏
		pick(form, 1, 0); // 饲养员
		pick(form, 2, 2); // 保育仔猪
		value(form, 3).setText("30");
		value(form, 4).setText("12");
		value(form, 5).setText("2024-03-01");
		save(add, "添加成功");

		BatcharchivesManageShowActivity show = Robolectric.buildActivity(BatcharchivesManageShowActivity.class).setup().get();
		ListView list = list(show);
		BatchArchivesBean batch = (BatchArchivesBean) rows(list).getItem(0);
		assertEquals("20240301001", batch.getBthno());
		assertEquals("保育1栏", batch.getRegnm());
		assertEquals("保育仔猪", batch.getPk_vtype());
		assertEquals("否", batch.getValid());
		assertEquals("[全部 12, 保育仔猪 12]", typeBar(show).toString());

		list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.ib_end).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		BatcharchivesManageShowActivity again = Robolectric.buildActivity(BatcharchivesManageShowActivity.class).setup().get();
		assertEquals("是", ((BatchArchivesBean) rows(list(again)).getItem(0)).getValid());
		assertEquals("[全部 0]", typeBar(again).toString());
	}

	@Test
	public void aBatchsToolbarOpensTheDeathPageForTheBatch() throws Exception {
		ProductionJobsTest.addBatch(4, "100"); // 育肥1栏, 育肥猪
		((GridView) main.findViewById(R.id.gridview)).performItemClick(null, 1, 1); // 商品猪管理
		BatcharchivesManageShowActivity batches = Robolectric.buildActivity(BatcharchivesManageShowActivity.class, nextScreen(main)).setup().get();
		ListView list = list(batches);
		click(list, 0);
		BatcharchivesShowActivity batch = Robolectric.buildActivity(BatcharchivesShowActivity.class, nextScreen(batches)).setup().get();
		viewList(batch);
		((GridView) batch.findViewById(R.id.grid)).performItemClick(null, 2, 2); // 死淘
		Intent death = nextScreen(batch);
		assertEquals(DielimtAddActivity.class.getName(), death.getComponent().getClassName());
		assertEquals(((BatchArchivesBean) rows(list).getItem(0)).getBthno(), death.getStringExtra("cfarm"));
		// a death of 2 saved there leaves the batch 98 heads in the list and the type bar
		ProductionJobsTest.addDeath(ProductionJobsTest.open(DielimtAddActivity.class, death), "2");
		BatcharchivesManageShowActivity again = Robolectric.buildActivity(BatcharchivesManageShowActivity.class).setup().get();
		assertEquals("98", ((BatchArchivesBean) rows(list(again)).getItem(0)).getIncnt());
		assertEquals("[全部 98, 育肥猪 98]", typeBar(again).toString());
	}

	@Test
	public void aReserveFromABatchIsListedTakesAHeadFromItAndIsListedAmongThePigs() throws Exception {
		ProductionJobsTest.addBatch(4, "20"); // 育肥1栏, 育肥猪
		((GridView) main.findViewById(R.id.gridview)).performItemClick(null, 1, 1); // 商品猪管理
		BatcharchivesManageShowActivity batches = Robolectric.buildActivity(BatcharchivesManageShowActivity.class, nextScreen(main)).setup().get();
		ListView list = list(batches);
		click(list, 0);
		BatcharchivesShowActivity batch = Robolectric.buildActivity(BatcharchivesShowActivity.class, nextScreen(batches)).setup().get();
		viewList(batch);
		((GridView) batch.findViewById(R.id.grid)).performItemClick(null, 3, 3); // 后备留种: its add page, filled with the batch
		HoubeiLiuzhongAddActivity add = ProductionJobsTest.next(batch, HoubeiLiuzhongAddActivity.class);
		assertEquals(((BatchArchivesBean) rows(list).getItem(0)).getBthno() + " 育肥1栏 20", ((TextView) add.findViewById(R.id.et_picihao)).getText() + " "
				+ ((TextView) add.findViewById(R.id.et_cunlanweizhi)).getText() + " " + ((TextView) add.findViewById(R.id.et_picishuliang)).getText());
		ProductionJobsTest.pick(add.findViewById(R.id.et_pingzhong), 1); // 大白
		ProductionJobsTest.pick(add.findViewById(R.id.et_zhuzhileixing), 1); // 后备母猪
		ProductionJobsTest.pick(add.findViewById(R.id.et_zhuanruweizhi), 0); // 配怀1栏
		save(add, "请输入耳牌号!");
		((TextView) add.findViewById(R.id.et_erhao)).setText("H001");
		save(add, "添加成功");

		HoubeiliuzhongShowActivity reserves = Robolectric.buildActivity(HoubeiliuzhongShowActivity.class).setup().get();
		HoubeiAddBean reserve = (HoubeiAddBean) rows(viewList(reserves)).getItem(0);
		assertEquals("H001 后备母猪 配怀1栏", reserve.getCfarm() + " " + reserve.getTypeName() + " " + reserve.getCname());
		// the list's + opens an empty add page, whose batch picker fills the batch's pen and heads now
		reserves.findViewById(R.id.ib_home).performClick();
		add = ProductionJobsTest.next(reserves, HoubeiLiuzhongAddActivity.class);
		ProductionJobsTest.pick(add.findViewById(R.id.et_picihao), 0);
		assertEquals("育肥1栏 19", ((TextView) add.findViewById(R.id.et_cunlanweizhi)).getText() + " " + ((TextView) add.findViewById(R.id.et_picishuliang)).getText());
		assertEquals("19", ((BatchArchivesBean) rows(list(Robolectric.buildActivity(BatcharchivesManageShowActivity.class).setup().get())).getItem(0)).getIncnt());
		PigArchivesBean pig = (PigArchivesBean) rows(list(pigList())).getItem(0);
		assertEquals("H001 配怀1栏 后备母猪 后备", pig.getCfarm() + " " + pig.getPk_pigpen() + " " + pig.getPk_vtype() + " " + pig.getPk_state());
	}

	/** Adds a pig on the add page: ear tag, the pen and type pickers' items, breed 大白, parity 0. */
	void addPig(String tag, int pen, int type) throws Exception {
		PigarchivesManageAddActivity add = Robolectric.buildActivity(PigarchivesManageAddActivity.class).setup().get();
		ListView form = (ListView) add.findViewById(R.id.listview);
		value(form, 0).setText(tag);
		pick(form, 1, pen);
		pick(form, 2, 1);
		pick(form, 3, type);
		value(form, 4).setText("0");
		save(add, "添加成功");
	}

	/** 种猪管理 as the home grid's first cell opens it. */
	PigarchivesManageShowActivity pigList() throws Exception {
		GridView grid = (GridView) main.findViewById(R.id.gridview);
		grid.performItemClick(null, 0, 0);
		return Robolectric.buildActivity(PigarchivesManageShowActivity.class, nextScreen(main)).setup().get();
	}

	/** A screen's pulled list, once its first answer is shown. */
	static ListView list(Activity screen) throws Exception {
		final ListView list = ((PullDownViewNoWithRefresh) screen.findViewById(R.id.pulldownview)).getListView();
		answered(list);
		return list;
	}

	static ListView viewList(Activity screen) throws Exception {
		final ListView list = ((PullDownView) screen.findViewById(R.id.pulldownview)).getListView();
		answered(list);
		return list;
	}

	/** Waits for a list's first rows (1 s when there are none). */
	static void answered(final ListView list) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(list).getCount() > 0;
			}
		});
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** The pig list's count of all its pigs, once its answer is shown. */
	static String total(Activity show) throws Exception {
		final TextView total = (TextView) show.findViewById(R.id.edit_total_type);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return total.getText().toString().contains("(");
			}
		});
		return total.getText().toString();
	}

	/** The cells of a screen's type bar (label and count), as its adapter binds them. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	static List<String> typeBar(Activity screen) throws Exception {
		final RecyclerView bar = (RecyclerView) screen.findViewById(R.id.grid);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return bar.getAdapter() != null;
			}
		});
		RecyclerView.Adapter cells = bar.getAdapter();
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < cells.getItemCount(); i++) {
			RecyclerView.ViewHolder cell = cells.createViewHolder(bar, cells.getItemViewType(i));
			cells.bindViewHolder(cell, i);
			shown.add(((TextView) cell.itemView.findViewById(R.id.pigtype_name)).getText() + " "
					+ ((TextView) cell.itemView.findViewById(R.id.sum_total)).getText());
		}
		return shown;
	}

	/** The 胎次 that the entries of a pig's history show, each after its date. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	static List<String> parities(RecyclerView history) {
		RecyclerView.Adapter entries = history.getAdapter();
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < entries.getItemCount(); i++) {
			RecyclerView.ViewHolder entry = entries.createViewHolder(history, entries.getItemViewType(i));
			entries.bindViewHolder(entry, i);
			for (int[] pair : new int[][] { { R.id.key1, R.id.value1 }, { R.id.key2, R.id.value2 } }) {
				if (((TextView) entry.itemView.findViewById(pair[0])).getText().toString().equals("胎次:")) {
					shown.add(((TextView) entry.itemView.findViewById(R.id.timeDate)).getText() + " " + ((TextView) entry.itemView.findViewById(pair[1])).getText());
				}
			}
		}
		return shown;
	}

	static void click(ListView list, int row) {
		int at = row + list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(at, null, list), at, 0);
	}

	static TextView value(ListView form, int row) {
		return (TextView) form.getChildAt(row).findViewById(R.id.et_value);
	}

	/** Taps a picker row of a form and the item at that position of the dialog it opens. */
	static void pick(ListView form, int row, int item) throws Exception {
		final Dialog before = ShadowDialog.getLatestDialog();
		value(form, row).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d != null && d != before && d.isShowing() && d.findViewById(R.id.listview) != null;
			}
		});
		ListView items = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
		items.performItemClick(items.getAdapter().getView(item, null, items), item, item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a page's save (tab2) and waits for the server's answer. */
	static void save(Activity page, String answer) throws Exception {
		ShadowToast.reset();
		page.findViewById(R.id.tab2).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals(answer, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSowsBreedingListPulledDownStillListsHersAlone() throws Exception {
		ReportJobsTest.breeding("S001", ReportJobsTest.TODAY);
		ReportJobsTest.breeding("S002", ReportJobsTest.TODAY);
		Intent records = new Intent(RuntimeEnvironment.getApplication(), BreedingShowActivity.class).putExtra("cfarm", "S001");
		BreedingShowActivity show = Robolectric.buildActivity(BreedingShowActivity.class, records).setup().get();
		ListView breedings = viewList(show);
		assertEquals(1, rows(breedings).getCount());
		show.fragment.viewHold.onRefresh();
		ProductionJobsTest.settle();
		assertEquals(1, rows(breedings).getCount());
		assertEquals("S001", ((BreedingBean) rows(breedings).getItem(0)).getSowno());
	}

	@Test
	public void aLongHistoryListsTheEntryBelowTheMeasurementOfItsDay() throws Exception {
		ReportJobsTest.pig("S001", ReportJobsTest.SOW, "2024-01-01");
		for (int week = 1; week <= 31; week++) { // measured weekly; the one of her entry day entered last
			HttpConnect.post(CommonConfigs.BEIBIAO_ADD_URL, new RequestHeader(), new JSONObject().put("pk_pigfarm", "2001").put("cfarm", "S001")
					.put("der_date", LocalDate.of(2024, 1, 1).plusWeeks(week % 31).toString()).put("der_val", "12"));
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoarHistoryActivity.class).putExtra("cfarm", "S001").putExtra("hiscfarm", "");
		final RecyclerView entries = (RecyclerView) Robolectric.buildActivity(BoarHistoryActivity.class, intent).setup().get().findViewById(R.id.list);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return entries.getAdapter() != null;
			}
		});
		RecyclerView.Adapter shown = entries.getAdapter();
		int last = shown.getItemCount() - 1;
		RecyclerView.ViewHolder entry = shown.createViewHolder(entries, shown.getItemViewType(last));
		shown.bindViewHolder(entry, last);
		assertEquals("32 引种类型:", shown.getItemCount() + " " + ((TextView) entry.itemView.findViewById(R.id.key1)).getText());
	}
}
