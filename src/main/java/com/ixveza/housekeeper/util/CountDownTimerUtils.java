/*
 * Countdown for the verification-code button. On every tick it makes the text view unclickable and
 * shows the seconds left; on finish it makes the view clickable again and shows the retry text.
 */
package com.ixveza.housekeeper.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码倒计时
 */
public class CountDownTimerUtils extends CountDownTimer {
	private TextView mTextView;

	public CountDownTimerUtils(Context context, TextView textView, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.mTextView = textView;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		mTextView.setClickable(false);
		// Seconds are floored, so 59,500 ms left shows 59.
		mTextView.setText(millisUntilFinished / 1000 + "秒后重新获取");
	}

	@Override
	public void onFinish() {
		cancel();
		mTextView.setClickable(true);
		mTextView.setText("重新获取验证码");
	}
}
