/*
 * Checks that ExecutePost keeps the session from a login post for its later posts, and that it
 * returns null instead of throwing once sunucu is stopped.
 */
package com.belnerex.mobile.genset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import emko.android.connect.ExecutePost;

public class ExecutePostTest extends SunucuTesti {
    private static final String URL = "https://genset.example/android/TransMobileAndroidPHP/";

    @Test
    public void sessionCookieFromLoginGoesBackWithLaterRequests() throws Exception {
        ExecutePost post = new ExecutePost(RuntimeEnvironment.getApplication());
        String komut = "DeviceID=101&Adres=761&Deger=1";
        // Before any login the command is refused with sonuc -2. After the login post on the same
        // ExecutePost instance it gives 1, and sunucu.led(101, 1372) then reads 1.
        assertEquals(-2, new JSONObject(post.excutePost(URL + "komutGonder.php", komut)).getInt("sonuc"));

        post.excutePost(URL + "login.php", "loginUser=demo&loginPassword=demo123&loginKey=k&loginApp=2");
        assertEquals(1, new JSONObject(post.excutePost(URL + "komutGonder.php", komut)).getInt("sonuc"));
        assertEquals(1, sunucu.led(101, 1372));
    }

    @Test
    public void noServerGivesNull() {
        sunucu.stop();
        // sunucu is stopped before the post, so there is no answer and excutePost returns null.
        assertNull(new ExecutePost(RuntimeEnvironment.getApplication()).excutePost(URL + "login.php", "loginUser=demo"));
    }
}
