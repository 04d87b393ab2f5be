/*
 * Registers a new account from a mobile number, a verification code and a password typed twice.
 * Tapping the code button checks the number's length, starts a 60-second countdown on that button
 * and asks UserTask for a verification code. Tapping register runs RegisterCheck, which must come
 * first because it fills the account, pwd and validateCode fields that the request then reads.
 * Both requests report back through the one shared handler, keyed by Constant codes in msg.what.
 * The countdown is ended on each handled reply and cancelled in onDestroy.
 */
package com.ixveza.housekeeper.system;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixveza.housekeeper.R;
import com.ixveza.housekeeper.constant.CommonData;
import com.ixveza.housekeeper.constant.Constant;
import com.ixveza.housekeeper.nettask.UserTask;
import com.ixveza.housekeeper.util.CountDownTimerUtils;
import com.ixveza.housekeeper.util.LogUtils;
import com.ixveza.housekeeper.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = "RegisterActivity";

    private TextView tv_title;
    private ImageView iv_right_icon;
    private TextView tv_right;
    private LinearLayout layout_back;
    private LinearLayout layout_right;
    private TextView tv_get_validate_code;
    private Button btn_regsiter;
    private CheckBox cb_reg;
    private EditText et_phone_num;
    private EditText et_pwd;
    private EditText et_set_pwd;
    private EditText et_validate_code;
    private TextView tv_user_protocol;
    /**
     * Set only by RegisterCheck and read straight after it in the register branch of onClick; pwd
     * holds the text of the confirm field, not the first password field.
     */
    private String account;
    private String pwd;
    private String validateCode;
    /**
     * A new timer is made on each code request and stays null until the first one, so the handler
     * and onDestroy check for null before using it.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void findViews() {

        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_right_icon = (ImageView) findViewById(R.id.iv_right_icon);
        tv_right = (TextView) findViewById(R.id.tv_right);
        layout_back = (LinearLayout) findViewById(R.id.layout_back);
        layout_right = (LinearLayout) findViewById(R.id.layout_right);
        tv_get_validate_code = (TextView) findViewById(R.id.tv_get_validate_code);

        iv_right_icon.setVisibility(View.VISIBLE);

        //电话号码
        et_phone_num = (EditText) findViewById(R.id.et_phone_num);
        //密码
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        //确认密码
        et_set_pwd = (EditText) findViewById(R.id.et_pwd1);
        //验证码
        et_validate_code = (EditText) findViewById(R.id.et_validate_code);
        //注册
        btn_regsiter = (Button) findViewById(R.id.btn_regsiter);
        //同意
        cb_reg = (CheckBox) findViewById(R.id.cb_reg);
        //用户协议
        tv_user_protocol = (TextView) findViewById(R.id.tv_user_protocol);
        // Opens the agreement page whether or not the checkbox is ticked.
        tv_user_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RegisterActivity.this, UserAgreementActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void init() {
        tv_title.setText("注册");
        layout_back.setVisibility(View.VISIBLE);
        layout_right.setVisibility(View.GONE);
    }

    @Override
    protected void setListeners() {
        // Both clicks are handled by onClick below; the agreement text keeps its own listener set
        // in findViews.
        tv_get_validate_code.setOnClickListener(this);
        btn_regsiter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_validate_code:
                //获取验证码
                LogUtils.i(TAG, "获取验证码");
                String phone = et_phone_num.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(this, "请输入手机号");
                    return;
                } else if (phone.length() != 11) {
                    ToastUtil.show(this, "请输入正确的手机号");
                    return;
                }
                // 60000 ms in steps of 1000 ms gives 60 ticks on the code button. The timer starts
                // before the request, and a REGISTER_FAIL reply ends it early.
                mCountDownTimerUtils = new CountDownTimerUtils(this, tv_get_validate_code, 60000, 1000);
                mCountDownTimerUtils.start();

                Map<String, String> map = new HashMap<>();
                map.put("user_mobile", phone);

                UserTask task = new UserTask(this);
                task.getVerify(CommonData.URL_CODE, map, handler);


                break;
            case R.id.btn_regsiter:
                LogUtils.i(TAG, "注册");
                //注册
                if (RegisterCheck()) {
                    // The agreement is checked only after every field passes, so field errors are
                    // reported first.
                    boolean ischecked = cb_reg.isChecked();
                    if (!ischecked) {
                        ToastUtil.show(this, "请同意用户协议");
                        return;
                    }

                    Map<String, String> parmars = new HashMap<>();
                    parmars.put("user_mobile", account);
                    parmars.put("user_password", pwd);
                    parmars.put("verify", validateCode);
                    UserTask userTask = new UserTask(this);
                    userTask.register(CommonData.URL_REGISTER, parmars, handler);

                }

                break;
        }
    }

    /**
     * Checks run in order (phone, code, password, confirm, length, match), and the first failure
     * shows a toast and returns false. The length rule reads only the confirm field, but because
     * that field must then equal the first one, it holds for both: "abc12" (5 characters) fails on
     * length, while "abc123" against "abc124" passes the length check and fails the match.
     */
    private Boolean RegisterCheck() {
        account = et_phone_num.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.show(this, "手机号不能为空！");
            return false;
        }
        validateCode = et_validate_code.getText().toString().trim();
        if (TextUtils.isEmpty(validateCode)) {
            ToastUtil.show(this, "验证码不能为空！");
            return false;
        }

        String pwd1 = et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd1)) {
            ToastUtil.show(this, "密码不能为空！");
            return false;
        }
        pwd = et_set_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show(this, "确认密码不能为空！");
            return false;
        }

        if(pwd.length()<6){
            ToastUtil.show(this, "密码至少是6位，且只能是字母、数字、下划线");
            return false;
        }

        if (!pwd.equals(pwd1)) {
            ToastUtil.show(this, "两次密码输入不一致");
            return false;
        }

        return true;
    }

    /**
     * Built while the activity is constructed, so it runs on that thread's looper. Replies to both
     * the code request and the register request arrive here; for REGISTER_FAIL, obj is cast to a
     * String and shown as is.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constant.REGISTER_FAIL://验证码
                    String msg1 = (String) msg.obj;
                    ToastUtil.show(RegisterActivity.this, msg1);
                    //关闭计时器
                    if (mCountDownTimerUtils != null) {
                        // Runs the timer's finish callback now instead of waiting out the rest of
                        // the 60 seconds.
                        mCountDownTimerUtils.onFinish();
                    }
                    break;
                case Constant.REGISTER_SUCCESS://注册
                    ToastUtil.show(RegisterActivity.this, "注册成功");
                    //关闭计时器
                    finish();
                    if (mCountDownTimerUtils != null) {
                        mCountDownTimerUtils.onFinish();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // 离开页面时停止倒计时
        if (mCountDownTimerUtils != null) {
            // Stops the countdown so it no longer ticks once the page is left.
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
