/*
 * Checks PullDownView's pull-to-refresh and "更多" row by sending real touch events and clicks, then
 * recording the listener calls in calls. screenList builds a laid-out list, as the screens set one
 * up, with its first load already ended. pull sends a down, two moves and an up at a given
 * distance. headerHeight reads child 0's layout height to show whether the refresh header is open.
 * A last test checks that PullDownViewNoWithRefresh ignores pulls and only fetches more.
 */
package com.zenronia.byz.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pull-to-refresh list as the screens drive it: a pull past the header height calls
 * onRefresh, the "更多" row calls onMore, and the notifyDid* answers end each load.
 */
@RunWith(RobolectricTestRunner.class)
public class PullDownViewTest {

    private Context context;
    /**
     * Cleared for each test, since JUnit makes a new instance per test; the order of entries is
     * asserted.
     */
    private final List<String> calls = new ArrayList<String>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /** A screen's list: records the calls and, like the screens, loads page 1 at start. */
    private PullDownView screenList() {
        PullDownView view = new PullDownView(context);
        view.setOnPullDownListener(new PullDownView.OnPullDownListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onMore() {
                calls.add("more");
            }
        });
        ListView listView = view.getListView();
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
                Arrays.asList("1", "2")));
        // Auto fetch is off, so onMore comes only from clicks on the 更多 row.
        view.enableAutoFetchMore(false, 1);
        // Ends the first load; without it the row and the pull would still count as busy.
        view.notifyDidLoad();
        // The view needs a real size before touch events can move its header.
        layout(view);
        return view;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** The "更多" row: the list's last row, after the adapter's own. */
    private static View footer(ListView listView) {
        int last = listView.getAdapter().getCount() - 1;
        return listView.getAdapter().getView(last, null, listView);
    }

    private static void pull(ViewGroup view, float distance) {
        long t = SystemClock.uptimeMillis();
        touch(view, t, MotionEvent.ACTION_DOWN, 100);
        // The halfway move makes the pull two steps, not one jump from down to up.
        touch(view, t, MotionEvent.ACTION_MOVE, 100 + distance / 2);
        touch(view, t, MotionEvent.ACTION_MOVE, 100 + distance);
        touch(view, t, MotionEvent.ACTION_UP, 100 + distance);
    }

    private static void touch(ViewGroup view, long downTime, int action, float y) {
        // Every event shares the down time and x 100; only the action and y change.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static int headerHeight(PullDownView view) {
        return view.getChildAt(0).getLayoutParams().height;
    }

    @Test
    public void pullPastTheHeaderRefreshesUntilNotifyDidRefresh() {
        PullDownView view = screenList();

        pull(view, 100);
        // A 100 pixel pull is released short of the refresh height, so the header closes with no
        // call.
        assertEquals("a short pull springs back", 0, calls.size());
        assertEquals(0, headerHeight(view));

        pull(view, 500);
        assertEquals(Arrays.asList("refresh"), calls);
        // After a 500 pixel pull the header stays open while the refresh runs.
        assertTrue(headerHeight(view) > 0);

        // No second refresh while the first one runs.
        pull(view, 500);
        assertEquals(1, calls.size());

        // Closes the header and lets the next pull refresh again.
        view.notifyDidRefresh();
        assertEquals(0, headerHeight(view));
        pull(view, 500);
        assertEquals(Arrays.asList("refresh", "refresh"), calls);
    }

    @Test
    public void moreRowFetchesOncePerNotifyDidMore() {
        PullDownView view = screenList();
        View more = footer(view.getListView());

        more.performClick();
        // The second click falls inside the running load, so it adds no call.
        more.performClick();
        assertEquals(Arrays.asList("more"), calls);

        view.notifyDidMore();
        more.performClick();
        assertEquals(Arrays.asList("more", "more"), calls);

        // Offline: the screen stops the indicators itself and the row works again.
        view.hideLoading();
        more.performClick();
        assertEquals(3, calls.size());
    }

    @Test
    public void emptyLoadHidesTheMoreRow() {
        PullDownView view = screenList();
        // A load of 0 rows hides the 更多 row; a load of 2 shows it again.
        view.notifyDidLoad(0);
        assertEquals(View.GONE, footer(view.getListView()).getVisibility());
        view.notifyDidLoad(2);
        assertEquals(View.VISIBLE, footer(view.getListView()).getVisibility());
    }

    @Test
    public void listWithoutRefreshOnlyFetchesMore() {
        PullDownViewNoWithRefresh view = new PullDownViewNoWithRefresh(context);
        view.setOnPullDownListener(new PullDownViewNoWithRefresh.OnPullDownListener() {
            @Override
            public void onMore() {
                calls.add("more");
            }
        });
        view.getListView().setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
                Arrays.asList("1")));
        view.notifyDidLoad();
        layout(view);

        // This variant has no refresh header, so even a 500 pixel pull records nothing.
        pull(view, 500);
        assertEquals(0, calls.size());

        View more = footer(view.getListView());
        more.performClick();
        more.performClick();
        view.notifyDidMore();
        more.performClick();
        assertEquals(Arrays.asList("more", "more"), calls);
    }
}
