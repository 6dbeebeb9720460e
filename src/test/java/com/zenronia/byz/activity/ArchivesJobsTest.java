package com.zenronia.byz.activity;

import static com.zenronia.byz.activity.FarmServerJobsTest.login;
import static com.zenronia.byz.activity.FarmServerJobsTest.nextScreen;
import static com.zenronia.byz.activity.FarmServerJobsTest.rows;
import static com.zenronia.byz.activity.FarmServerJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.PigArchivesBean;
import com.zenronia.byz.view.PullDownView;
import com.zenronia.byz.view.PullDownViewNoWithRefresh;

import farmserver.FarmServer;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The pig and batch archives against the farm server stand-in: a pig added on the add page is
 * listed on 种猪管理 with the names of its pen, breed and type, and its row opens its view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ArchivesJobsTest {

	@Before
	public void startServer() throws Exception {
		FarmServer.start().clear();
		login("13800000001", "123456");
	}

	@Test
	public void pigAddedOnTheAddPageIsListedWithNamesAndOpensItsView() throws Exception {
		final PigarchivesManageAddActivity add = Robolectric.buildActivity(PigarchivesManageAddActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView form = (ListView) add.findViewById(R.id.listview);
		value(form, 0).setText("S001");
		pick(form, 1, 0); // 存栏位置: the first pen
		pick(form, 2, 1); // 品种: 大白
		pick(form, 3, 1); // 猪只类型: 后备母猪
		value(form, 4).setText("0");
		add.findViewById(R.id.tab2).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

		PigarchivesManageShowActivity show = Robolectric.buildActivity(PigarchivesManageShowActivity.class).setup().get();
		final ListView list = ((PullDownViewNoWithRefresh) show.findViewById(R.id.pulldownview)).getListView();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(list).getCount() > 0;
			}
		});
		assertEquals(1, rows(list).getCount());
		PigArchivesBean pig = (PigArchivesBean) rows(list).getItem(0);
		assertEquals("S001", pig.getCfarm());
		assertEquals("一舍1栏", pig.getPk_pigpen());
		assertEquals("大白", pig.getPk_breed());
		assertEquals("后备母猪", pig.getPk_vtype());
		assertEquals("后备", pig.getPk_state());

		list.performItemClick(list.getAdapter().getView(list.getHeaderViewsCount(), null, list), list.getHeaderViewsCount(), 0);
		Intent view = nextScreen(show);
		assertEquals(PigarchivesSownShowActivity.class.getName(), view.getComponent().getClassName());
		PigarchivesSownShowActivity sow = Robolectric.buildActivity(PigarchivesSownShowActivity.class, view).setup().get();
		final ListView shown = ((PullDownView) sow.findViewById(R.id.pulldownview)).getListView();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(shown).getCount() > 0;
			}
		});
		PigArchivesBean viewed = (PigArchivesBean) rows(shown).getItem(0);
		assertEquals("S001", viewed.getCfarm());
		assertEquals("母", viewed.getTgsex());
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
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView items = (ListView) dialog.findViewById(R.id.listview);
		View v = items.getAdapter().getView(item, null, items);
		items.performItemClick(v, item, item);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
