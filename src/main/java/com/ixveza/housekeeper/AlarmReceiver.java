/*
 * Starts DataUploadService each time the alarm broadcast arrives, so the upload work runs in the
 * service rather than inside the short-lived receiver callback.
 */
package com.ixveza.housekeeper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixveza.housekeeper.service.DataUploadService;
import com.ixveza.housekeeper.util.LogUtils;

/**
 * 广播接收，用来接收闹钟的广播事件，然后交给DataUploadService去上传数据
 *
 */
public class AlarmReceiver extends BroadcastReceiver {

	private static String TAG = AlarmReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtils.i(TAG, "接收到广播");

		// The intent's action and extras are never read.
		Intent i = new Intent(context, DataUploadService.class);
		context.startService(i);
	}

}
