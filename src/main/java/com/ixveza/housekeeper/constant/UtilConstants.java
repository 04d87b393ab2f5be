/*
 * Process-wide mutable state that screens share: the selected user and its uid, the active scale
 * type, a lazily created SPUtil, and the last scale service intent. It also holds the unit and
 * scale-type strings that other code compares against.
 */
package com.ixveza.housekeeper.constant;

import android.content.Intent;

import com.ixveza.housekeeper.entity.UserModel;
import com.ixveza.housekeeper.util.SPUtil;

/**
 * 运行时的当前用户、秤类型与单位
 */
public class UtilConstants {
	public static int SELECT_USER;
	public static UserModel CURRENT_USER;
	public static String CURRENT_SCALE;
	public static SPUtil su;
	public static Intent serveIntent;

	public static final String UNIT_KG = "公斤";
	public static final String UNIT_JIN = "斤";

	// 秤类型：体脂秤为"cf"，体重秤为"ce"
	public static final String BATHROOM_SCALE = "ce";
	public static final String BABY_SCALE = "cb";
	public static final String KITCHEN_SCALE = "ck";
}
