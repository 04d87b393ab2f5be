/*
 * Sends the saved scale binding to the server until a bind succeeds. On each start, a background
 * thread reads the JSON saved under "mac" and the "mac_flag" preference. Only when the JSON is
 * non-empty and the flag is 0 does it parse the entity, strip colons from the address and call
 * bindScale. The handler stores the outcome in "mac_flag", 1 on success and 0 on failure, and
 * broadcasts to MacReceiver in both cases, so a later start retries only after a failure.
 */
package com.ixveza.housekeeper.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ixveza.housekeeper.MacReceiver;
import com.ixveza.housekeeper.constant.CommonData;
import com.ixveza.housekeeper.constant.Constant;
import com.ixveza.housekeeper.entity.MacEntity;
import com.ixveza.housekeeper.nettask.DataTask;
import com.ixveza.housekeeper.util.LogUtils;
import com.ixveza.housekeeper.util.SPUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MacDataUploadService extends Service {
    private static String TAG = "MacDataUploadService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SPUtil.get(getApplicationContext(), "mobile", "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d("DataUploadService", "executed at: " + new Date().toString());
                String mac = (String) SPUtil.get(getApplicationContext(), "mac", "");
                // mac_flag stays 0 until a bind succeeds; once it is 1, every later start skips
                // the upload.
                int flag = (int) SPUtil.get(MacDataUploadService.this, "mac_flag", 0);
                LogUtils.d(TAG,"=====flag:"+flag);
                LogUtils.d(TAG,"mac:"+mac);
                LogUtils.d(TAG,"mac_flag:"+flag);
                if (!TextUtils.isEmpty(mac)  && flag == 0) {
                    Gson gson = new Gson();
                    // Parsed from the stored JSON each time the thread runs, so the values sent
                    // are whatever is saved at that moment.
                    MacEntity macEntity = gson.fromJson(mac, MacEntity.class);
                    String macStr = macEntity.getMac_address();
                    // Colons are removed so the address is sent as one unbroken string, for
                    // example "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF". A null address skips
                    // this step and is put into the map as null.
                    if (macStr != null && macStr.contains(":")){
                        macStr = macStr.replaceAll(":", "");
                    }
                    LogUtils.d(TAG,"macStr替换后的Str:"+macStr);
                    LogUtils.d(TAG, "===========要上传的mac：" +macStr);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("user_mobile", macEntity.getUser_mobile());
                    map.put("mac_address", macStr);
                    map.put("cur_fat_or_weight", macEntity.getCur_fat_or_weight());
                    DataTask dataTask = new DataTask(getApplicationContext());
                    dataTask.bindScale(CommonData.BIND_MAC, map, handler);
                }
            }
        }).start();

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Built with the no-argument constructor as a field, so replies are handled on the Looper of
     * the thread that created the service.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constant.BIND_SUCCESS://绑定设备成功
                    LogUtils.d(TAG, "============绑定设备成功=");
                    // The flag is written before broadcasting, so if the broadcast leads to
                    // another start, that run already reads 1 and sends nothing.
                    SPUtil.put(MacDataUploadService.this,"mac_flag",1);
                    int flag = (int)  SPUtil.get(MacDataUploadService.this,"mac_flag",0);
                    LogUtils.d(TAG,"=====flag:"+flag);
                    Intent i = new Intent(getApplicationContext(), MacReceiver.class);
                    sendBroadcast(i);
                    break;
                case Constant.BIND_FAIL://绑定设备失败
                    LogUtils.d(TAG, "============绑定设备失败==");
                    // Resetting to 0 keeps the binding pending, so the next start command sends it
                    // again.
                    SPUtil.put(MacDataUploadService.this,"mac_flag",0);
                    Intent i1 = new Intent(getApplicationContext(), MacReceiver.class);
                    sendBroadcast(i1);
                    break;
            }
        }
    };
}
