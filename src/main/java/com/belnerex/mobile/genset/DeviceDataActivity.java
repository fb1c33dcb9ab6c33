/*
 * Shows one device's live readings as a list and refreshes them on a timer. onCreate reads the
 * device id, name and project from the Intent, shows a progress dialog and runs a first fetch.
 * onResume starts a Timer whose task posts to the main-thread handler, which calls CihazBilgileri.
 * Each fetch runs on its own thread, posts the device id and language, turns the JSON reply into
 * rows with status rows on top, and sends the list to handler. handler swaps the rows into the
 * adapter and recolours the action bar; pausing or leaving through the menu stops the timer.
 */
package com.belnerex.mobile.genset;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import emko.android.connect.ExecutePost;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceDataActivity extends AppCompatActivity {

    ListView veriListView;
    /**
     * Backing list of satirAdapter; it is only changed in place (clear then addAll) on the main
     * thread, so the adapter keeps seeing the same list object.
     */
    final ArrayList<DeviceDataObjectClass> veri = new ArrayList<DeviceDataObjectClass>();
    DeviceDataAdapter satirAdapter;
    /**
     * Static, so the timer and its task belong to the class rather than to one activity instance;
     * startTimer sets them, and stoptimertask and onPause clear them.
     */
    private static Timer timerdata;
    private static TimerTask timerTaskData;

    final Handler m_handler = new Handler();
    public static SharedPreferences mPrefs;
    String val;
    /**
     * Refresh period in seconds, parsed once in onCreate from the preferences.
     */
    int time;
    ExecutePost post;
    String alarmMetni;
    ArrayList<String> guncelAlarmlar = new ArrayList<>();
    /**
     * Working fields written by the fetch thread for each row, so after a fetch they hold the last
     * row's values; lastupdate, online, colorState and hmi_ekran are later read on the main thread
     * for the status rows, the action bar and the menu Intents.
     */
    String veriAdi, deger, birimAd, zaman, alarmAdi, lastupdate, cihazIsim, chz_id, projeAdi;
    int cihazID;
    /**
     * calismaDurumu is compared with 88 to pick the working or stopped row; online picks the
     * online or offline row when it is 1 or 0.
     */
    int calismaDurumu, online;
    /**
     * Shown in onCreate and closed when the first fetch ends, whether that fetch succeeded or
     * threw.
     */
    ProgressDialog dialog = null;
    String language, username, password;
    String colorState = "", mobilGoster;
    String hmi_ekran;
    /**
     * Each resume builds a fresh Timer; onPause has cancelled the one before it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startTimer();
    }
    /**
     * The first refresh comes 1 second after the call, then one every time seconds: with time 30
     * the refreshes run at 1 s, 31 s, 61 s and so on. Timer.schedule throws for a period of zero
     * or less, so a stored interval of 0 or below fails here.
     */
    public void startTimer() {
        //set a new Timer
        timerdata = new Timer();
        //initialize the TimerTask's job
        initializeTimerTask();
        timerdata.schedule(timerTaskData, 1000, time * 1000);
    }

    /**
     * The MenuItem is not read, which lets onPause pass null. Cancelling the Timer also ends its
     * thread, and a second call finds null and does nothing.
     */
    public void stoptimertask(MenuItem item) {
        //stop the timer, if it's not already null
        if (timerdata != null) {
            timerdata.cancel();
            timerdata = null;
        }
    }

    /**
     * The task runs on the Timer's own thread, so it only posts to handler; CihazBilgileri is then
     * called on the main thread and moves the network work onto a new thread.
     */
    public void initializeTimerTask() {

        timerTaskData = new TimerTask() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        CihazBilgileri();
                    }
                });
            }
        };
    }
    /**
     * Hides the action bar until the first data arrives; handleMessage calls this with true on
     * every result.
     */
    public void setMainVisible(boolean mainPageVisible)
    {
        if(mainPageVisible==false)
        {
            getSupportActionBar().hide();
        }
        else
        {
            getSupportActionBar().show();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView (R.layout.activity_cihaz_bilgi___list);
        setMainVisible(false);

        post = new ExecutePost(this);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        veriListView = findViewById(R.id.chz_bilgi_list);

        // The refresh interval in seconds is stored as text; unset, it is the 30 that a login
        // saves. An empty or non-numeric value makes parseInt throw here.
        val = mPrefs.getString("yenilenme_text", "30");
        time = Integer.parseInt(val);

        dialog = ProgressDialog.show(this, "", getString(R.string.loading), true);

        username = getIntent().getStringExtra("username");
        password = getIntent().getStringExtra("password");

        // getExtras() is dereferenced, so the Intent must carry extras; a missing cihaz_id int
        // reads as 0.
        cihazID = getIntent().getExtras().getInt("cihaz_id");
        cihazIsim = getIntent().getExtras().getString("cihaz_ismi");
        projeAdi = getIntent().getExtras().getString("projeAdi");
        mobilGoster = getIntent().getExtras().getString("mobilGoster");
        // The first fetch starts before the adapter exists; its result comes back through handler
        // on the main thread, which cannot run before onCreate returns.
        CihazBilgileri();

        satirAdapter  = new DeviceDataAdapter(DeviceDataActivity.this, R.layout.activity_satir__layout__cihaz_bilgi, veri);
        if (veriListView != null) {
            veriListView.setAdapter(satirAdapter);
        }

    }
    /**
     * Title and subtitle come from the Intent. The background gradient is picked by colorState
     * from the last fetch: "red", "blue" and "green" each have their own colours, and any other
     * text gets the fallback. handleMessage calls this after each refresh.
     */
    private void setupActionBar() {

        ActionBar action = getSupportActionBar();
        if (action != null) {

            action.setTitle(cihazIsim);
            action.setSubtitle(projeAdi);
            // colorState is "" until a fetch sets it, which gives grey.
            if (colorState.equals("red")) {
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFF760208, 0xFFFF0000});
                drawable.setStroke(1, 0xFF2D003C);
                action.setBackgroundDrawable(drawable);
            } else if (colorState.equals("blue")) {
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFF000276, 0xFF4872C1});
                drawable.setStroke(1, 0xFF2D003C);
                action.setBackgroundDrawable(drawable);
            } else if (colorState.equals("green")) {
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFF194923, 0xFF57E903});
                drawable.setStroke(1, 0xFF2D003C);
                action.setBackgroundDrawable(drawable);
            } else {
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFF7C7979, 0xFFD9D3D3});
                drawable.setStroke(1, 0xFF2D003C);
                action.setBackgroundDrawable(drawable);
            }

        }
    }
    /**
     * Maps the stored "language" preference to the value sent to the server: "tr" gives "tr", and
     * anything else, including an unset preference, gives "en".
     */
    private String localeLanguage() {
        String value = mPrefs.getString("language", "");
        String localeLanguage = "en";
        if (value.contentEquals("en")) {
            localeLanguage = "en";
        } else if (value.contentEquals("tr")) {
            localeLanguage = "tr";
        }
        return localeLanguage;
    }
    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string in the default time zone and returns whole seconds
     * since the epoch, dropping the milliseconds. Text that does not parse is logged and gives 0.
     */
    public Long dateTimeToConvertLong(String DATE) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long milliseconds = 0;
        try {
            milliseconds = format.parse(DATE).getTime();

        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return TimeUnit.MILLISECONDS.toSeconds(milliseconds);

    }
    /**
     * Each call fetches and parses on a new thread, so a slow reply can overlap the next timer
     * tick. The rows are built in a local list, and only the finished list is handed to handler.
     * The reply must hold the arrays "Veriler", "Working", "Güncel", "ColorState" and "Online";
     * any failure lands in the outer catch, which drops that whole refresh.
     */
    void CihazBilgileri() {
        chz_id = String.valueOf(cihazID);
        new Thread(new Runnable() {
            public void run() {


                try {


                    if (Locale.getDefault().getLanguage().contentEquals("en")) {
                        language = "en";
                    } else if (Locale.getDefault().getLanguage().contentEquals("tr")) {
                        language = "tr";
                    } else {
                        language = "en";
                    }
                    // The request carries the device id and the value of localeLanguage(): for
                    // device 12 with no language preference set it is firmaCihazID=12&lang=en.
                    String params = "firmaCihazID=" + chz_id + "&lang=" + localeLanguage();
                    String ret = post.excutePost("https://genset-portal.example/android/TransMobileAndroidPHP/deviceVeri.php", params);
                    JSONObject jsonRootObject = new JSONObject(ret);
                    final ArrayList<DeviceDataObjectClass> devicedata = new ArrayList<>();
                    devicedata.clear();
                    JSONArray jsonArray = null;
                    try {

                        jsonArray = jsonRootObject.getJSONArray("Veriler");
                        Log.v("VERİLER ", ret);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Each element of "Veriler" becomes one data row. optString returns the text
                    // "null" for a JSON null, so the checks below replace it: the name, value and
                    // unit become "", and the time and screen become "-".
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        veriAdi = jsonObject.optString("komutadi");


                        deger = jsonObject.optString("deger");
                        birimAd = jsonObject.optString("birimadi");
                        // A unit starting with '-' is blanked just below; an empty one stays empty.
                        char ilkHarf = birimAd.isEmpty() ? ' ' : birimAd.charAt(0);
                        // Overwritten for each row, so the last-update row shows the time of the
                        // last element.
                        lastupdate = jsonObject.optString("zaman");
                        hmi_ekran = jsonObject.optString("hmi_ekran");
                        if ("null".equals(veriAdi)) {
                            veriAdi = "";
                        }
                        if ("null".equals(birimAd)) {

                            birimAd = "";
                        }
                        if (ilkHarf == '-') {
                            birimAd = "";
                        }
                        if ("null".equals(lastupdate)) {

                            lastupdate = "-";
                        }
                        if ("null".equals(deger)) {

                            deger = "";

                        }
                        if ("null".equals(hmi_ekran)) {

                            hmi_ekran = "-";

                        }
                        devicedata.add(new DeviceDataObjectClass(deger, veriAdi, birimAd, hmi_ekran));


                    }
                    // Only the last element of each status array counts, since every loop
                    // overwrites the same field; an empty array leaves the value from the previous
                    // fetch.
                    JSONArray jsonOnline = jsonRootObject.getJSONArray("Working");
                    for (int i = 0; i < jsonOnline.length(); i++) {
                        JSONObject jsonObject = jsonOnline.getJSONObject(i);

                        calismaDurumu = jsonObject.optInt("en");


                    }

                    // A list of this fetch's own, as an earlier fetch may still be running.
                    final ArrayList<String> guncelAlarmlar = new ArrayList<>();
                    JSONArray jsonAlarm = jsonRootObject.getJSONArray("Güncel");
                    for (int i = 0; i < jsonAlarm.length(); i++) {
                        JSONObject jsonObject = jsonAlarm.getJSONObject(i);

                        alarmAdi = jsonObject.optString("alarm");
                        zaman = jsonObject.optString("zaman");
                        guncelAlarmlar.add(alarmAdi);


                    }

                    JSONArray jsonColorState = jsonRootObject.getJSONArray("ColorState");
                    for (int i = 0; i < jsonColorState.length(); i++) {
                        JSONObject jsonObject = jsonColorState.getJSONObject(i);

                        colorState = jsonObject.optString("colorState");
                    }

                    JSONArray jsonOnlineState = jsonRootObject.getJSONArray("Online");
                    for (int i = 0; i < jsonOnlineState.length(); i++) {
                        JSONObject jsonObject = jsonOnlineState.getJSONObject(i);

                        online = jsonObject.optInt("online");
                    }


                    final String separator = "\r\n";
                    // Alarms are joined one per line with a trailing line break: two alarms "A"
                    // and "B" give "A\r\nB\r\n".
                    alarmMetni = StringUtils.join(guncelAlarmlar, separator) + separator;

                    // Status rows are inserted ahead of the data rows: alarms at 0, last update at
                    // 1, communication state at 2, then the unit state. With 3 data rows and
                    // online 1, the status rows fill 0 to 3 and the data rows follow at 4 to 6.
                    if (guncelAlarmlar.isEmpty()) {
                        devicedata.add(0, new DeviceDataObjectClass(getString(R.string.noalarm), getString(R.string.alarmlist), "", hmi_ekran));
                    } else {
                        devicedata.add(0, new DeviceDataObjectClass(alarmMetni, getString(R.string.alarmlist), "", hmi_ekran));
                    }

                    // With no data rows, the last-update row shows the no-data text instead of a
                    // time.
                    if (jsonArray.length() == 0) {
                        devicedata.add(1, new DeviceDataObjectClass(getString(R.string.nodata), getString(R.string.lastupdate), "", hmi_ekran));
                    } else {
                        devicedata.add(1, new DeviceDataObjectClass(lastupdate, getString(R.string.lastupdate), "", hmi_ekran));
                    }
                    // If online is neither 0 nor 1 no row is added at index 2, and the unit state
                    // row takes its place.
                    int durumSirasi = (online == 1 || online == 0) ? 3 : 2;
                    if (online == 1) {
                        devicedata.add(2, new DeviceDataObjectClass(getString(R.string.online), getString(R.string.commstate), "", hmi_ekran));
                    } else if (online == 0) {
                        devicedata.add(2, new DeviceDataObjectClass(getString(R.string.offline), getString(R.string.commstate), "", hmi_ekran));
                    }


                    // 88 is the only value shown as working; any other value, including the 0 that
                    // optInt gives when "en" is absent, is shown as stopped.
                    if (calismaDurumu == 88) {
                        devicedata.add(durumSirasi, new DeviceDataObjectClass(getString(R.string.working), getString(R.string.unitstate), "", hmi_ekran));
                    } else {
                        devicedata.add(durumSirasi, new DeviceDataObjectClass(getString(R.string.stopped), getString(R.string.unitstate), "", hmi_ekran));
                    }


                    // The list crosses to the main thread as the message object, and handleMessage
                    // casts it back.
                    Message message = handler.obtainMessage();
                    message.obj = devicedata;
                    handler.sendMessage(message);


                } catch (final Exception e) {
                    {
                        // The list view keeps its previous rows when the request or the parsing
                        // fails.
                        dialog.dismiss();
                        System.out.println("Error val data: " + e.getMessage());
                    }
                }
                // Runs after both success and failure, so the dialog closes when the first fetch
                // ends; later fetches cancel a dialog that is already closed.
                if (dialog != null) {
                    dialog.cancel();
                }


            }

        }).start();


    }
    /**
     * The Handler is built while the activity is constructed on the main thread, so handleMessage
     * runs there and may touch views.
     */
    final Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            setMainVisible(true);

            if (veriListView != null) {

                // The rows are replaced in place because satirAdapter holds veri itself; without
                // notifyDataSetChanged the list view would keep showing the old rows.
                veri.clear();
                veri.addAll((ArrayList<DeviceDataObjectClass>) msg.obj);
                satirAdapter.notifyDataSetChanged();
                setupActionBar();
                super.handleMessage(msg);

            }
        }

    };
    DeviceDataObjectClass deviceDataObjectClass = new DeviceDataObjectClass(null, null, null, null);

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.veri_alarm_menu, menu);
        return true;
    }

    /**
     * Both menu entries stop the refresh timer before leaving. The control screen gets the
     * device's id and names plus online, colorState and hmi_ekran from the latest fetch, and
     * NO_HISTORY keeps it out of the back stack. The alarm screen gets only the id and names, and
     * other items return false so the system handles them.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            case R.id.kontrol:
                stoptimertask(item);
                Intent comTransistion = new Intent(DeviceDataActivity.this, CommandListControlActivity.class);
                comTransistion.putExtra("cihazId", cihazID);
                comTransistion.putExtra("projeAdi", projeAdi);
                comTransistion.putExtra("cihazIsim", cihazIsim);
                comTransistion.putExtra("online", online);
                comTransistion.putExtra("colorState", colorState);
                comTransistion.putExtra("hmi_ekran", hmi_ekran);
                comTransistion.putExtra("mobilGoster", mobilGoster);
                comTransistion.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(comTransistion);
                return true;
            case R.id.uyari:
                stoptimertask(item);
                Intent alarmTransistion = new Intent(DeviceDataActivity.this, AlarmListActivity.class);
                alarmTransistion.putExtra("cihazId", cihazID);
                alarmTransistion.putExtra("projeAdi", projeAdi);
                alarmTransistion.putExtra("cihazIsim", cihazIsim);

                startActivity(alarmTransistion);
                return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling the task stops further refreshes, and the Timer's thread ends with it.
        if (timerTaskData != null) {
            timerTaskData.cancel();
            timerTaskData = null;
        }
        stoptimertask(null);
    }

}
