/*
 * Keeps one heading string from its constructor and shows it in the row's headingTxt view once the
 * placeholder view library has bound that view and resolved the row.
 */
package com.belnerex.mobile.genset;

import android.content.Context;
import android.widget.TextView;

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

/**
 * The heading row above each agreement's PDF in the agreement list.
 */
@Layout(R.layout.agrements_heading)
public class AgrementsHeadingView {

    @View(R.id.headingTxt)
    private TextView headingTxt;

    private String mHeading;

    public AgrementsHeadingView(Context context, String heading) {
        this.mHeading = heading;
    }

    /**
     * The library fills headingTxt before it calls this method, so the text is set here and not in
     * the constructor, where the field is still null.
     */
    @Resolve
    private void onResolved() {
        headingTxt.setText(mHeading);
    }
}
