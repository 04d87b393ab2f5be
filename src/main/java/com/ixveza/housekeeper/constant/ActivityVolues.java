/*
 * Static string keys for scale settings; only scalename is non-final and can be reassigned.
 */
package com.ixveza.housekeeper.constant;

/**
 * 秤信息
 * 
 */
public class ActivityVolues {

	public static String scalename = "selectScle"; //秤名字

	public static final String shape_name = "rcp_shape"; // 秤mac地址
	public static final String scale_type = "rcp_shape"; // 秤型号
}
