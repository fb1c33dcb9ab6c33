/*
 * Tests the settings screen's "kvkk" preference row. Its title must hold exactly one URLSpan with
 * LinkMovementMethod set, and ticking or unticking its checkbox stores "1" or "0" as a string
 * under isCheckBoxChecked. The test also checks that "yenilenme_text" is an EditTextPreference.
 */
package com.belnerex.mobile.genset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void consentRowSavesItsStateAndKeepsItsLink() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Preference kvkk = activity.findPreference("kvkk");
        // getView(null, ...) builds the row new, so the text and checkbox come from the preference
        // itself.
        View row = kvkk.getView(null, activity.getListView());

        TextView title = row.findViewById(R.id.textView1);
        assertEquals(1, ((Spanned) title.getText()).getSpans(0, title.length(), URLSpan.class).length);
        // Without LinkMovementMethod the span would be shown but taps on it would not open the
        // link.
        assertTrue(title.getMovementMethod() instanceof LinkMovementMethod);

        CheckBox checkBox = row.findViewById(R.id.checkbox);
        checkBox.setChecked(true);
        // The state is stored as the string "1" or "0", not as a boolean, so it is read with
        // getString.
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(activity).getString("isCheckBoxChecked", ""));
        checkBox.setChecked(false);
        assertEquals("0", PreferenceManager.getDefaultSharedPreferences(activity).getString("isCheckBoxChecked", ""));

        // The cast throws ClassCastException if the key belongs to another kind of preference, and
        // assertNotNull fails if it is not there.
        assertNotNull((EditTextPreference) activity.findPreference("yenilenme_text"));
    }
}
