/*
 * Entry screen. On create it subscribes to the "news" messaging topic and shows a toast with the
 * result. It also fixes the app language and applies it, then shows a logo. After that it either
 * waits two seconds and opens the project list or the login screen, depending on the stored
 * "result", or, when started with a true "logout" extra, runs LogoutControl. LogoutControl posts
 * to the logout URL and, on success, clears saved preference keys and returns to login. The
 * background task writes cevap and isRememberSwitch, and onPostExecute later reads them on the UI
 * thread.
 */
package com.belnerex.mobile.genset;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import emko.android.connect.ExecutePost;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LauncherActivity extends AppCompatActivity {
    /**
     * Static and reassigned in every onCreate; LogoutControl also reads it from its background
     * thread.
     */
    public static SharedPreferences mPrefs;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    ExecutePost post;
    public static String pass, username;
    public static Intent itent;
    /**
     * Sent as the loginApp value with each logout request.
     */
    public static String appNumber="2";
    String basarili;

    private static String url_logout = "https://vendor.example/android/TransMobileAndroidPHP/logout.php";

    Boolean isRememberSwitch;
    /**
     * cevap is set in doInBackground and read in onPostExecute: 1 means success, -1 means the
     * internet alert, and anything else means the logout error alert.
     */
    int cevap, prefVersionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_launcher);
        getSupportActionBar().hide();

        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        post = new ExecutePost(this);

        //Firebase
        FirebaseMessaging.getInstance().subscribeToTopic("news").addOnCompleteListener(new OnCompleteListener<Void>() {
            // A Task listener added without an executor runs on the main thread, so building and
            // showing a Toast here is allowed.
            @Override
            public void onComplete(Task<Void> task) {
                // The success toast, or the failure toast when the subscription failed.
                Toast_Message_Layout(task.isSuccessful());
            }
        });

        //Dil Algılama
        basarili = mPrefs.getString("result", "");
        // Read once here. The splash thread opens the project list only when it is exactly "1"; an
        // empty or any other value leads to login.
        String lang=mPrefs.getString("language","");

        // Only decides when no language is stored yet. "en" and "tr" are kept, and any other
        // device language falls back to "en": for example, "de" is stored as "en". commit writes
        // synchronously, so the choice is on disk before the screen continues.
        if(lang.isEmpty()){
            if (Locale.getDefault().getLanguage().contentEquals("en")) {
                SharedPreferences.Editor editor = mPrefs.edit();
                editor.putString("language", "en");
                editor.commit();
                lang="en";
            }
            else if (Locale.getDefault().getLanguage().contentEquals("tr")) {

                SharedPreferences.Editor editor = mPrefs.edit();
                editor.putString("language", "tr");
                editor.commit();
                lang="tr";
            }
            else {
                SharedPreferences.Editor editor = mPrefs.edit();
                editor.putString("language", "en");
                editor.commit();
                lang="en";
            }
        }

        // Sets both the process default locale and the base context's resources, so strings
        // fetched after this point, such as the toast and alert texts, come in the chosen
        // language.
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        Bitmap myLogo = BitmapFactory.decodeResource(getResources(), R.drawable.trans_mobile_text);
        ImageView splashView = findViewById(R.id.imageView);
        splashView.setImageBitmap(myLogo);

        // Waits on its own monitor for 2000 ms. No notify is called in the shown code, so this
        // works as a timed delay off the main thread.
        Thread splashTread = new Thread() {
            @Override
            public void run() {
                try {
                    synchronized (this) {
                        wait(2000);
                    }
                } catch (InterruptedException ex) {
                    // an interrupted wait still leads to the next screen
                } finally {
                    // finish removes this screen from the back stack, so Back from the next screen
                    // does not return to the splash.
                    if (!basarili.isEmpty()) {
                        if (basarili.equals("1")) {
                            Intent i = new Intent(getApplicationContext(), ProjectListActivity.class);
                            startActivity(i);
                            finish();
                        } else {
                            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(i);
                            finish();
                        }
                    } else {
                        Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(i);
                        finish();
                    }
                }
            }
        };
        // The device list's Log out opens this screen to run LogoutControl instead.
        if (getIntent().getBooleanExtra("logout", false)) {
            new LogoutControl().execute();
        } else {
            splashTread.start();
        }

    }

    /**
     * Shows a toast with a custom layout: true shows the done-cloud icon and false shows the
     * off-cloud icon, each tinted with its own colour filter. No duration is set, so the toast
     * uses the short default.
     */
    public void Toast_Message_Layout(boolean durum) {
        //Toast mesajınızı göstermek istediğiniz sayfa id si
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.cust_toast_layout,
                findViewById(R.id.relativeLayout1));

        ImageButton imageButt = layout.findViewById(R.id.imageButton);

        if (durum == true) {
            imageButt.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_cloud_done_black_24dp));
            imageButt.setColorFilter(Color.parseColor("#00ff2d"));
        } else {
            imageButt.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_cloud_off_black_24dp));
            imageButt.setColorFilter(Color.parseColor("#afacac"));
        }

        Toast toast = new Toast(this);
        toast.setView(layout);
        toast.show();
    }

    @Override
    protected void onResume(){
        super.onResume();
        Log.w("MainActivity", "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.w("MainActivity", "onPause");
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
    }

    /**
     * Posts the user name, Firebase token and app number to the logout URL; cevap holds the
     * server's "cevap", or -2 for no response, bad JSON or encoding failure.
     */
    class LogoutControl extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {

            // Read in the background and used later in onPostExecute to decide how many saved keys
            // to clear.
            isRememberSwitch = mPrefs.getBoolean("remember", false);

            String post_data = null;
            try {
                // Each value is URL-encoded, so a user name like "a b&c" becomes "a+b%26c" and
                // cannot break the form's & separators.
                post_data = "loginUser=" +
                        URLEncoder.encode(mPrefs.getString("user_text", ""), "UTF-8")
                        + "&loginKey=" +
                        URLEncoder.encode(FirebaseInstanceId.getInstance().getToken(), "UTF-8")
                        + "&loginApp=" +
                        URLEncoder.encode(appNumber, "UTF-8");

                try {
                    String result = post.excutePost(url_logout, post_data);

                    // A null result from the post is treated the same as a bad response: cevap
                    // becomes -2.
                    if (result != null) {
                        // Creating a new JSON object from the response string

                        JSONObject jsonObject = new JSONObject(result);

                        // This inner catch handles a JSON body with no integer "cevap". The outer
                        // catch handles a body that is not JSON at all. Both cases set -2.
                        try {
                            cevap = jsonObject.getInt("cevap");
                        } catch (JSONException e) {
                            cevap = -2;
                        }

                    } else {
                        cevap = -2;
                    }

                } catch (JSONException e) {
                    cevap = -2;
                    e.printStackTrace();
                }
            } catch (UnsupportedEncodingException e1) {
                cevap = -2;
                e1.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // onPostExecute already runs on the UI thread, so runOnUiThread runs the block at
            // once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (cevap == 1) {
                        // With remember off, the saved user name, password and remember flag are
                        // removed as well. With remember on, only notification, yenilenme_text and
                        // result are removed. Both paths reset the checkbox flag to "0", so the
                        // splash sends the next launch to login.
                        if (!isRememberSwitch) {
                            SharedPreferences.Editor editor = mPrefs.edit();
                            editor.putString("isCheckBoxChecked", "0");
                            editor.remove("user_text");
                            editor.remove("password_text");
                            editor.remove("yenilenme_text");
                            editor.remove("remember");
                            editor.remove("notification");
                            editor.remove("result");
                            editor.apply();
                            // commit after apply on the same editor blocks until the changes are
                            // written.
                            editor.commit();

                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            // finishAffinity closes this activity and every activity below it in
                            // the task, so Back cannot reach screens from the logged-out session.
                            finishAffinity();
                        } else {
                            SharedPreferences.Editor editor = mPrefs.edit();
                            editor.putString("isCheckBoxChecked", "0");
                            editor.remove("notification");
                            editor.remove("yenilenme_text");
                            editor.remove("result");
                            editor.apply();
                            editor.commit();

                            final Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finishAffinity();
                        }
                    } else if(cevap==-1) {
                        AlertDialog alertDialog = new AlertDialog.Builder(LauncherActivity.this).create();
                        alertDialog.setTitle(getString(R.string.alert));
                        alertDialog.setMessage(getString(R.string.isinternet));
                        alertDialog.setCancelable(false);

                        // The OK button only dismisses the alert. Since the splash thread was
                        // never started, the user stays on this screen.
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });

                        alertDialog.show();
                    }else{
                        AlertDialog alertDialog = new AlertDialog.Builder(LauncherActivity.this).create();
                        alertDialog.setTitle(getString(R.string.alert));
                        alertDialog.setMessage(getString(R.string.logout_error));
                        alertDialog.setCancelable(false);

                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });

                        alertDialog.show();
                    }
                }
            });
        }
    }

}
