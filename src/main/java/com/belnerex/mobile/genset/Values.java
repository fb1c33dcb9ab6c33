package com.belnerex.mobile.genset;

import java.util.ArrayList;

/**
 * The remote control screen's state: the value of the pending command and what the last poll
 * read.
 */
class Values {
    String DegerID;
    ArrayList<String> GuncelAlarmlar;
    int CalismaDurumu;
    int Online;
    /**
     * Empty, not null, until a poll sets it.
     */
    String colorState = "";
}
