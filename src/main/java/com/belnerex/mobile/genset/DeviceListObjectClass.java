/*
 * Holds one device of the device list: its name, bitmap icon, id, alarm count, online and working
 * values, and project name. All are set once in the constructor and read through getters, with no
 * setters. DeviceListAdapter shows the name and bitmap, colours the row by the alarm count and
 * searches by the name.
 */
package com.belnerex.mobile.genset;

import android.graphics.Bitmap;

public class DeviceListObjectClass {
    private String Isim ;
    private Bitmap ResimID ;
    private int cihazID;
    private int AlarmCount;
    private int Online;
    private int Working;
    private String ProjeAdi;
    public  DeviceListObjectClass (String isim, Bitmap resimID, int cihazId, int alarmCount, int online, int working, String projeAdi) {
        super();
        Isim =isim;
        ResimID=resimID;
        cihazID=cihazId;
        AlarmCount=alarmCount;
        Online=online;
        Working=working;
        ProjeAdi=projeAdi;


    }
    public String getName()
    {
        return Isim;
    }
    /**
     * Returns the Bitmap passed in as resimID, which DeviceListAdapter.getView sets on the row's
     * icon.
     */
    public Bitmap getPictureResourceID()
    {
        return ResimID;
    }
    public int getChzID() {return cihazID;}
    public int getAlrCount() {return AlarmCount;}
    public int getOnline() {return Online;}
    public int getWorking() {return Working;}
    public String getProjeAdi() {return ProjeAdi;}

}
