/*
 * Shows the account-management screen with two actions: change password, and log out after a
 * custom confirmation dialog. Confirming the logout clears the local databases and shared
 * preferences, deletes all users through UserService, and sends an exit broadcast. It then opens
 * LoginActivity and finishes this screen.
 */
package com.ixveza.housekeeper.system;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixveza.housekeeper.R;
import com.ixveza.housekeeper.service.UserService;
import com.ixveza.housekeeper.util.AppUtils;

public class ManageAccountActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title, tv_right;
    private ImageView iv_right_icon;
    private LinearLayout layout_back, layout_right;
    private RelativeLayout layout_update_pwd, layout_exit_login;//修改密码,退出登录

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_account;
    }

    @Override
    protected void findViews() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_right_icon = (ImageView) findViewById(R.id.iv_right_icon);
        tv_right = (TextView) findViewById(R.id.tv_right);
        layout_back = (LinearLayout) findViewById(R.id
                .layout_back);
        layout_right = (LinearLayout) findViewById(R.id
                .layout_right);
        iv_right_icon.setVisibility(View.VISIBLE);
        layout_update_pwd = (RelativeLayout) findViewById(R.id
                .layout_update_pwd);
        layout_exit_login= (RelativeLayout) findViewById(R.id
                .layout_exit_login);
    }

    @Override
    protected void init() {
        tv_title.setText("账号管理");
        layout_back.setVisibility(View.VISIBLE);
        // The back area is visible here and the right-hand action area is hidden.
        layout_right.setVisibility(View.GONE);
    }

    @Override
    protected void setListeners() {
        layout_update_pwd.setOnClickListener(this);
        layout_exit_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_update_pwd:
                Intent intent = new Intent(this, UpdatePassWordActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_exit_login:
                // 弹出对话框
                showDialog();
                break;

            default:
                break;
        }
    }

    /**
     * The dialog is built from a custom layout with the dialog style, centered and animated. Its
     * cancel button only dismisses it, while its confirm button performs the whole logout.
     */
    private void showDialog() {

        // 得到LayoutInflater 用来把XML定义的View转换成View对象
        LayoutInflater inflater = getLayoutInflater();
        // 将布局文件转换成View对象 第二个参数为XML文件的根标签的id
        View layout = inflater.inflate(R.layout.activity_receive_alert1,
                (ViewGroup) findViewById(R.id.receiveDataDialog));
        final Button cancleBtn = (Button) layout.findViewById(R.id.cancle_datacbtn);
        final Button saveBtn = (Button) layout.findViewById(R.id.save_databtn);
        // 生成Dialog
        final Dialog receiveDataDialog = new Dialog(this, R.style.dialog);
        receiveDataDialog.setContentView(layout);
        receiveDataDialog.show();
        Window dialogWindow = receiveDataDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.mystyle); // 添加动画
        // 点击取消消失
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receiveDataDialog.dismiss();
            }
        });

        // 点击确认
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Local data is wiped first. If deleteAll1 throws, the error is printed and the
                // logout still continues.
                AppUtils.cleanDatabases(ManageAccountActivity.this);
                AppUtils.cleanSharedPreference(ManageAccountActivity.this);
                UserService userService = new UserService(ManageAccountActivity.this);
                try {
                    userService.deleteAll1();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent1 = new Intent();
                // Broadcasts this action so that any registered receiver can react to the logout.
                intent1.setAction("com.afanda.driver.system_exit");
                mContext.sendBroadcast(intent1);
                // LoginActivity is started before this screen finishes, and the dialog is
                // dismissed last.
                startActivity(new Intent(ManageAccountActivity.this, LoginActivity.class));
                finish();
                receiveDataDialog.dismiss();
            }
        });
    }

    /**
     * Builds a plain AlertDialog whose message is the title. The confirm button's listener is
     * empty, so either button just closes the dialog, because AlertDialog buttons dismiss it by
     * default.
     */
    protected void dialog(String title, final int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(title);
        builder.setNegativeButton("不", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }
}
