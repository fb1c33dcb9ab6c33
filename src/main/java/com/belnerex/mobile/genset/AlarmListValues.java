package com.belnerex.mobile.genset;

/**
 * Holds the last colour state read from the server; "" until one arrives.
 */
class AlarmListValues {
    String colorState = "";

}
