/*
 * TextView that shows a value with its unit joined on directly, with no space, or the value alone
 * when the unit is null.
 */
package com.ixveza.housekeeper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数值后面跟单位的文本
 */
public class MyTextView4 extends TextView {
	public MyTextView4(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTexts(String text, String unit) {
		setText(unit == null ? text : text + unit);
	}
}
