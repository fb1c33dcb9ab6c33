/*
 * One agreement entry in the expandable list: when the PlaceHolderView library resolves the item,
 * it loads the PDF asset named by mInfo and binds a checkbox. Each check change writes is_checked
 * into the map shared with AgrementsActivity and the other entries. It then counts unchecked
 * values to decide whether the shared accept and cancel buttons are usable. AgrementsActivity
 * builds instances with new and uses them as list items, not as started activities.
 */
package com.belnerex.mobile.genset;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.expand.ChildPosition;
import com.mindorks.placeholderview.annotations.expand.ParentPosition;

import java.util.Map;
import java.util.TreeMap;

@Layout(R.layout.agrements_feed_item)
public class AgrementsInfoView extends AppCompatActivity implements OnPageChangeListener{

    @ChildPosition
    private int mChildPosition;

    /**
     * Injected by the library; the checkbox listener uses this value, not the child position, as
     * the key in the shared map.
     */
    @ParentPosition
    private int mParentPosition;

    private String mInfo;

    @View(R.id.pdfView)
    private com.joanzapata.pdfview.PDFView pdfView;

    @View(R.id.checkBox)
    private CheckBox checkbox;

    /**
     * Updated by onPageChanged, so when the item is resolved again the PDF reopens on the page
     * last shown.
     */
    int pageNumber = 1;

    /**
     * Kept across resolves and restored onto the checkbox at the end of onResolved.
     */
    boolean is_checked = false;

    AgrementsInfoClass agrementsInfoClass = new AgrementsInfoClass();
    TreeMap<Integer, Boolean> mchildStatus;
    Button maccept, mcancel;

    public AgrementsInfoView(Button accept, Button cancel, TreeMap<Integer, Boolean> childStatus, String info) {
        this.mInfo = info;
        this.mchildStatus = childStatus;
        this.maccept = accept;
        this.mcancel = cancel;
    }

    @Override
    public void onPageChanged(int page, int pageCount

    ) {
        pageNumber = page;
    }


    @Resolve
    private void onResolved() {
        Log.i("Check position =", String.valueOf(mParentPosition));
        Log.i("Check durumu =", String.valueOf(is_checked));
        pdfView.fromAsset(mInfo)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .load();
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

                if(checked)
                    is_checked = checked;
                else
                    is_checked = checked;

                mchildStatus.put(mParentPosition, is_checked);
                agrementsInfoClass.setChildStatus(mchildStatus);

                // Count agreements that are still unchecked
                int b = 0;

                // Counts false values; for example, {0=true, 1=false, 2=true} gives b = 1, which
                // keeps both buttons disabled.
                for(Map.Entry<Integer, Boolean> entry: agrementsInfoClass.getChildStatus().entrySet()){
                    if(!entry.getValue())
                        b++;
                }
                // While any entry is unchecked, both buttons are non-clickable with plain gray
                // text; once none are left, they become clickable with bold white text.
                if (b>0){
                    maccept.setClickable(false);
                    mcancel.setClickable(false);
                    maccept.setTypeface(Typeface.DEFAULT);
                    mcancel.setTypeface(Typeface.DEFAULT);
                    maccept.setTextColor(Color.GRAY);
                    mcancel.setTextColor(Color.GRAY);
                    maccept.setBackgroundResource(R.drawable.bottom_border_on_dark);
                    mcancel.setBackgroundResource(R.drawable.bottom_border_on_dark);
                }else{
                    maccept.setClickable(true);
                    mcancel.setClickable(true);
                    maccept.setTypeface(Typeface.DEFAULT_BOLD);
                    mcancel.setTypeface(Typeface.DEFAULT_BOLD);
                    maccept.setTextColor(Color.WHITE);
                    mcancel.setTextColor(Color.WHITE);
                    maccept.setBackgroundResource(R.drawable.bottom_border_on_light);
                    mcancel.setBackgroundResource(R.drawable.dark_grey);
                }

            }
        });
        // Runs after the listener is attached, so if it changes the box state the listener fires
        // and the map and buttons follow the restored value.
        checkbox.setChecked(is_checked);
    }

}
