package com.zenronia.byz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.zenronia.byz.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A report fills its table: the monthly report gets the server's reply (header, then a body whose
 * "data" holds one object keyed by month) and its TableFixHeaders shows the header cells and the
 * indicator rows.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTableTest {

	@Test
	public void monthReportShowsHeaderAndRowsOfTheReply() throws Exception {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ReportMonthTab1Fragment fragment = new ReportMonthTab1Fragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

		JSONArray reply = new JSONArray("[{\"rspCode\":\"0000\",\"rspDesc\":\"成功\"},{\"data\":[{"
				+ "\"0\":{\"INDI1\":\"500\",\"INDI2\":\"25\"},\"1\":{\"INDI1\":\"480\",\"INDI2\":\"24.5\"},"
				+ "\"2\":{\"INDI1\":\"490\",\"INDI2\":\"23.8\"},\"13\":{\"INDI1\":\"485\",\"INDI2\":\"24.1\"}}]}]");
		// As the reply listener does once the header says "0000": the body goes to handlerSearch.
		fragment.handlerSearch(reply.optJSONObject(1));

		TableFixHeaders table = (TableFixHeaders) fragment.getView().findViewById(R.id.table);
		// 1080 x 1920 dp, in pixels of the host's screen
		float density = activity.getResources().getDisplayMetrics().density;
		int width = Math.round(1080 * density);
		int height = Math.round(1920 * density);
		table.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		table.layout(0, 0, width, height);

		List<String> cells = new ArrayList<String>();
		collectTexts(table, cells);
		assertEquals(View.VISIBLE, table.getVisibility());
		// Sorted month keys: the first is relabelled the standard, the last the average.
		for (String header : new String[] { "指标名称", "标准(月)", "1(月)", "2(月)", "平均值(月)" }) {
			assertTrue(header + " in " + cells, cells.contains(header));
		}
		// Body rows: the indicator name in the fixed column, then one value per month.
		for (String cell : new String[] { "经产母猪", "500", "480", "490", "485", "PSY", "24.5" }) {
			assertTrue(cell + " in " + cells, cells.contains(cell));
		}
	}

	@Test
	public void monthTabsWithoutTheirEntryInAShortReplyHideTheTable() throws Exception {
		// A reply whose "data" holds one month object: tabs 2 to 6 read entries 1 to 5 of it.
		JSONArray reply = new JSONArray("[{\"rspCode\":\"0000\",\"rspDesc\":\"成功\"},{\"data\":[{"
				+ "\"00\":{\"INDI1\":\"\"},\"01\":{\"INDI1\":\"3\"},\"13\":{\"INDI1\":\"\"}}]}]");
		Fragment[] tabs = { new ReportMonthTab2Fragment(), new ReportMonthTab3Fragment(), new ReportMonthTab4Fragment(),
				new ReportMonthTab5Fragment(), new ReportMonthTab6Fragment() };
		for (Fragment tab : tabs) {
			FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
			activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
			tab.getClass().getDeclaredMethod("handlerSearch", JSONObject.class).invoke(tab, reply.optJSONObject(1));
			assertEquals(tab.getClass().getSimpleName(), View.GONE, tab.getView().findViewById(R.id.table).getVisibility());
		}
	}

	private static void collectTexts(View view, List<String> out) {
		if (view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
