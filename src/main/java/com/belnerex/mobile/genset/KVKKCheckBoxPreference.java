/*
 * A checkbox preference with its own layout. Its title shows the kvkk string resource as HTML with
 * tappable links, and each check change is copied into default shared preferences as the string
 * "1" or "0" under "isCheckBoxChecked". onCreateView sets the static mPrefs, and onBindView
 * attaches a listener that writes through it, so a view must be created before any check change
 * can be saved.
 */
package com.belnerex.mobile.genset;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

public class KVKKCheckBoxPreference extends CheckBoxPreference {

    TextView txtTitle;
    CheckBox checkBox;
    /**
     * Static, so all instances share one reference, and each onCreateView overwrites it with the
     * same default preferences. It stays null until the first view is created.
     */
    public static SharedPreferences mPrefs;
    View Custmv;

    public KVKKCheckBoxPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public KVKKCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KVKKCheckBoxPreference(Context context) {
        super(context);
    }

    @Override
    protected void onBindView(View view) {
        // Runs after onCreateView has inflated checkbox_kvkk, so textView1 and checkbox are looked
        // up in that layout.
        super.onBindView(view);
        Context context=getContext();

        txtTitle = view.findViewById(R.id.textView1);
        txtTitle.setText(Html.fromHtml(context.getString(R.string.kvkk)));
        txtTitle.setClickable(true);
        // Without LinkMovementMethod the links in the HTML would be drawn but would not respond to
        // taps.
        txtTitle.setMovementMethod(LinkMovementMethod.getInstance());

        checkBox = view.findViewById(R.id.checkbox);
        checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Saves the state as a string rather than a boolean, so readers must use
                // getString. apply writes to disk in the background.
                if (checkBox.isChecked()) {
                    SharedPreferences.Editor editor = mPrefs.edit();
                    editor.putString("isCheckBoxChecked", "1");
                    editor.apply();
                } else {
                    SharedPreferences.Editor editor = mPrefs.edit();
                    editor.putString("isCheckBoxChecked", "0");
                    editor.apply();
                }
            }
        });
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        // The view built by the superclass is discarded; only the inflated custom layout is
        // returned. Passing false for attachToRoot leaves adding it to the parent to the list.
        super.onCreateView(parent);
        Context context=getContext();

        // Must be set before the view is returned, because the listener attached in onBindView
        // writes through this reference.
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Custmv = inflater.inflate(R.layout.checkbox_kvkk, parent, false);

        return Custmv;
    }
}
