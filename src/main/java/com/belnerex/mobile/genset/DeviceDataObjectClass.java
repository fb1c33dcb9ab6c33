/*
 * Holds one row of the device data list: the value shown, its title, its unit and the hmi_ekran
 * text, read through getters.
 */
package com.belnerex.mobile.genset;

import android.graphics.Bitmap;

public class DeviceDataObjectClass {
    private String Icerik ;
    private String Baslik ;
    private String Birim;
    private String HMI_Ekran;

    public  DeviceDataObjectClass (String icerik, String baslik, String birim, String hmi_ekran) {
        super();
        Icerik =icerik;
        Baslik=baslik;
        Birim=birim;
        HMI_Ekran=hmi_ekran;

    }

    /**
     * Takes device-list arguments but stores none of them, so every getter returns null.
     */
    public DeviceDataObjectClass(String isim, Bitmap resimID, int cihazId, int alarmCount, int online, int working, String projeAdi) {}

    public String getVeri()
    {
        return Icerik;
    }
    public String getVeriAd()
    {
        return Baslik;
    }
    public String getBirimAd()
    {
        return Birim;
    }
    public String getHMI_Ekran() {return HMI_Ekran;}

}
