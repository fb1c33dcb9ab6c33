/*
 * Logs in by posting the trimmed user name, the password, the Firebase token and the app number
 * from a background task, then acts on the integer "cevap" in the JSON answer. The task writes
 * cevap on its worker thread, and onPostExecute reads it on the main thread. On success it commits
 * the session to default shared preferences. It then opens AgrementsActivity unless the saved
 * "versionAd" already equals AgrementsActivity.eulaKey, and ProjectListActivity otherwise. On
 * create, saved credentials fill the form only when "remember" is true.
 */
package com.belnerex.mobile.genset;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;

import emko.android.connect.ExecutePost;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login screen: the server checks the user name and password; on success the session is saved
 * and the agreements are shown once per agreement version, otherwise the device list.
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Static and set in onCreate; LoginControl reads and writes it, so a task must only start
     * after onCreate, as the click listener ensures.
     */
    public static SharedPreferences mPrefs;
    ExecutePost post;
    EditText kullaniciAdi, sifre;
    Switch hatirla;
    Button giris;
    /**
     * The server's "cevap": 1 success, 0 wrong user name or password; -1 no answer, -2 a bad
     * answer.
     */
    int cevap;

    /**
     * ExecutePost swaps this URL's scheme and host for the "genset.server" system property when
     * that is set.
     */
    private static String url_login = "https://vendor.example/android/TransMobileAndroidPHP/login.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Building ExecutePost also installs the process-wide cookie handler if none exists, so
        // the session cookie from this login goes out with later screens' requests.
        post = new ExecutePost(this);

        kullaniciAdi = findViewById(R.id.kullanici_adi);
        sifre = findViewById(R.id.sifre);
        hatirla = findViewById(R.id.hatirla);
        giris = findViewById(R.id.giris);

        // LogoutControl keeps the credentials when "remember" was on.
        if (mPrefs.getBoolean("remember", false)) {
            kullaniciAdi.setText(mPrefs.getString("user_text", ""));
            sifre.setText(mPrefs.getString("password_text", ""));
            hatirla.setChecked(true);
        }

        giris.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the user name is trimmed: a user name of spaces counts as empty, while
                // spaces in a password are sent as typed.
                String username = kullaniciAdi.getText().toString().trim();
                String pass = sifre.getText().toString();
                if (username.isEmpty() || pass.isEmpty()) {
                    Toast.makeText(LoginActivity.this, getString(R.string.empty_field), Toast.LENGTH_SHORT).show();
                } else {
                    // Each click starts a new task with the values read at that moment, and the
                    // task keeps its own copies of them.
                    new LoginControl(username, pass, hatirla.isChecked()).execute();
                }
            }
        });
    }

    /**
     * Carries its own copies of the inputs, so onPostExecute saves exactly what was sent even if
     * the boxes change meanwhile.
     */
    class LoginControl extends AsyncTask<Void, Void, Void> {
        String username, pass;
        boolean remember;

        LoginControl(String username, String pass, boolean remember) {
            this.username = username;
            this.pass = pass;
            this.remember = remember;
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // Each value is form-encoded as UTF-8, so a user name "a b&c" is sent as "a+b%26c"
                // and cannot break the field boundaries.
                String post_data = "loginUser=" + URLEncoder.encode(username, "UTF-8")
                        + "&loginPassword=" + URLEncoder.encode(pass, "UTF-8")
                        + "&loginKey=" + URLEncoder.encode(FirebaseInstanceId.getInstance().getToken(), "UTF-8")
                        + "&loginApp=" + URLEncoder.encode(LauncherActivity.appNumber, "UTF-8");
                String result = post.excutePost(url_login, post_data);
                // excutePost returns null on any request failure; -1 leads to the "check the
                // internet" dialog below.
                if (result == null) {
                    cevap = -1;
                } else {
                    // An answer without an integer "cevap" throws JSONException and ends as -2.
                    cevap = new JSONObject(result).getInt("cevap");
                }
            } catch (JSONException | UnsupportedEncodingException e) {
                cevap = -2;
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (cevap == 1) {
                SharedPreferences.Editor editor = mPrefs.edit();
                editor.putString("user_text", username);
                editor.putString("password_text", pass);
                editor.putBoolean("remember", remember);
                editor.putString("result", "1");
                // Writes the default refresh interval of 30 only when none is saved, so a value
                // chosen in settings survives a new login.
                if (mPrefs.getString("yenilenme_text", "").isEmpty()) {
                    editor.putString("yenilenme_text", "30");
                }
                // commit is synchronous, so the next activity reads the new values as soon as it
                // starts.
                editor.commit();

                // versionAd is empty before the first acceptance, and it differs after eulaKey
                // changes; in both cases the agreements are shown again.
                if (!AgrementsActivity.eulaKey.equals(mPrefs.getString("versionAd", ""))) {
                    startActivity(new Intent(LoginActivity.this, AgrementsActivity.class));
                } else {
                    startActivity(new Intent(LoginActivity.this, ProjectListActivity.class));
                }
                // Finishing removes the login screen from the back stack, so Back from the next
                // screen does not return here.
                finish();
            } else if (cevap == 0) {
                Toast.makeText(LoginActivity.this, getString(R.string.wrong_credentials), Toast.LENGTH_SHORT).show();
            } else if (cevap == -1) {
                // The dialog's only button has an empty handler and just closes it.
                AlertDialog alertDialog = new AlertDialog.Builder(LoginActivity.this).create();
                alertDialog.setTitle(getString(R.string.alert));
                alertDialog.setMessage(getString(R.string.isinternet));
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                alertDialog.show();
            } else {
                // Covers -2 and any other value the server might send.
                Toast.makeText(LoginActivity.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
