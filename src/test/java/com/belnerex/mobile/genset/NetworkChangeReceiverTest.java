/*
 * Tests NetworkChangeReceiver through ShadowConnectivityManager. Before each test both mobile and
 * wifi are set to disconnected and the static isConnected flag is reset. Connecting wifi and
 * broadcasting CONNECTIVITY_ACTION must write the "true-false" preference. The reachability check
 * must run off the main thread, and a broadcast writes the preference only on a change from
 * disconnected to connected.
 */
package com.belnerex.mobile.genset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {
    /**
     * JUnit creates a new instance for each test, so these fields are rebuilt every time; the
     * preference file itself is not cleared here.
     */
    Application app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    ShadowConnectivityManager baglanti = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));

    @Before
    public void baglantiYok() {
        // isConnected is static and would keep its value from an earlier test in the same JVM, so
        // it is reset before each one.
        NetworkChangeReceiver.isConnected = false;
        durum(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);
        durum(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
    }

    private void durum(int tip, NetworkInfo.State state) {
        // The detailed state is chosen to match the coarse state. tip is used as the network type,
        // with subtype 0 and the network marked available.
        NetworkInfo.DetailedState detay = state == NetworkInfo.State.CONNECTED
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        baglanti.setNetworkInfo(tip, ShadowNetworkInfo.newInstance(detay, tip, 0, true, state));
    }

    private void baglan() {
        durum(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
    }

    /**
     * sendBroadcast only queues delivery, and idling the main looper makes the receiver run before
     * the method returns.
     */
    private void yayinla() {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectivityBroadcastToManifestReceiverSavesReachability() {
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // Exactly one receiver, a NetworkChangeReceiver, is registered for CONNECTIVITY_ACTION.
        assertEquals(1, shadowOf(app).getReceiversForIntent(intent).size());
        assertTrue(shadowOf(app).getReceiversForIntent(intent).get(0) instanceof NetworkChangeReceiver);

        baglan();
        yayinla();

        // The condition passes only once the preference reads true, not merely once it exists.
        SunucuTesti.bekle(() -> prefs.getBoolean("true-false", false));
    }

    @Test
    public void reachabilityCheckRunsOffTheMainThread() {
        Thread[] kontrol = new Thread[1];
        baglan();
        // The override records which thread runs the check and still calls super, so the
        // preference is written as usual and the wait below can end.
        new NetworkChangeReceiver() {
            @Override
            public boolean pingGonder() {
                kontrol[0] = Thread.currentThread();
                return super.pingGonder();
            }
        }.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        SunucuTesti.bekle(() -> prefs.contains("true-false"));
        assertNotSame(Looper.getMainLooper().getThread(), kontrol[0]);
    }

    @Test
    public void checksOnlyOnSwitchFromDisconnectedToConnected() {
        // Both networks are still disconnected, so this broadcast must not start a check.
        yayinla();
        assertFalse(prefs.contains("true-false"));

        baglan();
        yayinla();
        SunucuTesti.bekle(() -> prefs.contains("true-false"));

        // The preference is removed and the broadcast is sent again while wifi stays connected.
        // With no change of state, nothing is written again.
        prefs.edit().remove("true-false").commit();
        yayinla();
        assertFalse(prefs.contains("true-false"));
    }
}
