/*
 * Changes the signed-in user's password. Tapping the title bar's right-hand action runs checkData
 * on the old, new and confirm fields, then sends the stored mobile number, the new password and
 * the old password to the update endpoint through UserTask. A progress dialog is shown before the
 * request and closed by the handler on any reply. Success finishes the page; failure shows the
 * server's message, or a fallback text when the reply carries none.
 */
package com.ixveza.housekeeper.system;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixveza.housekeeper.R;
import com.ixveza.housekeeper.constant.CommonData;
import com.ixveza.housekeeper.constant.Constant;
import com.ixveza.housekeeper.entity.ResponseInfo3;
import com.ixveza.housekeeper.nettask.UserTask;
import com.ixveza.housekeeper.util.AppUtils;
import com.ixveza.housekeeper.util.LogUtils;
import com.ixveza.housekeeper.util.SPUtil;
import com.ixveza.housekeeper.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class UpdatePassWordActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = "UpdatePassWordActivity";

    private TextView tv_title;
    private ImageView iv_right_icon;
    private LinearLayout layout_back;
    private LinearLayout layout_right;
    private TextView tv_right;
    private EditText et_old_pwd, et_pwd, et_pwd1;
    private String oldPwd, pwd, pwd1, validateCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_pass_word;
    }


    @Override
    protected void findViews() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_right_icon = (ImageView) findViewById(R.id.iv_right_icon);
        layout_back = (LinearLayout) findViewById(R.id.layout_back);
        layout_right = (LinearLayout) findViewById(R.id.layout_right);
        tv_right = (TextView) findViewById(R.id.tv_right);

        et_old_pwd = (EditText) findViewById(R.id.et_old_pwd);
        et_pwd = (EditText) findViewById(R.id.et_new_pwd);
        et_pwd1 = (EditText) findViewById(R.id.et_enter_pwd);

    }

    @Override
    protected void init() {
        tv_title.setText("修改密码");
        tv_right.setText("完成");
        layout_back.setVisibility(View.VISIBLE);
        layout_right.setVisibility(View.VISIBLE);
        iv_right_icon.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setListeners() {
        // The right-hand layout is the only view this activity gives a click listener.
        layout_right.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_right:
                //完成
                LogUtils.i(TAG, "完成");

                if (checkData()) {
                    // Read through SPUtil under the key "mobile" with "" as the default, so a
                    // missing value is sent as an empty user_mobile.
                    String mobile = (String) SPUtil.get(this, "mobile","");

                    Map<String, String> parmars = new HashMap<>();
                    oldPwd = et_old_pwd.getText().toString().trim();
                    parmars.put("user_mobile",mobile);
                    parmars.put("user_password", pwd);
                    parmars.put("user_oldpassword", oldPwd);

                    // Shown before the request starts; the handler closes it first thing on every
                    // message.
                    AppUtils.ShowProgress(this);
                    UserTask userTask = new UserTask(this);
                    userTask.updatePassWord(CommonData.UPDATE_PWD, parmars, handler);

                }

                break;
        }
    }


    /**
     * Looks the three fields up again, then reads their trimmed text into the fields used by
     * onClick. There is no length rule here, so "a" typed twice passes; only emptiness and
     * equality are checked, in the order old, new, confirm.
     */
    private boolean checkData() {
        et_old_pwd = (EditText) findViewById(R.id.et_old_pwd);
        et_pwd = (EditText) findViewById(R.id.et_new_pwd);
        et_pwd1 = (EditText) findViewById(R.id.et_enter_pwd);
        oldPwd = et_old_pwd.getText().toString().trim();
        pwd = et_pwd.getText().toString().trim();
        pwd1 = et_pwd1.getText().toString().trim();

        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.show(this, "原始密码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show(this, "密码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(pwd1)) {
            ToastUtil.show(this, "确认密码不能为空");
            return false;
        }
        if (!pwd1.equals(pwd)) {
            ToastUtil.show(this, "两次密码输入不一致");
            return false;
        }
        return true;
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Closed before the switch, so a message whose what matches neither case still
            // dismisses the dialog.
            AppUtils.ColseProgress();
            // The cast runs before the switch, so every message's obj must be a ResponseInfo3 or
            // null; on failure, null falls back to the fixed text.
            ResponseInfo3 responseInfo = (ResponseInfo3) msg.obj;

            switch (msg.what) {
                case Constant.UPDATE_PWD_FAIL://修改密码失败
                    if (responseInfo != null) {
                        ToastUtil.show(UpdatePassWordActivity.this, responseInfo.getMsg());
                    } else {
                        ToastUtil.show(UpdatePassWordActivity.this, "修改失败");
                    }
                    break;
                case Constant.UPDATE_PWD_SUCCESS://修改密码成功
                    ToastUtil.show(UpdatePassWordActivity.this, "修改成功");
                    finish();
                    break;
            }
        }
    };

}
