/*
 * Loads the agreement list from the privacypolicy.json asset. loadJSONFromAsset reads the whole
 * file into a UTF-8 string, org.json splits the top-level array, and Gson maps each element to an
 * AgrementsFeed. Any failure along the way makes loadFeeds return null instead of a list.
 */
package com.belnerex.mobile.genset;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AgrementsUtilsClass {
    private static final String TAG = "Utils";

    /**
     * Static and reassigned on each loadFeeds call, always to the same asset name.
     */
    private static String jsonFileName;

    public static List<AgrementsFeed> loadFeeds(Context context, String path) {

        try {

            Gson gson = new GsonBuilder()
                    .create();

            // Read data from local json file
            jsonFileName = "privacypolicy.json";

            // If the asset can't be read, json is null, parsing it fails, and the catch below
            // returns null.
            String json = AgrementsUtilsClass.loadJSONFromAsset(context, jsonFileName);
            JSONArray jarray = new JSONArray(json);

            List<AgrementsFeed> feedList = new ArrayList<>();

            for (int i = 0; i < jarray.length(); i++) {
                // getString gives the element back as JSON text, which Gson then parses on its
                // own.
                AgrementsFeed aFeed = gson.fromJson(jarray.getString(i), AgrementsFeed.class);
                feedList.add(aFeed);
            }
            return feedList;
        } catch (Exception e) {
            Log.d(TAG, "seedGames parseException " + e);
            e.printStackTrace();
        }
        return null;
    }


    private static String loadJSONFromAsset(Context context, String filename) {
        String json = null;
        AssetManager manager = null;

        try {
            manager = context.getAssets();
            Log.d(TAG, "path " + filename);
            InputStream is = manager.open(filename);

            // The buffer is sized from available() and filled by a single read before the bytes
            // are decoded as UTF-8.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
