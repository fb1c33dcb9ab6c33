/*
 * Shows the app version and offers two actions: onClick opens a fixed web page, and lc_button
 * shows a license PDF. For the license, onLcButton checks the storage permissions and requests
 * them when they are missing. Once they are granted, onRequestPermissionsResult has Pdf copy the
 * PDF asset into the external storage root. When the permissions are already held, onLcButton
 * makes the copy if the file is absent and passes it to a PDF viewer as a file Uri. The file
 * chosen follows localeLanguage, which reads the saved "language" preference and also resets the
 * default locale on every call.
 */
package com.belnerex.mobile.genset;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class AboutActivity extends AppCompatActivity{


    ProgressDialog pDialog;
    TextView site;
    TextView surum;
    Button lc_button;
    public static SharedPreferences mPrefs;
    /**
     * Both storage permissions are requested together under izinKodu, and onLcButton opens the
     * file only when both are granted.
     */
    String[] izinler = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * A final int field set from a constant is a compile-time constant, which is what lets
     * izinKodu serve as a case label in onRequestPermissionsResult.
     */
    final int izinKodu = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hakkinda);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());    getSupportActionBar().hide();



        // mPrefs is static, so the most recently created instance sets it; localeLanguage reads
        // it, so it must be set before Pdf or onLcButton run.
        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        site = findViewById(R.id.copyright);

        surum = findViewById(R.id.version);
        // The label is the version string resource followed directly by versionName, with no
        // separator added here.
        surum.setText(getString(R.string.version) + getPackageInfo().versionName);
        lc_button = findViewById(R.id.lc_button);
        lc_button.setBackgroundColor(Color.TRANSPARENT);


    }



    /**
     * Reads the "language" preference (empty when unset), makes it the JVM default locale and
     * applies it to the base context's resources, then returns "tr" for "tr" and "en" for anything
     * else. For example, a stored "de" or an empty value makes Locale("de") or Locale("") the
     * default yet returns "en", so the English PDF is chosen.
     */
    private String localeLanguage() {

        String lang = mPrefs.getString("language", "");
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;

        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());


        if (lang.contentEquals("en"))
            lang = "en";
        else if (lang.contentEquals("tr"))
            lang = "tr";
        else lang = "en";
        return lang;
    }

    /**
     * Only the first result, WRITE_EXTERNAL_STORAGE, is checked before copying the PDF.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only izinKodu is handled; grantResults is empty when the request is interrupted, and the
        // length check covers that before index 0 is read.
        switch (requestCode)
        {
            case izinKodu:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    Pdf();
        }
    }

    /**
     * Copies the PDF asset for the current language into the external storage root under the same
     * file name: "tr" selects the TR_ prefixed file, and any other result the plain one.
     * FileOutputStream truncates an existing file, so each call overwrites the previous copy.
     */
    public void Pdf() {
        AssetManager assetManager = getAssets();
        OutputStream out;
        InputStream in;
        // read returns up to 8 bytes at a time and only count bytes are written, so a 20-byte file
        // goes out as 8, 8 and 4 bytes.
        byte[] buffer = new byte[8];

        if(localeLanguage().contentEquals("en")) {


            try {
                in = assetManager.open("EMKO_Terms_of_Use_End_UserAgreement.pdf");
                out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "EMKO_Terms_of_Use_End_UserAgreement.pdf"));

                int count = 0;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }

                out.flush();
                out.close();
                out = null;
                in.close();
                in = null;
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        else if(localeLanguage().contentEquals("tr")){
            try {
                in = assetManager.open("TR_EMKO_Terms_of_Use_End_UserAgreement.pdf");
                out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "TR_EMKO_Terms_of_Use_End_UserAgreement.pdf"));

                int count = 0;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }

                out.flush();
                out.close();
                out = null;
                in.close();
                in = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        else{
            try {
                in = assetManager.open("EMKO_Terms_of_Use_End_UserAgreement.pdf");
                out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "EMKO_Terms_of_Use_End_UserAgreement.pdf"));

                int count = 0;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }

                out.flush();
                out.close();
                out = null;
                in.close();
                in = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns null if the package manager can't find this app's own package.
     */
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
     * Hands the fixed web address to a browsing app through an ACTION_VIEW intent with the
     * BROWSABLE category.
     */
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse("http://www.vendor.example"));
        startActivity(intent);

    }



    /**
     * Does nothing below API 23 (M). On newer versions it opens the PDF only when both storage
     * permissions are granted, and otherwise asks for them. The grant callback copies the file,
     * and the user must tap again to view it; a missing copy is made again then.
     */
    public void onLcButton(View view){

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


            if (ContextCompat.checkSelfPermission(AboutActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(AboutActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                File olusturulan;
                // The path built here matches the name Pdf writes for the same language, so the
                // exists check finds the copy Pdf made.
                if(localeLanguage().contentEquals("en"))
                    olusturulan = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/EMKO_Terms_of_Use_End_UserAgreement.pdf");
                else if(localeLanguage().contentEquals("tr"))
                    olusturulan = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TR_EMKO_Terms_of_Use_End_UserAgreement.pdf");
                else olusturulan = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/EMKO_Terms_of_Use_End_UserAgreement.pdf");
                // A copy that failed or was deleted since is made again before the viewer starts.
                if (!olusturulan.exists())
                    Pdf();

                Intent gec = new Intent(Intent.ACTION_VIEW);
                gec.setDataAndType(Uri.fromFile(olusturulan), "application/pdf");
                // setFlags replaces all flags with NO_HISTORY, so the viewer is not kept in the
                // back stack once the user leaves it.
                gec.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(gec);
            }
            else {

                // The request is asynchronous; the answer arrives in onRequestPermissionsResult
                // under izinKodu.
                requestPermissions(izinler, izinKodu);
            }
        }

    }



}
