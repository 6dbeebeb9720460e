/*
 * Starts ServiceManager's push service and checks what Notifier posts for each
 * PushConnection.deliver call, reading the posted notifications back through Robolectric's
 * NotificationManager shadow. setUp starts one service for every test, and tearDown disconnects
 * PushConnection afterwards. Most tests follow a notification's content intent and check its
 * target screen class, its flags, or its name and id extras. The longer tests go further: they
 * seed FarmServer, build the screens those intents name, wait for the lists to load, and click
 * through to the pages the rows open. The last test checks that a stopped service, or
 * notifications switched off in the preferences, leaves the bar empty.
 */
package com.zenronia.byz.opensource.xmpppush;

import static com.zenronia.byz.activity.FarmServerJobsTest.login;
import static com.zenronia.byz.activity.FarmServerJobsTest.nextScreen;
import static com.zenronia.byz.activity.FarmServerJobsTest.rows;
import static com.zenronia.byz.activity.FarmServerJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.activity.MainActivity;
import com.zenronia.byz.activity.PlanJobsTest;
import com.zenronia.byz.activity.RjyjActivity;
import com.zenronia.byz.activity.SaleAdd2Activity;
import com.zenronia.byz.activity.SsyjActivity;
import com.zenronia.byz.activity.WarnRemindActivity;
import com.zenronia.byz.activity.YcmzttyjActivity;
import com.zenronia.byz.bean.AccountAnalysisBean;
import com.zenronia.byz.model.WarningBean;
import com.zenronia.byz.view.PullDownView;

import farmserver.FarmServer;

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pushstandin.PushConnection;

/**
 * A message pushed while the push service runs (ServiceManager, as MainActivity starts it) is shown
 * by Notifier in the notification bar; the push server is played by the PushConnection stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifierTest {

    /**
     * The test application; it supplies both the notification service and the shared preferences
     * the last test writes.
     */
    private Application app;
    /**
     * Taken from the same application, so its shadow sees every notification Notifier posts.
     */
    private NotificationManager notificationManager;
    /**
     * Started in setUp; the last test stops the service through a second manager, then restarts it
     * through this one.
     */
    private ServiceManager serviceManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        serviceManager = new ServiceManager(app);
        // The icon is set before startService, so it is in place for the first notification.
        serviceManager.setNotificationIcon(R.drawable.notification);
        serviceManager.startService();
    }

    @After
    public void tearDown() {
        // Runs after every test, including the test that stopped and restarted the service.
        PushConnection.disconnect();
    }

    @Test
    public void pushedWarningIsShownAndOpensItsScreen() {
        // deliver returns true while the service is connected. The third and fourth arguments come
        // back as the title and text, and "01" picks the screen the intent opens.
        assertTrue(PushConnection.deliver("1", "key", "日报预警", "今日有3头母猪待配种", "01"));

        List<Notification> shown = shadowOf(notificationManager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("日报预警", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("今日有3头母猪待配种", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        Intent target = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(RjyjActivity.class.getName(), target.getComponent().getClassName());
        // An exact match: CLEAR_TOP must be the only flag set on the intent.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, target.getFlags());
    }

    @Test
    public void pushedWarningsOpenTheirScreensOnTheSowsOfTheEntriesTheyName() throws Exception {
        // Each count asserted below assumes that S1, S2, S3 and the one batch set up here are the
        // farm's only matching records.
        FarmServer.start().clear();
        // S1 weaned 10 days ago and not bred, past the 7 days set; S2 bred 120 days ago and not farrowed, past the 116;
        // S3, a 后备母猪 in 配怀1栏 born 300 days ago and not bred, past the 30 (后备待配) and the 240
        PlanJobsTest.post("baseParam/updateRemindWarn", "{PK_PIGFARM: 2001, DNPS: '3', DNPE: '7', HBPS: '7', HBPE: '30', FMS: '110', FME: '116', "
                + "SOWDAGE: '240'}");
        // Pen 3101 is the pen the production page later reports for S3, as "配怀1栏 3101".
        PlanJobsTest.post("AddArchives", "{pk_pigfarm: '2001', cfarm: 'S3', pk_vtype: '1062AA1000000001G3RW', pk_pigpen: '3101', birth: '"
                + LocalDate.now().minusDays(300) + "'}");
        PlanJobsTest.wean("S1", LocalDate.now().minusDays(10));
        PlanJobsTest.breed("S2", LocalDate.now().minusDays(120));
        // an open batch of 20 育肥猪 in 育肥1栏, kept 30 days ago
        LocalDate kept = LocalDate.now().minusDays(30);
        // The kept date is reused at the end to build the batch number and the row's 天数 of 30.
        PlanJobsTest.post("AddBatch", "{pk_pigfarm: 2001, pk_vtype: '1062AA1000000001G3S1', pk_pigpen: '3105', incnt: '20', dbilldate: '" + kept + "'}");
        // the farm manager's main screen, which runs the push service
        Robolectric.buildActivity(MainActivity.class, nextScreen(login("13800000001", "123456"))).setup();

        // the warning entries 7 (配怀预警), 8 (分娩断奶预警) and 9 (母猪淘汰预警) of remindWarn/init, and entry 7's item 2 (后备待配预警)
        PushConnection.deliver("1", "key", "配怀预警,7", "断奶未配预警1头", "01");
        // Each title is the screen's name, then a comma and the id extra; the last argument picks
        // the screen class.
        PushConnection.deliver("2", "key", "分娩断奶预警,8", "分娩预警1头", "02");
        PushConnection.deliver("3", "key", "母猪淘汰预警,9", "后备母猪日龄预警1头", "05");
        PushConnection.deliver("4", "key", "待配种猪,7-2", "后备待配预警1头", "06");
        // The notifications come back in delivery order, so index i matches the i-th deliver call
        // and the i-th row of screens.
        List<Notification> shown = shadowOf(notificationManager).getAllNotifications();
        // Each row holds the expected title, then the ear tags in list order. For example, 配怀预警
        // expects two rows, S1 then S3.
        String[][] screens = { { "配怀预警", "S1", "S3" }, { "分娩断奶预警", "S2" }, { "母猪淘汰预警", "S3" }, { "待配种猪", "S3" } };
        for (int i = 0; i < screens.length; i++) {
            Intent target = shadowOf(shown.get(i).contentIntent).getSavedIntent();
            // Builds whichever activity the intent names and passes it that same intent, so the
            // screen reads the name and id extras.
            Activity screen = Robolectric.buildActivity(Class.forName(target.getComponent().getClassName()).asSubclass(Activity.class),
                    target).setup().get();
            final ListView list = ((PullDownView) screen.findViewById(R.id.pulldownview)).getListView();
            // The rows load from FarmServer in the background, so counts are asserted only after
            // at least one row is shown.
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return rows(list).getCount() > 0;
                }
            });
            assertEquals(screens[i][0], ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(screens[i].length - 1, rows(list).getCount());
            for (int j = 1; j < screens[i].length; j++) {
                // The newline after the tag keeps the check exact, so "S1" cannot also match a
                // longer tag that begins with it.
                assertTrue(((WarningBean) rows(list).getItem(j - 1)).getName().startsWith("耳号:" + screens[i][j] + "\n"));
            }
            // Skips 分娩断奶预警, whose only row is S2; the other three screens each end with S3's row.
            if (i != 1) {
                // 生产 opens the pregnancy check (01), cull (05) or breeding (06) page on S3 and the pen the screen reads from her row
                rows(list).getView(screens[i].length - 2, null, list).findViewById(R.id.btn_production).performClick();
                Intent opened = nextScreen(screen);
                assertEquals("S3 配怀1栏 3101", opened.getStringExtra("cfarm") + " " + opened.getStringExtra("pigpen") + " "
                        + opened.getStringExtra("pk_pigpen"));
            }
        }

        // a pushed 预警提醒 (04) opens the 可上市数 grid: its item counts the open batch, whose row's 生产 opens the sale page filled
        PushConnection.deliver("5", "key", "预警提醒", "可上市批次1批", "04");
        // Index 4 is this fifth delivery, because the four earlier notifications are still posted.
        Intent target = shadowOf(shadowOf(notificationManager).getAllNotifications().get(4).contentIntent).getSavedIntent();
        Activity grid = Robolectric.buildActivity(WarnRemindActivity.class, target).setup().get();
        final GridView entries = (GridView) grid.findViewById(R.id.gridview);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return entries.getCount() > 0;
            }
        });
        // Only one entry shows: the single open batch gives 可上市批次 a count of 1.
        assertEquals(1, entries.getCount());
        AccountAnalysisBean entry = (AccountAnalysisBean) entries.getAdapter().getItem(0);
        assertEquals("可上市批次 1", entry.getNameString() + " " + entry.getValueString());
        // Clicks position 0 with no view or id; the grid's listener then starts SsyjActivity,
        // which nextScreen reads.
        entries.performItemClick(null, 0, 0);
        Activity batches = Robolectric.buildActivity(SsyjActivity.class, nextScreen(grid)).setup().get();
        final ListView list = ((PullDownView) batches.findViewById(R.id.pulldownview)).getListView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(list).getCount() > 0;
            }
        });
        // The batch number is the kept date's digits with the dashes removed, followed by "001".
        String batch = kept.toString().replace("-", "") + "001";
        assertEquals("批次号:" + batch + "\n猪只类型:育肥猪\n业务日期:" + kept + "\n天数:30\n头数:20\n猪舍:育肥1栏",
                ((WarningBean) rows(list).getItem(0)).getName());
        rows(list).getView(0, null, list).findViewById(R.id.btn_production).performClick();
        SaleAdd2Activity sale = Robolectric.buildActivity(SaleAdd2Activity.class, nextScreen(batches)).setup().get();
        // The fields pair with filled by index. The first three should arrive filled from the
        // batch row; the other five start empty.
        int[] fields = { R.id.et_sown, R.id.et_pigtype, R.id.et_cunlanweizhi, R.id.et_danjia, R.id.et_toushu, R.id.et_zongzhong, R.id.et_xingming,
                R.id.et_dianhua };
        String[] filled = { batch, "育肥猪", "育肥1栏", "15", "5", "550", "李四", "13912345678" };
        for (int i = 0; i < fields.length; i++) {
            TextView field = (TextView) sale.findViewById(fields[i]);
            // Checks each field's starting text before typing, so prefilled and empty fields are
            // checked in one pass.
            assertEquals(i < 3 ? filled[i] : "", field.getText().toString());
            field.setText(filled[i]);
        }
        // a sale of 5 saved there leaves the batch's row 15 heads
        ShadowToast.reset();
        // The reset above clears older toasts, so the wait below ends only on the toast from this
        // save.
        sale.findViewById(R.id.tab2).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        // A fresh SsyjActivity built from the same intent reloads the batch list from FarmServer
        // after the sale.
        final ListView after = ((PullDownView) Robolectric.buildActivity(SsyjActivity.class, batches.getIntent()).setup().get()
                .findViewById(R.id.pulldownview)).getListView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(after).getCount() > 0;
            }
        });
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The batch started with 20 heads and 5 were sold, leaving 15.
        assertTrue(((WarningBean) rows(after).getItem(0)).getName().contains("\n头数:15\n"));
    }

    @Test
    public void cullWarningScreenEndsItsPullDownAndItsMoreRow() throws Exception {
        // Only the SOWDAGE setting is posted, so S3 is the cull screen's only row.
        FarmServer.start().clear();
        // S3, a 后备母猪 born 300 days ago and not bred, past the 240 days set
        PlanJobsTest.post("baseParam/updateRemindWarn", "{PK_PIGFARM: 2001, SOWDAGE: '240'}");
        PlanJobsTest.post("AddArchives", "{pk_pigfarm: '2001', cfarm: 'S3', pk_vtype: '1062AA1000000001G3RW', pk_pigpen: '3101', birth: '"
                + LocalDate.now().minusDays(300) + "'}");
        Robolectric.buildActivity(MainActivity.class, nextScreen(login("13800000001", "123456"))).setup();
        // the screen as a pushed 母猪淘汰预警 (05) opens it
        Intent target = new Intent(app, YcmzttyjActivity.class).putExtra("name", "母猪淘汰预警").putExtra("id", "9");
        // The list is driven directly, without a push notification being delivered first.
        PullDownView pull = (PullDownView) Robolectric.buildActivity(YcmzttyjActivity.class, target).setup().get().findViewById(R.id.pulldownview);
        final ListView list = pull.getListView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(list).getCount() > 0;
            }
        });
        // the list pulled down past the refresh height and let go: its header closes again
        pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 300, 0));
        pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 300, 0));
        // Child 0 is the header; its height goes back to 0 once the refresh started by the release
        // has ended.
        assertEquals(0, pull.getChildAt(0).getLayoutParams().height);
        // the 更多 row tapped: it reads 更多 again
        LinearLayout more = (LinearLayout) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        // The 更多 row is the adapter's last position, after the data rows.
        more.performClick();
        // Child 1 of the 更多 row is its label.
        assertEquals("更多", ((TextView) more.getChildAt(1)).getText().toString());
    }

    @Test
    public void twoWarningsOfOneScreenOpenTheirOwnEntries() {
        // Both warnings use "01", so they open the same screen class and differ only in their
        // extras.
        PushConnection.deliver("1", "key", "配怀预警,7", "断奶未配预警1头", "01");
        PushConnection.deliver("2", "key", "分娩断奶预警,8", "分娩预警1头", "01");

        List<Notification> shown = shadowOf(notificationManager).getAllNotifications();
        for (int i = 0; i < 2; i++) {
            Intent target = shadowOf(shown.get(i).contentIntent).getSavedIntent();
            // The first notification carries name 配怀预警 and id 7, the second 分娩断奶预警 and 8, so a
            // later push does not overwrite an earlier intent's extras.
            assertEquals(i == 0 ? "配怀预警 7" : "分娩断奶预警 8", target.getStringExtra("name") + " " + target.getStringExtra("id"));
        }
    }

    @Test
    public void eachPushGetsItsOwnNotificationAndUnknownUriOpensMain() {
        // Both pushes have the same title and screen code and differ only in their first argument.
        PushConnection.deliver("1", "key", "通知", "第一条", "99");
        PushConnection.deliver("2", "key", "通知", "第二条", "99");

        List<Notification> shown = shadowOf(notificationManager).getAllNotifications();
        // Two notifications show that the second push did not replace the first.
        assertEquals(2, shown.size());
        Intent target = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        // "99" matches no screen, so the intent falls back to MainActivity.
        assertEquals(MainActivity.class.getName(), target.getComponent().getClassName());
    }

    @Test
    public void nothingIsShownAfterStopServiceOrWithNotificationsOff() {
        // UserInfoActivity stops the service through a ServiceManager of its own.
        new ServiceManager(app).stopService();
        // The connection is gone once the service stops, so deliver reports false.
        assertFalse(PushConnection.deliver("1", "key", "日报预警", "消息", "01"));

        // Restarts the service through setUp's manager, so the next delivery connects again.
        serviceManager.startService();
        app.getSharedPreferences("client_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("SETTINGS_NOTIFICATION_ENABLED", false).commit();
        // Delivery succeeds again, but with SETTINGS_NOTIFICATION_ENABLED false nothing is posted.
        assertTrue(PushConnection.deliver("2", "key", "日报预警", "消息", "01"));

        // A count of zero covers both cases: the push refused while stopped, and the push accepted
        // with notifications off.
        assertEquals(0, shadowOf(notificationManager).size());
    }
}
