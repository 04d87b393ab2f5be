/*
 * Starts MacDataUploadService whenever a broadcast reaches this receiver, without reading the
 * intent's action or extras.
 */
package com.ixveza.housekeeper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixveza.housekeeper.service.MacDataUploadService;
import com.ixveza.housekeeper.util.LogUtils;

/**
 * 广播接收者，收到广播后启动MacDataUploadService
 * */
public class MacReceiver extends BroadcastReceiver {

	private static String TAG = MacReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {

		LogUtils.i(TAG, "接收到广播");

		// The explicit intent names the service class, so only that service is started.
		Intent i = new Intent(context, MacDataUploadService.class);
		context.startService(i);
	}

}
