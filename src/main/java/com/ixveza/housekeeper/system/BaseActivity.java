/*
 * Base for the app's screens. onCreate makes the shared SPUtil once, inflates the subclass layout,
 * and registers the screen with ExitApplication and with the app-wide exit broadcast. It then runs
 * the three setup hooks and wires an optional back view to finish. onDestroy undoes both
 * registrations.
 */
package com.ixveza.housekeeper.system;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.ixveza.housekeeper.R;
import com.ixveza.housekeeper.constant.UtilConstants;
import com.ixveza.housekeeper.service.ExitApplication;
import com.ixveza.housekeeper.util.SPUtil;

/**
 * 界面基类：设置布局，依次调用findViews、init、setListeners；收到退出广播时关闭
 */
public abstract class BaseActivity extends Activity {
    protected Context mContext;

    private BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Created only once per process, using the application context so that it does not hold on
        // to this screen.
        if (UtilConstants.su == null) {
            UtilConstants.su = new SPUtil(getApplicationContext());
        }
        // Must come before findViews, which looks up views in this layout.
        setContentView(getLayoutId());
        ExitApplication.getInstance().addActivity(this);
        // Not exported, so outside apps cannot close the app's screens with this action.
        registerReceiver(exitReceiver, new IntentFilter("com.afanda.driver.system_exit"), Context.RECEIVER_NOT_EXPORTED);
        // Subclasses rely on this order: views are found before init uses them, and listeners are
        // set last.
        findViews();
        init();
        setListeners();
        // Layouts without layout_back simply get no back listener.
        View back = findViewById(R.id.layout_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(exitReceiver);
        ExitApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void findViews();

    protected abstract void init();

    protected abstract void setListeners();
}
