/*
 * Serializable holder for one weight record; each private field is read and written directly
 * through its getter and setter, with no checks or conversion. Most measurements are Strings,
 * while cur_in_fat2, cur_fat_or_weight and the time fields are ints, so values copied from the
 * String-only WeightInfoUpload must be parsed first.
 */
package com.ixveza.housekeeper.entity;

import java.io.Serializable;

public class Weight  implements Serializable{
	/**
	 * Fixed stream version for Java serialization; changing it makes previously serialized Weight
	 * objects fail to deserialize.
	 */
	private static final long serialVersionUID = -8295238475381724571L;
	private int cid2;
	private int uid;
	private String cur_fat2;
	private String cur_water2;
	/**
	 * Held as an int here, although WeightInfoUpload carries the same key as a String.
	 */
	private int cur_in_fat2;
	private String cur_muscle2;
	private String cur_bone;
	private String cur_BMR;
	private String cur_BMI;
	private String cur_weight;
	private int cur_fat_or_weight;
	/**
	 * Create and update times are plain ints; any unit or conversion is left to callers.
	 */
	private int create_time;
	private int update_time;
	/**
	 * Typed Object, so it accepts null or a value of any type.
	 */
	private Object delete_time;

	public int getCid2() {
		return cid2;
	}

	public void setCid2(int cid2) {
		this.cid2 = cid2;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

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

	public int getCur_in_fat2() {
		return cur_in_fat2;
	}

	public void setCur_in_fat2(int cur_in_fat2) {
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

	public int getCur_fat_or_weight() {
		return cur_fat_or_weight;
	}

	public void setCur_fat_or_weight(int cur_fat_or_weight) {
		this.cur_fat_or_weight = cur_fat_or_weight;
	}

	public int getCreate_time() {
		return create_time;
	}

	public void setCreate_time(int create_time) {
		this.create_time = create_time;
	}

	public int getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(int update_time) {
		this.update_time = update_time;
	}

	public Object getDelete_time() {
		return delete_time;
	}

	public void setDelete_time(Object delete_time) {
		this.delete_time = delete_time;
	}
}
