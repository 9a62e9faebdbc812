/*
 * Keeps the player's agreement flag in one shared instance, backed by private SharedPreferences.
 * readData must run first, as AppActivity.onCreate does, or writeData meets a null preferences;
 * setAgreement changes memory only until writeData saves it asynchronously with apply.
 */
package com.pririzo;

import android.content.Context;
import android.content.SharedPreferences;

public class YHUserData {
    private static final YHUserData instance = new YHUserData();
    private SharedPreferences preferences;
    private boolean agreement;

    public static YHUserData getInstance() {
        return instance;
    }

    public void readData(Context context) {
        preferences = context.getSharedPreferences("YHUserData", Context.MODE_PRIVATE);
        agreement = preferences.getBoolean("agreement", false);
    }

    public boolean isAgreement() {
        return agreement;
    }

    public void setAgreement(boolean agreement) {
        this.agreement = agreement;
    }

    public void writeData() {
        preferences.edit().putBoolean("agreement", agreement).apply();
    }
}
