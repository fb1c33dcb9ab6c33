/*
 * Robolectric tests of the device data screen, each opened through ac() with the extras the device
 * list sends for device 101. The first test checks the summary rows and readings that appear after
 * polling, the action bar title, subtitle and gradient. It then sends a login and two commands
 * through ExecutePost and waits for a later refresh to show them. Last, it checks that the menu
 * starts the control and alarm screens with the device's extras. The second test serves one fixed
 * JSON reply from a JDK HttpServer whose address goes into the genset.server system property, and
 * checks that a sparse reply still fills the list.
 */
package com.belnerex.mobile.genset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import emko.android.connect.ExecutePost;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class DeviceDataActivityTest extends SunucuTesti {

    /** Row i as shown: "title=value". */
    private static String satir(DeviceDataActivity a, int i) {
        // Asks the adapter for a new row view with getView(i, null, ...), so the text comes from
        // the adapter's current data and not from a recycled view. It then joins the title and
        // value texts with "=". Expected values end in a space even without a unit: the second
        // test's reply has an empty birimadi and its row reads "Alarm Count=0 ".
        ListView liste = a.findViewById(R.id.chz_bilgi_list);
        View v = liste.getAdapter().getView(i, null, liste);
        return ((TextView) v.findViewById(R.id.textViewAd)).getText() + "="
                + ((TextView) v.findViewById(R.id.textViewBilgi)).getText();
    }

    /** The action bar's gradient colours. */
    static int[] cubukRengi(Activity a) {
        // Reads the action bar container's private mBackground field through ReflectionHelpers.
        // The cast assumes it is a GradientDrawable; any other drawable throws ClassCastException.
        // The method is package-private static so other tests in this package can call it.
        View kutu = a.findViewById(android.support.v7.appcompat.R.id.action_bar_container);
        return ((GradientDrawable) ReflectionHelpers.getField(kutu, "mBackground")).getColors();
    }

    /** Opens device 101's screen with the extras the device list puts in. */
    private static ActivityController<DeviceDataActivity> ac() {
        // These are the same cihaz_id, cihaz_ismi, projeAdi and mobilGoster values that
        // ProjectListActivityTest reads from the intent a list click starts, plus the username and
        // password. setup() takes the activity through create, start and resume before the test
        // reads it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceDataActivity.class)
                .putExtra("cihaz_id", 101).putExtra("cihaz_ismi", "AMF Genset").putExtra("projeAdi", "Factory")
                .putExtra("mobilGoster", "AMF").putExtra("username", "demo").putExtra("password", "demo123");
        return Robolectric.buildActivity(DeviceDataActivity.class, intent).setup();
    }

    @Test
    public void pollsDataShowsSummaryRowsThenReadingsAndMenuOpensControlAndAlarms() {
        // The preferences are written before ac() builds the activity, so the screen starts with
        // English labels and yenilenme_text set to "1".
        prefs().edit().putString("yenilenme_text", "1").putString("language", "en").commit();
        ActivityController<DeviceDataActivity> c = ac();
        DeviceDataActivity a = c.get();
        // Rows 0 to 3 are summary rows (alarms, last update, communication, unit state) and the
        // readings start at row 4. The second test's reply has one Veriler entry and ends with 4 +
        // 1 = 5 rows, which fits this layout.
        bekle(() -> a.veri.size() == 8);
        // Each alarm in the row is followed by CRLF, and the value still ends in the trailing
        // space.
        assertEquals("Alarms=Low oil pressure\r\nHigh coolant temperature\r\n ", satir(a, 0));
        assertEquals("Last update=2024-05-14 10:32:05 ", satir(a, 1));
        assertEquals("Communication=Online ", satir(a, 2));
        assertEquals("Unit state=Stopped ", satir(a, 3));
        assertEquals("Mains Voltage=400 V", satir(a, 4));
        assertEquals("Operating Mode=AMF ", satir(a, 7));
        assertEquals("AMF Genset", a.getSupportActionBar().getTitle());
        assertEquals("Factory", a.getSupportActionBar().getSubtitle());
        // Both gradient colours are compared as ARGB ints. The second test, whose ColorState array
        // is empty, expects a different pair.
        assertArrayEquals(new int[]{0xFF760208, 0xFFFF0000}, cubukRengi(a));

        // A start and an alarm reset sent meanwhile show on a later refresh.
        ExecutePost post = new ExecutePost(a);
        String php = "https://x/android/TransMobileAndroidPHP/";
        post.excutePost(php + "login.php", "loginUser=demo&loginPassword=demo123&loginKey=x&loginApp=2");
        post.excutePost(php + "komutGonder.php", "DeviceID=101&Adres=761&Deger=1");
        post.excutePost(php + "komutGonder.php", "DeviceID=101&Adres=761&Deger=-1");
        // The condition holds only when both the unit state row and the alarms row show the new
        // values, so one refresh that changed just one of them is not enough.
        bekle(() -> satir(a, 3).equals("Unit state=Running ") && satir(a, 0).equals("Alarms=No alarm "));

        // clickMenuItem goes through the activity's menu handling, and the intent it starts is
        // read next by sonrakiEkran.
        shadowOf(a).clickMenuItem(R.id.kontrol);
        Intent kontrol = sonrakiEkran();
        assertEquals(CommandListControlActivity.class.getName(), kontrol.getComponent().getClassName());
        assertEquals(101, kontrol.getIntExtra("cihazId", 0));
        assertEquals("AMF Genset", kontrol.getStringExtra("cihazIsim"));
        assertEquals("Factory", kontrol.getStringExtra("projeAdi"));
        // The online flag and the colorState string are passed on to the control screen as well as
        // the ids and names.
        assertEquals(1, kontrol.getIntExtra("online", -1));
        assertEquals("red", kontrol.getStringExtra("colorState"));
        assertEquals("AMF", kontrol.getStringExtra("mobilGoster"));

        shadowOf(a).clickMenuItem(R.id.uyari);
        Intent alarmlar = sonrakiEkran();
        assertEquals(AlarmListActivity.class.getName(), alarmlar.getComponent().getClassName());
        assertEquals(101, alarmlar.getIntExtra("cihazId", 0));
        assertEquals("AMF Genset", alarmlar.getStringExtra("cihazIsim"));
        assertEquals("Factory", alarmlar.getStringExtra("projeAdi"));
        c.pause();
    }

    @Test
    public void replyWithAnEmptyUnitAndNoColourStillShowsItsRows() throws Exception {
        // The reply has one Veriler entry with an empty birimadi, and empty Güncel and ColorState
        // arrays. Because "Güncel" is not ASCII, the body is encoded as UTF-8 and its byte length,
        // not the string length, is sent as the content length.
        byte[] yanit = ("{\"Veriler\":[{\"komutadi\":\"Alarm Count\",\"deger\":\"0\",\"birimadi\":\"\","
                + "\"zaman\":\"2024-05-14 10:32:05\",\"hmi_ekran\":\"1\"}],\"Working\":[{\"en\":89}],"
                + "\"Güncel\":[],\"ColorState\":[],\"Online\":[{\"online\":1}]}").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the OS pick a free port, and a backlog of 0 uses the system default.
        HttpServer sahte = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context "/" matches every path, so every request gets the same reply, and close()
        // ends each exchange.
        sahte.createContext("/", ex -> {
            ex.sendResponseHeaders(200, yanit.length);
            ex.getResponseBody().write(yanit);
            ex.close();
        });
        sahte.start();
        // The finally block stops the server even when an assertion or bekle fails; stop(0) does
        // not wait for open exchanges.
        try {
            System.setProperty("genset.server", "http://127.0.0.1:" + sahte.getAddress().getPort());
            // No refresh interval saved yet either.
            prefs().edit().putString("language", "en").commit();
            ActivityController<DeviceDataActivity> c = ac();
            DeviceDataActivity a = c.get();
            bekle(() -> a.veri.size() == 5);
            assertEquals("Alarm Count=0 ", satir(a, 4));
            assertArrayEquals(new int[]{0xFF7C7979, 0xFFD9D3D3}, cubukRengi(a));
            c.pause();
        } finally {
            sahte.stop(0);
        }
    }
}
