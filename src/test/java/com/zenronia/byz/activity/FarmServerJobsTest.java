/*
 * Drives the app's screens under Robolectric against a local FarmServer, covering login, purchase
 * records, the pig buy and sell books, feed records and staff loading from click to reply. Each
 * test builds an activity, usually with a "flag" extra that picks the book. It finds the book's
 * page fragments among the book's child fragments, fills in their views and clicks. It then polls
 * with waitFor, which sleeps and idles the main looper so that replies posted from background
 * threads reach the views. Static CommonConfigs fields keep their values from one test to the
 * next, so tests that change them set or restore them.
 */
package com.zenronia.byz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.BaseDataAdapter;
import com.zenronia.byz.bean.BuyPigBean;
import com.zenronia.byz.fragment.AccountBookCGFragment;
import com.zenronia.byz.fragment.PigBuyAddFragment;
import com.zenronia.byz.fragment.PigBuyShowFragment;
import com.zenronia.byz.fragment.PigSellShowFragment;
import com.zenronia.byz.fragment.FeedingShowFragment;
import com.zenronia.byz.fragment.PurchaseAddFragment;
import com.zenronia.byz.fragment.PurchaseSearchFragment;
import com.zenronia.byz.fragment.PurchaseShowFragment;
import com.zenronia.byz.model.BuyPig;
import com.zenronia.byz.model.Feeding;
import com.zenronia.byz.model.FeedingBean;
import com.zenronia.byz.model.PurchaseBean;
import com.zenronia.byz.model.SellPig;
import com.zenronia.byz.util.BaseDatas;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.view.AccountBookSlidingMainActivity;
import com.zenronia.byz.view.ByzSlidingMainActivity;
import com.zenronia.byz.view.PullDownView;

import farmserver.FarmServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app against the farm server stand-in: login through LoginActivity, accepted and refused; and
 * a purchase added on the account book's add page, then found by its search page and shown on its
 * result page.
 */
@RunWith(RobolectricTestRunner.class)
public class FarmServerJobsTest {

	@Before
	public void startServer() throws Exception {
		// Empties the server's records before every test, so the row counts asserted below (one
		// row, two rows, eleven) see only what this test added.
		FarmServer.start().clear();
	}

	/** Lets the worker threads and Volley answer, running what they post to the main looper; 5 s at most. */
	public static void waitFor(Callable<Boolean> done) throws Exception {
		// Fifty rounds of 100 ms make the 5 s limit. The condition is checked before each sleep,
		// so a condition already true returns at once. A timeout returns quietly, and the caller's
		// assertions then fail.
		for (int i = 0; i < 50 && !done.call(); i++) {
			Thread.sleep(100);
			// Runs the callbacks queued on the main looper; without this the replies would never
			// reach the views while the test thread sleeps.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The next screen started, skipping intents without a component (the permission request). */
	public static Intent nextScreen(Activity activity) {
		// Each call pops the next started intent in start order, so intents without a component
		// are used up here; null means the queue is empty.
		for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null;) {
			if (i.getComponent() != null) {
				return i;
			}
		}
		return null;
	}

	public static LoginActivity login(String user, String password) throws Exception {
		CommonConfigs.SOWNO = ""; // as the app starts: no pig number a breeding of an earlier test left (statics outlive a test), which the ear tag rows start from
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((TextView) login.findViewById(R.id.et_username)).setText(user);
		((TextView) login.findViewById(R.id.et_pwd)).setText(password);
		// The press sends the login request; the wait below ends either when a successful login
		// finishes the activity or when a refusal shows a toast.
		login.findViewById(R.id.btn_login).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing() || ShadowToast.getTextOfLatestToast() != null;
			}
		});
		return login;
	}

	@Test
	public void loginOfAKnownUserOpensTheMainScreenAndKeepsTheUser() throws Exception {
		// 13800000001 with 123456 is a user the server accepts; the asserts below check the role
		// 101 and user id 1001 it answers with.
		LoginActivity login = login("13800000001", "123456");

		Intent next = nextScreen(login);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(login.isFinishing());
		SharedPreferences sp = login.getSharedPreferences("user_login_info", Context.MODE_PRIVATE);
		assertEquals("101", sp.getString("role_key", ""));
		assertEquals("1001", sp.getString("user_id", ""));
		// The user id is kept both in the preferences and on the application object.
		assertEquals("1001", MyApplication.getInstance().getUserId_2());

		// the main screen opens on the login it was handed, before a farm is chosen
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// The farm name comes from the login reply carried in the intent, not from a farm picked
		// later.
		assertEquals("示范猪场", ((TextView) main.findViewById(R.id.tv_pigfarmname)).getText().toString());
	}

	@Test
	public void loginWithAWrongPasswordShowsTheServersMessageAndStaysHere() throws Exception {
		LoginActivity login = login("13800000001", "654321");

		// The toast text is whatever message the server sends back on refusal.
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		// Null because nothing with a component was started.
		assertNull(nextScreen(login));
		assertFalse(login.isFinishing());
	}

	@Test
	public void purchaseAddedOnTheAddPageIsFoundBySearchAndShown() throws Exception {
		// As AccountBookFragment opens the purchase records (采购记录): flag 10.
		Intent intent = new Intent(MyApplication.getInstance(), AccountBookSlidingMainActivity.class).putExtra("flag", 10);
		AccountBookSlidingMainActivity activity = Robolectric.buildActivity(AccountBookSlidingMainActivity.class, intent)
				.setup().get();
		// Runs the fragment transactions and posted work left after setup, so the book and its
		// pages have views below.
		shadowOf(Looper.getMainLooper()).idle();
		AccountBookCGFragment book = (AccountBookCGFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.content_frame);
		// All three pages are children of the book at the same time, so each can be found before
		// any tab is tapped.
		final Fragment add = page(book, PurchaseAddFragment.class);
		Fragment search = page(book, PurchaseSearchFragment.class);
		Fragment show = page(book, PurchaseShowFragment.class);

		((TextView) add.getView().findViewById(R.id.et_name)).setText("玉米");
		((TextView) add.getView().findViewById(R.id.et_price)).setText("2.5");
		((TextView) add.getView().findViewById(R.id.et_count)).setText("100");
		((TextView) add.getView().findViewById(R.id.et_supplier)).setText("饲料厂");
		add.getView().findViewById(R.id.btn_save).performClick();
		// The add page empties et_name after a successful save, which serves as the signal that
		// the reply arrived.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) add.getView().findViewById(R.id.et_name)).getText().length() == 0;
			}
		});
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

		// Moves the book to its search page before the search button is pressed there.
		book.getView().findViewById(R.id.search_tab).performClick();
		((TextView) search.getView().findViewById(R.id.et_name)).setText("玉米");
		search.getView().findViewById(R.id.btn_search).performClick();
		final ListView list = ((PullDownView) show.getView().findViewById(R.id.pulldownview)).getListView();
		// The result list fills only after the search reply, so the wait is on its first row.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(list).getCount() > 0;
			}
		});

		// Pager item 1 is the page that shows the search results.
		assertEquals(1, ((ViewPager) book.getView().findViewById(R.id.viewPager)).getCurrentItem());
		assertEquals(1, rows(list).getCount());
		PurchaseBean shown = (PurchaseBean) rows(list).getItem(0);
		assertEquals("玉米", shown.getMatnm());
		// The count is kept as the string typed into et_count.
		assertEquals("100", shown.getCount());
		assertEquals("饲料厂", shown.getSupplier());
	}

	@Test
	public void aPigPurchaseWithDecimalWeightsIsSaved() throws Exception {
		// As the account book's grid opens 买猪 (flag 3).
		Intent intent = new Intent(MyApplication.getInstance(), ByzSlidingMainActivity.class).putExtra("flag", 3);
		ByzSlidingMainActivity activity = Robolectric.buildActivity(ByzSlidingMainActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Fragment book = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		PigBuyAddFragment found = null;
		for (Fragment f : book.getChildFragmentManager().getFragments()) {
			if (f instanceof PigBuyAddFragment) {
				found = (PigBuyAddFragment) f;
			}
		}
		final PigBuyAddFragment add = found;
		((Spinner) add.getView().findViewById(R.id.spinner_pk_breed)).setSelection(1);
		((Spinner) add.getView().findViewById(R.id.spinner_pk_vtype)).setSelection(1);
		((Spinner) add.getView().findViewById(R.id.spinner_tgsex)).setSelection(1);
		// Runs whatever the three spinner selections posted before the text fields are filled, so
		// the form holds breed, type and sex index 1.
		shadowOf(Looper.getMainLooper()).idle();
		((TextView) add.getView().findViewById(R.id.et_price)).setText("1500");
		((TextView) add.getView().findViewById(R.id.et_min_count)).setText("10");
		((TextView) add.getView().findViewById(R.id.et_max_count)).setText("20");
		((TextView) add.getView().findViewById(R.id.et_min_towgt)).setText("25.5");
		((TextView) add.getView().findViewById(R.id.et_max_towgt)).setText("30.5");
		((TextView) add.getView().findViewById(R.id.et_min_inday)).setText("60");
		((TextView) add.getView().findViewById(R.id.et_max_inday)).setText("70");
		add.getView().findViewById(R.id.btn_save).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The price is cleared on a successful save, so an emptied price ends the wait.
				return ((TextView) add.getView().findViewById(R.id.et_price)).getText().length() == 0;
			}
		});
		assertEquals("", ((TextView) add.getView().findViewById(R.id.et_max_towgt)).getText().toString());
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void thePigTradeBookOutlivesARotation() throws Exception {
		// As the account book's grid opens 买猪 (flag 3); turning the phone recreates the screen and its pages.
		Intent intent = new Intent(MyApplication.getInstance(), ByzSlidingMainActivity.class).putExtra("flag", 3);
		ActivityController<ByzSlidingMainActivity> screen = Robolectric.buildActivity(ByzSlidingMainActivity.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		// Destroys and rebuilds the activity as a rotation would; the book found afterwards must
		// have restored its child pages.
		screen.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		Fragment book = screen.get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
		assertTrue(book.getChildFragmentManager().getFragments().size() > 0);
	}

	@Test
	public void aPigPurchaseDeletedFromTheListStaysGoneAfterMore() throws Exception {
		buyPig("1500");
		buyPig("1600");
		final ListView list = myTrades(pigTradeBook(3), PigBuyShowFragment.class);
		// Both purchases fit on the first page.
		assertEquals(2, rows(list).getCount());
		// Deletes the first row, the 1500 purchase, leaving one row.
		deleteFirst(list, 1);

		more(list); // the second page: none left
		assertEquals(1, rows(list).getCount());
		// Still one row after 更多, and it is the 1600 purchase, so the deleted row did not come
		// back.
		assertEquals("1600", ((BuyPigBean) rows(list).getItem(0)).getPrice());
	}

	@Test
	public void aPigPurchaseEditedAfterMoreListsTheFirstPageAgain() throws Exception {
		// Eleven purchases: the first page lists ten, and 更多 brings the eleventh, for 11 rows.
		for (int i = 0; i < 11; i++) {
			buyPig("1500");
		}
		Fragment book = pigTradeBook(3);
		final ListView list = myTrades(book, PigBuyShowFragment.class);
		more(list);
		assertEquals(11, rows(list).getCount());

		// The edit button opens the add page filled with that row's purchase.
		rows(list).getView(0, null, list).findViewById(R.id.btn_edit).performClick();
		View add = page(book, PigBuyAddFragment.class).getView();
		for (int id : new int[] { R.id.et_min_count, R.id.et_max_count, R.id.et_min_towgt, R.id.et_max_towgt,
				R.id.et_min_inday, R.id.et_max_inday }) {
			((TextView) add.findViewById(id)).setText("10");
		}
		// Saving the edit makes the list load again, so the wait is for the count to move away
		// from 11.
		add.findViewById(R.id.btn_save).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(list).getCount() != 11;
			}
		});
		// Ten rows: the list is back to its first page of ten, not eleven plus the edited one.
		assertEquals(10, rows(list).getCount());
	}

	@Test
	public void feedRecordsAnsweringMoreAreAddedOnce() throws Exception {
		FeedingBean feed = new FeedingBean();
		feed.setMatnm("玉米");
		feed.setWeght("50");
		feed.setDbilldate("2026-01-05");
		// Kept through the model for user 1001, as the add page would keep it.
		new Feeding().add(feed, "1001");
		// As AccountBookFragment opens the feed records (饲喂记录): flag 11.
		Intent intent = new Intent(MyApplication.getInstance(), AccountBookSlidingMainActivity.class).putExtra("flag", 11);
		AccountBookSlidingMainActivity activity = Robolectric.buildActivity(AccountBookSlidingMainActivity.class, intent)
				.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Fragment book = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		// Opens the show page, whose list then asks for the farm's feed records.
		book.getView().findViewById(R.id.show_tab).performClick();
		Fragment show = null;
		for (Fragment f : book.getChildFragmentManager().getFragments()) {
			// Keeps the last FeedingShowFragment among the book's children.
			show = f instanceof FeedingShowFragment ? f : show;
		}
		final ListView list = ((PullDownView) show.getView().findViewById(R.id.pulldownview)).getListView();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(list).getCount() > 0;
			}
		});
		assertEquals(1, rows(list).getCount());

		// 更多: the stand-in answers the next page with the farm's one record again, which is added once
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(list).getCount() > 1;
			}
		});
		assertEquals(2, rows(list).getCount());
	}

	@Test
	public void staffAskedTwiceBeforeTheFirstReplyIsListedOnce() throws Exception {
		String farm = CommonConfigs.PK_PIG_FARM;
		// Farm 2001 is the farm whose staff the server lists; the old value is put back in finally
		// so later tests see the farm they expect.
		CommonConfigs.PK_PIG_FARM = "2001";
		try {
			AccountBookSlidingMainActivity activity = Robolectric.buildActivity(AccountBookSlidingMainActivity.class,
					new Intent(MyApplication.getInstance(), AccountBookSlidingMainActivity.class).putExtra("flag", 10)).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			// A null list makes loadStaff ask the server instead of using a list left by an
			// earlier test.
			CommonConfigs.STAFF_LIST = null;
			BaseDataAdapter staff = new BaseDataAdapter(activity);
			// as two pages that each ask for the staff on their visit, before the first reply
			activity.loadStaff(staff);
			activity.loadStaff(staff);
			// A fixed 2 s rather than waitFor: waiting only for three rows would stop after the
			// first reply and could miss a second reply adding duplicates.
			for (int i = 0; i < 20; i++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idle();
			}
			// the farm's three staff of base.json, each once
			assertEquals(3, staff.getCount());
			assertEquals(3, CommonConfigs.STAFF_LIST.size());
		} finally {
			CommonConfigs.PK_PIG_FARM = farm;
			CommonConfigs.STAFF_LIST = null;
		}
	}

	/** A pig purchase (买猪) of the farm, kept through the model as the add page keeps one. */
	static void buyPig(String price) {
		BuyPigBean bean = new BuyPigBean();
		bean.setPrice(price);
		// Index 1 of each id array is what the add page's spinners hold at selection 1.
		bean.setPk_breed(BaseDatas.breedIdArray[1]);
		bean.setPk_vtype(BaseDatas.allTypeIdArray[1]);
		bean.setPk_tgsex(BaseDatas.sexIdArray[1]);
		bean.setDbilldate("2026-12-01");
		// Kept under CommonConfigs.USER_ID, the user whose records the book lists.
		new BuyPig().add(bean, CommonConfigs.USER_ID);
	}

	/** The pig trade book, as the account book's grid opens 买猪 (flag 3) or 卖猪 (flag 4). */
	static Fragment pigTradeBook(int flag) {
		Intent intent = new Intent(MyApplication.getInstance(), ByzSlidingMainActivity.class).putExtra("flag", flag);
		// The caller receives only the fragment; the activity is still built, set up and idled
		// before it is returned.
		ByzSlidingMainActivity activity = Robolectric.buildActivity(ByzSlidingMainActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	/** The book's 我的信息 tab tapped: the list of its page of the type given, once its first page is listed. */
	static ListView myTrades(Fragment book, Class<? extends Fragment> type) throws Exception {
		// Tapping the 我的信息 tab makes the page load its first page; the wait needs at least one
		// row, so the caller must have added a record.
		book.getView().findViewById(R.id.show_tab).performClick();
		final ListView list = ((PullDownView) page(book, type).getView().findViewById(R.id.pulldownview)).getListView();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(list).getCount() > 0;
			}
		});
		return list;
	}

	/** Taps the list's 更多 and waits for its answer. */
	static void more(ListView list) throws Exception {
		// The footer is the adapter's last position, after the wrapped data rows.
		ViewGroup footer = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		// The footer's second child is the text that reads 更多.
		final TextView more = (TextView) footer.getChildAt(1);
		footer.performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The wait ends when the footer reads 更多 again, which assumes the click changed
				// that text while the request was out.
				return more.getText().toString().equals("更多");
			}
		});
	}

	/** Taps the first row's delete, confirms it, and waits until the list holds the rows left. */
	static void deleteFirst(final ListView list, final int left) throws Exception {
		// The delete button opens a confirmation dialog; only the positive button below sends the
		// delete.
		rows(list).getView(0, null, list).findViewById(R.id.btn_delete).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// left is the number of rows expected after the delete, for example 1 of 2 or 0 of
				// 1.
				return rows(list).getCount() == left;
			}
		});
	}

	@Test
	public void aDeletedSellRecordStaysGoneAfterMore() throws Exception {
		sellRecord("b1");
		ListView list = myTrades(pigTradeBook(4), PigSellShowFragment.class);
		// The only record is deleted, so the list waits for zero rows.
		deleteFirst(list, 0);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

		more(list);
		// Still zero after 更多, so the deleted record is not listed again.
		assertEquals(0, rows(list).getCount());
	}

	@Test
	public void moreAfterRefreshingSearchResultsAsksAsTheRefreshDid() throws Exception {
		sellRecord("b1");
		sellRecord("b2");
		// 卖猪's 我的信息 page
		PigSellShowFragment show = (PigSellShowFragment) page(pigTradeBook(4), PigSellShowFragment.class);
		final ListView list = ((PullDownView) show.getView().findViewById(R.id.pulldownview)).getListView();
		// as the search page hands over what it found for breed b1
		BuyPigBean found = new BuyPigBean();
		found.setPk_breed("b1");
		// Hands the page one found record and its search terms, breed b1, as the search page does.
		show.showResultFromSearchUI(new ArrayList<BuyPigBean>(Arrays.asList(found)), found, "", "");
		// The refresh asks again with those search terms; the server answers with both records,
		// giving two rows.
		show.onRefresh();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(list).getCount() == 2;
			}
		});

		// the stand-in answers every page with all the records asked for: asked as the refresh was, both again
		more(list);
		// Rows 0 and 1 come from the refresh and rows 2 and 3 from 更多, so 2 + 2 = 4 and row 3 is
		// the second record, b2.
		assertEquals(4, rows(list).getCount());
		assertEquals("b2", ((BuyPigBean) rows(list).getItem(3)).getPk_breed());
	}

	static void sellRecord(String breed) {
		BuyPigBean record = new BuyPigBean();
		record.setPk_breed(breed);
		record.setPrice("1500");
		// Kept for user 1001 through the SellPig model.
		new SellPig().add(record, "1001");
	}

	static Fragment page(Fragment book, Class<? extends Fragment> type) {
		// Returns the first child page of the type given.
		for (Fragment f : book.getChildFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return f;
			}
		}
		// Fails the test naming the missing page instead of returning null.
		throw new AssertionError("no page " + type.getSimpleName());
	}

	public static ListAdapter rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		// When a list has header or footer views, ListView wraps its adapter in a
		// HeaderViewListAdapter. Unwrapping counts only the data rows, leaving out the 更多 footer;
		// for example, one record reads as 1 and not 2.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}
}
