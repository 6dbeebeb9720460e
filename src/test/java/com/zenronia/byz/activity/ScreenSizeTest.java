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
import android.widget.TextView;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity2.FileManageAddActivity;
import com.zenronia.byz.activity2.FileTaiLinActivity;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.view.PullDownViewNoWithRefresh;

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
 * inside a ScrollView, saves and reads back its 23 and 24 rows; its 免疫 page asks for a pig type not
 * picked, its 饲喂 page is read back too, and a parity's amount saved on its 胎龄结构 page lists in 胎龄结构.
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

		fill(page, 0, "示范一场");
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertFalse(value(list, 22).isEnabled());
		// its 免疫 page asks for the pig type while none is picked
		save(page(activity, 2));
		assertEquals("请选择猪只类型", ShadowToast.getTextOfLatestToast());
		// its 饲喂 page, and its 胎龄结构 page: the amount of the second parity
		ListView feed = (ListView) page(activity, 3).findViewById(R.id.listview);
		for (int row = 0; row < 4; row++) {
			value(feed, row).setText("母猪料");
		}
		save(page(activity, 3));
		View ages = page(activity, 6);
		ages.findViewById(R.id.tv_parity).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return entries() != null;
			}
		});
		entries().performItemClick(null, 1, 0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
		((EditText) ages.findViewById(R.id.et_amount)).setText("12");
		save(ages);

		// the edit page of the farm number the save gave
		intent.putExtra("mode", 11).putExtra("serino", activity.getSerino());
		activity = edited(intent);
		ListView edit = (ListView) page(activity, 0).findViewById(R.id.listview);
		assertEquals("示范一场", value(edit, 0).getText().toString());
		assertEquals("10", value(edit, 23).getText().toString());
		final ListView feedEdit = (ListView) page(activity, 3).findViewById(R.id.listview);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return value(feedEdit, 0).getText().length() > 0;
			}
		});
		assertEquals("母猪料", value(feedEdit, 0).getText().toString());

		// 猪场开发 → 胎龄结构 lists it with the file's abbreviation and the parity's name
		final ListView structure = ((PullDownViewNoWithRefresh) Robolectric.buildActivity(FileTaiLinActivity.class).setup()
				.get().findViewById(R.id.pulldownview)).getListView();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return structure.getAdapter().getCount() > 1;
			}
		});
		View row = structure.getAdapter().getView(0, null, structure);
		assertEquals("示范 " + activity.getSerino() + " 12 2胎", text(row, R.id.tv_farm) + " " + text(row, R.id.tv_code) + " "
				+ text(row, R.id.tv_totalnum) + " " + text(row, R.id.tv_tailing));
	}

	@Test
	public void farmFileEditPageResetAndFilledAgainSavesToItsFile() throws Exception {
		Intent intent = new Intent(MyApplication.getInstance(), FileManageAddActivity.class).putExtra("mode", 22);
		FileManageAddActivity activity = Robolectric.buildActivity(FileManageAddActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		fill(page(activity, 0), 0, "示范一场");
		intent.putExtra("mode", 11).putExtra("serino", activity.getSerino());
		// 重置 on its edit page empties the form, its farm number too; the form filled again is saved
		View edit = page(edited(intent), 0);
		edit.findViewById(R.id.tab1).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		fill(edit, 1, "示范二场");
		assertEquals("示范二场", value((ListView) page(edited(intent), 0).findViewById(R.id.listview), 0).getText().toString());
	}

	/** The farm file's edit page, once its first page shows the file. */
	static FileManageAddActivity edited(Intent intent) throws Exception {
		FileManageAddActivity edit = Robolectric.buildActivity(FileManageAddActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		final ListView list = (ListView) page(edit, 0).findViewById(R.id.listview);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return value(list, 23).getText().length() > 0;
			}
		});
		return edit;
	}

	/** Fills the farm file's first page, the rows from the first name on (one further on the edit page from the third), and saves it. */
	static void fill(View page, int shift, String name) throws Exception {
		ListView list = (ListView) page.findViewById(R.id.listview);
		String[] texts = { name, "示范", "张三", "110101199003074514", "李四", "13800000002" };
		for (int row = 0; row < 23; row++) {
			if (row < texts.length || row >= 10 && row <= 17 || row == 22) {
				value(list, row < 2 ? row : row + shift).setText(row < texts.length ? texts[row] : "10");
			}
		}
		for (int mode : new int[] { R.id.mode_one, R.id.mode_two }) {
			list.getChildAt(7 + shift).findViewById(mode).performClick();
			((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
		}
		ShadowToast.reset();
		page.findViewById(R.id.tab2).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
	}

	/** A page of the farm file (0 its first). */
	static View page(FileManageAddActivity activity, int page) {
		return activity.getSupportFragmentManager().getFragments().get(page).getView();
	}

	/** Saves a page and waits for its message. */
	static void save(View page) throws Exception {
		ShadowToast.reset();
		page.findViewById(R.id.tab2).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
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
