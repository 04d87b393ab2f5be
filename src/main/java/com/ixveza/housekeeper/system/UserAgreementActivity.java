/*
 * Static screen for the user agreement. It loads its layout, sets the bar title and hides the
 * right-hand button; it registers no listeners.
 */
package com.ixveza.housekeeper.system;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixveza.housekeeper.R;

/**
 * 用户协议
 */
public class UserAgreementActivity extends BaseActivity {
    private TextView tv_title;
    private LinearLayout layout_right;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void findViews() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        layout_right = (LinearLayout) findViewById(R.id.layout_right);
    }

    @Override
    protected void init() {
        tv_title.setText("用户协议");
        // The shared title bar's right-hand action is not used on this page.
        layout_right.setVisibility(View.GONE);
    }

    @Override
    protected void setListeners() {
    }
}
