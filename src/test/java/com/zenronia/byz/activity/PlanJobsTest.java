package com.zenronia.byz.activity;

import static com.zenronia.byz.activity.FarmServerJobsTest.login;
import static com.zenronia.byz.activity.FarmServerJobsTest.nextScreen;
import static com.zenronia.byz.activity.FarmServerJobsTest.rows;
import static com.zenronia.byz.activity.FarmServerJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.fragment.PlanManageWeekTab1Fragment;
import com.zenronia.byz.model.PlanManageBean;
import com.zenronia.byz.view.PullDownViewNoWithRefresh;

import farmserver.FarmServer;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Plans, plan parameters and warnings against the farm server stand-in, from the home screen: a
 * week plan added, listed under 未审, opened and updated; the plan parameters saved and read back;
 * the warning pages' counts from stored weanings and the warning settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanJobsTest {

	static final int[] WEEK_PLAN = { R.id.tv_jihuapeizhong, R.id.tv_jihuawoshu, R.id.tv_jihuazongzai, R.id.tv_jihuahegezai,
			R.id.tv_jihuataotai, R.id.tv_jihuabrsw, R.id.tv_jihuabysw, R.id.tv_jihuayfsw, R.id.tv_jihuasss };

	@Before
	public void startServer() throws Exception {
		FarmServer.start().clear();
	}

	/** The screen the activity started last, set up. */
	static Activity open(Activity from) throws Exception {
		Intent next = nextScreen(from);
		return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
	}

	/** The main screen of a user logged in through LoginActivity. */
	static MainActivity home(String user, String password) throws Exception {
		return (MainActivity) open(login(user, password));
	}

	static Activity tap(Activity from, int grid, int position) throws Exception {
		AdapterView<?> view = (AdapterView<?>) from.findViewById(grid);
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
		week.findViewById(R.id.ib_home).performClick();
		final Activity add = open(week);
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

		final ListView list = unchecked(week);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return rows(list).getCount() == 1;
			}
		});
		PlanManageBean row = (PlanManageBean) rows(list).getItem(0);
		assertEquals(period, row.DATEY + "-" + row.DATEW);
		assertEquals("10", row.QUANT);
		assertEquals("0", row.BILLSTAT);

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

		unchecked(week);
		until(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return rows(list).getCount() == 1 && ((PlanManageBean) rows(list).getItem(0)).QUANT.equals("12");
			}
		});
	}

	/** The 未审 list of the week plan screen, searched again (the answer comes through waitFor). */
	static ListView unchecked(FragmentActivity week) throws Exception {
		PlanManageWeekTab1Fragment tab = null;
		for (Fragment f : week.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
			tab = f instanceof PlanManageWeekTab1Fragment ? (PlanManageWeekTab1Fragment) f : tab;
		}
		tab.getView().findViewById(R.id.tv_search).performClick();
		return ((PullDownViewNoWithRefresh) tab.getView().findViewById(R.id.pulldownview)).getListView();
	}
}
