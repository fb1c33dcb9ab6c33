/*
 * Gson model for one element of the agreements JSON array: "category" and "category_eng" hold the
 * heading in each language, and "data" holds the list of entries under it.
 */
package com.belnerex.mobile.genset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AgrementsFeed {

    @SerializedName("category")
    @Expose
    private String heading;
    @SerializedName("category_eng")
    @Expose
    private String heading_eng;

    @SerializedName("data")
    @Expose
    private List<AgrementsInfoClass> infoList;

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getHeading_eng() {
        return heading_eng;
    }

    public void setHeading_eng(String heading_eng) {
        this.heading_eng = heading_eng;
    }

    public List<AgrementsInfoClass> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<AgrementsInfoClass> infoList) {
        this.infoList = infoList;
    }
}
