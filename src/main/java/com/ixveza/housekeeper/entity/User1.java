/*
 * Wraps one User.DataBean under data; UserInfo extends it without change.
 */
package com.ixveza.housekeeper.entity;

/**
 * 保存用户信息返回的单个用户
 */
public class User1 {
	private User.DataBean data;

	public User.DataBean getData() {
		return data;
	}
}
