/*
 * Tests the login screen. A successful login with "remember" on stores the user name, password,
 * remember flag, "result" = "1" and a numeric yenilenme_text, then opens the agreements screen.
 * Once versionAd holds AgrementsActivity.eulaKey, the remembered user fills the form and login
 * opens the device list instead. Failing cases keep the screen open: an empty field gives the
 * empty_field toast, a wrong password the wrong_credentials toast, and a stopped sunucu the
 * isinternet alert.
 */
package com.belnerex.mobile.genset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.Switch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends SunucuTesti {

    /**
     * Fills both fields on a new activity and taps the login button without touching the hatirla
     * switch. It returns the activity so callers can check whether it finished.
     */
    private LoginActivity girisYap(String kullanici, String sifre) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.kullanici_adi)).setText(kullanici);
        ((EditText) activity.findViewById(R.id.sifre)).setText(sifre);
        activity.findViewById(R.id.giris).performClick();
        return activity;
    }

    @Test
    public void loginSavesSessionAndShowsAgreementsUntilAccepted() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((Switch) activity.findViewById(R.id.hatirla)).setChecked(true);
        ((EditText) activity.findViewById(R.id.kullanici_adi)).setText("demo");
        ((EditText) activity.findViewById(R.id.sifre)).setText("demo123");
        activity.findViewById(R.id.giris).performClick();

        // versionAd is not set yet, so the first login goes to AgrementsActivity and not to the
        // device list.
        assertEquals(AgrementsActivity.class.getName(), sonrakiEkran().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("demo", prefs().getString("user_text", ""));
        assertEquals("demo123", prefs().getString("password_text", ""));
        assertTrue(prefs().getBoolean("remember", false));
        assertEquals("1", prefs().getString("result", ""));
        // parseInt throws NumberFormatException on a missing or non-numeric value. This fails the
        // test unless login stored a numeric yenilenme_text.
        Integer.parseInt(prefs().getString("yenilenme_text", ""));

        // Remembered credentials fill the form; with the agreements accepted the device list opens.
        prefs().edit().putString("versionAd", AgrementsActivity.eulaKey).putString("yenilenme_text", "7").commit();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("demo", ((EditText) activity.findViewById(R.id.kullanici_adi)).getText().toString());
        activity.findViewById(R.id.giris).performClick();
        assertEquals(ProjectListActivity.class.getName(), sonrakiEkran().getComponent().getClassName());
        assertEquals("7", prefs().getString("yenilenme_text", ""));
    }

    @Test
    public void emptyFieldOrWrongPasswordKeepsTheLoginScreen() {
        girisYap("demo", "");
        // The empty-field toast is checked without bekle, so it must be shown while the click is
        // handled.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.empty_field), ShadowToast.getTextOfLatestToast());

        LoginActivity activity = girisYap("demo", "yanlis");
        // Toast counts add up within a test: one from the empty-field attempt and one from the
        // wrong password make 2.
        bekle(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(activity.getString(R.string.wrong_credentials), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // No screen was started and "result" stays empty, so a failed login leaves no session
        // behind.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", prefs().getString("result", ""));
    }

    @Test
    public void noServerShowsTheNoInternetAlert() {
        sunucu.stop();
        LoginActivity activity = girisYap("demo", "demo123");
        // With sunucu stopped, the login shows an AlertDialog with the isinternet text and no
        // toast.
        bekle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(activity.getString(R.string.isinternet),
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
