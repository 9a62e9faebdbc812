package com.pririzo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class AppActivity extends Activity {
    private static String TAG = "YH-AppActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YHUserData.getInstance().readData(this);
    }

    public void Login() {
        Log.d(TAG, "Login: ");
    }

    public void QuitApp() {
        finish();
    }

    // The game side is not in this project, so it is told by a log line.
    public void notifySdkInit() {
        Log.d(TAG, "notifySdkInit: ");
    }
}
