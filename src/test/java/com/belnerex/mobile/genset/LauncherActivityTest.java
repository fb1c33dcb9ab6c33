/*
 * Tests the splash screen under a locale qualifier. It saves the language code to the "language"
 * preference, keeping "tr" and turning "de" into "en", then starts the login screen, or the
 * project list when "result" is already "1".
 */
package com.belnerex.mobile.genset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class LauncherActivityTest extends SunucuTesti {

    @Test
    @Config(qualifiers = "tr")
    public void splashSavesLanguageShowsCloudToastAndOpensLogin() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The toast comes from the splash screen's own work. The assertions below run only after
        // at least one toast has been shown.
        bekle(() -> ShadowToast.shownToastCount() > 0);

        assertEquals("tr", prefs().getString("language", ""));
        assertNotNull(((ImageView) activity.findViewById(R.id.imageView)).getDrawable());
        assertEquals(LoginActivity.class.getName(), sonrakiEkran().getComponent().getClassName());
        // The splash thread calls finish() just after startActivity(), so wait for it.
        bekle(activity::isFinishing);
    }

    @Test
    @Config(qualifiers = "de")
    public void rememberedLoginOpensDeviceListAndOtherLanguagesFallBackToEnglish() {
        // Saving "result" as "1" before launch makes the splash screen go to ProjectListActivity
        // instead of LoginActivity.
        prefs().edit().putString("result", "1").commit();
        Robolectric.buildActivity(LauncherActivity.class).setup();

        assertEquals("en", prefs().getString("language", ""));
        assertEquals(ProjectListActivity.class.getName(), sonrakiEkran().getComponent().getClassName());
    }
}
