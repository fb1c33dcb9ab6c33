package com.belnerex.mobile.genset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import emko.android.connect.ExecutePost;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class CommandListControlActivityTest extends SunucuTesti {

    /**
     * Atomic because the app's background threads add to it while the test thread reads it.
     */
    final AtomicInteger okumalar = new AtomicInteger();
    ProxySelector eski;

    /** Counts the app's komutOku.php reads. */
    @Before
    public void okumalariSay() {
        eski = ProxySelector.getDefault();
        // URL connections ask the default selector for each connection, so every read the app
        // opens passes here; NO_PROXY keeps the connection direct.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if (uri.getPath().endsWith("/komutOku.php")) {
                    okumalar.incrementAndGet();
                }
                return List.of(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
    }

    @After
    public void sayaciKaldir() {
        // Restored so that the counter does not reach into other tests.
        ProxySelector.setDefault(eski);
    }

    /** Opens the screen with the extras DeviceDataActivity's menu puts in. */
    private static CommandListControlActivity ac(int id, String mod, int online, String renk) {
        return acKontrol(id, mod, online, renk).get();
    }

    private static ActivityController<CommandListControlActivity> acKontrol(int id, String mod, int online, String renk) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommandListControlActivity.class)
                .putExtra("cihazId", id).putExtra("projeAdi", "Hospital").putExtra("cihazIsim", "Genset " + id)
                .putExtra("online", online).putExtra("colorState", renk).putExtra("hmi_ekran", "1")
                .putExtra("mobilGoster", mod).setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return Robolectric.buildActivity(CommandListControlActivity.class, intent).setup();
    }

    /** Logs in through the app's ExecutePost, which keeps the session cookie. */
    private static void girisYap(String kullanici, String sifre) {
        new ExecutePost(RuntimeEnvironment.getApplication()).excutePost(
                "https://x/android/TransMobileAndroidPHP/login.php",
                "loginUser=" + kullanici + "&loginPassword=" + sifre + "&loginKey=x&loginApp=2");
    }

    private static int zemin(CommandListControlActivity a, int id) {
        // getCreatedFromResId gives the drawable resource a background came from, so it can be
        // compared with R.drawable IDs.
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Presses OK on the security question shown last. */
    private static void onayla() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the click's callbacks, which may show the next dialog or send the command.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachModeShowsItsLayoutLitFromThePoll() {
        // device, mode, a view its layout lacks, then pairs of LED and the drawable the poll sets
        int[][] kipler = {
                {101, 0, R.id.red_led, R.id.sebeke_led, R.drawable.yesil_led, R.id.stop_led, R.drawable.kirmizi_led, R.id.sebeke_icon, R.drawable.sb_icony},
                {102, 1, R.id.reset, R.id.gen_led, R.drawable.yesil_led, R.id.start_led, R.drawable.yesil_led, R.id.auto_led, R.drawable.kirmizi_led},
                {103, 2, R.id.sebeke, R.id.stop_led, R.drawable.kirmizi_led, R.id.auto_led, R.drawable.kirmizi_led},
                {104, 3, R.id.sebeke, R.id.start_led, R.drawable.yesil_led, R.id.gen_icon, R.drawable.gn_icony}};
        // Indexed by the second value of each kipler row; for example, row {101, 0, ...} opens
        // device 101 in "AMF".
        String[] modlar = {"AMF", "MIDI", "AUTO", "SYNCRO"};
        for (int[] k : kipler) {
            CommandListControlActivity a = ac(k[0], modlar[k[1]], 1, "green");
            bekle(() -> a.getSupportActionBar().isShowing());
            assertNull(modlar[k[1]], a.findViewById(k[2]));
            // The index steps by two from 3, so k[i] is an LED view and k[i + 1] its expected
            // drawable; for the AUTO row, stop_led must be kirmizi_led.
            for (int i = 3; i < k.length; i += 2) {
                assertEquals(modlar[k[1]] + " " + i, k[i + 1], zemin(a, k[i]));
            }
            if (k[0] == 104) {
                assertEquals(a.getString(R.string.enginerunning), ((TextView) a.findViewById(R.id.engineRun)).getText().toString());
            }
            // Closes the screen before the next mode opens.
            a.onBackPressed();
        }
    }

    /** A read already under way may still go out; a further one would come 3 s after it. */
    private void okumaBitti(int once) {
        // 7 s spans more than two 3-second intervals after any last read, so the check allows at
        // most one read beyond the count; with 10 before, 11 passes and 12 fails.
        bekle(7000);
        assertTrue(okumalar.get() + " reads after " + once, okumalar.get() <= once + 1);
    }

    @Test
    public void commandAfterBothQuestionsLightsItsLedAndBackStopsPolling() {
        // The session must exist before the command; the offline test opens the screen without
        // one.
        girisYap("demo", "demo123");
        CommandListControlActivity a = ac(101, "AMF", 1, "red");
        bekle(() -> a.getSupportActionBar().isShowing());
        // Before any command, gen_led is grey.
        assertEquals(R.drawable.gri_led, zemin(a, R.id.gen_led));

        a.findViewById(R.id.gen).performClick();
        assertEquals(a.getString(R.string.remotecontrol), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        onayla();
        assertEquals(a.getString(R.string.writecommandquestion), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        onayla();
        // The server records the command first, and a later poll then lights the LED on screen.
        bekle(() -> sunucu.led(101, 1358) == 1);
        bekle(() -> zemin(a, R.id.gen_led) == R.drawable.yesil_led);

        int once = okumalar.get();
        a.onBackPressed();
        okumaBitti(once);
    }

    @Test
    public void screenDestroyedWithoutBackStopsPolling() {
        ActivityController<CommandListControlActivity> c = acKontrol(103, "AUTO", 1, "blue");
        bekle(() -> c.get().getSupportActionBar().isShowing());
        int once = okumalar.get();
        c.pause().stop().destroy();
        okumaBitti(once);
    }

    @Test
    public void userWithoutRightsGetsNotAuthorized() {
        // This account may log in but not command, so both confirmations lead to a refusal.
        girisYap("izle", "izle123");
        CommandListControlActivity a = ac(102, "MIDI", 1, "green");
        bekle(() -> a.getSupportActionBar().isShowing());
        a.findViewById(R.id.stop).performClick();
        onayla();
        onayla();
        String yetkiYok = a.getString(R.string.notauthorized);
        bekle(() -> yetkiYok.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // The server's value stays 0, so the refused command changed nothing.
        assertEquals(0, sunucu.led(102, 1371));
        a.onBackPressed();
    }

    @Test
    public void offlineDeviceShowsOfflineNoticeAfterFiveSeconds() {
        CommandListControlActivity a = ac(105, "AMF", 0, "grey");
        // idleFor moves the looper clock 5 s ahead without real waiting and runs the posts delayed
        // up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ViewGroup uyari = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(a.getString(R.string.deviceoffline), ((TextView) uyari.getChildAt(1)).getText().toString());
    }
}
