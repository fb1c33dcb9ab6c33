/*
 * Holds one alarm row: its text, a drawable resource id and a time string. All three are set once
 * in the constructor and read by AlarmListAdapter.getView.
 */
package com.belnerex.mobile.genset;

public class AlarmObjectClass {
    private String Alarmad;
    private int ResimID;
    private String Tarih;
    public AlarmObjectClass(String name, int id, String tarih){
        this.Alarmad = name;
        this.ResimID = id; // resim degerleri constractor olusturulurken ayarlandi
        this.Tarih = tarih;
    }
    public String getName(){
        return this.Alarmad;
    }
    public int getPictureResourceID(){
        return this.ResimID;
    }
    public String getAlarmTrh(){return this.Tarih;}
}
