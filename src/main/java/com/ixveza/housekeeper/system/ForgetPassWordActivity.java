/*
 * Runs the reset-password screen. The BaseActivity hooks supply the layout, find the views, set
 * the title bar and make this activity the click listener for the submit button and the code link.
 * Tapping the code link checks the phone field, starts a 60-second countdown on the link and
 * requests a code through UserTask.getVerify. Tapping submit copies the four inputs into fields,
 * validates them with RegisterCheck and sends them through UserTask.forgetPwd. Both requests get
 * the same handler, which shows a toast for the reset result and closes the screen on success.
 */
package com.ixveza.housekeeper.system;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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

public class ForgetPassWordActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = "ForgetPassWordActivity";
    private EditText et_phone_num;  //手机号
    private EditText et_pwd;  //密码
    private EditText et_pwd1; //密码1
    private EditText et_validate_code;  //验证码
    private Button btn_submit;  //提交

    private TextView tv_get_validate_code;  //获取验证码
    //标题
    private TextView tv_title;   //标题
    private ImageView iv_right_icon;
    private TextView tv_right;
    private LinearLayout layout_back;
    private LinearLayout layout_right;
    //账号
    private String account;
    //验证码
    private String validateCode;
    //密码
    private String pwd;
    //密码1
    private String pwd1;
    /**
     * Null until the first accepted code request. Each accepted request replaces it with a new
     * timer, and onDestroy cancels whichever timer is current.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    /**
     * Built with no Looper argument, so it delivers on the thread that constructs the activity.
     * Only the two reset-result codes are acted on; any other what value passes through the switch
     * with no effect.
     */
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case Constant.FORGET_PWD_FAIL:
                    ToastUtil.show(ForgetPassWordActivity.this,"重置密码失败");
                    if(mCountDownTimerUtils!=null){
                    }
                    break;
                case Constant.FORGET_PWD_SUCCESS:
                    ToastUtil.show(ForgetPassWordActivity.this,"重置密码成功");
                    finish();
                    if(mCountDownTimerUtils!=null){
                    }
                    break;


            }
        }

    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pass_word;
    }

    @Override
    protected void findViews() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_right_icon = (ImageView) findViewById(R.id.iv_right_icon);
        tv_right = (TextView) findViewById(R.id.tv_right);
        layout_back = (LinearLayout) findViewById(R.id.layout_back);
        layout_right = (LinearLayout) findViewById(R.id.layout_right);

        et_phone_num = (EditText) findViewById(R.id.et_phone_num);
        et_pwd=(EditText) findViewById(R.id.et_pwd);
        et_pwd1=(EditText) findViewById(R.id.et_pwd1);
        et_validate_code=(EditText) findViewById(R.id.et_validate_code);
        tv_get_validate_code=(TextView) findViewById(R.id.tv_get_validate_code);

        btn_submit= (Button) findViewById(R.id.btn_submit);

        iv_right_icon.setVisibility(View.VISIBLE);
    }

    @Override
    protected void init() {
        tv_title.setText("忘记密码");
        layout_back.setVisibility(View.VISIBLE);
        layout_right.setVisibility(View.GONE);
    }

    @Override
    protected void setListeners() {
        btn_submit.setOnClickListener(this);
        tv_get_validate_code.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.tv_get_validate_code:
                //获取验证码
                LogUtils.i(TAG,"获取验证码");
                String phone=et_phone_num.getText().toString().trim();
                if (TextUtils.isEmpty(phone)){
                    ToastUtil.show(this,"请输入手机号");
                    break;
                }else if (phone.length() != 11){
                    ToastUtil.show(this,"请输入正确的手机号");
                    break;
                }else {
                    // 60 * 1000 gives 60000 ms in total, and the 1000 ms tick yields 60 ticks
                    // shown on tv_get_validate_code. The countdown starts before the request goes
                    // out and does not depend on its outcome.
                    mCountDownTimerUtils = new CountDownTimerUtils(this, tv_get_validate_code, 60 * 1000, 1000);
                    mCountDownTimerUtils.start();

                    Map<String,String> map=new HashMap<>();
                    map.put("user_mobile",phone);

                    new UserTask(this).getVerify(CommonData.URL_CODE,map,handler);

                    break;
                }


            // All four inputs are copied into fields before RegisterCheck runs. RegisterCheck
            // reads pwd and pwd1 from these fields rather than from the views, so this order is
            // required.
            case R.id.btn_submit:
                //提交

                account = et_phone_num.getText().toString().trim();
                pwd = et_pwd.getText().toString().trim();
                pwd1=et_pwd1.getText().toString().trim();
                validateCode = et_validate_code.getText().toString().trim();
                //非空校验
                if(RegisterCheck()){
                    LogUtils.i(TAG,"忘记密码提交");
                    Map<String,String> map=new HashMap<>();
                    map.put("user_mobile",account);
                    map.put("user_password",pwd);
                    map.put("verify",validateCode);
                    // Passing handler lets the task report back to this screen, where
                    // FORGET_PWD_SUCCESS finishes the activity.
                    new UserTask(this).forgetPwd(CommonData.RESET_PASSWORD,map,handler);
                }
                break;
            default:
                break;
        }
    }
    /**
     * 非空校验
     */
    private Boolean RegisterCheck() {
        // Checks run in a fixed order and stop at the first failure with a toast: phone, code,
        // password, confirmation, a password length of at least 6, then equality. For example,
        // abc12 confirmed as abc12 fails on length, and abc123 confirmed as abc124 fails on
        // equality.
        account = et_phone_num.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.show(this,"手机号不能为空！");
            return false;
        }
        else{
            validateCode = et_validate_code.getText().toString().trim();
            if (TextUtils.isEmpty(validateCode)) {
                ToastUtil.show(this,"验证码不能为空！");
                return false;
            }
            else{
                // pwd and pwd1 are not re-read here. TextUtils.isEmpty treats null as empty, so if
                // onClick has not set them, this check returns false.
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.show(this,"密码不能为空！");
                    return false;
                }else {
                    if(TextUtils.isEmpty(pwd1)){
                        ToastUtil.show(this,"确认密码不能为空！");
                        return false;
                    }else {
                        if(pwd.length()<6){
                            ToastUtil.show(this,"密码至少是6位，且只能是字母、数字、下划线");
                            return false;
                        }
                        else {
                            if (!pwd.equals(pwd1)){
                                ToastUtil.show(this,"两次密码输入不一致");
                                return false;
                            }else {
                                return true;
                            }

                        }
                    }

                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        // 离开页面时停止倒计时
        if (mCountDownTimerUtils != null) {
            // Cancelling stops further ticks from updating the code link after the screen is gone.
            // It runs before super.onDestroy.
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
