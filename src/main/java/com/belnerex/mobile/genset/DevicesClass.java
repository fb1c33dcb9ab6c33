/*
 * Holds one device's display data and gives two orderings: natural order sorts devices by name,
 * and DESCENDING_COMPARATOR puts devices with more alarms first. The full constructor fills every
 * field, including online and working states kept as ints, a project name and id, a bitmap and a
 * string flag, while the short one sets only name and alarm count.
 */
package com.belnerex.mobile.genset;

import android.graphics.Bitmap;

import java.util.Comparator;

public class DevicesClass implements Comparable<DevicesClass> {

    public static final Comparator<DevicesClass> DESCENDING_COMPARATOR=new Comparator<DevicesClass>() {
        @Override
        public int compare(DevicesClass o1, DevicesClass o2) {
            // Subtracts the first count from the second. For example, compare(device with 5
            // alarms, device with 2) gives 2 - 5 = -3, so the 5-alarm device sorts first.
            return o2.AlarmCount - o1.AlarmCount;
        }
    };
    private String Isim;
    private int cihazID, AlarmCount,Online,Working,ProjeID,CihazTip,Hmi_GrupID;
    private String ProjeAdi,MobilGoster;
    private Bitmap Resim;

    public DevicesClass(String isim, int cihazID, int ProjeID, int alrCount, int online, int working, String projeAdi, int cihazTip, int hmi_GrupID, Bitmap resim,String mobilGoster) {
        this.Isim = isim;
        this.cihazID = cihazID;
        this.AlarmCount=alrCount;
        this.Online=online;
        this.Working=working;
        this.ProjeAdi=projeAdi;
        this.ProjeID=ProjeID;
        this.CihazTip=cihazTip;
        this.Hmi_GrupID=hmi_GrupID;
        this.Resim=resim;
        this.MobilGoster=mobilGoster;
    }

    /**
     * Every other field keeps its default: the ids, online, working and type are 0, and the
     * project name, image and MobilGoster are null, so their getters return those values.
     */
    DevicesClass(String isim, int alrCount) {
        this.Isim = isim;
        this.AlarmCount=alrCount;
    }

    @Override
    public int compareTo(DevicesClass another) {
        // Case-sensitive lexical comparison of names through String.compareTo; a null name on
        // either side throws NullPointerException.
        return Isim.compareTo(another.Isim);
    }

    public String getName() {
        return Isim;
    }

    public int getChzID() {
        return cihazID;
    }

    public int getAlrCount() { return AlarmCount; }

    public int getOnline() { return Online; }

    public int getWorking() { return Working; }

    public String getProjeAdi(){ return ProjeAdi; }

    public int getProjeID(){ return ProjeID; }

    public int getCihazTip(){ return CihazTip; }

    public int getHmi_GrupID(){ return Hmi_GrupID; }

    public String getMobilGoster(){ return MobilGoster; }

    public Bitmap getResim(){ return Resim; }
}
