/*
 * Tests the license screen. The first test reaches it through the project list menu and builds
 * LicenseActivity from the very intent that menu started. Checking the box and accepting stores
 * LicenseActivity.eulaKey under versionAd, records one approval for user "demo" on sunucu, opens
 * the device list and finishes. The second test, under the "tr" qualifier, checks that both
 * buttons stay unclickable until the box is checked, go back to unclickable when it is unchecked,
 * and that a click then saves, sends and finishes nothing.
 */
package com.belnerex.mobile.genset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class LicenseActivityTest extends SunucuTesti {

    @Test
    public void menuOpensEnglishLicenseAndAcceptReportsApprovalAndOpensDeviceList() {
        // user_text is the name that later shows up in sunucu.lisansOnaylari(), and the project
        // list needs these values to open.
        prefs().edit().putString("language", "en").putString("user_text", "demo").putString("password_text", "demo123").commit();
        ProjectListActivity liste = Robolectric.buildActivity(ProjectListActivity.class).setup().get();
        shadowOf(liste).clickMenuItem(R.id.lisans);
        // The intent returned by sonrakiEkran is passed to buildActivity, so the license screen
        // gets the extras the menu put in.
        LicenseActivity activity = Robolectric.buildActivity(LicenseActivity.class, sonrakiEkran()).setup().get();

        assertTrue(((TextView) activity.findViewById(R.id.text_license)).getText().toString().startsWith("Terms of Use"));
        ((CheckBox) activity.findViewById(R.id.check_lic)).setChecked(true);
        assertTrue(activity.findViewById(R.id.accept).isClickable());
        assertTrue(activity.findViewById(R.id.cancel).isClickable());
        activity.findViewById(R.id.accept).performClick();

        assertEquals(LicenseActivity.eulaKey, prefs().getString("versionAd", ""));
        assertEquals(Collections.singletonList("demo"), sunucu.lisansOnaylari());
        assertEquals(ProjectListActivity.class.getName(), sonrakiEkran().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "tr")
    public void turkishLicenseAndAcceptStaysOffUntilChecked() {
        LicenseActivity activity = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        CheckBox onay = activity.findViewById(R.id.check_lic);

        assertTrue(((TextView) activity.findViewById(R.id.text_license)).getText().toString().startsWith("Kullanım Şartları"));
        assertFalse(activity.findViewById(R.id.accept).isClickable());
        assertFalse(activity.findViewById(R.id.cancel).isClickable());
        onay.setChecked(true);
        // Checking and then unchecking tests that unchecking switches the buttons off again, not
        // only that they start off.
        onay.setChecked(false);
        assertFalse(activity.findViewById(R.id.accept).isClickable());
        assertFalse(activity.findViewById(R.id.cancel).isClickable());

        // performClick still fires on a view that is not clickable, so this checks that nothing is
        // stored, sent or finished while the box is unchecked.
        activity.findViewById(R.id.accept).performClick();
        assertFalse(prefs().contains("versionAd"));
        assertTrue(sunucu.lisansOnaylari().isEmpty());
        assertFalse(activity.isFinishing());
    }
}
