/*
 * Turns each DeviceDataObjectClass row into a line with two text views for the device data list,
 * reusing recycled views.
 */
package com.belnerex.mobile.genset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class DeviceDataAdapter extends ArrayAdapter<DeviceDataObjectClass> {
    public DeviceDataAdapter(Context context, int resource, List<DeviceDataObjectClass> dataObjectClasses) {
        super(context, resource, dataObjectClasses);

    }


    /**
     * The right-hand text is the value, a space and the unit, so "230" with "V" shows "230 V", and
     * status rows with an empty unit end in a space. The title goes to textViewAd, and a row
     * layout lacking either view is left as inflated.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.activity_satir__layout__cihaz_bilgi, null);

        }
        DeviceDataObjectClass p = getItem(position);
        if (p != null) {
            TextView veriAdi;
            TextView veri;
            veriAdi = v.findViewById(R.id.textViewAd);
            veri = v.findViewById(R.id.textViewBilgi);

            if (veriAdi != null && veri != null) {
                veri.setText((p.getVeri()) + " " + (p.getBirimAd()));
                veriAdi.setText(p.getVeriAd());

            }

        }
        return v;


    }

}
