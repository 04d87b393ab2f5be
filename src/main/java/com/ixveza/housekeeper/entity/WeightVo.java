/*
 * Response envelope that Gson fills in DataTask.saveWeightInfo and DataTask.getUserDataLast after
 * fastjson has found status 1. The outer fields hold the reply's code, message, url, status and
 * timestamp, and data holds the record as a nested DataBean. Gson matches JSON keys to field names
 * exactly, so renaming any field here, even to fix its spelling, stops that key from being read.
 * Keys that are absent leave Strings and Objects null and ints 0.
 */
package com.ixveza.housekeeper.entity;

import java.io.Serializable;

public class WeightVo  implements Serializable{
	/**
	 * Same number as in Weight; Java serialization checks it together with the class name, so the
	 * two classes do not clash.
	 */
	private static final long serialVersionUID = -8295238475381724571L;

	private String code;
	/**
	 * If the reply's timestamp does not fit in a 32-bit int, Gson throws instead of filling the
	 * object.
	 */
	private int timestamp;
	private String msg;
	private String url;
	/**
	 * Declared String, while DataTask reads the same status key as an integer through fastjson
	 * before this object is built.
	 */
	private String status;
	private DataBean data;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(int timestamp) {
		this.timestamp = timestamp;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	/**
	 * Static nested, so Gson can create it without an enclosing WeightVo instance; it repeats
	 * Weight's fields and adds record time, remark, same_time and meause_time.
	 */
	public static class DataBean {

		private String cur_fat2;
		private String cur_water2;
		private int cur_in_fat2;
		private String cur_muscle2;
		private String cur_bone;
		private String cur_BMR;
		private String cur_BMI;
		/**
		 * Typed Object, so Gson fills it with whatever JSON type arrives: null, a String, a Double
		 * for numbers, or a map or list for nested values.
		 */
		private Object cur_record_time;
		private Object cur_remark;
		private int uid;
		private String cur_weight;
		private int cur_fat_or_weight;
		private int create_time;
		private int update_time;
		private Object delete_time;
		private int same_time;
		private int meause_time;
		private int cid2;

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

		public String getCur_BMR() {
			return cur_BMR;
		}

		public void setCur_BMR(String cur_BMR) {
			this.cur_BMR = cur_BMR;
		}

		public String getCur_BMI() {
			return cur_BMI;
		}

		public void setCur_BMI(String cur_BMI) {
			this.cur_BMI = cur_BMI;
		}

		public Object getCur_record_time() {
			return cur_record_time;
		}

		public void setCur_record_time(Object cur_record_time) {
			this.cur_record_time = cur_record_time;
		}

		public Object getCur_remark() {
			return cur_remark;
		}

		public void setCur_remark(Object cur_remark) {
			this.cur_remark = cur_remark;
		}

		public int getUid() {
			return uid;
		}

		public void setUid(int uid) {
			this.uid = uid;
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

		public int getSame_time() {
			return same_time;
		}

		public void setSame_time(int same_time) {
			this.same_time = same_time;
		}

		public int getMeause_time() {
			return meause_time;
		}

		public void setMeause_time(int meause_time) {
			this.meause_time = meause_time;
		}

		public int getCid2() {
			return cid2;
		}

		public void setCid2(int cid2) {
			this.cid2 = cid2;
		}
	}
}
