/*
 * Response for the bound-scale query. Unlike MacEntity, cur_fat_or_weight arrives here as an int,
 * so code comparing the two needs a conversion.
 */
package com.ixveza.housekeeper.entity;

/**
 * 获取绑定秤返回
 */
public class MacVo {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean {
		private String user_mobile;
		private String mac_address;
		private int cur_fat_or_weight;

		public String getUser_mobile() {
			return user_mobile;
		}

		public String getMac_address() {
			return mac_address;
		}

		public int getCur_fat_or_weight() {
			return cur_fat_or_weight;
		}
	}
}
