/*
 * Builds the full address of each server API endpoint by appending a fixed path to a base URL. The
 * base comes from GET_URL, which reads the housekeeper.server system property and falls back to a
 * built-in default. Every field is a public static String computed once, when the class is first
 * loaded, so all endpoints share the same base.
 */
package com.ixveza.housekeeper.constant;

/**
 * 存放一些通用属性
 */
public class CommonData {
	/**
	 * Called separately by each field initializer during class loading, so setting the
	 * housekeeper.server property after CommonData is first used does not change the strings
	 * already built.
	 */
	private static String GET_URL(){
		return System.getProperty("housekeeper.server", "http://203.0.113.10:82");
	}

	// 获取验证码
	public static String URL_CODE = GET_URL() +"/api/Sendsms/sendsms";

	// 注册
	public static String URL_REGISTER = GET_URL() +"/api/Userinfo/user_create";

	// 重置密码
	public static String RESET_PASSWORD = GET_URL() +"/api/Userinfo/forgotPassword";

	// 登陆
	public static String URL_LOGIN = GET_URL() +"/api/Userinfo/user_login";

	// 原来密码修改新密码
	public static String UPDATE_PWD = GET_URL() +"/api/Userinfo/updatePassword";

	// 保存用户信息
	public static String USERINFO_CREATE = GET_URL() +"/api/Userinfo/userinfo_create";

	// 获取用户信息
	public static String USERINFO_GET = GET_URL() +"/api/Userinfo/userinfo_get";

	// 手机设备信息
	public static String DEVICE_CREATE = GET_URL() +"/api/Userinfo/device_create";

	// 保存体重
	public static String WEIGHT_CREATE = GET_URL() +"/api/Userinfo/weight_create";

	// 获取体重最后10条
	public static String WEIGHT_GET = GET_URL() +"/api/Userinfo/weight_get";

	// 获取体重10条之后
	public static String WEIGHT_GETMORE = GET_URL() +"/api/Userinfo/weight_getmore?";

	// 保存婴儿是否需要
	public static String WITHBABY_CREATE = GET_URL() +"/api/Userinfo/withbaby_create";

	// 获取婴儿记录是否需要
	public static String WITHBABY_GET = GET_URL() +"/api/Userinfo/withbaby_get";

	// 保存宝宝信息
	public static String BABYINFO_CREATE = GET_URL() +"/api/Userinfo/babyinfo_create";

	// 获取宝宝信息
	public static String BABYINFO_GET = GET_URL() +"/api/Userinfo/babyinfo_get";
	// 获取用户列表
	public static String GET_USER_LIST = GET_URL() +"/api/Userinfo/user_list";
	// 删除用户
	public static String DELETE_USER_BY_ID = GET_URL() +"/api/Userinfo/user_delete";
	// 版本升档
	public static String UPDATE_VERSION = GET_URL() +"/api/Userinfo/sysconfig";
	// 删除所有用户数据
	public static String DELETE_USER_DATA_ALL = GET_URL() +"/api/Userinfo/userinfo_deleteAll";
	// 删除选择的用户数据
	public static String DELETE_USER_DATA_BY_ID = GET_URL() +"/api/Userinfo/userinfo_delete";
	// 后台获取最新的数据
	public static String GET_WEIGHT = GET_URL() +"/api/Userinfo/weight_get";
	// 解决上传体重数据重复判断
	public static String USER_SAME_WEIGHT_RECORD = GET_URL() +"/api/Userinfo/user_same_weight_record";
	/**
	 * Like the other endpoints here it is not final, so it keeps whatever value was last assigned
	 * to it at runtime.
	 */
	public static String SCALETYPE_CHANGE = GET_URL() +"/api/Userinfo/scaleType_change";
	//绑定秤接口
	public static  String BIND_MAC = GET_URL() +"/api/Userinfo/add_mac_address";
	//获取秤接口
	public static  String GET_MAC = GET_URL() +"/api/Userinfo/get_mac_address";
	//删除秤接口
	public static  String DELETE_MAC = GET_URL() +"/api/Userinfo/remove_mac_list";

}
