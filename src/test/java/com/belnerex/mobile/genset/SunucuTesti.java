package com.belnerex.mobile.genset;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import stubs.server.GensetServer;

/**
 * Each test gets a fresh stand-in server, and the app is pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SunucuTesti {
    GensetServer sunucu;

    @Before
    public void sunucuyuBaslat() {
        sunucu = GensetServer.start(0);
        System.setProperty("genset.server", sunucu.url());
    }

    @After
    public void sunucuyuDurdur() {
        System.clearProperty("genset.server");
        sunucu.stop();
    }

    SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds, for background work to come back. */
    static void bekle(BooleanSupplier kosul) {
        long son = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (kosul.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < son);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for the given time. */
    static void bekle(long ms) {
        long son = System.currentTimeMillis() + ms;
        bekle(() -> System.currentTimeMillis() > son);
    }

    /** The next activity started, waiting for it. */
    static Intent sonrakiEkran() {
        final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        final Intent[] intent = new Intent[1];
        bekle(() -> (intent[0] = app.getNextStartedActivity()) != null);
        return intent[0];
    }
}
