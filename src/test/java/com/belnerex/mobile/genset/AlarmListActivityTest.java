package com.belnerex.mobile.genset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import emko.android.connect.ExecutePost;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class AlarmListActivityTest extends SunucuTesti {

    /** Opens the screen with the extras DeviceDataActivity's menu puts in. */
    private ActivityController<AlarmListActivity> ac(int id, String isim, String proje) {
        // English is set before the build so the first poll asks for English names.
        prefs().edit().putString("language", "en").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmListActivity.class)
                .putExtra("cihazId", id).putExtra("cihazIsim", isim).putExtra("projeAdi", proje);
        return Robolectric.buildActivity(AlarmListActivity.class, intent).setup();
    }

    /** Row i as shown: "name @ time". */
    private static String satir(AlarmListActivity a, int i) {
        ListView liste = a.findViewById(R.id.listView_alarmlar);
        // A null convertView makes the adapter build a fresh row, which can be read without a
        // layout pass.
        View v = liste.getAdapter().getView(i, null, liste);
        return ((TextView) v.findViewById(R.id.basligi)).getText() + " @ " + ((TextView) v.findViewById(R.id.tarihi)).getText();
    }

    @Test
    public void pollsAlarmsNamingMotorRunningAndStopped() {
        // An interval of "1" polls about every second, which keeps the waits below short.
        prefs().edit().putString("yenilenme_text", "1").commit();
        ActivityController<AlarmListActivity> c = ac(101, "AMF Genset", "Factory");
        AlarmListActivity a = c.get();
        bekle(() -> a.alarmbilgi.size() == 3);
        assertEquals("Low oil pressure @ 2024-05-14 10:30:11", satir(a, 0));
        assertEquals("Motor stopped @ 2024-05-14 10:30:12", satir(a, 1));
        assertEquals("Motor running @ 2024-05-14 09:02:40", satir(a, 2));
        assertEquals("AMF Genset", a.getSupportActionBar().getTitle());
        assertEquals("Factory", a.getSupportActionBar().getSubtitle());
        // The same helper as the data screen's test reads the bar colours as two ARGB values.
        assertArrayEquals(new int[]{0xFF760208, 0xFFFF0000}, DeviceDataActivityTest.cubukRengi(a));

        // Later polls ask again, now in the newly chosen language.
        prefs().edit().putString("language", "tr").commit();
        bekle(() -> satir(a, 0).startsWith("Düşük yağ basıncı @"));

        // Paused, the screen polls no more; resumed, it polls again.
        c.pause();
        // A short wait after pausing lets a poll already under way finish before the language
        // changes.
        bekle(200);
        prefs().edit().putString("language", "en").commit();
        // 2.5 s covers more than two 1-second intervals, so a poll still running would have
        // switched the rows back to English.
        bekle(2500);
        assertTrue(satir(a, 0).startsWith("Düşük yağ basıncı @"));
        c.resume();
        bekle(() -> satir(a, 0).startsWith("Low oil pressure @"));
        c.pause();
    }

    @Test
    public void deviceWithoutAlarmsShowsNoAlarmViewUntilOneComes() {
        // No refresh interval saved yet: the first poll still comes after a second.
        ActivityController<AlarmListActivity> c = ac(103, "AUTO Genset", "Hospital");
        AlarmListActivity a = c.get();
        // With no alarms, the list view leaves the layout, so its absence marks the first poll's
        // result.
        bekle(() -> a.findViewById(R.id.listView_alarmlar) == null);
        // The second child of the content's root holds the no-alarm message.
        ViewGroup gorunum = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(a.getString(R.string.noalarm), ((TextView) gorunum.getChildAt(1)).getText().toString());
        assertArrayEquals(new int[]{0xFF000276, 0xFF4872C1}, DeviceDataActivityTest.cubukRengi(a));

        // The engine is started; back on the screen, its alarm is listed.
        ExecutePost post = new ExecutePost(a);
        String php = "https://x/android/TransMobileAndroidPHP/";
        post.excutePost(php + "login.php", "loginUser=demo&loginPassword=demo123&loginKey=x&loginApp=2");
        post.excutePost(php + "komutGonder.php", "DeviceID=103&Adres=761&Deger=1");
        // Pausing and resuming restarts polling, and the next poll picks up the new alarm.
        c.pause().resume();
        bekle(() -> a.findViewById(R.id.listView_alarmlar) != null && a.alarmbilgi.size() == 1);
        assertTrue(satir(a, 0).startsWith("Motor running @"));
        c.pause();
    }
}
