/*
 * Lists the account's devices: a background task posts the saved credentials and language, builds
 * DevicesClass objects from the "Cihazlar" array, sorts them with
 * DevicesClass.DESCENDING_COMPARATOR and shows a parallel list of DeviceListObjectClass rows
 * through DeviceListAdapter. The search box feeds the adapter's filter. A tap matches the tapped
 * row's ID against the full device list to open DeviceDataActivity. The menu opens settings,
 * license, about, or logout through LauncherActivity.
 */
package com.belnerex.mobile.genset;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import emko.android.connect.ExecutePost;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The account's devices, those with the highest state first; a search box filters them by name
 * and a tap opens the device's readings.
 */
public class ProjectListActivity extends AppCompatActivity {
    /**
     * Static, and set in onCreate before the fetch task that reads it starts.
     */
    public static SharedPreferences mPrefs;
    ExecutePost post;
    ListView cihazListView;
    EditText arama;
    DeviceListAdapter satirAdapter;
    /**
     * The full, unfiltered devices in sorted order; the tap handler searches this list, because
     * positions in the adapter change with filtering. It is cleared and refilled on each fetch.
     */
    final ArrayList<DevicesClass> cihazlar = new ArrayList<>();
    /**
     * Read once in onCreate; they go into the fetch request and into every DeviceDataActivity
     * intent.
     */
    String username, password;

    private static String url_cihazlar = "https://vendor.example/android/TransMobileAndroidPHP/cihazListe.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_list);

        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        post = new ExecutePost(this);
        username = mPrefs.getString("user_text", "");
        password = mPrefs.getString("password_text", "");

        cihazListView = findViewById(R.id.cihaz_listesi);
        arama = findViewById(R.id.arama);

        arama.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter exists only after the first successful fetch, so text typed earlier
                // filters nothing until the next keystroke.
                if (satirAdapter != null) {
                    // Android's Filter works off the main thread, so the list updates shortly
                    // after each change.
                    satirAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        cihazListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position refers to the filtered rows the adapter now shows, hence the lookup
                // by ID instead of cihazlar.get(position).
                DeviceListObjectClass satir = satirAdapter.getItem(position);
                // There is no break, so every device whose ID equals the row's starts a
                // DeviceDataActivity.
                for (DevicesClass cihaz : cihazlar) {
                    if (cihaz.getChzID() == satir.getChzID()) {
                        Intent intent = new Intent(ProjectListActivity.this, DeviceDataActivity.class);
                        intent.putExtra("cihaz_id", cihaz.getChzID());
                        intent.putExtra("cihaz_ismi", cihaz.getName());
                        intent.putExtra("projeAdi", cihaz.getProjeAdi());
                        intent.putExtra("mobilGoster", cihaz.getMobilGoster());
                        intent.putExtra("username", username);
                        intent.putExtra("password", password);
                        startActivity(intent);
                    }
                }
            }
        });

        // The only fetch in this class; the list refreshes only when the activity is created
        // again.
        new CihazListesi().execute();
    }

    /**
     * Fetches the devices; null means the server gave no usable answer.
     */
    class CihazListesi extends AsyncTask<Void, Void, JSONArray> {
        @Override
        protected JSONArray doInBackground(Void... arg0) {
            try {
                // The language falls back to "en" when none is saved.
                String params = "loginUser=" + URLEncoder.encode(username, "UTF-8")
                        + "&loginPassword=" + URLEncoder.encode(password, "UTF-8")
                        + "&lang=" + mPrefs.getString("language", "en");
                String result = post.excutePost(url_cihazlar, params);
                // Any exception here, for example an unparsable answer or one without "Cihazlar",
                // ends in the catch and yields null.
                return new JSONObject(result).getJSONArray("Cihazlar");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONArray jsonArray) {
            if (jsonArray == null) {
                Toast.makeText(ProjectListActivity.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                return;
            }
            // One bitmap is decoded per fetch and shared by every device.
            Bitmap resim = BitmapFactory.decodeResource(getResources(), R.drawable.gn_iconb);
            // Clearing first keeps a repeated fetch from duplicating devices.
            cihazlar.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                // The opt getters give "" or 0 for missing keys, so a device without some field is
                // still listed.
                JSONObject o = jsonArray.optJSONObject(i);
                cihazlar.add(new DevicesClass(o.optString("cihazAdi"), o.optInt("firmaCihazID"), o.optInt("projeID"),
                        o.optInt("durum"), o.optInt("online"), o.optInt("calisma"), o.optString("projeAdi"),
                        o.optInt("cihazTip"), o.optInt("hmiGrupID"), resim, o.optString("mobilGoster")));
            }
            // Sorting before the rows are built keeps the rows in the same order as cihazlar.
            Collections.sort(cihazlar, DevicesClass.DESCENDING_COMPARATOR);

            ArrayList<DeviceListObjectClass> satirlar = new ArrayList<>();
            for (DevicesClass cihaz : cihazlar) {
                satirlar.add(new DeviceListObjectClass(cihaz.getName(), cihaz.getResim(), cihaz.getChzID(),
                        cihaz.getAlrCount(), cihaz.getOnline(), cihaz.getWorking(), cihaz.getProjeAdi()));
            }
            // A new adapter replaces any earlier one, and later search text filters this one.
            satirAdapter = new DeviceListAdapter(ProjectListActivity.this, R.layout.activity_satir_layout, satirlar);
            cihazListView.setAdapter(satirAdapter);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.proje_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.ayarlar:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            case R.id.lisans:
                startActivity(new Intent(this, LicenseActivity.class));
                return true;
            case R.id.hakkinda:
                startActivity(new Intent(this, AboutActivity.class));
                return true;
            case R.id.cikis:
                // LauncherActivity logs out with LogoutControl when asked through this extra.
                startActivity(new Intent(this, LauncherActivity.class).putExtra("logout", true));
                return true;
        }
        // Items not handled above go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
