/*
 * The host that runs the app here: Robolectric stands in for the Android device. Host follows
 * what the app starts (activities, services), closes what it finishes, waits for the network,
 * and lets a person (the start command, or a test) type, click, go back and step on the scale.
 */
package com.ixveza.housekeeper.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;


import com.ixveza.housekeeper.scale.ScaleService;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Dispatcher;

public class Host {
    public final Application app = RuntimeEnvironment.getApplication();
    /** Intents meant for other apps (installer, Bluetooth settings). */
    public final List<Intent> outside = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;

    public static Host start(Class<? extends Activity> launcher) {
        Host host = new Host();
        // the device has its storage card in
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        host.push(new Intent(host.app, launcher));
        host.settle();
        return host;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private static <T> Class<T> load(Intent intent) {
        try {
            return (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void push(Intent intent) {
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        stack.add(Robolectric.buildActivity(Host.<Activity>load(intent), intent).setup());
    }

    /** Runs the main looper until the app is quiet: no request in flight, nothing new started or finished. */
    public void settle() {
        Dispatcher dispatcher = OkHttpUtils.getClient().dispatcher();
        int quiet = 0;
        for (int i = 0; i < 2000 && quiet < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = follow() || dispatcher.runningCallsCount() > 0 || dispatcher.queuedCallsCount() > 0
                    || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private boolean follow() {
        boolean moved = false;
        ShadowApplication shadowApp = shadowOf(app);
        Intent intent;
        // one at a time, stops first: a service's start may stop and start others on the spot
        while (true) {
            if ((intent = shadowApp.getNextStoppedService()) != null) {
                ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
                if (service != null) {
                    service.destroy();
                }
            } else if ((intent = shadowApp.getNextStartedService()) != null) {
                String name = intent.getComponent().getClassName();
                if (!services.containsKey(name)) {
                    services.put(name, Robolectric.buildService(Host.<Service>load(intent), intent).create());
                }
                services.get(name).withIntent(intent).startCommand(0, ++startId);
            } else {
                break;
            }
            moved = true;
        }
        while ((intent = shadowApp.getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())) {
                push(intent);
            } else {
                outside.add(intent);
            }
            moved = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                ActivityController<? extends Activity> closing = stack.remove(i);
                (wasTop ? closing.pause().stop() : closing).destroy();
                if (wasTop && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume();
                }
                moved = true;
            }
        }
        return moved;
    }

    /** The dialog on screen, if any. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** A view by its id name, looked up in the dialog on screen first, then in the top screen. */
    public View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View view = dialog() == null ? null : dialog().findViewById(id);
        return view != null ? view : top().findViewById(id);
    }

    public Host type(String idName, String text) {
        TextView field = (TextView) view(idName);
        field.requestFocus();
        field.setText(text);
        settle();
        return this;
    }

    public Host click(String idName) {
        view(idName).performClick();
        settle();
        return this;
    }

    /** Picks item n of the list dialog on screen, or profile n of the profile list (user_listview). */
    public Host item(int n) {
        if (dialog() instanceof AlertDialog && ((AlertDialog) dialog()).getListView() != null) {
            shadowOf((AlertDialog) dialog()).clickOnItem(n);
        } else {
            ListView list = (ListView) view("user_listview");
            shadowOf(list).populateItems();
            shadowOf(list).performItemClick(n);
        }
        settle();
        return this;
    }

    public Host back() {
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
        return this;
    }

    /** A person steps on the scale: keys weight, fat, water, muscle, bone, visceral, bmr, bodyAge. */
    public Host scale(Map<String, Float> reading) {
        Intent intent = new Intent(app, ScaleService.class);
        for (Map.Entry<String, Float> entry : reading.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        app.startService(intent);
        settle();
        return this;
    }

    /** Bluetooth discovery finds a device with this address. */
    public Host found(String mac) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        settle();
        return this;
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text shown: the dialog on screen, then the top screen. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        if (dialog() != null) {
            collect(dialog().getWindow().getDecorView(), texts);
        }
        collect(top().getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the top screen (needs GraphicsMode NATIVE) into a PNG file. */
    public void screenshot(File file) throws Exception {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
