package com.belnerex.mobile.genset;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.GensetServer;

/**
 * The start (see README): the stand-in server on 127.0.0.1, the app pointed at it, the launcher
 * activity run, and each screen it opens followed, printing what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        GensetServer sunucu = GensetServer.start(0);
        System.setProperty("genset.server", sunucu.url());
        System.out.println("stand-in server: " + sunucu.url());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class);
        while (intent != null) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("== " + activity.getClass().getSimpleName());
            yaz(activity.getWindow().getDecorView());
            // Reset so that the walk ends when nothing new starts.
            intent = null;
            // 60 rounds of idling plus a 50 ms sleep give about 3 s for background tasks to finish
            // and for their main-thread callbacks to run.
            for (int i = 0; i < 60 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        sunucu.stop();
    }

    /**
     * Hidden views are skipped together with their children. Empty text views and image views
     * without a drawable print nothing, and the walk descends only into view groups.
     */
    private static void yaz(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText comes before TextView because it is a TextView subclass; its hint is printed in
        // brackets before its text.
        if (view instanceof EditText) {
            System.out.println("[" + ((EditText) view).getHint() + "] " + ((EditText) view).getText());
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println("(image)");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                yaz(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
