/*
 * Launch screen that asks the server for the latest version and then either offers an update or
 * moves on to login. init starts the request, and the handler receives the reply. A successful
 * reply whose version code is above the installed one opens the update dialog. Every other
 * message, including a failure, goes straight to login. goLogin finishes this screen, so back does
 * not return to it.
 */
package com.ixveza.housekeeper.system;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.ixveza.housekeeper.R;
import com.ixveza.housekeeper.constant.CommonData;
import com.ixveza.housekeeper.constant.Constant;
import com.ixveza.housekeeper.dialog.UpdateDialog1;
import com.ixveza.housekeeper.entity.Version;
import com.ixveza.housekeeper.nettask.UserTask;

import java.util.HashMap;

/**
 * 启动页：检查新版本，没有新版本时进入登录
 */
public class LoadingActivity extends BaseActivity {
    // 主界面（体重秤/体脂秤首页）
    public static Activity mainActivty;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only a success message can lead to the dialog. Any other what value, or a success
            // without a newer version, falls through to goLogin.
            if (msg.what == Constant.UPDATE_VERSION_SUCCESS) {
                Version.DataBean version = ((Version) msg.obj).getData();
                if (version != null && version.getVersion_code() > getVersionCode()) {
                    showUpdateDialog(version);
                    return;
                }
            }
            goLogin();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void init() {
        new UserTask(this).updateVersion(CommonData.UPDATE_VERSION, new HashMap<String, String>(), handler);
    }

    @Override
    protected void setListeners() {
    }

    private int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails the installed code is taken as 0, so any positive server
            // code counts as newer.
            return 0;
        }
    }

    private void showUpdateDialog(Version.DataBean version) {
        // The update is forced only when the server sends exactly 1. A forced dialog gets no
        // dismiss listener here, so closing it does not lead on to login.
        boolean force = version.getForce() == 1;
        UpdateDialog1 dialog = new UpdateDialog1(this, "发现新版本 " + version.getVersion_name(),
                version.getContent(), version.getUrl(), force, true);
        // 非强制更新时取消后进入登录
        if (!force) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    goLogin();
                }
            });
        }
        dialog.show();
    }

    private void goLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing here removes the launch screen from the back stack.
        finish();
    }
}
