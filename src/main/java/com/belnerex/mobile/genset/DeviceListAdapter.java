/*
 * Shows the device list with a search by name. The adapter's backing list holds what is displayed,
 * while items keeps a copy of every device taken at construction. CihazNameFilter searches that
 * copy on a worker thread, and publishResults refills the backing list on the main thread. Each
 * row's name cell gets a gradient chosen from the device's alarm count value.
 */
package com.belnerex.mobile.genset;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeviceListAdapter extends ArrayAdapter<DeviceListObjectClass> implements Filterable {


    /**
     * The full device set that the filter searches; it is copied once in the constructor, so
     * devices added to the adapter later do not reach it.
     */
    public List<DeviceListObjectClass> items;
    /**
     * Starts out as the adapter's backing list; after a search it holds the results shown.
     */
    public List<DeviceListObjectClass> filtered;
    private HashMap<String, Integer> alphaIndexer;

    private String[] sections = new String[0];
    private boolean enableSections;

    public DeviceListAdapter(Context context, int resource, List<DeviceListObjectClass> items) {
        super(context, resource, items);
        // A copy, so that a search clearing the backing list still leaves every device here.
        this.items = new ArrayList<DeviceListObjectClass>(items);
        this.filtered = items;

    }

    private Filter filter;

    /**
     * returns Filter, which is intended to search among
     * elements of ListView
     *
     * @return filter
     */
    public Filter getFilter() {
        // Made on first use and reused, so every search goes through the same filter object.
        if (filter == null)
            filter = new CihazNameFilter();
        return filter;
    }

    /**
     * Recycled views are reused. When both views are found, each call sets the name, the image and
     * the background, so a recycled row never keeps another device's colour.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.activity_satir_layout, null);

        }
        DeviceListObjectClass p = getItem(position);
        if (p != null) {
            int alarmSayisi = p.getAlrCount();

            ImageView chzIcon;
            TextView chzAdi;

            chzIcon = v.findViewById(R.id.simge);
            chzAdi = v.findViewById(R.id.chzAdi);

            if (chzIcon != null && chzAdi != null) {
                chzAdi.setText(p.getName());
                chzIcon.setImageBitmap(p.getPictureResourceID());

                // getAlrCount picks the gradient: 2, 0 and 3 each have their own, and any other
                // value, such as 1, gets the last one.
                if (alarmSayisi == 2) {
                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFF760208, 0xFFFF0000});
                    drawable.setStroke(0, 0xFF2D003C);
                    chzAdi.setBackgroundDrawable(drawable);
                } else if (alarmSayisi == 0) {
                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFF7C7979, 0xFFD9D3D3});
                    drawable.setStroke(0, 0xFF2D003C);
                    chzAdi.setBackgroundDrawable(drawable);
                } else if (alarmSayisi == 3) {
                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFF000276, 0xFF4872C1});
                    drawable.setStroke(0, 0xFF2D003C);
                    chzAdi.setBackgroundDrawable(drawable);
                } else {
                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFF194923, 0xFF57E903});
                    drawable.setStroke(0, 0xFF2D003C);
                    chzAdi.setBackgroundDrawable(drawable);
                }
            }
        }
        return v;
    }

    private class CihazNameFilter extends Filter {

        /**
         * Runs on the Filter's worker thread. A match is a case-insensitive substring test on the
         * name, so "gen" matches "Genset A" and "MAIN GEN" but not "Pump". An empty text returns
         * the full items list, which brings every device back.
         */
        protected FilterResults performFiltering(CharSequence constraint) {

            //constraint is the result from text you want to filter against.

            constraint = constraint.toString().toLowerCase();
            FilterResults result = new FilterResults();

            if (constraint != null && constraint.toString().length() > 0)
            {
                // Matches are collected into a new list, and items itself is left unchanged.
                List<DeviceListObjectClass> filteredItems = new ArrayList<DeviceListObjectClass>();
                List<DeviceListObjectClass> localItems = new ArrayList<DeviceListObjectClass>();
                synchronized (this)
                {
                    localItems.addAll(items);
                }
                for(int i = 0, l = localItems.size(); i < l; i++)
                {
                    DeviceListObjectClass m = localItems.get(i);
                    if(m.getName().toLowerCase().contains(constraint))
                        filteredItems.add(m);
                }
                result.count = filteredItems.size();
                result.values = filteredItems;
            }
            else
            {
                synchronized(this)
                {
                    result.values = items;
                    result.count = items.size();
                }
            }

            return result;
        }


        /**
         * Runs on the main thread with the list from performFiltering. The matches are added to
         * the adapter's backing list, and notifyDataSetInvalidated makes the list view rebuild
         * from it.
         */
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // items is a copy, so clear() below empties only the shown list and every later
            // search still sees all devices.
            filtered=(List<DeviceListObjectClass>) results.values;
            clear();

            for(int i = 0, l = filtered.size(); i < l; i++)
                add(filtered.get(i));
            notifyDataSetInvalidated();
        }
    }

    }
