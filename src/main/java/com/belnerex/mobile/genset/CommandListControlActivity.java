/*
 * Drives a control screen for one genset device and picks one of four layouts from the mobilGoster
 * extra. While the device is reported online, KomutOku runs a chain of background HTTP reads, each
 * starting at least 3000 ms after the previous one. Each reply goes to handler on the main thread,
 * which updates LEDs, buttons, alarms and the action bar, then starts the next read. A button tap
 * stores a code in degerler.DegerID and passes two confirmation dialogs; KomutYaz then posts the
 * code, and k_handler reads the result. An offline device only gets a loading dialog, which an
 * offline notice replaces after 5000 ms.
 */
package com.belnerex.mobile.genset;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import emko.android.connect.ExecutePost;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One onClick serves every command button of whichever layout onCreate inflated. Views missing
 * from that layout stay null, and each mode method touches only views that its own layout binds.
 */
public class CommandListControlActivity extends AppCompatActivity implements View.OnClickListener {

    final Handler m_handler = new Handler();
    /**
     * isRemoteYes becomes true once the first securityalert dialog is accepted and then stays
     * true. tiklandi marks a tapped button whose command is pending: the mode methods apply a
     * _sari drawable only while it is set, and clearButtonSari clears it. reset_tiklandi tracks a
     * reset tap for the reset branches in handler. sonlandir is the first thing handler checks.
     */
    boolean isRemoteYes = false, tiklandi = false, calisti = false, reset_tiklandi = false, dialog_durdu = false, sonlandir = false;
    /**
     * Holds the System.currentTimeMillis() value taken when the last read request started. Because
     * it starts at 0, the first KomutOku call does not wait.
     */
    long currentTimeSeconds = 0;
    /**
     * sonID takes the lastid of each command-write reply. mobilGoster chooses the layout and the
     * mode method: "MIDI", "AUTO" and "SYNCRO" each have their own, and any other value uses the
     * AMF layout.
     */
    String sonID, username, password, prjAd, cihazIsim, mobilGoster,alarmAdi,hmi_ekran;
    /**
     * Sent as the Adres parameter of every command write. KomutYaz switches it to "1158" in SYNCRO
     * mode, and nothing switches it back.
     */
    String Adres = "761";
    /**
     * A single list instance, cleared and refilled from index 1 of each read reply.
     * degerler.GuncelAlarmlar points at this same list once any reply has carried at least one
     * alarm.
     */
    ArrayList<String> guncelAlarmlar = new ArrayList<>();
    /**
     * komutID and led_Deger carry over between command entries, so an entry whose komutid or deger
     * is empty or "null" reuses the previous entry's value. cihazID comes from the cihazId extra
     * and is set only on the online path.
     */
    int cihazID, online, cihazOnline, sonuc, komutID, calismaDurumu,led_Deger;
    /**
     * Shared by the UI thread and the write thread. DegerID holds the code of the last tapped
     * button; KomutYaz changes it to "-1" after a reset, and handler sets it to "-2" when it finds
     * it null.
     */
    Values degerler = new Values();

    //Dialog---------------------------------------------
    ProgressDialog dialogCommand = null, dialog = null;
    /**
     * Which of these are bound depends on the layout. For example, the MIDI layout leaves reset,
     * test and man null, and only the MIDI and AUTO layouts bind red_led.
     */
    Button /*Mobile Automatic*/ red_led, auto, auto_led, gen, gen_led, sebeke, sebeke_led, start, start_led,
            stop, stop_led, reset, test, test_led, man, man_led, gen_icon,
            sebeke_icon, yuk; //Midi, Syncro, Auto Midi, Automatic
    /**
     * engine_run is bound in the SYNCRO, AUTO and AMF layouts but not in MIDI. That matches
     * TransAMFMidi_ModeCommand, the only mode method with no case for 1354.
     */
    TextView load, engine_run; //Midi, Syncro, Auto Midi, Automatic
    private SharedPreferences mPrefs;
    //Post
    ExecutePost post;
    //Komut Okuma Handler
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        // Runs on the main thread and receives every read result from KomutOku: what 1 carries the
        // parsed JSONArray, and what 2 marks a failed read. Both paths end in KomutOku, so reads
        // form a chain. Only one request is in flight at a time, and the next starts only after
        // this reply has been applied to the views.
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // Set in onBackPressed and onDestroy. Returning here drops any poll reply still in the
            // queue and stops the read loop, because KomutOku is only called again further down.
            if (sonlandir) return;
            // Undoes the setMainVisible(false) call made in onCreate, so the action bar appears
            // with the first reply, whether or not that reply parses.
            setMainVisible(true);
            if (msg.what == 1) {
                org.json.JSONArray message = (org.json.JSONArray) msg.obj;
                if (message != null) {
                    try {
                        // Index 0 lists command states, each an object with komutid and deger.
                        // Indices 1 to 4 below hold the alarms, en, online and colorState. If a
                        // reply has fewer arrays, getJSONArray throws at the first missing index;
                        // everything after it is skipped, but KomutOku still runs.
                        org.json.JSONArray komutListesiArray = message.getJSONArray(0);
                        for (int i = 0; i < komutListesiArray.length(); i++) {
                            org.json.JSONObject komutListesiObject = (org.json.JSONObject) komutListesiArray.get(i);
                            String komutid = komutListesiObject.optString("komutid");
                            String deger = komutListesiObject.optString("deger");
                            // optString gives "" for a missing key and "null" for a JSON null, so
                            // both are skipped. A value that is not an integer makes
                            // Integer.valueOf throw, which abandons the rest of the reply.
                            if (!komutid.equals("null") && komutid.length() != 0)
                                komutID = Integer.valueOf(komutid);
                            if (!deger.equals("null") && deger.length() != 0)
                                led_Deger = Integer.valueOf(deger);
                            // Each entry goes to the mode method for this layout. The dialog is
                            // cancelled only inside this loop, so a reply with an empty command
                            // list leaves the open dialog showing. KomutYaz stores its progress
                            // dialog in the same field, so the next reply that has entries closes
                            // that dialog here.
                            if (mobilGoster.equals("MIDI")) { //Trans AMF MIDI
                                TransAMFMidi_ModeCommand(komutID,led_Deger);
                                if (dialog != null)
                                    dialog.cancel();
                            } else if (mobilGoster.equals("AUTO")) { //Trans AUTO MIDI
                                TransAUTOMidi_ModeCommand(komutID,led_Deger);
                                if (dialog != null)
                                    dialog.cancel();
                            } else if (mobilGoster.equals("SYNCRO")) { //Trans SYNCRO
                                TransSyncro_ModeCommand(komutID,led_Deger);
                                // DegerID is null until the first tap. Setting "-2" lets the
                                // equals calls below run, and it selects the branch that restores
                                // the reset button.
                                if (degerler.DegerID == null)
                                    degerler.DegerID = "-2";
                                // "-1" is what KomutYaz stores after sending a reset. Both
                                // sub-branches give reset its reset_button drawable, which
                                // replaces the reset_sari drawable set in onClick. The first reply
                                // after the send also clears reset_tiklandi.
                                if (degerler.DegerID.equals("-1"))//Reset Button
                                {
                                    reset.setBackgroundResource(R.drawable.reset_button);
                                    if (reset_tiklandi)
                                        reset_tiklandi = false;
                                    else
                                        reset.setBackgroundResource(R.drawable.reset_button);
                                } else if (degerler.DegerID.equals("-2"))
                                {
                                    // "-2" is set only just above, so this branch runs on every
                                    // reply until the first button tap.
                                    reset_tiklandi = false;
                                    reset.setBackgroundResource(R.drawable.reset_button);
                                }
                                if (dialog != null) {
                                    dialog.cancel();
                                }
                            } else { //Trans AMF
                                // The AMF path handles reset the same way as SYNCRO, but it calls
                                // the mode method that also covers the sebeke command ids.
                                TransAMF_ModeCommand(komutID,led_Deger);
                                if (degerler.DegerID == null)
                                    degerler.DegerID = "-2";
                                if (degerler.DegerID.equals("-1"))//Reset Button
                                {
                                    reset.setBackgroundResource(R.drawable.reset_button);
                                    if (reset_tiklandi)
                                        reset_tiklandi = false;
                                    else
                                        reset.setBackgroundResource(R.drawable.reset_button);
                                } else if (degerler.DegerID.equals("-2"))
                                {
                                    reset_tiklandi = false;
                                    reset.setBackgroundResource(R.drawable.reset_button);
                                }
                                if (dialog != null) {
                                    dialog.cancel();
                                }
                            }
                        }
                        // Cleared before parsing, so alarms that are no longer reported disappear.
                        // If index 1 is empty, the list stays empty and degerler.GuncelAlarmlar is
                        // not reassigned.
                        guncelAlarmlar.clear();
                        org.json.JSONArray alarmListesiArray = message.getJSONArray(1);
                        for (int i = 0; i < alarmListesiArray.length(); i++) {
                            org.json.JSONObject alarmListesiObject = (org.json.JSONObject) alarmListesiArray.get(i);
                            alarmAdi = alarmListesiObject.optString("alarm");
                            guncelAlarmlar.add(alarmAdi);
                            degerler.GuncelAlarmlar = guncelAlarmlar;
                        }
                        // If several entries arrive, the last one's en value wins. optInt returns
                        // 0 when the key is missing.
                        org.json.JSONArray calismaArray = message.getJSONArray(2);
                        for (int i = 0; i < calismaArray.length(); i++) {
                            org.json.JSONObject calismaObject = (org.json.JSONObject) calismaArray.get(i);
                            calismaDurumu = calismaObject.optInt("en");
                            degerler.CalismaDurumu = calismaDurumu;
                        }
                        // online follows the same last-entry-wins rule. This class only stores the
                        // value in degerler and does not use it to change the layout.
                        org.json.JSONArray onlineArray = message.getJSONArray(3);
                        for (int i = 0; i < onlineArray.length(); i++) {
                            org.json.JSONObject onlineObject = (org.json.JSONObject) onlineArray.get(i);
                            online = onlineObject.optInt("online");
                            degerler.Online = online;
                        }
                        // If this array is empty, colorState keeps its earlier value, "" before
                        // any, which gives the grey bar.
                        org.json.JSONArray colorArray = message.getJSONArray(4); //Color State
                        for (int i = 0; i < colorArray.length(); i++) {
                            org.json.JSONObject colorObject = (org.json.JSONObject) colorArray.get(i);
                            degerler.colorState = colorObject.optString("colorState");
                        }
                        // Reapplied on every reply so the bar colour follows colorState. "red",
                        // "blue" and "green" each get their own two-colour gradient, and any other
                        // value gets the grey one. The title and subtitle come from the intent
                        // extras read in onCreate.
                        ActionBar actionBar = getSupportActionBar();
                        if (actionBar != null) {
                            actionBar.setTitle(cihazIsim);
                            actionBar.setSubtitle(prjAd);
                            if (degerler.colorState.equals("red")) //ActionBar Color
                            {
                                GradientDrawable titleGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                                        new int[]{Color.parseColor("#FF760208"), Color.parseColor("#FFFF0000")});
                                titleGradient.setStroke(1, Color.parseColor("#2D003C"));
                                actionBar.setBackgroundDrawable(titleGradient);
                            } else if (degerler.colorState.equals("blue")) {
                                GradientDrawable titleGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                                        new int[]{Color.parseColor("#FF000276"), Color.parseColor("#FF4872C1")});
                                titleGradient.setStroke(1, Color.parseColor("#2D003C"));
                                actionBar.setBackgroundDrawable(titleGradient);
                            } else if (degerler.colorState.equals("green")) {
                                GradientDrawable titleGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                                        new int[]{Color.parseColor("#FF194923"), Color.parseColor("#FF57E903")});
                                titleGradient.setStroke(1, Color.parseColor("#2D003C"));
                                actionBar.setBackgroundDrawable(titleGradient);
                            } else {
                                GradientDrawable titleGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                                        new int[]{Color.parseColor("#FF7C7979"), Color.parseColor("#FFD9D3D3")});
                                titleGradient.setStroke(1, Color.parseColor("#2D003C"));
                                actionBar.setBackgroundDrawable(titleGradient);
                            }
                        }
                    } catch (Exception e) {
                        // Any parse or cast failure ends up here. It is only logged, and control
                        // still reaches KomutOku below, so polling goes on.
                        e.printStackTrace();
                        System.out.println("Error_1:" + e.getMessage());
                    }

                }
                // Starts the next read. KomutOku itself adds whatever delay keeps request starts
                // at least 3000 ms apart.
                KomutOku();
            } else if (msg.what == 2) {
                // A failed read, either an empty reply or an exception in the read thread. The
                // chain retries with the same 3000 ms spacing.
                KomutOku();
            }
        }
    };
    //Komut Gonderme Handler
    @SuppressLint("HandlerLeak")
    final Handler k_handler = new Handler() {
        // Receives the parsed reply of a command write from KomutYaz's thread; that thread always
        // sends it with what 2.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                try {
                    JSONObject g_message = (JSONObject) msg.obj;
                    if (g_message != null) {
                        // Loops once per key in the reply but reads the same two keys each time,
                        // so the result equals a single pass. An empty object leaves sonuc at its
                        // previous value. A missing key makes get throw, which goes to the catch
                        // below.
                        for (int i = 0; i < g_message.length(); i++) {
                            // A JSON null turns into the text "null" through toString, and that is
                            // stored as "".
                            sonID = g_message.get("lastid").toString();
                            if ("null".equals(sonID))
                                sonID = "";
                            // sonuc must be an integer in text form; any other text makes parseInt
                            // throw into the catch.
                            sonuc = Integer.parseInt(g_message.get("sonuc").toString());
                        }
                        // Only -2 is acted on: the command dialog closes, and the notauthorized
                        // dialog then restores the tapped button through clearButtonSari. For any
                        // other result the dialog stays open until handler cancels it on a later
                        // read reply.
                        if (sonuc == -2) {
                            dialog.dismiss();
                            komutYetkiYok(getString(R.string.notauthorized), true);
                        }
                    }
                } catch (Exception e) {
                    // A malformed reply closes the command dialog and shows the error toast.
                    // clearButtonSari is not called on this path.
                    dialog.cancel();
                    Toast.makeText(getApplicationContext(), getString(R.string.error), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                    System.out.println("Error_4: " + e.getMessage());
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A single ExecutePost, built with this activity, serves both the read thread and the
        // write thread.
        post = new ExecutePost(this);
        // The intent must carry extras, because getExtras() is used without a check. The online,
        // projeAdi, cihazIsim, colorState and mobilGoster values are all read before the branch.
        cihazOnline = getIntent().getExtras().getInt("online");
        prjAd = getIntent().getExtras().getString("projeAdi");
        cihazIsim = getIntent().getExtras().getString("cihazIsim");
        String colorState = getIntent().getExtras().getString("colorState");
        mobilGoster = getIntent().getExtras().getString("mobilGoster");

        // An offline device gets the AMF layout and a bar colour from the colorState extra, but no
        // views are bound and KomutOku never starts. timerDelayRemoveDialog replaces the screen
        // after 5000 ms.
        if (cihazOnline == 0) //No communicate....
        {
            if (dialog != null)
                dialog.cancel();
            setContentView(R.layout.activity_komutliste_trans_amf);
            getSupportActionBar().setTitle(cihazIsim);
            getSupportActionBar().setSubtitle(prjAd);
            // Uses the same red, blue, green and grey gradients as handler, but takes the colour
            // from the extra, because no read reply will arrive on this path. The colorState extra
            // is therefore required here.
            if (colorState.equals("red")) //ActionBar Color
            {
                GradientDrawable titleGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{Color.parseColor("#FF760208"), Color.parseColor("#FFFF0000")});
                titleGradient.setStroke(1, Color.parseColor("#2D003C"));
                getSupportActionBar().setBackgroundDrawable(titleGradient);
            } else if (colorState.equals("blue")) {
                GradientDrawable titleGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{Color.parseColor("#FF000276"), Color.parseColor("#FF4872C1")});
                titleGradient.setStroke(1, Color.parseColor("#2D003C"));
                getSupportActionBar().setBackgroundDrawable(titleGradient);
            } else if (colorState.equals("green")) {
                GradientDrawable titleGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{Color.parseColor("#FF194923"), Color.parseColor("#FF57E903")});
                titleGradient.setStroke(1, Color.parseColor("#2D003C"));
                getSupportActionBar().setBackgroundDrawable(titleGradient);
            } else {
                GradientDrawable titleGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{Color.parseColor("#FF7C7979"), Color.parseColor("#FFD9D3D3")});
                titleGradient.setStroke(1, Color.parseColor("#2D003C"));
                getSupportActionBar().setBackgroundDrawable(titleGradient);
            }
            // An indeterminate loading dialog; this is the one timerDelayRemoveDialog dismisses.
            dialog = ProgressDialog.show(this, "", getString(R.string.loading), true);
            timerDelayRemoveDialog(dialog);
        } else {
            // Each online branch follows the same order. It inflates the layout, hides the action
            // bar until the first reply, shows the loading dialog, then binds that layout's views
            // and registers this activity as the click listener for its command buttons.
            if (mobilGoster.equals("MIDI"))
            {
                // MIDI binds sebeke, gen, auto, start and stop, plus red_led and both icons. It
                // has no engine_run, test, man or reset.
                setContentView(R.layout.activity_komutliste_trans_amf_midi);
                setMainVisible(false);
                dialog = ProgressDialog.show(this, "", getString(R.string.loading), true);
                sebeke_led = findViewById(R.id.sebeke_led);
                gen_led = findViewById(R.id.gen_led);
                auto_led = findViewById(R.id.auto_led);
                start_led = findViewById(R.id.start_led);
                stop_led = findViewById(R.id.stop_led);
                red_led = findViewById(R.id.red_led);
                sebeke = findViewById(R.id.sebeke);
                sebeke.setOnClickListener(this);
                gen = findViewById(R.id.gen);
                gen.setOnClickListener(this);
                auto = findViewById(R.id.auto);
                auto.setOnClickListener(this);
                start = findViewById(R.id.start);
                start.setOnClickListener(this);
                stop = findViewById(R.id.stop);
                stop.setOnClickListener(this);
                sebeke_icon = findViewById(R.id.sebeke_icon);
                gen_icon = findViewById(R.id.gen_icon);
                yuk = findViewById(R.id.yuk);
                load = findViewById(R.id.load);
                // The device id sent in the body of every read and every write.
                cihazID = getIntent().getExtras().getInt("cihazId");
            } else if (mobilGoster.equals("SYNCRO")) {
                // SYNCRO binds reset, test and man, but no sebeke views and no red_led.
                setContentView(R.layout.activity_komutliste_trans_syncro);
                setMainVisible(false);
                dialog = ProgressDialog.show(this, "", getString(R.string.loading), true);
                gen_led = findViewById(R.id.gen_led);
                auto_led = findViewById(R.id.auto_led);
                test_led = findViewById(R.id.test_led);
                man_led = findViewById(R.id.man_led);
                start_led = findViewById(R.id.start_led);
                stop_led = findViewById(R.id.stop_led);
                reset = findViewById(R.id.reset);
                reset.setOnClickListener(this);
                gen = findViewById(R.id.gen);
                gen.setOnClickListener(this);
                auto = findViewById(R.id.auto);
                auto.setOnClickListener(this);
                test = findViewById(R.id.test);
                test.setOnClickListener(this);
                man = findViewById(R.id.man);
                man.setOnClickListener(this);
                start = findViewById(R.id.start);
                start.setOnClickListener(this);
                stop = findViewById(R.id.stop);
                stop.setOnClickListener(this);
                gen_icon = findViewById(R.id.gen_icon);
                yuk = findViewById(R.id.yuk);
                load = findViewById(R.id.load);
                engine_run = findViewById(R.id.engineRun);
                cihazID = getIntent().getExtras().getInt("cihazId");
            } else if (mobilGoster.equals("AUTO")) {
                // AUTO binds gen, auto, start and stop with red_led and engine_run. It has no
                // reset, so handler's AUTO branch skips the reset handling.
                setContentView(R.layout.activity_komutliste_trans_auto_midi);
                setMainVisible(false);
                dialog = ProgressDialog.show(this, "", getString(R.string.loading), true);
                gen_led = findViewById(R.id.gen_led);
                auto_led = findViewById(R.id.auto_led);
                start_led = findViewById(R.id.start_led);
                stop_led = findViewById(R.id.stop_led);
                red_led = findViewById(R.id.red_led);
                gen = findViewById(R.id.gen);
                gen.setOnClickListener(this);
                auto = findViewById(R.id.auto);
                auto.setOnClickListener(this);
                start = findViewById(R.id.start);
                start.setOnClickListener(this);
                stop = findViewById(R.id.stop);
                stop.setOnClickListener(this);
                gen_icon = findViewById(R.id.gen_icon);
                yuk = findViewById(R.id.yuk);
                load = findViewById(R.id.load);
                engine_run = findViewById(R.id.engineRun);
                cihazID = getIntent().getExtras().getInt("cihazId");
            } else {
                // The branch for any other mobilGoster value: the full AMF set, with every command
                // button including reset and sebeke, but no red_led.
                setContentView(R.layout.activity_komutliste_trans_amf);
                setMainVisible(false);
                dialog = ProgressDialog.show(this, "", getString(R.string.loading), true);
                sebeke_led = findViewById(R.id.sebeke_led);
                gen_led = findViewById(R.id.gen_led);
                auto_led = findViewById(R.id.auto_led);
                test_led = findViewById(R.id.test_led);
                man_led = findViewById(R.id.man_led);
                start_led = findViewById(R.id.start_led);
                stop_led = findViewById(R.id.stop_led);
                reset = findViewById(R.id.reset);
                reset.setOnClickListener(this);
                sebeke = findViewById(R.id.sebeke);
                sebeke.setOnClickListener(this);
                gen = findViewById(R.id.gen);
                gen.setOnClickListener(this);
                auto = findViewById(R.id.auto);
                auto.setOnClickListener(this);
                test = findViewById(R.id.test);
                test.setOnClickListener(this);
                man = findViewById(R.id.man);
                man.setOnClickListener(this);
                start = findViewById(R.id.start);
                start.setOnClickListener(this);
                stop = findViewById(R.id.stop);
                stop.setOnClickListener(this);
                sebeke_icon = findViewById(R.id.sebeke_icon);
                gen_icon = findViewById(R.id.gen_icon);
                yuk = findViewById(R.id.yuk);
                load = findViewById(R.id.load);
                engine_run = findViewById(R.id.engineRun);
                cihazID = getIntent().getExtras().getInt("cihazId");
            }
            // Starts the read chain. currentTimeSeconds is still 0, so the first request goes out
            // without waiting.
            KomutOku();
        }
    }
    //Trans AMF MIDI
    void TransAMFMidi_ModeCommand(int komutId,int deger)
    {
        // Maps one reported command id to its views; ids with no case are ignored. A deger of 1
        // sets the LED drawable and the button's _button drawable. Any other value sets gri_led;
        // while a tap is pending, the tapped button gets its _sari drawable and any other gets
        // _button. Example: after tapping gen, DegerID is "512", so gen shows gen_sari while id
        // 1358 reports 0 and gen_button once it reports 1.
        switch (komutId) {
            case 1357: //Sebeke Led
                if (deger == 1) {
                    sebeke_led.setBackgroundResource(R.drawable.yesil_led);
                    sebeke.setBackgroundResource(R.drawable.sebeke_button);
                } else {
                    sebeke_led.setBackgroundResource(R.drawable.gri_led);
                    // Paired with the next check, so while tiklandi is set exactly one of the two
                    // drawables is applied. While tiklandi is clear, neither check runs and the
                    // button keeps its current drawable.
                    if (tiklandi && degerler.DegerID == "128")//Sebeke Led
                    {
                        sebeke.setBackgroundResource(R.drawable.sebeke_sari);
                    }
                    if (tiklandi && degerler.DegerID != "128")//Sebeke Led
                    {
                        sebeke.setBackgroundResource(R.drawable.sebeke_button);
                    }
                }
                break;
            case 1358: //Gen Led
                if (deger == 1) {
                    gen_led.setBackgroundResource(R.drawable.yesil_led);
                    gen.setBackgroundResource(R.drawable.gen_button);
                } else {
                    gen_led.setBackgroundResource(R.drawable.gri_led);
                    if (tiklandi && degerler.DegerID == "512") //Gen Led
                    {
                        gen.setBackgroundResource(R.drawable.gen_sari);
                    }
                    if (tiklandi && degerler.DegerID != "512") //Gen Led
                    {
                        gen.setBackgroundResource(R.drawable.gen_button);
                    }
                }
                break;
            case 1369: //Auto Led
                if (deger == 1) {
                    auto_led.setBackgroundResource(R.drawable.kirmizi_led);
                    auto.setBackgroundResource(R.drawable.auto_button);
                } else {
                    auto_led.setBackgroundResource(R.drawable.gri_led);
                    if (tiklandi && degerler.DegerID == "16") //Auto Led
                    {
                        auto.setBackgroundResource(R.drawable.auto_sari);
                    }
                    if (tiklandi && degerler.DegerID != "16") //Auto Led
                    {
                        auto.setBackgroundResource(R.drawable.auto_button);
                    }
                }
                break;
            case 1372: //Start Led
                if (deger == 1) {
                    start_led.setBackgroundResource(R.drawable.yesil_led);
                    start.setBackgroundResource(R.drawable.start_button);
                } else {
                    start_led.setBackgroundResource(R.drawable.gri_led);
                    if (tiklandi && degerler.DegerID == "1") //Start Led
                    {
                        start.setBackgroundResource(R.drawable.start_sari);
                    }
                    if (tiklandi && degerler.DegerID != "1") //Start Led
                    {
                        start.setBackgroundResource(R.drawable.start_button);
                    }
                }
                break;
            case 1371: //Stop Led
                if (deger == 1) {
                    stop_led.setBackgroundResource(R.drawable.kirmizi_led);
                    stop.setBackgroundResource(R.drawable.stop_button);
                } else {
                    stop_led.setBackgroundResource(R.drawable.gri_led);
                    if (tiklandi && degerler.DegerID == "2") //Stop Led
                    {
                        stop.setBackgroundResource(R.drawable.stop_sari);
                    }
                    if (tiklandi && degerler.DegerID != "2") //Stop Led
                    {
                        stop.setBackgroundResource(R.drawable.stop_button);
                    }
                }
                break;
            // red_led has no paired button; its drawable simply follows deger.
            case 1274: //Red Led
                if (deger == 1) {
                    red_led.setBackgroundResource(R.drawable.red_led_on);
                } else {
                    red_led.setBackgroundResource(R.drawable.red_led_off);
                }
                break;
            // The icons switch between two drawables depending on whether deger is 1, with no tap
            // state involved.
            case 1356: //Sebeke Icon
                if (deger == 1) {
                    sebeke_icon.setBackgroundResource(R.drawable.sb_icony);
                } else {
                    sebeke_icon.setBackgroundResource(R.drawable.sb_iconb);
                }
                break;
            case 1355: //Gen Icon
                if (deger == 1) {
                    gen_icon.setBackgroundResource(R.drawable.gn_icony);
                } else {
                    gen_icon.setBackgroundResource(R.drawable.gn_iconb);
                }
                break;
        }
    }
    //Trans AUTO MIDI
    void TransAUTOMidi_ModeCommand(int komutId,int deger)
    {
        // Follows the same rules as TransAMFMidi_ModeCommand for the AUTO layout. It drops the
        // sebeke ids 1356 and 1357 and adds 1354 for engine_run.
        switch (komutId) {
            case 1358: //Gen Led
                if (deger == 1) {
                    gen_led.setBackgroundResource(R.drawable.yesil_led);
                    gen.setBackgroundResource(R.drawable.gen_button);
                } else {
                    gen_led.setBackgroundResource(R.drawable.gri_led);
                    if (tiklandi && degerler.DegerID == "512") //Gen Led
                    {
                        gen.setBackgroundResource(R.drawable.gen_sari);
                    }
                    if (tiklandi && degerler.DegerID != "512") //Gen Led
                    {
                        gen.setBackgroundResource(R.drawable.gen_button);
                    }
                }
                break;
            case 1369: //Auto Led
                if (deger == 1) {
                    auto_led.setBackgroundResource(R.drawable.kirmizi_led);
                    auto.setBackgroundResource(R.drawable.auto_button);
                } else {
                    auto_led.setBackgroundResource(R.drawable.gri_led);
                    if (tiklandi && degerler.DegerID == "16") //Auto Led
                    {
                        auto.setBackgroundResource(R.drawable.auto_sari);
                    }
                    if (tiklandi && degerler.DegerID != "16") //Auto Led
                    {
                        auto.setBackgroundResource(R.drawable.auto_button);
                    }
                }
                break;
            case 1372: //Start Led
                if (deger == 1) {
                    start_led.setBackgroundResource(R.drawable.yesil_led);
                    start.setBackgroundResource(R.drawable.start_button);
                } else {
                    start_led.setBackgroundResource(R.drawable.gri_led);
                    if (tiklandi && degerler.DegerID == "1") //Start Led
                    {
                        start.setBackgroundResource(R.drawable.start_sari);
                    }
                    if (tiklandi && degerler.DegerID != "1") //Start Led
                    {
                        start.setBackgroundResource(R.drawable.start_button);
                    }
                }
                break;
            case 1371: //Stop Led
                if (deger == 1) {
                    stop_led.setBackgroundResource(R.drawable.kirmizi_led);
                    stop.setBackgroundResource(R.drawable.stop_button);
                } else {
                    stop_led.setBackgroundResource(R.drawable.gri_led);
                    if (tiklandi && degerler.DegerID == "2") //Stop Led
                    {
                        stop.setBackgroundResource(R.drawable.stop_sari);
                    }
                    if (tiklandi && degerler.DegerID != "2") //Stop Led
                    {
                        stop.setBackgroundResource(R.drawable.stop_button);
                    }
                }
                break;
            case 1274: //Red Led
                if (deger == 1) {
                    red_led.setBackgroundResource(R.drawable.red_led_on);
                } else {
                    red_led.setBackgroundResource(R.drawable.red_led_off);
                }
                break;
            // On 1 the enginerunning text is set and coloured white. Any other value only changes
            // the colour, and the text stays as it is.
            case 1354: //Engine Running
                if (deger==1) {
                    engine_run.setText(getString(R.string.enginerunning)); //Running Yazısı
                    engine_run.setTextColor(Color.parseColor("#FFFFFF"));
                } else
                    engine_run.setTextColor(Color.parseColor("#141515")); //Yazıyı Siyah Yapmak Icin...
                break;
            case 1355: //Gen Icon
                if (deger == 1) {
                    gen_icon.setBackgroundResource(R.drawable.gn_icony);
                } else {
                    gen_icon.setBackgroundResource(R.drawable.gn_iconb);
                }
                break;
        }
    }
    //Trans AMF
    void TransAMF_ModeCommand(int komutId,int deger)
    {
        // The full AMF set: every button id, including test (1368) and man (1370), both icons and
        // engine_run. There is no case for 1274, because this layout binds no red_led.
        switch (komutId) {
            case 1357: //Sebeke Led
                if (deger == 1) {
                    sebeke_led.setBackgroundResource(R.drawable.yesil_led);
                    sebeke.setBackgroundResource(R.drawable.sebeke_button);
                } else {
                    sebeke_led.setBackgroundResource(R.drawable.gri_led);
                    if (tiklandi && degerler.DegerID == "128")//Sebeke Led
                    {
                        sebeke.setBackgroundResource(R.drawable.sebeke_sari);
                    }
                    if (tiklandi && degerler.DegerID != "128")//Sebeke Led
                    {
                        sebeke.setBackgroundResource(R.drawable.sebeke_button);
                    }
                }
                break;
            case 1358: //Gen Led
                if (deger == 1) {
                    gen_led.setBackgroundResource(R.drawable.yesil_led);
                    gen.setBackgroundResource(R.drawable.gen_button);
                } else {
                    gen_led.setBackgroundResource(R.drawable.gri_led);
                    if (tiklandi && degerler.DegerID == "512") //Gen Led
                    {
                        gen.setBackgroundResource(R.drawable.gen_sari);
                    }
                    if (tiklandi && degerler.DegerID != "512") //Gen Led
                    {
                        gen.setBackgroundResource(R.drawable.gen_button);
                    }
                }
                break;
            case 1368: //Test Led
                if (deger == 1) {
                    test_led.setBackgroundResource(R.drawable.kirmizi_led);
                    test.setBackgroundResource(R.drawable.test_button);
                } else {
                    test_led.setBackgroundResource(R.drawable.gri_led);
                    if (tiklandi && degerler.DegerID == "32") //Test Led
                    {
                        test.setBackgroundResource(R.drawable.test_sari);
                    }
                    if (tiklandi && degerler.DegerID != "32") //Test Led
                    {
                        test.setBackgroundResource(R.drawable.test_button);
                    }
                }
                break;
            case 1369: //Auto Led
                if (deger == 1) {
                    auto_led.setBackgroundResource(R.drawable.kirmizi_led);
                    auto.setBackgroundResource(R.drawable.auto_button);
                } else {
                    auto_led.setBackgroundResource(R.drawable.gri_led);
                    if (tiklandi && degerler.DegerID == "16") //Auto Led
                    {
                        auto.setBackgroundResource(R.drawable.auto_sari);
                    }
                    if (tiklandi && degerler.DegerID != "16") //Auto Led
                    {
                        auto.setBackgroundResource(R.drawable.auto_button);
                    }
                }
                break;
            case 1370: //Man Led
                if (deger == 1) {
                    man_led.setBackgroundResource(R.drawable.kirmizi_led);
                    man.setBackgroundResource(R.drawable.man_button);
                } else {
                    man_led.setBackgroundResource(R.drawable.gri_led);
                    if (tiklandi && degerler.DegerID == "64") //Man Led
                    {
                        man.setBackgroundResource(R.drawable.man_sari);
                    }
                    if (tiklandi && degerler.DegerID != "64") //Man Led
                    {
                        man.setBackgroundResource(R.drawable.man_button);
                    }
                }
                break;
            case 1372: //Start Led
                if (deger == 1) {
                    start_led.setBackgroundResource(R.drawable.yesil_led);
                    start.setBackgroundResource(R.drawable.start_button);
                } else {
                    start_led.setBackgroundResource(R.drawable.gri_led);
                    if (tiklandi && degerler.DegerID == "1") //Start Led
                    {
                        start.setBackgroundResource(R.drawable.start_sari);
                    }
                    if (tiklandi && degerler.DegerID != "1") //Start Led
                    {
                        start.setBackgroundResource(R.drawable.start_button);
                    }
                }
                break;
            case 1371: //Stop Led
                if (deger == 1) {
                    stop_led.setBackgroundResource(R.drawable.kirmizi_led);
                    stop.setBackgroundResource(R.drawable.stop_button);
                } else {
                    stop_led.setBackgroundResource(R.drawable.gri_led);
                    if (tiklandi && degerler.DegerID == "2") //Stop Led
                    {
                        stop.setBackgroundResource(R.drawable.stop_sari);
                    }
                    if (tiklandi && degerler.DegerID != "2") //Stop Led
                    {
                        stop.setBackgroundResource(R.drawable.stop_button);
                    }
                }
                break;
            case 1354: //Engine Running
                if (deger==1) {
                    engine_run.setText(getString(R.string.enginerunning));
                    engine_run.setTextColor(Color.parseColor("#FFFFFF"));
                } else
                    engine_run.setTextColor(Color.parseColor("#141515")); //Yazıyı Siyah Yapmak Icin...
                break;
            case 1355: //Gen Icon
                if (deger == 1) {
                    gen_icon.setBackgroundResource(R.drawable.gn_icony);
                } else {
                    gen_icon.setBackgroundResource(R.drawable.gn_iconb);
                }
                break;
            case 1356: // Sebeke Icon
                if (deger == 1) {
                    sebeke_icon.setBackgroundResource(R.drawable.sb_icony);
                } else {
                    sebeke_icon.setBackgroundResource(R.drawable.sb_iconb);
                }
                break;
        }
    }
    //Trans Syncro
    void TransSyncro_ModeCommand(int komutId,int deger)
    {
        // The same as TransAMF_ModeCommand without the sebeke ids 1356 and 1357, matching the
        // SYNCRO layout.
        switch (komutId) {
            case 1358: //Gen Led
                if (deger == 1) {
                    gen_led.setBackgroundResource(R.drawable.yesil_led);
                    gen.setBackgroundResource(R.drawable.gen_button);
                } else {
                    gen_led.setBackgroundResource(R.drawable.gri_led);
                    if (tiklandi && degerler.DegerID == "512") //Gen Led
                    {
                        gen.setBackgroundResource(R.drawable.gen_sari);
                    }
                    if (tiklandi && degerler.DegerID != "512") //Gen Led
                    {
                        gen.setBackgroundResource(R.drawable.gen_button);
                    }
                }
                break;
            case 1368: //Test Led
                if (deger == 1) {
                    test_led.setBackgroundResource(R.drawable.kirmizi_led);
                    test.setBackgroundResource(R.drawable.test_button);
                } else {
                    test_led.setBackgroundResource(R.drawable.gri_led);
                    if (tiklandi && degerler.DegerID == "32") //Test Led
                    {
                        test.setBackgroundResource(R.drawable.test_sari);
                    }
                    if (tiklandi && degerler.DegerID != "32") //Test Led
                    {
                        test.setBackgroundResource(R.drawable.test_button);
                    }
                }
                break;
            case 1369: //Auto Led
                if (deger == 1) {
                    auto_led.setBackgroundResource(R.drawable.kirmizi_led);
                    auto.setBackgroundResource(R.drawable.auto_button);
                } else {
                    auto_led.setBackgroundResource(R.drawable.gri_led);
                    if (tiklandi && degerler.DegerID == "16") //Auto Led
                    {
                        auto.setBackgroundResource(R.drawable.auto_sari);
                    }
                    if (tiklandi && degerler.DegerID != "16") //Auto Led
                    {
                        auto.setBackgroundResource(R.drawable.auto_button);
                    }
                }
                break;
            case 1370: //Man Led
                if (deger == 1) {
                    man_led.setBackgroundResource(R.drawable.kirmizi_led);
                    man.setBackgroundResource(R.drawable.man_button);
                } else {
                    man_led.setBackgroundResource(R.drawable.gri_led);
                    if (tiklandi && degerler.DegerID == "64") //Man Led
                    {
                        man.setBackgroundResource(R.drawable.man_sari);
                    }
                    if (tiklandi && degerler.DegerID != "64") //Man Led
                    {
                        man.setBackgroundResource(R.drawable.man_button);
                    }
                }
                break;
            case 1372: //Start Led
                if (deger == 1) {
                    start_led.setBackgroundResource(R.drawable.yesil_led);
                    start.setBackgroundResource(R.drawable.start_button);
                } else {
                    start_led.setBackgroundResource(R.drawable.gri_led);
                    if (tiklandi && degerler.DegerID == "1") //Start Led
                    {
                        start.setBackgroundResource(R.drawable.start_sari);
                    }
                    if (tiklandi && degerler.DegerID != "1") //Start Led
                    {
                        start.setBackgroundResource(R.drawable.start_button);
                    }
                }
                break;
            case 1371: //Stop Led
                if (deger == 1) {
                    stop_led.setBackgroundResource(R.drawable.kirmizi_led);
                    stop.setBackgroundResource(R.drawable.stop_button);
                } else {
                    stop_led.setBackgroundResource(R.drawable.gri_led);
                    if (tiklandi && degerler.DegerID == "2") //Stop Led
                    {
                        stop.setBackgroundResource(R.drawable.stop_sari);
                    }
                    if (tiklandi && degerler.DegerID != "2") //Stop Led
                    {
                        stop.setBackgroundResource(R.drawable.stop_button);
                    }
                }
                break;
            case 1354: //Engine Running
                if (deger==1) {
                    engine_run.setText(getString(R.string.enginerunning));
                    engine_run.setTextColor(Color.parseColor("#FFFFFF"));
                } else
                    engine_run.setTextColor(Color.parseColor("#141515")); //Yazıyı Siyah Yapmak Icin...
                break;
            case 1355: //Gen Icon
                if (deger == 1) {
                    gen_icon.setBackgroundResource(R.drawable.gn_icony);
                } else {
                    gen_icon.setBackgroundResource(R.drawable.gn_iconb);
                }
                break;
        }
    }

    //5 Sec., Time Out Dialog
    @SuppressWarnings("deprecation")
    private void timerDelayRemoveDialog(final Dialog dialog) {
        // The Handler is created on the calling thread, here the main thread from onCreate, so
        // run() can replace the content view after 5000 ms. dialog_durdu is set just before it is
        // tested, so once run() executes, the offline view is always built.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Dismisses the loading dialog that was passed in before the screen is rebuilt.
                dialog.dismiss();
                dialog_durdu = true;
                if (dialog_durdu) {
                    // Builds a centred vertical layout in code, with the power drawable above the
                    // deviceoffline text in red, and sets it as the whole content view. This
                    // replaces the AMF layout inflated in onCreate.
                    LinearLayout innerLayout = new LinearLayout(CommandListControlActivity.this);
                    innerLayout.setGravity(Gravity.CENTER);
                    innerLayout.setOrientation(LinearLayout.VERTICAL);
                    innerLayout.setBackgroundColor(Color.TRANSPARENT);

                    ImageView power = new ImageView(CommandListControlActivity.this);
                    power.setImageDrawable(CommandListControlActivity.this.getResources().getDrawable(R.drawable.power));

                    TextView text = new TextView(CommandListControlActivity.this);
                    text.setTextSize(22);
                    text.setText(getString(R.string.deviceoffline));
                    text.setTextColor(Color.RED);
                    text.setGravity(Gravity.CENTER);

                    innerLayout.addView(power);
                    innerLayout.addView(text);

                    CommandListControlActivity.this.setContentView(innerLayout);
                }
            }
        }, 5000);
    }
    //Action Bar
    public void setMainVisible(boolean isVisible) {
        // Called with false in each online branch of onCreate and with true on every reply in
        // handler.
        if (!isVisible) {
            getSupportActionBar().hide();
        } else {
            getSupportActionBar().show();
        }
    }
    //Komut Oku
    void KomutOku() {
        // Each call starts one thread that makes one request. The next call comes from handler
        // after the reply, so calls from the chain never overlap.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Spacing is measured from the start of the previous request, not its end.
                    // Example: if a request started at 10000 ms and this thread starts at 11200
                    // ms, time is 1200, so it sleeps 1800 ms. If the previous reply took 4000 ms,
                    // there is no sleep.
                    long time = System.currentTimeMillis() - currentTimeSeconds;
                    if (time < 3000) // Request time interval is 3 seconds
                    {
                        Thread.sleep(3000 - time);
                    }
                    // Stamped before the request, so the request's own duration counts toward the
                    // 3000 ms.
                    currentTimeSeconds = System.currentTimeMillis();
                    // The form body carries only the device id; for cihazID 42 it is
                    // "DeviceID=42".
                    String send = "DeviceID=" + cihazID;
                    String cevap = post.excutePost("https://genset.example/android/TransMobileAndroidPHP/komutOku.php", send);
                    // null, the text "null" and "" are all treated as a failed read.
                    if (cevap == null || cevap.equals("null") || cevap.length() == 0) {
                        final String text = getString(R.string.error);
                        // This runs on the read thread, so the Toast is posted to the UI thread,
                        // and the read loop goes on as after any failed read.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // This runs on the UI thread through runOnUiThread.
                                Toast.makeText(CommandListControlActivity.this, text, Toast.LENGTH_SHORT).show();
                            }
                        });
                        handler.sendEmptyMessage(2);
                    } else {
                        // The reply must be a JSON array. Anything else throws here and is
                        // reported as what 2 by the catch.
                        JSONArray message = new org.json.JSONArray(cevap);
                        Message mMessage = handler.obtainMessage();
                        mMessage.obj = message;
                        mMessage.what = 1;
                        handler.sendMessage(mMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The catch also covers an interrupted sleep or a failing post. Sending what 2
                    // keeps the chain alive.
                    Message mMessage = handler.obtainMessage();
                    mMessage.what = 2;
                    handler.sendMessage(mMessage);
                    System.out.println("Error_2 : " + e.getMessage());
                }
            }
        }).start();
    }
    //Komut Gonder
    void KomutYaz() {
        // Replaces the dialog field, so this progress dialog is the one that handler and k_handler
        // later cancel or dismiss.
        dialog = ProgressDialog.show(this, "", getString(R.string.commandwriting), true);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP cancels once per Back press. Returning false leaves the
                // key to the dialog's default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    arg0.cancel();
                }
                return false;
            }
        });
        // The write runs on its own thread, alongside the read chain.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // A reset tap stores "4", but "-1" is what gets posted. handler then sees "-1"
                    // and restores the reset button.
                    if (degerler.DegerID.equals("4")) //Reset is sent as -1
                        degerler.DegerID = "-1";
                    // Must run before the body is built. Once set for SYNCRO, Adres stays "1158".
                    if (mobilGoster.equals("SYNCRO")) //Syncro address
                        Adres = "1158";
                    // Example: cihazID 42, the default Adres and a start tap give
                    // "DeviceID=42&Adres=761&Deger=1".
                    String send = "DeviceID=" + cihazID + "&Adres=" + Adres + "&Deger=" + degerler.DegerID;
                    String cevap = post.excutePost("https://genset.example/android/TransMobileAndroidPHP/komutGonder.php", send);
                    // A null reply, or one that is not a JSON object, throws here and goes to the
                    // catch instead of reaching k_handler.
                    JSONObject message = new JSONObject(cevap);
                    Message mMessage = k_handler.obtainMessage();
                    mMessage.obj = message;
                    mMessage.what = 2;
                    k_handler.sendMessage(mMessage);
                } catch (Exception e) {
                    // On failure the dialog closes and the error toast is posted to the UI thread;
                    // k_handler gets no message.
                    dialog.cancel();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(getApplicationContext(), getString(R.string.error), Toast.LENGTH_LONG).show();
                        }
                    });
                    e.printStackTrace();
                    System.out.println("Error_KomutGonder: " + e.getMessage());
                }
            }
        }).start();
        // Set as soon as the thread starts, before any reply arrives.
        calisti = true;
    }
    //Alert
    public void alert(String message, boolean bGirisGoster) {
        // The first step of a two-step confirmation before a write. After the first accepted
        // securityalert dialog sets isRemoteYes, later taps go straight to alertKomutYaz for the
        // rest of this activity's life.
        if (isRemoteYes) {
            alertKomutYaz(getString(R.string.writecommandquestion), true);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.securityalert);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // With bGirisGoster false, OK only closes the dialog and leaves the tap
                    // pending. The only caller, onClick, always passes true.
                    if (bGirisGoster) {
                        isRemoteYes = true;
                        alertKomutYaz(getString(R.string.writecommandquestion), true);
                    }
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancelling undoes the tap: clearButtonSari restores the button and clears
                    // tiklandi.
                    clearButtonSari();
                }
            });
            builder.show();
        }
    }
    //Alert Komut Yaz
    public void alertKomutYaz(String message, boolean bGirisGoster) {
        // The second question. Only its OK sends the command, through KomutYaz; Cancel undoes the
        // tap through clearButtonSari.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.securityalert);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (bGirisGoster) {
                    KomutYaz();
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clearButtonSari();
            }
        });
        builder.show();
    }
    //Komut Yetki Yok
    public void komutYetkiYok(String message, boolean bGirisGoster) {
        // Shown by k_handler when the reply has sonuc -2. k_handler passes true, so both buttons
        // end in clearButtonSari.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.securityalert);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (bGirisGoster) {
                    clearButtonSari();
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clearButtonSari();
            }
        });
        builder.show();
    }
    //Sari Butonlari Temizler.
    public void clearButtonSari() {
        // Restores the _button drawable of the button whose code DegerID holds, and clears
        // tiklandi. The values "-1" and "-2", and null, match no branch, so nothing changes. For
        // example, after a reset is sent DegerID is "-1", and handler restores the reset button
        // instead.
        if (degerler.DegerID == "4") {
            reset.setBackgroundResource(R.drawable.reset_button);
            this.tiklandi = false;
        } else if (degerler.DegerID == "128") {
            sebeke.setBackgroundResource(R.drawable.sebeke_button);
            this.tiklandi = false;
        } else if (degerler.DegerID == "512") {
            gen.setBackgroundResource(R.drawable.gen_button);
            this.tiklandi = false;
        } else if (degerler.DegerID == "16") {
            auto.setBackgroundResource(R.drawable.auto_button);
            this.tiklandi = false;
        } else if (degerler.DegerID == "32") {
            test.setBackgroundResource(R.drawable.test_button);
            this.tiklandi = false;
        } else if (degerler.DegerID == "64") {
            man.setBackgroundResource(R.drawable.man_button);
            this.tiklandi = false;
        } else if (degerler.DegerID == "1") {
            start.setBackgroundResource(R.drawable.start_button);
            this.tiklandi = false;
        } else if (degerler.DegerID == "2") {
            stop.setBackgroundResource(R.drawable.stop_button);
            this.tiklandi = false;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set so that any read reply already queued is dropped, which ends the chain.
        sonlandir = true;
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // However the screen ends, its read loop ends with it.
        sonlandir = true;
    }
    @Override
    public void onClick(View v) {
        // Each command button clears reset_tiklandi, sets tiklandi, stores its code and opens the
        // confirmation. The codes are distinct powers of two: 1, 2, 16, 32, 64, 128 and 512. These
        // buttons do not change drawable here; they get their _sari drawable on the next read that
        // reports their LED at a value other than 1.
        switch (v.getId()) {
            case R.id.sebeke:
                this.tiklandi = true;
                reset_tiklandi = false;
                degerler.DegerID = "128";
                alert(getString(R.string.remotecontrol), true);
                break;
            case R.id.gen:
                this.tiklandi = true;
                reset_tiklandi = false;
                degerler.DegerID = "512";
                alert(getString(R.string.remotecontrol), true);
                break;
            case R.id.auto:
                this.tiklandi = true;
                reset_tiklandi = false;
                degerler.DegerID = "16";
                alert(getString(R.string.remotecontrol), true);
                break;
            case R.id.test:
                this.tiklandi = true;
                reset_tiklandi = false;
                degerler.DegerID = "32";
                alert(getString(R.string.remotecontrol), true);
                break;
            case R.id.man:
                this.tiklandi = true;
                reset_tiklandi = false;
                degerler.DegerID = "64";
                alert(getString(R.string.remotecontrol), true);
                break;
            case R.id.start:
                this.tiklandi = true;
                reset_tiklandi = false;
                degerler.DegerID = "1";
                alert(getString(R.string.remotecontrol), true);
                break;
            case R.id.stop:
                this.tiklandi = true;
                reset_tiklandi = false;
                degerler.DegerID = "2";
                alert(getString(R.string.remotecontrol), true);
                break;
            // Reset differs from the other buttons. It stores "4", sets reset_tiklandi instead of
            // tiklandi, and applies reset_sari at once, because no mode method handles the reset
            // button.
            case R.id.reset:
                degerler.DegerID = "4";
                this.reset_tiklandi = true;
                reset.setBackgroundResource(R.drawable.reset_sari);
                alert(getString(R.string.remotecontrol), true);
                break;
        }
    }
}
