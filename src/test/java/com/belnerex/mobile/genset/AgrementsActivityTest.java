package com.belnerex.mobile.genset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AgrementsActivityTest extends SunucuTesti {

    /**
     * Walks the tree depth-first and adds each parent before its children, so views come in layout
     * order and the first heading found is the first agreement's.
     */
    private static void topla(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                topla(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    /**
     * The credentials are saved before the build, because accepting reports consent as this user,
     * which the server then lists as "[demo]".
     */
    private AgrementsActivity ac(String dil, List<View> views) {
        prefs().edit().putString("language", dil).putString("user_text", "demo")
                .putString("password_text", "demo123").commit();
        AgrementsActivity activity = Robolectric.buildActivity(AgrementsActivity.class).setup().get();
        topla(activity.findViewById(R.id.expandableView), views);
        return activity;
    }

    @Test
    public void acceptWorksOnlyWithEveryBoxCheckedAndIsReported() {
        List<View> views = new ArrayList<>();
        AgrementsActivity activity = ac("en", views);
        List<CheckBox> kutular = new ArrayList<>();
        List<String> basliklar = new ArrayList<>();
        for (View view : views) {
            if (view instanceof CheckBox) {
                kutular.add((CheckBox) view);
            } else if (view.getId() == R.id.headingTxt) {
                basliklar.add(((TextView) view).getText().toString());
            }
        }
        assertEquals(2, kutular.size());
        assertEquals(2, basliklar.size());
        assertEquals("Privacy Notice", basliklar.get(0));

        View accept = activity.findViewById(R.id.accept);
        // isClickable is taken as the sign that accept is enabled.
        assertFalse(accept.isClickable());
        kutular.get(0).setChecked(true);
        assertFalse(accept.isClickable());
        kutular.get(1).setChecked(true);
        assertTrue(accept.isClickable());
        // Unchecking one box disables accept again, so the state is recomputed on every change
        // rather than set once.
        kutular.get(0).setChecked(false);
        assertFalse(accept.isClickable());
        kutular.get(0).setChecked(true);

        accept.performClick();
        assertEquals(AgrementsActivity.eulaKey, prefs().getString("versionAd", ""));
        assertEquals("[demo]", sunucu.lisansOnaylari().toString());
        assertEquals(ProjectListActivity.class.getName(), sonrakiEkran().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void turkishHeadingsAndCancelCloses() {
        List<View> views = new ArrayList<>();
        AgrementsActivity activity = ac("tr", views);
        // findViewById returns the first headingTxt in the tree, which is the first agreement's.
        assertEquals("Gizlilik Politikası ve Aydınlatma Metni",
                ((TextView) activity.findViewById(R.id.headingTxt)).getText().toString());

        activity.findViewById(R.id.cancel).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("", prefs().getString("versionAd", ""));
    }
}
