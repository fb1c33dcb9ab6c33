package com.belnerex.mobile.genset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.TreeMap;

/**
 * Gson model for one "data" entry of privacypolicy.json: the PDF names in Turkish and English,
 * and the shared map of checked boxes.
 */
public class AgrementsInfoClass {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("title_eng")
    @Expose
    private String title_eng;

    /**
     * Transient, so Gson neither reads nor writes it; it stays null until setChildStatus is
     * called.
     */
    private transient TreeMap<Integer, Boolean> childStatus;

    public String getTitle() {
        return title;
    }

    public String getTitle_eng() {
        return title_eng;
    }

    public TreeMap<Integer, Boolean> getChildStatus() {
        return childStatus;
    }

    public void setChildStatus(TreeMap<Integer, Boolean> childStatus) {
        this.childStatus = childStatus;
    }
}
