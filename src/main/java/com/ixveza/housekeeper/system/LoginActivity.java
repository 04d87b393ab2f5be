/*
 * Runs the login screen and the setup that follows a successful login. login() checks the phone
 * number and password, then posts them through UserTask. The results come back to the shared
 * handler, which chains the next steps in a fixed order: it stores the credentials, then getMac()
 * fetches the bound scale MAC, then dataInit() loads the account's users. The first user in that
 * list becomes the current user and picks the next screen. The userName field is set in login()
 * and read again by getMac() and dataInit(), so login() must run first.
 */
package com.ixveza.housekeeper.system;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixveza.housekeeper.R;
import com.ixveza.housekeeper.constant.CommonData;
import com.ixveza.housekeeper.constant.Constant;
import com.ixveza.housekeeper.constant.UtilConstants;
import com.ixveza.housekeeper.entity.LoginInfo;
import com.ixveza.housekeeper.entity.MacVo;
import com.ixveza.housekeeper.entity.User;
import com.ixveza.housekeeper.entity.UserModel;
import com.ixveza.housekeeper.nettask.DataTask;
import com.ixveza.housekeeper.nettask.UserTask;
import com.ixveza.housekeeper.service.ExitApplication;
import com.ixveza.housekeeper.service.UserService;
import com.ixveza.housekeeper.util.AppUtils;
import com.ixveza.housekeeper.util.DateUtil;
import com.ixveza.housekeeper.util.DateUtils;
import com.ixveza.housekeeper.util.LogUtils;
import com.ixveza.housekeeper.util.SPUtil;
import com.ixveza.housekeeper.util.ToastUtil;
import com.ixveza.housekeeper.util.Tool;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private static String TAG = LoginActivity.class.getSimpleName();

    private TextView tv_title, tv_right;
    private ImageView iv_right_icon;
    private LinearLayout layout_back, layout_right;
    private Button btn_login;
    private EditText et_phone_num, et_pwd;
    private TextView tv_forget_pwd;

    private String userName;
    private String pwd;

    /**
     * Every network callback arrives here as a Message, and each case starts the next step of the
     * login chain. A Handler built with no arguments uses the looper of the thread that creates
     * it, so these cases run on that thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // The progress dialog opened in login() stays up through the MAC and user-list
                // requests. It is closed only in the LOGIN_FAIL and user-list cases.
                case Constant.LOGIN_SUCCESS:
                    ToastUtil.show(LoginActivity.this, "登录成功");
                    LoginInfo loginInfo = (LoginInfo) msg.obj;
                    LoginInfo.DataBean info = loginInfo.getData();
                    SPUtil.put(LoginActivity.this, "uid", info.getUid());
                    SPUtil.put(LoginActivity.this, "mobile", info.getUser_mobile());
                    SPUtil.put(LoginActivity.this, "password", info.getUser_password());
                    // The MAC lookup is started only after the credentials are stored, so it runs
                    // after a successful login.
                    getMac();
                    break;
                case Constant.LOGIN_FAIL:
                    AppUtils.ColseProgress();
                    ToastUtil.show(LoginActivity.this, "登录失败");
                    break;
                // Sent by onKeyDown on a back press: it finishes this activity, then asks
                // ExitApplication to exit the app.
                case 5:
                    LoginActivity.this.exit();
                    ExitApplication.getInstance().exit(LoginActivity.this);
                    break;
                // On failure only the progress dialog is closed, so the user stays on the login
                // screen.
                case Constant.GET_USER_LIST_FAIL:
                    AppUtils.ColseProgress();
                    break;
                case Constant.GET_USER_LIST_SUCCESS:
                    AppUtils.ColseProgress();
                    User user = (User) msg.obj;
                    UserService uservice = new UserService(LoginActivity.this);
                    Intent intent = null;
                    // A non-empty list saves every user locally and opens a scale screen; a null
                    // or empty list leads to UserAddActivity instead.
                    if (user != null && user.getData().size() > 0) {
                        LogUtils.d(TAG, "首页得到的用户列表：" + user.getData().size());
                        // Each user is saved separately; if one save throws, the error is printed
                        // and the loop moves on to the next user.
                        for (int i = 0; i < user.getData().size(); i++) {
                            UserModel userModel = new UserModel();
                            userModel.setUid(user.getData().get(i).getUid());
                            userModel.setLevel(user.getData().get(i).getUser_level() + "");
                            userModel.setGroup("P1");
                            userModel.setUserName(user.getData().get(i).getUser_name());
                            userModel.setBheigth(user.getData().get(i).getUser_hight());
                            userModel.setBirth(user.getData().get(i).getUser_birthday());
                            // A weight unit of "1" maps to 公斤 and anything else to 斤, while
                            // dataConvert also accepts "kg" for the kilogram unit.
                            if ("1".equals(user.getData().get(i).getUser_weight_unit())) {
                                userModel.setDanwei("公斤");
                            } else {
                                userModel.setDanwei("斤");
                            }
                            userModel.setSex(user.getData().get(i).getUser_sex() + "");
                            // Here the scale type comes from cur_fat_or_weight, with "1" giving
                            // "cf". dataConvert instead reads user_cur_weight, where "1" gives
                            // "ce".
                            if ("1".equals(user.getData().get(i).getCur_fat_or_weight())) {
                                userModel.setScaleType("cf");
                            } else {
                                userModel.setScaleType("ce");
                            }
                            userModel.setPer_photo(user.getData().get(i).getUser_remark());
                            userModel.setTargweight(user.getData().get(i).getUser_hope_weight());
                            // The age in years is computed from the birthday string parsed as
                            // yyyy-MM-dd.
                            userModel.setAgeYear(Tool.getAgeByBirthday(Tool.StringToDate(user.getData().get(i).getUser_birthday(), "yyyy-MM-dd")));
                            try {
                                LogUtils.d(TAG, "保存用户列表到本地数据库");
                                uservice.save(userModel);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // 第一个用户作为当前用户
                        UserModel userModel = dataConvert(user.getData().get(0));
                        UtilConstants.CURRENT_USER = userModel;
                        UtilConstants.SELECT_USER = user.getData().get(0).getUid();
                        // 保存当前用户的UID到SP
                        UtilConstants.su.editSharedPreferences("lefuconfig", "user", UtilConstants.SELECT_USER);
                        LogUtils.d(TAG, "登录得到的用户UID：" + UtilConstants.SELECT_USER);
                        // The scale type decides the screen: "ce" opens BodyScaleNewActivity, and
                        // any other value (or a null model) opens BodyFatNewActivity. Both get the
                        // uid, the model and flag 1.
                        if (userModel != null && "ce".equals(userModel.getScaleType())) {
                            intent = new Intent(LoginActivity.this, BodyScaleNewActivity.class);
                            intent.putExtra("uid", user.getData().get(0).getUid());
                            intent.putExtra("user", userModel);
                            intent.putExtra("flag", 1);
                            startActivity(intent);
                            // The login screen finishes after the new screen starts, so pressing
                            // back there does not return to it.
                            finish();
                        } else {
                            intent = new Intent(LoginActivity.this, BodyFatNewActivity.class);
                            intent.putExtra("uid", user.getData().get(0).getUid());
                            intent.putExtra("user", userModel);
                            intent.putExtra("flag", 1);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        //添加用户界面
                        intent = new Intent(LoginActivity.this, UserAddActivity.class);
                        intent.putExtra("flag", 1);
                        startActivity(intent);
                        finish();
                    }


                    break;
                case Constant.GET_BIND_SUCCESS:
                    LogUtils.d(TAG, "===获取mac成功：");
                    macVo = (MacVo) msg.obj;
                    StringBuilder sb = new StringBuilder();
                    // The MAC is normalized to pairs joined by colons. For example, "A1B2C3D4E5F6"
                    // becomes "A1:B2:C3:D4:E5:F6". A value that already contains ":" is kept as it
                    // is.
                    if (macVo != null && !TextUtils.isEmpty(macVo.getData().getMac_address())) {
                        String mac = macVo.getData().getMac_address();
                        LogUtils.d(TAG, "===获取mac成功1：" + mac);
                        if (!mac.contains(":")) {
                            List<String> result = new ArrayList<String>();
                            int length = mac.length();
                            // Two characters are cut off each pass. An odd trailing character is
                            // dropped, so "ABC" becomes "AB".
                            while (length >= 2) {
                                String tmp = mac.substring(0, 2);
                                result.add(tmp);
                                mac = mac.substring(2);
                                length = mac.length();
                            }

                            for (int i = 0; i < result.size(); i++) {
                                sb.append(result.get(i));
                                if (i != result.size() - 1) {
                                    sb.append(":");
                                }
                            }
                            System.out.println("=====处理后的mac===" + sb.toString());
                        } else {
                            sb.append(mac);
                        }

                        // The mobile, the normalized MAC and the scale mode are stored as one JSON
                        // string under "mac". The value is then read back, and mac_flag is set to
                        // 1 only if that read is non-empty.
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("user_mobile", macVo.getData().getUser_mobile());
                        map.put("mac_address", sb.toString());
                        map.put("cur_fat_or_weight", macVo.getData().getCur_fat_or_weight() + "");
                        Gson gson = new Gson();
                        String macJson = gson.toJson(map);
                        SPUtil.put(LoginActivity.this, "mac", macJson);
                        String macStr = (String) SPUtil.get(LoginActivity.this, "mac", "");
                        LogUtils.i(TAG, "============保存mac到本地后获取：" + macStr);
                        if (!TextUtils.isEmpty(macStr)) {
                            SPUtil.put(LoginActivity.this, "mac_flag", 1);
                        }
                    }
                    // The user list is loaded whether the MAC lookup succeeds or fails, so a
                    // missing MAC does not stop the login.
                    dataInit();
                    break;
                case Constant.GET_BIND_FAIL:
                    LogUtils.d(TAG, "===获取失败");
                    dataInit();
                    break;
            }
        }

        ;
    };

    /**
     * Filled in by the GET_BIND_SUCCESS case and read only within it.
     */
    private MacVo macVo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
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
        tv_forget_pwd = (TextView) findViewById(R.id
                .tv_forget_pwd);
        iv_right_icon.setVisibility(View.VISIBLE);
        btn_login = (Button) findViewById(R.id.btn_login);
        et_phone_num = (EditText) findViewById(R.id.et_phone_num);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
    }

    @Override
    protected void init() {
        tv_title.setText("登录");
        tv_right.setText("注册");
        // The back area is hidden on this screen, and the right area serves as the 注册 (register)
        // link.
        layout_back.setVisibility(View.GONE);
        layout_right.setVisibility(View.VISIBLE);

    }

    @Override
    protected void setListeners() {
        layout_right.setOnClickListener(this);
        tv_forget_pwd.setOnClickListener(this);
        btn_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_right:
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_forget_pwd:
                intent = new Intent(this, ForgetPassWordActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_login:
                login();
                break;
        }
    }

    /**
     * Both fields are trimmed before the empty checks, so input made only of spaces is rejected
     * like empty input. The progress dialog is shown before the request; the result arrives as
     * LOGIN_SUCCESS or LOGIN_FAIL in the handler.
     */
    private void login() {
        LogUtils.i(TAG, "用户开始登录");
        // Kept in a field because getMac and dataInit later send this same mobile number.
        userName = et_phone_num.getText().toString().trim();
        pwd = et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(LoginActivity.this, "手机号不能为空", Toast.LENGTH_SHORT)
                    .show();
        } else if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(LoginActivity.this, "密码不能为空", Toast.LENGTH_SHORT)
                    .show();
        } else {
            Map<String, String> map = new HashMap<String, String>();
            map.put("user_mobile", userName);
            map.put("user_password", pwd);
            UserTask userTask = new UserTask(this);
            AppUtils.ShowProgress(this);
            userTask.login(CommonData.URL_LOGIN, map, handler);
        }
    }

    //从后台获取最新mac
    private void getMac() {
        // With an empty userName, no request is sent, and neither the MAC step nor the user-list
        // step runs.
        if (!TextUtils.isEmpty(userName)) {
            LogUtils.d(TAG, "从后台得到mac地址：" + "mobile:" + userName);
            Map<String, String> map = new HashMap<String, String>();
            map.put("user_mobile", userName);
            DataTask dataTask=new DataTask(LoginActivity.this);
            dataTask.getBindScaleMac(CommonData.GET_MAC,map,handler);
        }
    }


    /**
     * 获取当前登录用户所有的用户
     */
    public void dataInit() {
        // Asks for the account's users with user_type "1". The reply comes back to the handler as
        // GET_USER_LIST_SUCCESS or GET_USER_LIST_FAIL.
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_mobile", userName);
        map.put("user_type", "1");
        UserTask userTask = new UserTask(this);
        userTask.getUserList(CommonData.GET_USER_LIST, map, handler);
    }


    /**
     * 页面数据转换
     */
    private UserModel dataConvert(User.DataBean user) {
        LogUtils.e(TAG, "转前的日期：" + user.getUser_birthday());
        UserModel userModel = new UserModel();
        if (user.getUser_birthday() != null) {
            try {
                long dateTime = DateUtil.stringToLong(user.getUser_birthday(), "yyyy-MM-dd");
                LogUtils.e(TAG, "转后的日期：" + dateTime);
                LogUtils.e(TAG, "年" + DateUtil.getYear(dateTime));
                LogUtils.e(TAG, "月" + DateUtil.getMonth(dateTime));
                userModel.setAgeMonth(DateUtil.getMonth(dateTime));
                userModel.setAgeYear(Tool.getAgeByBirthday(DateUtils.converToDate(user.getUser_birthday())));
                LogUtils.i(TAG, "=====Age：" + Tool.getAgeByBirthday(DateUtils.converToDate(user.getUser_birthday())));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        userModel.setGroup("P1");
        userModel.setBheigth(user.getUser_hight());
        userModel.setBirth(user.getUser_birthday());
        userModel.setUid(user.getUid());
        // Either "1" or "kg" selects UNIT_KG; any other value, including null, selects UNIT_JIN.
        if ("1".equals(user.getUser_weight_unit()) || "kg".equals(user.getUser_weight_unit())) {
            userModel.setDanwei(UtilConstants.UNIT_KG);
        } else {
            userModel.setDanwei(UtilConstants.UNIT_JIN);
        }
        userModel.setLevel(user.getUser_level() + "");
        // Every converted model gets number 2 and group P1.
        userModel.setNumber(2);
        userModel.setPer_photo(user.getUser_remark());
        if ("1".equals(user.getUser_cur_weight())) {
            userModel.setScaleType("ce");
        } else {
            userModel.setScaleType("cf");
        }
        userModel.setUserName(user.getUser_name());
        userModel.setSex(user.getUser_sex() + "");
        userModel.setTargweight(user.getUser_hope_weight());
        //更新缓存
        UtilConstants.CURRENT_USER = userModel;
        UtilConstants.CURRENT_SCALE = userModel.getScaleType();
        UtilConstants.SELECT_USER = UtilConstants.CURRENT_USER.getUid();
        LogUtils.i(TAG, "====================用户Id：" + UtilConstants.SELECT_USER);
        System.out.println("当前用户称类型：" + UtilConstants.CURRENT_SCALE);
        // The unit and uid are written to the "lefuconfig" preferences only when the unit is
        // non-empty and UtilConstants.su exists.
        if (UtilConstants.CURRENT_USER != null) {
            if (UtilConstants.CURRENT_USER.getDanwei() != null && !"".equals(UtilConstants.CURRENT_USER
                    .getDanwei())) {
                if (UtilConstants.su != null) {
                    //当前用户的公斤斤
                    UtilConstants.su.editSharedPreferences("lefuconfig", "unit", UtilConstants.CURRENT_USER.getDanwei
                            ());
                    // 保存当前用户的UID到SP
                    UtilConstants.su.editSharedPreferences("lefuconfig", "user", UtilConstants.CURRENT_USER.getUid());
                }
            }
        }
        return userModel;
    }


    /**
     * 系统退出
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press (repeat count 0) goes through handler message 5 and returns true, so
        // the default back handling does not run. Repeated presses while the key is held fall
        // through to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            handler.sendEmptyMessage(5);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            exit();
            ExitApplication.getInstance().exit(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出
     */
    private void exit() {
        // 取消通知提示
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification id 0 is cancelled before finish, so the exit paths clear that notification.
        notificationManager.cancel(0);
        finish();
    }

}
