/*
 * Stand-in for the Bluetooth body scale (a device that can't be had here). Started without
 * extras it reports itself connected; started with reading extras (weight, fat, water, muscle,
 * bone, visceral, bmr, bodyAge as floats) it broadcasts that reading, as a person stepping on it.
 */
package com.ixveza.housekeeper.scale;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ScaleService extends Service {
    public static final String ACTION_CONNECTED = "com.ixveza.housekeeper.scale.CONNECTED";
    public static final String ACTION_READING = "com.ixveza.housekeeper.scale.READING";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent out = new Intent(ACTION_CONNECTED);
        if (intent != null && intent.hasExtra("weight")) {
            out = new Intent(ACTION_READING);
            out.putExtras(intent.getExtras());
        }
        out.setPackage(getPackageName());
        sendBroadcast(out);
        return START_NOT_STICKY;
    }
}
