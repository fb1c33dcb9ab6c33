package com.belnerex.mobile.genset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

//ArrayAdapter'i extend ediyoruz
public class AlarmListAdapter extends ArrayAdapter<AlarmObjectClass>
{
    /**
     * Rows are inflated from activity_alarm_satir_layout in getView, whatever resource id is
     * passed here.
     */
    public AlarmListAdapter(Context context, int textViewResourceId, List<AlarmObjectClass> objects)
    {
        super(context, textViewResourceId, objects);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        //listede gorunurulugumuz her bir satiri olusturuyoruz
        View view = convertView;
        // Reuses a recycled row when one is offered, so only new rows are inflated.
        if (view == null)
        {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            // A null parent means the row's root layout params are not applied.
            view = layoutInflater.inflate(R.layout.activity_alarm_satir_layout, null);
            //activity_alarm_satir_layout Layoutunu yukluyoruz.
        }
        AlarmObjectClass p = getItem(position);
        //getItem(int position) Verilen indisteki adapterdeki nesneyi dondurur
        //bizim adapterimizde bir listobjesi (AlarmObjectClass) var. Bu objede
        // alarmin adi, resmi ve tarihi var.
        if (p != null)
        {
            //gerekli textview ve imageviewleri ayarliyoruz.
            ImageView ImgView = view.findViewById(R.id.imageView_alarm);
            // The row keeps its old content if an item is null or any of the three views is
            // missing from the layout.
            TextView alarmAdi = view.findViewById(R.id.basligi);
            TextView Tarihi = view.findViewById(R.id.tarihi);
            if (ImgView != null && alarmAdi != null && Tarihi != null)
            {
                // Text View bilgileri ayarlandi
                alarmAdi.setText(p.getName());
                //get Alarmad(String) from object
                // sets image view to new image
                ImgView.setImageResource(p.getPictureResourceID());
                //get ResimID(int) from object
                Tarihi.setText(p.getAlarmTrh());
                //get Tarih(String) from object
            }
        }
        return view;
    }
}
