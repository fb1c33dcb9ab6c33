/*
 * Shows the latest alarms for one device and refreshes them on a timer. onCreate reads the device
 * name, id and project name from the intent and the refresh period from the default shared
 * preferences, then binds the alarmbilgi list to an AlarmListAdapter. onResume starts a Timer
 * whose task posts AlarmURLConnect to handler; AlarmURLConnect sends the request, parses the reply
 * into a JSONObject and passes it as a message with what 1 to handlerObj. handlerObj either
 * refills the list from "Son20" or shows a no-alarm view, and colours the action bar from
 * "ColorState". onPause cancels the Timer.
 */
package com.belnerex.mobile.genset;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import emko.android.connect.ExecutePost;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * timerdata and timerTaskData are static, so every instance of this activity shares them, and the
 * last one started is the one that onPause cancels.
 */
public class AlarmListActivity extends AppCompatActivity {
	String alarmAdi;
	private static TimerTask timerTaskData;
	String cihazIsim;
	String prjAd;
	String val;
	int time;
	AlarmListAdapter satirAdapter;
	/**
	 * The adapter holds this same list object, so handlerObj clears and refills it in place and
	 * then calls notifyDataSetChanged; assigning a new list here would leave the adapter showing
	 * the old rows.
	 */
	final ArrayList<AlarmObjectClass> alarmbilgi = new ArrayList<>();
	final Handler handler = new Handler();
	ProgressDialog dialogalarm=null;
	int online;
	String zaman;
	private static Timer timerdata;
	ListView alarmListView;
	ArrayList<String> guncelAlarmlar = new ArrayList<>();
	AlarmListValues degerler = new AlarmListValues();
	int chz_id;
	ExecutePost post;
	HttpClient httpclientalarm;
	HttpGet requestalarm;
	String language;
	int color;
	public static SharedPreferences mPrefs;
	int calismaDurumu;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alarm_liste);
		setMainVisible(false);
		// The dialog stays up until handlerObj handles a reply or AlarmURLConnect catches an
		// exception.
		dialogalarm = ProgressDialog.show(AlarmListActivity.this,"", getString(R.string.loading), true);
		alarmListView=findViewById(R.id.listView_alarmlar);

		// The launching intent must carry extras, because getExtras() is dereferenced directly.
		cihazIsim = getIntent().getExtras().getString("cihazIsim");
		chz_id = getIntent().getExtras().getInt("cihazId");
		prjAd = getIntent().getExtras().getString("projeAdi");

		//algorithm for yenile
		mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		val = mPrefs.getString("yenilenme_text","30"); // the 30 s that a login saves when none is set
		// The value is in seconds.
		time=Integer.parseInt(val);
		post = new ExecutePost(this);
		satirAdapter =new AlarmListAdapter(this, R.layout.activity_alarm_satir_layout, alarmbilgi);
		if(alarmListView!=null){
			alarmListView.setAdapter(satirAdapter);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		startTimer();
	}

	@Override
	protected void onPause() {
		super.onPause();
		stoptimertask(null);
	}

	public void startTimer() {
		// onResume creates a new Timer on every resume; onPause cancels the previous one.
		timerdata = new Timer();
		// A TimerTask can be scheduled only once, so a fresh task is built before each schedule
		// call, and it must exist before the next line reads timerTaskData.
		initializeTimerTask();
		// The first fetch comes after 1 s, then every time*1000 ms, e.g. "30" gives 30000 ms; a
		// period of 0 or less makes schedule throw IllegalArgumentException.
		timerdata.schedule(timerTaskData, 1000, time*1000);
	}

	/**
	 * Cancelling stops further runs, and setting the field to null makes a second call do nothing.
	 */
	public void stoptimertask(MenuItem view) {
		if (timerdata != null) {
			timerdata.cancel();
			timerdata = null;
		}
	}

	public void initializeTimerTask() {

		// run executes on the Timer's own thread and only posts to handler, so the request, the
		// Toasts and the view changes run on the thread that created the activity.
		timerTaskData = new TimerTask() {
			public void run() {

				handler.post(new Runnable() {

					public void run() {

						AlarmURLConnect();

					}

				});
			}

		};

	}

	public void setMainVisible(boolean bShow) {
		if (bShow == false) {
			getSupportActionBar().hide();
		} else {
			getSupportActionBar().show();
		}
	}

	/**
	 * Only a stored value of exactly "tr" gives "tr"; "en", "" and any other value give "en".
	 */
	private String localeLanguage() {
		String lang;
		String language = mPrefs.getString("language", "");
		final String TURKCE = "tr";
		final String INGILIZCE = "en";
		if (!language.contentEquals(INGILIZCE)) {
			if (language.contentEquals(TURKCE)) {
				lang = "tr";
			} else {
				lang = "en";
			}
		} else {
			lang = "en";
		}
		return lang;
	}
	/**
	 * Messages whose what is not 1, or whose obj is null, only show the action bar.
	 */
	final Handler handlerObj = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			setMainVisible(true);
			if (msg.what == 1) {
				JSONObject json = (JSONObject) msg.obj;
				if (json != null) {
					try {
						JSONArray alarmArray = json.getJSONArray("Son20");// Splits
						// the
						// result
						// into
						// array

						if (alarmArray.length() == 0) {
							//alarm yoksa gozuken null alarm for offline
							LinearLayout linearLayout = new LinearLayout(AlarmListActivity.this);
							//Set the gravity to the center (Both vertical and horizontal)
							linearLayout.setGravity(Gravity.CENTER);
							// Set the linear layout orientation to vertical.
							linearLayout.setOrientation(LinearLayout.VERTICAL);
							// Set the background data for the linear layout.
							linearLayout.setBackgroundColor(Color.TRANSPARENT);

							// Create and initialize a new instance of ImageView class
							ImageView imageView = new ImageView(AlarmListActivity.this);
							imageView.setImageDrawable(getResources().getDrawable(R.drawable.delete));
							// Create and initialize a new instance of Text View
							TextView textView = new TextView(AlarmListActivity.this);
							textView.setTextSize(22);
							textView.setText(getString(R.string.noalarm));
							textView.setTextColor(Color.RED);
							textView.setGravity(Gravity.CENTER);
							linearLayout.addView(imageView);
							linearLayout.addView(textView);
							// Each reply with an empty array builds and sets a new layout, so this
							// repeats on every poll while the device has no alarms.
							setContentView(linearLayout);
						}
						else {
							// The no-alarm view may have replaced the list; the list comes back.
							if (findViewById(R.id.listView_alarmlar) == null)
								setContentView(alarmListView);
							// Clearing first makes the list hold only the rows of the latest reply
							// instead of adding to earlier polls.
							alarmbilgi.clear();
							for (int i = 0; i < alarmArray.length(); i++) {
								JSONObject alarmObject = alarmArray.getJSONObject(i);

								alarmAdi = alarmObject.optString("alarm");
								zaman = alarmObject.optString("zaman");
								// When the "en" field is "88" or "89", the server's alarm text is
								// replaced by a local string; any other value keeps "alarm", which
								// optString turns into "" if it is absent.
								String alarmTipiTR = alarmObject.optString("en");
								//motor alarmlari lang ayarlanir.
								if (alarmTipiTR.equals("88")) {
									alarmAdi = getString(R.string.motor_calisiyor);
								} else if (alarmTipiTR.equals("89")) {
									alarmAdi = getString(R.string.motor_durdu);
								}

								alarmbilgi.add(new AlarmObjectClass( alarmAdi,
										R.drawable.warning, zaman));
							}
						}
						// A reply without "ColorState" throws here and ends in the error Toast;
						// when the array has several entries, only the last colorState is kept.
						JSONArray colorArray = json.getJSONArray("ColorState");// actionbar icin
						for (int i = 0; i < colorArray.length(); i++) {
							JSONObject colorObject = colorArray.getJSONObject(i);

							degerler.colorState = colorObject.optString("colorState");
						}

						ActionBar actionBar = getSupportActionBar();// Actionbar

						if (actionBar != null) {

							actionBar.setTitle(cihazIsim);
							actionBar.setSubtitle(prjAd);
							// An empty array keeps the last colorState, "" before any, which gives grey.
							if (degerler.colorState.equals("red")) {
								int[] colors = {Color.parseColor("#FF760208"),Color.parseColor("#FFFF0000")};
								GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,colors);
								gd.setStroke(1, Color.parseColor("#2D003C"));

								actionBar.setBackgroundDrawable(gd);
							} else if (degerler.colorState.equals("blue")) {
								int[] colors = {Color.parseColor("#FF000276"),Color.parseColor("#FF4872C1")};
								GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,colors);
								gd.setStroke(1, Color.parseColor("#2D003C"));

								actionBar.setBackgroundDrawable(gd);
							} else if (degerler.colorState.equals("green")) {
								int[] colors = {Color.parseColor("#FF194923"),Color.parseColor("#FF57E903")};
								GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,colors);
								gd.setStroke(1, Color.parseColor("#2D003C"));

								actionBar.setBackgroundDrawable(gd);
							} else {
								int[] colors = {Color.parseColor("#FF7C7979"),Color.parseColor("#FFD9D3D3")};
								GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,colors);
								gd.setStroke(1, Color.parseColor("#2D003C"));
								actionBar.setBackgroundDrawable(gd);
							}
						}
						// This is the only place where a successful reply dismisses the loading
						// dialog.
						if(alarmListView!=null) {
							satirAdapter.notifyDataSetChanged();
							alarmListView.setTextFilterEnabled(true);
							if(dialogalarm!=null)
								dialogalarm.dismiss();
						}
					} catch (Exception e) {
						e.printStackTrace();
						//send a messaage to the user
						Toast.makeText(AlarmListActivity.this,getString(R.string.error),Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	};

	// fetches the device's latest alarms and hands them to handlerObj
	void AlarmURLConnect() {

		try {
			// For example, chz_id 12 with Turkish selected gives "firmaCihazID=12&lang=tr".
			String myParam = "firmaCihazID=" + chz_id + "&lang=" + localeLanguage();
			String TrMobilData = post.excutePost(
					"https://genset-service.example/android/TransMobileAndroidPHP/alarmListe.php",
					myParam);
			// A null reply, an empty reply or the literal text "null" shows the error Toast and
			// sends no message, so the dialog stays up until a later poll succeeds.
			if (TrMobilData == null || TrMobilData.equals("null")
					|| TrMobilData.length() == 0) {
				Toast.makeText(AlarmListActivity.this,getString(R.string.error),Toast.LENGTH_SHORT).show();
			} else {
				JSONObject jObjMobilData = new JSONObject(TrMobilData);

				Message msgObj = handlerObj.obtainMessage();
				msgObj.obj = jObjMobilData;
				msgObj.what = 1;
				handlerObj.sendMessage(msgObj);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including invalid JSON in the JSONObject constructor, dismisses the
			// dialog without a Toast.
			dialogalarm.dismiss();
			System.out.println("Error : " + e.getMessage());
		}
	}
}
