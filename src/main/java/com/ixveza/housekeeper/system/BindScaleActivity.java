/*
 * Shows the scale binding saved in shared preferences and lets the user either remove it or start
 * a new binding. init reads the "mac" preference, parses it as JSON into a MacEntity, and switches
 * between the bound-device panel and the bind button. A cur_fat_or_weight of "1" selects the
 * weight-scale text and image; any other value selects the body-fat-scale ones. On an unbind
 * click, a "mac_flag" of 1 plus a parsed entity sends a server request, and the handler receives
 * the result. Otherwise the preference is cleared locally. Both successful paths remove "mac" and
 * "mac_flag" and show the bind button again.
 */
package com.ixveza.housekeeper.system;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixveza.housekeeper.R;
import com.ixveza.housekeeper.constant.CommonData;
import com.ixveza.housekeeper.constant.Constant;
import com.ixveza.housekeeper.entity.MacEntity;
import com.ixveza.housekeeper.nettask.DataTask;
import com.ixveza.housekeeper.util.AppUtils;
import com.ixveza.housekeeper.util.LogUtils;
import com.ixveza.housekeeper.util.SPUtil;
import com.ixveza.housekeeper.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定体脂秤/体重秤
 */
public class BindScaleActivity extends BaseActivity implements View.OnClickListener {


    private static final String TAG = "BindScaleActivity";
    private String mobile;//手机号码
    private MacEntity macEntity;
    private ImageView iv_fat_weight;//显示对应图片
    private TextView tv_band_address_name;//显示mac地址名称
    private TextView tv_mac;//显示mac地址
    private LinearLayout iv_delete_bind;//删除mac地址按钮
    private RelativeLayout iv_bind_new;//点击绑定
    private LinearLayout layout_body;
    private TextView tv_title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_scale;
    }

    @Override
    protected void findViews() {
        iv_fat_weight = (ImageView) findViewById(R.id.iv_fat_weight);
        tv_band_address_name = (TextView) findViewById(R.id.tv_band_address_name);
        tv_mac = (TextView) findViewById(R.id.tv_mac);
        iv_delete_bind = (LinearLayout) findViewById(R.id.iv_delete_bind);
        iv_bind_new = (RelativeLayout) findViewById(R.id.iv_bind_new);
        layout_body = (LinearLayout) findViewById(R.id.layout_body);
        tv_title = (TextView) findViewById(R.id.tv_title);

    }

    @Override
    protected void init() {
        // The mobile number read here is later sent as user_mobile in the unbind request; it
        // defaults to an empty string when never stored.
        mobile = (String) SPUtil.get(this, "mobile", "");
        String mac = (String) SPUtil.get(this, "mac", "");
        LogUtils.d(TAG, "mac:" + mac);
        // An empty or missing preference means no scale is bound, so only the bind entry is shown.
        if (!TextUtils.isEmpty(mac)) {//不为空
            layout_body.setVisibility(View.VISIBLE);
            iv_bind_new.setVisibility(View.GONE);
            Gson gson = new Gson();
            macEntity = gson.fromJson(mac, MacEntity.class);
            // If parsing yields null, the body panel stays visible and only the title changes to
            // unbound. The null entity then forces the local branch when the user unbinds.
            if (macEntity != null) {
                LogUtils.d(TAG, "mac:" + macEntity.toString());
                tv_mac.setText(macEntity.getMac_address());
                if ("1".equals(macEntity.getCur_fat_or_weight())) {
                    tv_title.setText("智能体重秤已绑定");
                    tv_band_address_name.setText("体重秤MAC地址");
                    iv_fat_weight.setImageResource(R.drawable.weight_bind);
                } else {
                    tv_title.setText("智能体脂秤已绑定");
                    iv_fat_weight.setImageResource(R.drawable.fat_bind);
                    tv_band_address_name.setText("体脂秤MAC地址");
                }
            } else {
                tv_title.setText("未绑定");
            }
        } else {
            iv_bind_new.setVisibility(View.VISIBLE);
            layout_body.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListeners() {
        iv_delete_bind.setOnClickListener(this);
        iv_bind_new.setOnClickListener(this);
    }

    /**
     * Receives the outcome of removeBindScaleMac. Both cases close the progress dialog that
     * onClick opened before the request. The handler is created while the activity is constructed,
     * so it runs on the main thread and may touch the views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constant.DELETE_BIND_SUCCESS://解绑成功
                    AppUtils.ColseProgress();
                    ToastUtil.show(BindScaleActivity.this, "解绑成功");
                    tv_title.setText("未绑定");
                    layout_body.setVisibility(View.GONE);
                    iv_bind_new.setVisibility(View.VISIBLE);
                    // Clearing both preferences makes the next init show the unbound state.
                    SPUtil.remove(BindScaleActivity.this, "mac");
                    SPUtil.remove(BindScaleActivity.this, "mac_flag");
                    break;
                case Constant.DELETE_BIND_FAIL://解绑失败
                    // On failure the preferences and views are left unchanged, so the user can try
                    // again.
                    AppUtils.ColseProgress();
                    ToastUtil.show(BindScaleActivity.this, "解绑失败");
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete_bind:
                // The flag defaults to 0 when it was never saved. Only a flag of exactly 1
                // together with a parsed entity leads to a server request.
                int mac_flag = (int) SPUtil.get(BindScaleActivity.this, "mac_flag", 0);
                LogUtils.d(TAG,"====mac_flag:"+mac_flag);
                if (macEntity != null && mac_flag == 1) {
                    Map<String, String> params = new HashMap<>();
                    params.put("user_mobile", mobile);
                    AppUtils.ShowProgress(BindScaleActivity.this);
                    // The request carries only the mobile number. The result arrives later as a
                    // DELETE_BIND_SUCCESS or DELETE_BIND_FAIL message on the handler.
                    new DataTask(BindScaleActivity.this).removeBindScaleMac(CommonData.DELETE_MAC, params, handler);
                } else {
                    // Local unbind: the stored binding is dropped without contacting the server,
                    // and the entity is cleared so a later click also takes this branch.
                    SPUtil.remove(BindScaleActivity.this, "mac");
                    macEntity = null;
                    // Reads the preference back; an empty value is taken as proof that the removal
                    // took effect.
                    String mac = (String) SPUtil.get(BindScaleActivity.this, "mac", "");
                    if (TextUtils.isEmpty(mac)) {
                        ToastUtil.show(BindScaleActivity.this, "解绑成功");
                        ToastUtil.show(BindScaleActivity.this, "解绑成功");
                        tv_title.setText("未绑定");
                        layout_body.setVisibility(View.GONE);
                        iv_bind_new.setVisibility(View.VISIBLE);
                        SPUtil.remove(BindScaleActivity.this, "mac");
                        SPUtil.remove(BindScaleActivity.this, "mac_flag");
                    } else {
                        ToastUtil.show(BindScaleActivity.this, "解绑失败");
                    }
                }
                break;
            case R.id.iv_bind_new:
                // Opens the Bluetooth pairing screen; this activity stays on the back stack
                // underneath it.
                Intent intent = new Intent(BindScaleActivity.this, AutoBLEActivity.class);
                startActivity(intent);
                break;
        }
    }
}
