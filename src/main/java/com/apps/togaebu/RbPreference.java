package com.apps.togaebu;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings kept in SharedPreferences: the chosen language, the member id sent to the settings
 * server and the interstitial ad counter.
 */
public class RbPreference {

    public static final String LANGUAGE = "language";
    public static final String MEM_ID = "mem_id";
    public static final String AD_COUNT = "ad_count";

    private final SharedPreferences pref;

    public RbPreference(Context context) {
        pref = context.getSharedPreferences("togaebu", Context.MODE_PRIVATE);
    }

    public String getValue(String key, String dftValue) {
        return pref.getString(key, dftValue);
    }

    public int getValue(String key, int dftValue) {
        return pref.getInt(key, dftValue);
    }

    public void put(String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        pref.edit().putInt(key, value).apply();
    }
}
