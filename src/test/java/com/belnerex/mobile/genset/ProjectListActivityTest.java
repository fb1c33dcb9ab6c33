/*
 * Tests the device list screen, opened through ac() with a saved session. It checks the list
 * order, that the search field filters without regard to case and that clearing it brings back all
 * five devices. It checks that a click opens DeviceDataActivity with device 101's extras, that a
 * stopped sunucu gives the error toast, and what the settings, license, about and logout menu
 * items open. cikisEkrani gets the logout intent, which is then replayed into LauncherActivity to
 * check what logout clears, with and without "remember".
 */
package com.belnerex.mobile.genset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ProjectListActivityTest extends SunucuTesti {

    private ProjectListActivity ac() {
        // Each call writes the same session first, so a later call resets "result", "user_text"
        // and "remember" to these values.
        prefs().edit().putString("user_text", "demo").putString("password_text", "demo123")
                .putBoolean("remember", false).putString("result", "1").putString("yenilenme_text", "30").commit();
        return Robolectric.buildActivity(ProjectListActivity.class).setup().get();
    }

    /**
     * Puts a ';' after every name, the last one too: one match gives "AMF Genset;".
     */
    private static String isimler(ListView list) {
        StringBuilder isimler = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            isimler.append(((DeviceListObjectClass) list.getAdapter().getItem(i)).getName()).append(';');
        }
        return isimler.toString();
    }

    @Test
    public void devicesAreSortedSearchedAndOpened() {
        ProjectListActivity activity = ac();
        final ListView list = activity.findViewById(R.id.cihaz_listesi);
        // The adapter is set only after the data arrives, so the first check waits for it to
        // exist.
        bekle(() -> list.getAdapter() != null);
        // This string fixes the expected order, so any change in how the list is sorted fails
        // here.
        String hepsi = "AUTO Genset;AMF Genset;MIDI Genset;SYNCRO Genset;Backup Genset;";
        assertEquals(hepsi, isimler(list));

        EditText arama = activity.findViewById(R.id.arama);
        // Lower-case "syn" matches "SYNCRO Genset" and "amf" matches "AMF Genset", so matching
        // ignores case.
        arama.setText("syn");
        bekle(() -> list.getAdapter().getCount() == 1);
        assertEquals("SYNCRO Genset;", isimler(list));
        arama.setText("amf");
        bekle(() -> isimler(list).equals("AMF Genset;"));
        arama.setText("");
        bekle(() -> list.getAdapter().getCount() == 5);
        assertEquals(hepsi, isimler(list));

        // Position 1 is "AMF Genset", whose extras here are the ones DeviceDataActivityTest uses
        // to open its screen.
        shadowOf(list).performItemClick(1);
        Intent intent = sonrakiEkran();
        assertEquals(DeviceDataActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(101, intent.getIntExtra("cihaz_id", 0));
        assertEquals("AMF Genset", intent.getStringExtra("cihaz_ismi"));
        assertEquals("Factory", intent.getStringExtra("projeAdi"));
        assertEquals("AMF", intent.getStringExtra("mobilGoster"));
    }

    @Test
    public void noServerShowsTheError() {
        sunucu.stop();
        ProjectListActivity activity = ac();
        bekle(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuOpensSettingsLicenseAbout() {
        ProjectListActivity activity = ac();
        // onOptionsItemSelected is called directly with RoboMenuItem, so only the item id matters.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.ayarlar));
        assertEquals(SettingsActivity.class.getName(), sonrakiEkran().getComponent().getClassName());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.lisans));
        assertEquals(LicenseActivity.class.getName(), sonrakiEkran().getComponent().getClassName());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.hakkinda));
        assertEquals(AboutActivity.class.getName(), sonrakiEkran().getComponent().getClassName());
    }

    private Intent cikisEkrani() {
        // ac() builds a new list screen and writes the session again before logout is chosen. The
        // launcher intent is returned so it can be replayed into LauncherActivity.
        ac().onOptionsItemSelected(new RoboMenuItem(R.id.cikis));
        Intent intent = sonrakiEkran();
        assertEquals(LauncherActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        Intent cikis = cikisEkrani();
        // When the launcher is started with the logout intent it opens login, finishes, and with
        // "remember" false removes both "result" and "user_text".
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, cikis).setup().get();
        assertEquals(LoginActivity.class.getName(), sonrakiEkran().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        assertFalse(prefs().contains("result"));
        assertFalse(prefs().contains("user_text"));

        // With "remember" the credentials stay for the login screen.
        prefs().edit().putString("user_text", "demo").putString("result", "1").putBoolean("remember", true).commit();
        Robolectric.buildActivity(LauncherActivity.class, cikis).setup();
        assertEquals(LoginActivity.class.getName(), sonrakiEkran().getComponent().getClassName());
        assertFalse(prefs().contains("result"));
        assertEquals("demo", prefs().getString("user_text", ""));
    }

    @Test
    public void logoutWithoutAnswerShowsTheLogoutError() {
        Intent cikis = cikisEkrani();
        // sunucu is stopped after the menu choice and before the launcher runs. Only the
        // launcher's logout request goes unanswered, so the logout_error alert shows and "result"
        // keeps "1".
        sunucu.stop();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, cikis).setup().get();
        bekle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(launcher.getString(R.string.logout_error),
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("1", prefs().getString("result", ""));
    }
}
