/*
 * Immutable binding stored as JSON under the "mac" preference. AutoBLEActivity builds it from the
 * stored mobile, the found device address, and "2" when the current scale is "cf", otherwise "1".
 */
package com.ixveza.housekeeper.entity;

/**
 * 本地保存的绑定秤（"mac"），cur_fat_or_weight "1"体重秤"2"体脂秤
 */
public class MacEntity {
	private String user_mobile;
	private String mac_address;
	private String cur_fat_or_weight;

	public MacEntity(String user_mobile, String mac_address, String cur_fat_or_weight) {
		this.user_mobile = user_mobile;
		this.mac_address = mac_address;
		this.cur_fat_or_weight = cur_fat_or_weight;
	}

	public String getUser_mobile() {
		return user_mobile;
	}

	public String getMac_address() {
		return mac_address;
	}

	public String getCur_fat_or_weight() {
		return cur_fat_or_weight;
	}

	@Override
	public String toString() {
		return "MacEntity{user_mobile=" + user_mobile + ", mac_address=" + mac_address
				+ ", cur_fat_or_weight=" + cur_fat_or_weight + "}";
	}
}
