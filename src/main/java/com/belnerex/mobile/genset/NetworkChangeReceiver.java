/*
 * Receiver that, on each broadcast, scans all networks for a connected one. Only on the change
 * from not connected to connected does it start a thread that checks whether a fixed host is
 * reachable and stores the boolean under "true-false" in default preferences. The static
 * isConnected keeps the last state between broadcasts, so the check runs once per reconnection.
 */
package com.belnerex.mobile.genset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import java.net.InetAddress;

public class NetworkChangeReceiver extends BroadcastReceiver {
    private SharedPreferences mPrefs;
    /**
     * Static, so the state survives between broadcasts even when each one gets a new receiver
     * instance.
     */
    static boolean isConnected;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Must be set before the check thread starts, because pingGonder writes through it from
        // that thread.
        mPrefs=PreferenceManager.getDefaultSharedPreferences(context);

        // The return value is ignored; the effects are the isConnected update and, on
        // reconnection, the reachability check.
        isNetworkAvailable(context);
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    // Returns at the first connected network: for example, Wi-Fi disconnected with
                    // mobile data connected still returns true.
                    if (info[i].getState() == NetworkInfo.State.CONNECTED)
                    {
                        if(!isConnected){
                            isConnected=true;

                            // onReceive runs on the main thread, so the check runs on its own.
                            new Thread(new Runnable() {
                                public void run() {
                                    pingGonder();
                                }
                            }).start();
                        }

                        return true;
                    }
                }
            }
        }
        // Reached when there is no connected network or the service or array is null. Resetting
        // the flag lets the next connection start a new check.
        isConnected=false;
        return false;
    }

    /**
     * isReachable may block for up to 30 seconds and does network work, so the calling thread
     * waits that long; the outcome, reachable or not, is stored under "true-false".
     */
    public boolean pingGonder(){
        boolean pingGeldi=false;
        try {
            InetAddress inetAddress=InetAddress.getByName("www.vendor.example");
            // isReachable waits up to 30000 ms. If this line or the host lookup throws, the
            // exception is caught, nothing is stored and false is returned.
            pingGeldi=inetAddress.isReachable(30000);

            SharedPreferences.Editor editor=mPrefs.edit();
            editor.putBoolean("true-false",pingGeldi);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pingGeldi;
    }
}
