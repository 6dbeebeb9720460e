package com.zenronia.byz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zenronia.byz.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: the splash opens the login screen after its one-second timer; and the login screen's
 * empty-field check, which shows its message and sends no login request.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

	@Test
	public void splashOpensLoginAfterItsTimer() throws InterruptedException {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

		// The timer is a real thread that sleeps 1 s, then posts to the main looper.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashLeftDuringItsTimerOpensLoginOnceShownAgain() throws InterruptedException {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();

		// the user leaves the splash before its second is up: it opens nothing while away
		splash.pause();
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(splash.get()).getNextStartedActivity());

		// and back on it, its timer runs again
		splash.resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent next = shadowOf(splash.get()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.get().isFinishing());
	}

	@Test
	public void loginWithEmptyUserNameShowsTheMessageAndSendsNothing() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		View button = login.findViewById(R.id.btn_login);

		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("账号" + login.getString(R.string.not_null), ShadowToast.getTextOfLatestToast());
		// The request branch first shows "登陆中..." and makes the button unclickable; neither happened.
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(button.isClickable());
	}
}
