package com.zenronia.byz.activity;

import static com.zenronia.byz.activity.FarmServerJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity2.FileManageAddActivity;
import com.zenronia.byz.model.BaseDataInfo;

import farmserver.FarmServer;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's screen is a common phone's (the qualifiers of robolectric.properties, which the start
 * reads too): the add forms that read their rows by position lay out every row, so the pig add page
 * saves, its dates read from rows 6 to 8; the farm-file add page, whose list is sized for every row
 * inside a ScrollView, saves and reads back its 23 and 24 rows.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenSizeTest {

	@Before
	public void startServer() throws Exception {
		FarmServer.start().clear();
	}

	@Test
	public void pigAddPageLaysOutEveryRowAndSaves() throws Exception {
		final PigarchivesManageAddActivity activity = Robolectric.buildActivity(PigarchivesManageAddActivity.class)
				.setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ListView list = (ListView) activity.findViewById(R.id.listview);
		assertEquals(9, list.getChildCount());

		value(list, 0).setText("E1001");
		pick(list, 1, null);
		pick(list, 2, "大白");
		pick(list, 3, "后备母猪");
		value(list, 4).setText("0");
		activity.findViewById(R.id.tab2).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});

		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void farmFilePageLaysOutEveryRowSavesAndReadsItBack() throws Exception {
		// as FileManageActivity's add button opens it
		Intent intent = new Intent(MyApplication.getInstance(), FileManageAddActivity.class).putExtra("mode", 22);
		FileManageAddActivity activity = Robolectric.buildActivity(FileManageAddActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View page = activity.getSupportFragmentManager().getFragments().get(0).getView();
		ListView list = (ListView) page.findViewById(R.id.listview);
		assertEquals(23, list.getChildCount());

		String[] texts = { "示范一场", "示范", "张三", "110101199003074514", "李四", "13800000002" };
		for (int row = 0; row < 23; row++) {
			if (row < texts.length || row >= 10 && row <= 17 || row == 22) {
				value(list, row).setText(row < texts.length ? texts[row] : "10");
			}
		}
		for (int mode : new int[] { R.id.mode_one, R.id.mode_two }) {
			list.getChildAt(7).findViewById(mode).performClick();
			((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
		}
		page.findViewById(R.id.tab2).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertFalse(value(list, 22).isEnabled());

		// the edit page of the farm number the save gave
		intent.putExtra("mode", 11).putExtra("serino", activity.getSerino());
		activity = Robolectric.buildActivity(FileManageAddActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		final ListView edit = (ListView) activity.getSupportFragmentManager().getFragments().get(0).getView()
				.findViewById(R.id.listview);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return value(edit, 23).getText().length() > 0;
			}
		});
		assertEquals("示范一场", value(edit, 0).getText().toString());
		assertEquals("10", value(edit, 23).getText().toString());
	}

	static EditText value(ListView list, int row) {
		return (EditText) list.getChildAt(row).findViewById(R.id.et_value);
	}

	/** Opens a row's picker and picks the entry of that name (the first when null), once it shows its entries. */
	static void pick(ListView list, int row, final String name) throws Exception {
		value(list, row).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return entries() != null && entries().getAdapter().getCount() > 0;
			}
		});
		ListView entries = entries();
		ListAdapter adapter = entries.getAdapter();
		int position = 0;
		for (int i = 0; name != null && i < adapter.getCount(); i++) {
			if (name.equals(((BaseDataInfo) adapter.getItem(i)).getName())) {
				position = i;
			}
		}
		entries.performItemClick(null, position, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ListView entries() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? (ListView) dialog.findViewById(R.id.listview) : null;
	}
}
