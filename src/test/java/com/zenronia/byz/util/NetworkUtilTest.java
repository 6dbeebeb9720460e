/*
 * Checks NetworkUtil's three connectivity checks against network states set on Robolectric's
 * ConnectivityManager shadow. setUp clears both per-type network entries, so each test sets only
 * the state it checks. The private helper info builds a NetworkInfo whose detailed state and state
 * agree, either connected or disconnected.
 */
package com.zenronia.byz.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * NetworkUtil's check: the screens refuse to query the server unless a network is connected, and the
 * offline sync only downloads over Wi-Fi or the phone network.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkUtilTest {

	private Context ctx;
	private ShadowConnectivityManager shadowCm;

	@Before
	public void setUp() {
		ctx = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowCm = shadowOf(cm);
		// Clearing both types means a check can pass only on the network a test sets.
		shadowCm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		shadowCm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
	}

	private static NetworkInfo info(int type, boolean connected) {
		// Subtype 0 and isAvailable true stay fixed, so only the type and the connected flag vary
		// between calls.
		return ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
	}

	@Test
	public void connectedActiveNetworkPassesTheCheck() {
		shadowCm.setActiveNetworkInfo(info(ConnectivityManager.TYPE_MOBILE, true));
		assertTrue(NetworkUtil.checkNetConn(ctx));
	}

	@Test
	public void noActiveNetworkFailsTheCheck() {
		// A null active network must give false rather than a failed lookup.
		shadowCm.setActiveNetworkInfo(null);
		assertFalse(NetworkUtil.checkNetConn(ctx));
	}

	@Test
	public void activeNetworkThatIsNotConnectedFailsTheCheck() {
		// An active network that exists but is disconnected must also fail.
		shadowCm.setActiveNetworkInfo(info(ConnectivityManager.TYPE_WIFI, false));
		assertFalse(NetworkUtil.checkNetConn(ctx));
	}

	@Test
	public void wifiAndPhoneChecksLookOnlyAtTheirOwnNetwork() {
		shadowCm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, true));
		shadowCm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(ConnectivityManager.TYPE_MOBILE, false));
		assertTrue(NetworkUtil.checkWifiConn(ctx));
		assertFalse(NetworkUtil.checkPhoneConn(ctx));

		// Swapping which type is connected shows each check ignores the other network.
		shadowCm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		shadowCm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(ConnectivityManager.TYPE_MOBILE, true));
		assertFalse(NetworkUtil.checkWifiConn(ctx));
		assertTrue(NetworkUtil.checkPhoneConn(ctx));
	}

}
