/*
 * Holds the login response: one data object with the account's uid, mobile and password, all read
 * only through getters.
 */
package com.ixveza.housekeeper.entity;

/**
 * 登录返回
 */
public class LoginInfo {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean {
		private int uid;
		private String user_mobile;
		private String user_password;

		public int getUid() {
			return uid;
		}

		public String getUser_mobile() {
			return user_mobile;
		}

		public String getUser_password() {
			return user_password;
		}
	}
}
