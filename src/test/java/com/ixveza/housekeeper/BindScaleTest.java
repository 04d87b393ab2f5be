/*
 * Exercises scale binding through the app's own screens, driven by Host. The bind helper opens the
 * binding screen from the settings menu and taps bind. It then answers the system's Bluetooth
 * enable request, lets discovery report one device, and checks that the search screen closes. The
 * first test checks what binding stores in shared preferences, the bound screen, and unbinding in
 * two cases: a binding the server has accepted and one that exists only locally. The second test
 * logs out and back in as the same mobile to see the binding restored.
 */
package com.ixveza.housekeeper;

import static com.ixveza.housekeeper.Flows.login;
import static com.ixveza.housekeeper.Flows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.ixveza.housekeeper.entity.MacEntity;
import com.ixveza.housekeeper.start.Host;
import com.ixveza.housekeeper.system.AutoBLEActivity;
import com.ixveza.housekeeper.system.BindScaleActivity;
import com.ixveza.housekeeper.system.LoadingActivity;
import com.ixveza.housekeeper.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Binding a scale found by Bluetooth discovery, uploading, unbinding, and getting it back at log-in. */
@RunWith(RobolectricTestRunner.class)
public class BindScaleTest {

    /**
     * Settings menu item 1 opens the binding screen. The same Host comes back so the calls can
     * chain.
     */
    private static Host openBinding(Host host) {
        return host.click("setting_menu").item(1);
    }

    private static Host bind(Host host, String mac) {
        openBinding(host).click("iv_bind_new");
        Activity search = host.top();
        assertTrue(search instanceof AutoBLEActivity);
        // The enable request is not for the app's own package, so Host records it in outside
        // instead of pushing a screen. The newest one is last.
        Intent ask = host.outside.get(host.outside.size() - 1);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        // The adapter is switched on before the result is delivered, so when the search screen
        // handles RESULT_OK it finds Bluetooth enabled and starts discovery, as the next assertion
        // checks.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(search).receiveResult(ask, Activity.RESULT_OK, null);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        // The search screen takes the first device reported and finishes itself. settle then pops
        // it, so back leaves the binding screen and the helper ends on the main screen.
        host.found(mac);
        assertTrue(search.isFinishing());
        return host.back();
    }

    @Test
    public void theFirstScaleFoundIsBoundUploadedShownAndUnbound() {
        Host host = Flows.loggedIn("13800000041");
        bind(host, "A1:B2:C3:D4:E5:F6");
        // The binding is kept as MacEntity JSON under "mac", keyed to the account's mobile.
        MacEntity mac = new Gson().fromJson((String) SPUtil.get(host.app, "mac", ""), MacEntity.class);
        assertEquals("13800000041", mac.getUser_mobile());
        assertEquals("A1:B2:C3:D4:E5:F6", mac.getMac_address());
        assertEquals("1", mac.getCur_fat_or_weight());
        // mac_flag 1 records that the server accepted the binding. "uploaded" is the failure
        // message.
        assertEquals("uploaded", 1, SPUtil.get(host.app, "mac_flag", 0));

        openBinding(host);
        assertTrue(host.top() instanceof BindScaleActivity);
        assertEquals("智能体重秤已绑定", text(host, "tv_title"));
        assertEquals("A1:B2:C3:D4:E5:F6", text(host, "tv_mac"));
        host.click("iv_delete_bind");
        assertEquals("解绑成功", host.toast());
        assertEquals(View.VISIBLE, host.view("iv_bind_new").getVisibility());
        // The default "" is also what comes back when the key is gone, so this passes whether
        // unbinding empties the key or removes it.
        assertEquals("", SPUtil.get(host.app, "mac", ""));

        // with mac_flag 0 the binding is only local and is cleared without asking the server
        SPUtil.put(host.app, "mac", new Gson().toJson(new MacEntity("13800000041", "11:22:33:44:55:66", "1")));
        // Leaving and reopening the binding screen makes it read the entry just written.
        host.back();
        openBinding(host).click("iv_delete_bind");
        assertEquals("解绑成功", host.toast());
        // Unbinding the local-only entry hides the whole body. The first unbind only brought the
        // bind button back.
        assertEquals(View.GONE, host.view("layout_body").getVisibility());
    }

    @Test
    public void loggingInBringsTheBoundScaleBack() {
        // The profile uses the fat scale here, which changes the wording checked after log-in.
        Host host = Flows.loggedIn("13800000042", "rb_fat_scale");
        bind(host, "0A:1B:2C:3D:4E:5F");
        // Settings item 0 is account management. Exiting needs the confirm button, and logging out
        // empties the stored binding.
        host.click("setting_menu").item(0).click("layout_exit_login").click("save_databtn");
        assertEquals("", SPUtil.get(host.app, "mac", ""));

        // A fresh Host logs in again. The binding and mac_flag come back from the server without
        // going through the bind flow.
        Host again = login(Host.start(LoadingActivity.class), "13800000042", "abc123");
        assertEquals(1, SPUtil.get(again.app, "mac_flag", 0));
        openBinding(again);
        assertEquals("智能体脂秤已绑定", text(again, "tv_title"));
        assertEquals("体脂秤MAC地址", text(again, "tv_band_address_name"));
        assertEquals("0A:1B:2C:3D:4E:5F", text(again, "tv_mac"));
    }
}
