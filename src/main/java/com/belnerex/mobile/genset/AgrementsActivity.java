/*
 * Presents the agreements from a JSON asset as expandable headings, each with one checkable
 * AgrementsInfoView per entry, and records acceptance. All entry views share childStatus and the
 * accept and cancel buttons, so their checkbox listeners decide when the buttons become usable.
 * Accepting saves eulaKey under "versionAd" and sends the stored login, local IPv4 address, app
 * version and eulaKey to a license endpoint through ExecutePost. It then opens
 * ProjectListActivity; cancelling just closes the activity.
 */
package com.belnerex.mobile.genset;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.mindorks.placeholderview.ExpandablePlaceHolderView;

import emko.android.connect.ExecutePost;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public class AgrementsActivity extends AppCompatActivity{
    private ExpandablePlaceHolderView mExpandableView;
    /**
     * Maps a running entry number to its checked state; every entry starts false, and the same map
     * instance goes to each entry view.
     */
    TreeMap<Integer, Boolean> childStatus = new TreeMap<>();
    Button accept;
    Button cancel;
    String params;
    private Context mContext;
    public SharedPreferences mPrefs;
    /**
     * eulaKey is the agreement version saved on acceptance and sent as lc_version; username and
     * pass are static and refilled from preferences on each OnayGonder call.
     */
    public static String eulaKey = "V2", username, pass;
    ExecutePost post;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_agrements);


        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        post = new ExecutePost(AgrementsActivity.this);


        accept = findViewById(R.id.accept);
        cancel = findViewById(R.id.cancel);

        // Accept starts non-clickable and both buttons start dark gray; an entry view's listener
        // enables them once no entry is unchecked.
        accept.setClickable(false);
        accept.setTextColor(Color.DKGRAY);
        cancel.setTextColor(Color.DKGRAY);

        mContext = getApplicationContext();

        mExpandableView = findViewById(R.id.expandableView);
        mExpandableView.smoothScrollToPosition(1);

        List<AgrementsFeed> agrementsFeedList = AgrementsUtilsClass.loadFeeds(getApplicationContext(),"privacypolicy");

        // a counts entries across all headings, not per heading, so two headings with 2 and 3
        // entries give keys 0 to 4.
        int a = 0;

        for (AgrementsFeed agrementsFeed : agrementsFeedList) {

            // localeLanguage runs for each heading and each entry and reapplies the locale every
            // time; "tr" shows the heading field, and every other language shows heading_eng.
            if(localeLanguage().equals("tr"))
                mExpandableView.addView(new AgrementsHeadingView(mContext, agrementsFeed.getHeading()));
            else
                mExpandableView.addView(new AgrementsHeadingView(mContext, agrementsFeed.getHeading_eng()));

            for (AgrementsInfoClass info : agrementsFeed.getInfoList()) {
                Log.i("Check Sayısı =", String.valueOf(a));
                childStatus.put(a, false);
                info.setChildStatus(childStatus);
                if(localeLanguage().equals("tr"))
                    mExpandableView.addView(new AgrementsInfoView(accept, cancel, childStatus, info.getTitle()));
                else
                    mExpandableView.addView(new AgrementsInfoView(accept, cancel, childStatus, info.getTitle_eng()));

                a++;
            }
        }
    }



    /**
     * Works like the method of the same name in AboutActivity: it applies the "language"
     * preference as the locale and returns "tr" only for "tr", otherwise "en".
     */
    private String localeLanguage() {

        String lang = mPrefs.getString("language", "");
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;

        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        if(lang.contentEquals("en"))
            lang = "en";
        else if(lang.contentEquals("tr"))
            lang = "tr";
        else lang = "en";

        return lang;
    }


    public void acceptButton (View view){
        // commit writes synchronously, so the accepted version is stored before the post starts
        // and before the next activity opens.
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("versionAd", eulaKey);
        editor.commit();
        OnayGonder();

        startActivity(new Intent(this, ProjectListActivity.class));
        finish();


    }

    public void cancelButton(View view){
        finish();
    }

    /**
     * Builds a form-encoded body from the "user_text" and "password_text" preferences (empty when
     * unset), the local IP, the version name, eulaKey and onay=1, URL-encoding each value; a user
     * name "a b", for example, becomes "a+b". A null IP goes through String.valueOf and is sent as
     * the text "null".
     */
    public void OnayGonder(){

        username = mPrefs.getString("user_text", "");
        pass = mPrefs.getString("password_text", "");

        String versionName = getPackageInfo().versionName;
        String ip = getLocalIpAddress();

        try {

            params = "loginUser=" + URLEncoder.encode(username, "UTF-8")
                    + "&loginPassword=" + URLEncoder.encode(pass, "UTF-8")
                    + "&ip_adres=" + URLEncoder.encode(String.valueOf(ip), "UTF-8")
                    + "&version=" + URLEncoder.encode(String.valueOf(versionName), "UTF-8")
                    + "&lc_version=" + URLEncoder.encode(eulaKey, "UTF-8")
                    + "&onay=1";
            post.excutePost("https://vendor.example/android/TransMobileAndroidPHP/licenseOnay.php", params);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // OnayGonder ends the activity itself, whether or not acceptButton goes on to finish it.
        finish();

    }

    private PackageInfo getPackageInfo() {
        PackageInfo pi = null;
        try {
            pi = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }


    /**
     * Returns the first non-loopback IPv4 address on any interface, or null if there is none or
     * on a SocketException.
     */
    public String getLocalIpAddress() {
        try {
            List<NetworkInterface> nilist = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface ni : nilist) {
                List<InetAddress> ialist = Collections.list(ni.getInetAddresses());


                for (InetAddress address : ialist) {

                    // Loopback and IPv6 addresses are skipped; the first match in enumeration
                    // order wins.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {

                        return address.getHostAddress();

                    }

                }
            }
        } catch(SocketException ex) {
            Log.e("IpError", ex.toString());
        }

        return null;
    }

}
