/*
 * Screen that collects a new profile, sends it to the server, and on success stores it locally as
 * the current user before opening the matching home screen. onClick validates the input and posts
 * a form to UserTask together with the handler. The handler closes the progress dialog, then
 * either passes the returned data to saveUser or shows a failure toast. saveUser maps the server
 * reply into a UserModel, sets the static current-user fields in UtilConstants, and starts either
 * the body-fat or the body-scale home screen with the model attached as the "user" extra.
 */
package com.ixveza.housekeeper.system;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixveza.housekeeper.R;
import com.ixveza.housekeeper.constant.CommonData;
import com.ixveza.housekeeper.constant.Constant;
import com.ixveza.housekeeper.constant.UtilConstants;
import com.ixveza.housekeeper.entity.User;
import com.ixveza.housekeeper.entity.User1;
import com.ixveza.housekeeper.entity.UserModel;
import com.ixveza.housekeeper.nettask.UserTask;
import com.ixveza.housekeeper.service.UserService;
import com.ixveza.housekeeper.util.AppUtils;
import com.ixveza.housekeeper.util.SPUtil;
import com.ixveza.housekeeper.util.ToastUtil;
import com.ixveza.housekeeper.util.Tool;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加用户
 */
public class UserAddActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_title;
    private LinearLayout layout_right;
    private EditText et_name, et_birthday, et_height, et_target_weight;
    private RadioButton rb_male, rb_jin, rb_fat_scale;
    private Button btn_save;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The progress dialog is closed before the switch, so every message removes it,
            // including one with an unexpected what.
            AppUtils.ColseProgress();
            switch (msg.what) {
                case Constant.SAVE_USER_INFO_SUCCESS:
                    User1 user1 = (User1) msg.obj;
                    saveUser(user1.getData());
                    break;
                case Constant.SAVE_USER_INFO_FAIL:
                    ToastUtil.show(UserAddActivity.this, "添加用户失败");
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_add;
    }

    @Override
    protected void findViews() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        layout_right = (LinearLayout) findViewById(R.id.layout_right);
        et_name = (EditText) findViewById(R.id.et_name);
        et_birthday = (EditText) findViewById(R.id.et_birthday);
        et_height = (EditText) findViewById(R.id.et_height);
        et_target_weight = (EditText) findViewById(R.id.et_target_weight);
        rb_male = (RadioButton) findViewById(R.id.rb_male);
        rb_jin = (RadioButton) findViewById(R.id.rb_jin);
        rb_fat_scale = (RadioButton) findViewById(R.id.rb_fat_scale);
        btn_save = (Button) findViewById(R.id.btn_save);
    }

    @Override
    protected void init() {
        tv_title.setText("添加用户");
        layout_right.setVisibility(View.GONE);
    }

    @Override
    protected void setListeners() {
        btn_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String name = et_name.getText().toString().trim();
        String birthday = et_birthday.getText().toString().trim();
        String height = et_height.getText().toString().trim();
        String target = et_target_weight.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(this, "请输入昵称");
            return;
        }
        // Tool parses strictly and returns null on failure. An empty field, or an impossible date
        // such as month 13, stops the save here.
        if (Tool.StringToDate(birthday, "yyyy-MM-dd") == null) {
            ToastUtil.show(this, "请输入正确的生日，如1990-01-01");
            return;
        }
        // Height is checked only for being empty; its number format is not checked here.
        if (TextUtils.isEmpty(height)) {
            ToastUtil.show(this, "请输入身高");
            return;
        }
        boolean fat = rb_fat_scale.isChecked();
        Map<String, String> map = new HashMap<String, String>();
        // The mobile number comes from preferences, where login stores it. If no number is stored,
        // an empty string is sent.
        map.put("user_mobile", (String) SPUtil.get(this, "mobile", ""));
        map.put("user_name", name);
        map.put("user_sex", rb_male.isChecked() ? "1" : "0");
        map.put("user_birthday", birthday);
        map.put("user_hight", height);
        // An empty target weight is sent as "0".
        map.put("user_hope_weight", TextUtils.isEmpty(target) ? "0" : target);
        // "2" means jin and "1" means kg; saveUser reads "2" back as jin.
        map.put("user_weight_unit", rb_jin.isChecked() ? "2" : "1");
        // 用户列表按cur_fat_or_weight为"1"识别体脂秤
        map.put("user_cur_weight", fat ? "2" : "1");
        map.put("cur_fat_or_weight", fat ? "1" : "2");
        // The dialog shown here is closed by the handler when the reply arrives.
        AppUtils.ShowProgress(this);
        new UserTask(this).saveUserInfo(CommonData.USERINFO_CREATE, map, handler);
    }

    /**
     * 保存到本地，设为当前用户并进入对应的首页
     */
    private void saveUser(User.DataBean data) {
        // Level and sex become strings by concatenation. The group is always "P1" for a profile
        // created here.
        UserModel user = new UserModel();
        user.setUid(data.getUid());
        user.setLevel(data.getUser_level() + "");
        user.setGroup("P1");
        user.setUserName(data.getUser_name());
        user.setBheigth(data.getUser_hight());
        user.setBirth(data.getUser_birthday());
        // The unit is taken from the server's reply, not from the radio button.
        user.setDanwei("2".equals(data.getUser_weight_unit()) ? UtilConstants.UNIT_JIN : UtilConstants.UNIT_KG);
        user.setSex(data.getUser_sex() + "");
        // A user_cur_weight of "2" maps to "cf"; anything else maps to "ce".
        user.setScaleType("2".equals(data.getUser_cur_weight()) ? "cf" : "ce");
        user.setPer_photo(data.getUser_remark());
        user.setTargweight(data.getUser_hope_weight());
        // If the stored birthday does not parse, StringToDate gives null and the age becomes 0.
        user.setAgeYear(Tool.getAgeByBirthday(Tool.StringToDate(data.getUser_birthday(), "yyyy-MM-dd")));
        // A failed local save is only printed. The user still becomes current and the home screen
        // still opens.
        try {
            new UserService(this).save(user);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These static fields are how other screens find the active profile.
        UtilConstants.CURRENT_USER = user;
        UtilConstants.SELECT_USER = user.getUid();
        UtilConstants.CURRENT_SCALE = user.getScaleType();
        // "cf" opens the body-fat home screen; any other type opens the body-scale one.
        Intent intent = new Intent(this, "cf".equals(user.getScaleType()) ? BodyFatNewActivity.class : BodyScaleNewActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
        // Finishing the form means back from the home screen does not return to it.
        finish();
    }
}
