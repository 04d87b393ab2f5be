/*
 * Holds integer result codes, mostly in fail/success pairs for each server operation, plus two
 * flag values and the download directory path. The codes are grouped in ranges: the 1000s for
 * registration, login and profile; the 2000s and 3000s for passwords, weights, user and baby lists
 * and user deletion; the 4000s for version, data deletion and user info; and the 900000s for scale
 * binding.
 */
package com.ixveza.housekeeper.constant;

import com.ixveza.housekeeper.util.MyUtil;

/**
 * 存放一些通用数据
 */
public class Constant {
	/**
	 * The order within a pair is not fixed: FORGET_PWD_FAIL is 2001 and FORGET_PWD_SUCCESS is
	 * 2002, while SAVE_USER_INFO_SUCCESS is 1005 and SAVE_USER_INFO_FAIL is 1006. Always compare
	 * against the named constant, never against odd or even values.
	 */
	public static final int REGISTER_FAIL = 1001; // 验证码获取失败返回提示
	public static final int REGISTER_SUCCESS = 1002;
	public static final int SAVE_USER_INFO_SUCCESS = 1005; // 保存个人资料成功
	public static final int SAVE_USER_INFO_FAIL = 1006; // 保存个人资料失败
	public static final int LOGIN_SUCCESS = 1005; // 手机号码登陆成功
	public static final int LOGIN_FAIL = 1006; // 手机号码登陆失败
	public static final int LOGINACTIVITY_FLAG = 1;
	public static final int FORGET_PWD_FAIL = 2001;// 获取新密码失败
	public static final int FORGET_PWD_SUCCESS = 2002;// 获取新密码成功
	public static final int UPDATE_PWD_FAIL = 2003;// 修改密码失败
	public static final int UPDATE_PWD_SUCCESS = 2004;// 修改密码成功
	public static final int SAVE_WEIGHT_FAIL = 2005;// 体重推送后台失败
	public static final int SAVE_WEIGHT_SUCCESS = 2006;// 体重推送后台成功
	public static final int GET_USER_LIST_FAIL = 2007;// 获取注册用户列表失败
	public static final int GET_USER_LIST_SUCCESS = 2008;// 获取注册用户列表
	public static final int GET_BADY_LIST_FAIL = 2009;// 获取宝宝列表失败
	public static final int GET_BADY_LIST_SUCCESS = 2010;// 获取宝宝列表
	public static final int DELETE_USER_BYID_FAIL = 3001;//删除用户失败
	public static final int DELETE_USER_BYID_SUCCESS = 3002;
	public static final int GET_WEIGHT_LIST_FAIL = 3003;
	public static final int GET_WEIGHT_LIST_SUCCESS = 3004;
	public static final int UPDATE_VERSION_FAIL = 4003;
	public static final int UPDATE_VERSION_SUCCESS = 4004;
	public static final int DELETE_USER_DATA_BY_ID_FAIL = 4006;
	public static final int DELETE_USER_DATA_BY_ID_SUCCESS = 4005;
	/**
	 * Evaluated once when Constant is loaded, so the first use of this class calls
	 * MyUtil.getSDCardPath. UpdateDialog1.downloadApk saves the installer file into this
	 * directory.
	 */
	public static final String DOWN_PATH = MyUtil.getSDCardPath() + "/Deli/down";
	public static final int DELETE_USER_DATA_ALL_FAIL = 4008;
	public static final int DELETE_USER_DATA_ALL_SUCCESS = 4007;
	public static final int GET_USER_NEW_DATA_FAIL = 4010;
	public static final int GET_USER_NEW_DATA_SUCCESS = 4009;
	public static final int GET_USER_INFO_FAIL = 4012;//获取用户信息接口
	public static final int GET_USER_INFO_SUCCESS = 4011;
	public static final int USER_LIST_ACTIVITY = 9001;
    //绑定秤接口相关的返回标志
	public static final int BIND_FAIL = 900002;
	/**
	 * The binding codes use six-digit values, separate from every other code in this class.
	 */
	public static final int BIND_SUCCESS = 900001;
	public static final int DELETE_BIND_FAIL = 900004;
	public static final int DELETE_BIND_SUCCESS = 900003;
	public static final int GET_BIND_SUCCESS = 900005;
	public static final int GET_BIND_FAIL = 900006;

}
