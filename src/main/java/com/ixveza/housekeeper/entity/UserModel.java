/*
 * Local user profile, saved by UserService as JSON keyed by uid. BodyFatNewActivity reads it for
 * display, ratings, BMI and screen choice. Several setters fill fields that no getter shown here
 * reads back.
 */
package com.ixveza.housekeeper.entity;

import java.io.Serializable;

/**
 * 本地用户：身高为厘米，danwei为"公斤"或"斤"，scaleType为"ce"体重秤或"cf"体脂秤
 */
public class UserModel implements Serializable {
	private int uid;
	private String level;
	private String group;
	private String userName;
	/**
	 * Centimetres. onReading divides by 100f for BMI, so 170 becomes 1.7.
	 */
	private int bheigth;
	private String birth;
	/**
	 * Compared with UtilConstants.UNIT_JIN. Any other value, null included, shows kilograms
	 * unchanged.
	 */
	private String danwei;
	/**
	 * Kept as text. For gender, "0" maps to 0 and anything else to 1, while the default avatar
	 * checks for "1", so a value other than "0" or "1" is treated differently by the two checks.
	 */
	private String sex;
	/**
	 * pickUser sends "cf" to BodyFatNewActivity and any other value, null included, to
	 * BodyScaleNewActivity.
	 */
	private String scaleType;
	/**
	 * Local file path. Empty or null falls back to the sex-based default image.
	 */
	private String per_photo;
	private float targweight;
	/**
	 * Whole years, passed to the body fat and basal metabolism ratings.
	 */
	private int ageYear;
	private int ageMonth;
	private int number;

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getBheigth() {
		return bheigth;
	}

	public void setBheigth(int bheigth) {
		this.bheigth = bheigth;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	public String getDanwei() {
		return danwei;
	}

	public void setDanwei(String danwei) {
		this.danwei = danwei;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getScaleType() {
		return scaleType;
	}

	public void setScaleType(String scaleType) {
		this.scaleType = scaleType;
	}

	public String getPer_photo() {
		return per_photo;
	}

	public void setPer_photo(String per_photo) {
		this.per_photo = per_photo;
	}

	public float getTargweight() {
		return targweight;
	}

	public void setTargweight(float targweight) {
		this.targweight = targweight;
	}

	public int getAgeYear() {
		return ageYear;
	}

	public void setAgeYear(int ageYear) {
		this.ageYear = ageYear;
	}

	public void setAgeMonth(int ageMonth) {
		this.ageMonth = ageMonth;
	}

	public void setNumber(int number) {
		this.number = number;
	}
}
