/*
 * Binds a scale through Bluetooth discovery. init registers for found-device broadcasts, then
 * starts discovery directly or after the user enables Bluetooth. The first device reported is
 * bound: a MacEntity JSON goes into preferences with mac_flag 0, MacReceiver is pinged, and the
 * screen closes. Devices are not filtered by name or type, so any discoverable device nearby can
 * end up bound.
 */
package com.ixveza.housekeeper.system;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixveza.housekeeper.MacReceiver;
import com.ixveza.housekeeper.R;
import com.ixveza.housekeeper.constant.UtilConstants;
import com.ixveza.housekeeper.entity.MacEntity;
import com.ixveza.housekeeper.util.SPUtil;
import com.ixveza.housekeeper.util.ToastUtil;

/**
 * 搜索秤：绑定搜索到的第一台设备
 */
public class AutoBLEActivity extends BaseActivity {
    private static final int REQUEST_ENABLE_BT = 1;
    private TextView tv_title;
    private LinearLayout layout_right;
    private BluetoothAdapter bluetoothAdapter;

    /**
     * Runs for each ACTION_FOUND. The isFinishing check stops devices reported after a bind from
     * binding a second time.
     */
    private BroadcastReceiver foundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null && !isFinishing()) {
                bind(device.getAddress());
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_ble;
    }

    @Override
    protected void findViews() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        layout_right = (LinearLayout) findViewById(R.id.layout_right);
    }

    @Override
    protected void init() {
        tv_title.setText("绑定秤");
        layout_right.setVisibility(View.GONE);
        // Registered before discovery starts so that no result is missed. It is exported because
        // the system sends ACTION_FOUND.
        registerReceiver(foundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND), Context.RECEIVER_EXPORTED);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            ToastUtil.show(this, "设备不支持蓝牙");
            // The receiver is already registered at this point; onDestroy still unregisters it.
            finish();
        } else if (!bluetoothAdapter.isEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
        } else {
            bluetoothAdapter.startDiscovery();
        }
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If the user declines, discovery never starts and the screen waits with nothing found.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_OK) {
            bluetoothAdapter.startDiscovery();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(foundReceiver);
        super.onDestroy();
    }

    /**
     * 保存为未上传的绑定，交给MacReceiver上传
     */
    private void bind(String address) {
        // Stops the scan before the screen closes so it does not keep running in the background.
        bluetoothAdapter.cancelDiscovery();
        // An empty mobile is stored when none was saved in preferences.
        String mobile = (String) SPUtil.get(this, "mobile", "");
        // Example: CURRENT_SCALE "cf" stores type "2", while "ce", "cb" or null store "1".
        String type = "cf".equals(UtilConstants.CURRENT_SCALE) ? "2" : "1";
        SPUtil.put(this, "mac", new Gson().toJson(new MacEntity(mobile, address, type)));
        SPUtil.put(this, "mac_flag", 0);
        sendBroadcast(new Intent(this, MacReceiver.class));
        ToastUtil.show(this, "绑定成功");
        finish();
    }
}
