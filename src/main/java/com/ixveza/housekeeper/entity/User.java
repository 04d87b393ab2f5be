/*
 * Holds the user list response as a list of DataBean entries, each one a server-side profile.
 * User1 and UserInfo wrap a single entry of the same shape.
 */
package com.ixveza.housekeeper.entity;

import java.util.List;

/**
 * 用户列表返回
 */
public class User {
	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	/**
	 * 一个用户：身高为厘米，单位"1"公斤"2"斤，性别1男0女，user_cur_weight "1"体重秤"2"体脂秤
	 */
	public static class DataBean {
		private int uid;
		private int user_level;
		private String user_name;
		/**
		 * Whole centimetres stored as an int.
		 */
		private int user_hight;
		private String user_birthday;
		private String user_weight_unit;
		private int user_sex;
		/**
		 * A string here, while MacVo carries the same name as an int.
		 */
		private String cur_fat_or_weight;
		private String user_remark;
		/**
		 * Target weight as a float; this class records no unit for it.
		 */
		private float user_hope_weight;
		private String user_cur_weight;

		public int getUid() {
			return uid;
		}

		public int getUser_level() {
			return user_level;
		}

		public String getUser_name() {
			return user_name;
		}

		public int getUser_hight() {
			return user_hight;
		}

		public String getUser_birthday() {
			return user_birthday;
		}

		public String getUser_weight_unit() {
			return user_weight_unit;
		}

		public int getUser_sex() {
			return user_sex;
		}

		public String getCur_fat_or_weight() {
			return cur_fat_or_weight;
		}

		public String getUser_remark() {
			return user_remark;
		}

		public float getUser_hope_weight() {
			return user_hope_weight;
		}

		public String getUser_cur_weight() {
			return user_cur_weight;
		}
	}
}
