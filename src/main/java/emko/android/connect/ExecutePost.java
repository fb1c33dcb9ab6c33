package emko.android.connect;

import android.content.Context;
import android.os.StrictMode;

import com.belnerex.mobile.genset.MyCookieManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts form data to the server and returns the answer. The system property "genset.server"
 * (e.g. http://127.0.0.1:8080) takes the place of each URL's scheme and host.
 */
public class ExecutePost {

    public ExecutePost(Context context) {
        // Some screens post from the main thread.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        // The session cookie set at login goes back with every later request.
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new MyCookieManager(android.webkit.CookieManager.getInstance(), CookiePolicy.ACCEPT_ALL));
        }
    }

    /**
     * Returns the response body, or null when the request fails.
     */
    public String excutePost(String targetURL, String urlParameters) {
        HttpURLConnection connection = null;
        try {
            String server = System.getProperty("genset.server");
            if (server != null && !server.isEmpty()) {
                URL url = new URL(targetURL);
                targetURL = server + url.getFile();
            }
            connection = (HttpURLConnection) new URL(targetURL).openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Fifteen seconds each for connecting and reading; a timeout throws and the method
            // returns null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);

            OutputStream out = connection.getOutputStream();
            // The body is sent as UTF-8, matching the UTF-8 URL encoding the callers use.
            out.write(urlParameters.getBytes("UTF-8"));
            out.close();

            // getInputStream throws for HTTP error codes of 400 and above, so such answers also
            // return null.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                response.write(buffer, 0, count);
            }
            in.close();
            return response.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                // Runs on success and failure alike.
                connection.disconnect();
            }
        }
    }
}
