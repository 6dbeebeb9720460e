package com.zenronia.byz.opensource.xmpppush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zenronia.byz.R;
import com.zenronia.byz.activity.MainActivity;
import com.zenronia.byz.activity.RjyjActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pushstandin.PushConnection;

/**
 * A message pushed while the push service runs (ServiceManager, as MainActivity starts it) is shown
 * by Notifier in the notification bar; the push server is played by the PushConnection stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifierTest {

    private Application app;
    private NotificationManager notificationManager;
    private ServiceManager serviceManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        serviceManager = new ServiceManager(app);
        serviceManager.setNotificationIcon(R.drawable.notification);
        serviceManager.startService();
    }

    @After
    public void tearDown() {
        PushConnection.disconnect();
    }

    @Test
    public void pushedWarningIsShownAndOpensItsScreen() {
        assertTrue(PushConnection.deliver("1", "key", "日报预警", "今日有3头母猪待配种", "01"));

        List<Notification> shown = shadowOf(notificationManager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("日报预警", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("今日有3头母猪待配种", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        Intent target = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(RjyjActivity.class.getName(), target.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, target.getFlags());
    }

    @Test
    public void eachPushGetsItsOwnNotificationAndUnknownUriOpensMain() {
        PushConnection.deliver("1", "key", "通知", "第一条", "99");
        PushConnection.deliver("2", "key", "通知", "第二条", "99");

        List<Notification> shown = shadowOf(notificationManager).getAllNotifications();
        assertEquals(2, shown.size());
        Intent target = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), target.getComponent().getClassName());
    }

    @Test
    public void nothingIsShownAfterStopServiceOrWithNotificationsOff() {
        // UserInfoActivity stops the service through a ServiceManager of its own.
        new ServiceManager(app).stopService();
        assertFalse(PushConnection.deliver("1", "key", "日报预警", "消息", "01"));

        serviceManager.startService();
        app.getSharedPreferences("client_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("SETTINGS_NOTIFICATION_ENABLED", false).commit();
        assertTrue(PushConnection.deliver("2", "key", "日报预警", "消息", "01"));

        assertEquals(0, shadowOf(notificationManager).size());
    }
}
