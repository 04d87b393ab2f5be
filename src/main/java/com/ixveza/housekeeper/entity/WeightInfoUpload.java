/*
 * Mutable holder for body-measurement values as they are sent up, with every field typed String.
 * That includes cur_in_fat2 and cur_fat_or_weight, which Weight and WeightVo.DataBean keep as int.
 * Unlike those two, it is not Serializable and has no uid, cid2 or create/update times, and its
 * getters and setters copy references with no checks.
 */
package com.ixveza.housekeeper.entity;

public class WeightInfoUpload {
	private String cur_fat2;
	private String cur_water2;
	private String cur_in_fat2;
	private String cur_muscle2;
	private String cur_bone;
	private String cur_BMR;
	private String cur_BMI;
	private String cur_weight;
	private String cur_fat_or_weight;
	/**
	 * Weight has no field of this name, and DataBean's nearest field is the int meause_time,
	 * spelled differently, so any mapping between them has to be written by hand.
	 */
	private String menuse_time;
	public String getCur_fat2() {
		return cur_fat2;
	}
	public void setCur_fat2(String cur_fat2) {
		this.cur_fat2 = cur_fat2;
	}
	public String getCur_water2() {
		return cur_water2;
	}
	public void setCur_water2(String cur_water2) {
		this.cur_water2 = cur_water2;
	}
	public String getCur_in_fat2() {
		return cur_in_fat2;
	}
	public void setCur_in_fat2(String cur_in_fat2) {
		this.cur_in_fat2 = cur_in_fat2;
	}
	public String getCur_muscle2() {
		return cur_muscle2;
	}
	public void setCur_muscle2(String cur_muscle2) {
		this.cur_muscle2 = cur_muscle2;
	}
	public String getCur_bone() {
		return cur_bone;
	}
	public void setCur_bone(String cur_bone) {
		this.cur_bone = cur_bone;
	}
	public String getCur_BMI() {
		return cur_BMI;
	}
	public void setCur_BMI(String cur_BMI) {
		this.cur_BMI = cur_BMI;
	}
	public String getCur_BMR() {
		return cur_BMR;
	}
	public void setCur_BMR(String cur_BMR) {
		this.cur_BMR = cur_BMR;
	}
	public String getCur_weight() {
		return cur_weight;
	}
	public void setCur_weight(String cur_weight) {
		this.cur_weight = cur_weight;
	}
	public String getCur_fat_or_weight() {
		return cur_fat_or_weight;
	}
	public void setCur_fat_or_weight(String cur_fat_or_weight) {
		this.cur_fat_or_weight = cur_fat_or_weight;
	}
	public String getMenuse_time() {
		return menuse_time;
	}
	public void setMenuse_time(String menuse_time) {
		this.menuse_time = menuse_time;
	}
}
