package com.belnerex.mobile.genset;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings: the consent row and the refresh interval in seconds.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entries from R.xml.ayarlar are saved to the default SharedPreferences that the other
        // screens read.
        addPreferencesFromResource(R.xml.ayarlar);
    }
}
