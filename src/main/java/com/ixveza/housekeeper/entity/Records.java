/*
 * Carries one weighing through the app. It is built either from scale broadcast extras or from a
 * server Weight, and RecordService stores it as JSON. The r fields hold the numbers used for
 * display and ratings. The s fields hold their text forms, formatted locally or copied raw from
 * the server.
 */
package com.ixveza.housekeeper.entity;

import java.io.Serializable;

/**
 * 一次称重记录：cid为0表示还没有上传到服务器，s开头的字段是对应r值的文本
 */
public class Records implements Serializable {
	/**
	 * Row id from the records table. RecordService sets it after insert and after read, so the
	 * copy inside the stored JSON can be stale.
	 */
	private int id;
	/**
	 * Stays 0 while unsent, and RecordService.save forces it to 0. toRecords fills it from the
	 * server entry, so only a 0 there would look unsent.
	 */
	private int cid;
	private int useId;
	private String scaleType;
	private String rphoto;
	private String time;
	/**
	 * Kilograms; inUnit doubles it for users whose unit is jin.
	 */
	private float rweight;
	private float rbmi;
	private float rbodyfat;
	private float rbodywater;
	private float rvisceralfat;
	private float rmuscle;
	private float rbone;
	private float rbmr;
	/**
	 * Filled from the scale's bodyAge extra; toRecords leaves it at 0.
	 */
	private float bodyAge;
	/**
	 * Set locally with keep1Point of the weight, while sbmr uses keep0Point. From the server these
	 * strings are copied unparsed.
	 */
	private String sweight;
	private String smuscle;
	private String sbone;
	private String sbmr;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCid() {
		return cid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public void setUseId(int useId) {
		this.useId = useId;
	}

	public String getScaleType() {
		return scaleType;
	}

	public void setScaleType(String scaleType) {
		this.scaleType = scaleType;
	}

	public String getRphoto() {
		return rphoto;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public float getRweight() {
		return rweight;
	}

	public void setRweight(float rweight) {
		this.rweight = rweight;
	}

	public float getRbmi() {
		return rbmi;
	}

	public void setRbmi(float rbmi) {
		this.rbmi = rbmi;
	}

	public float getRbodyfat() {
		return rbodyfat;
	}

	public void setRbodyfat(float rbodyfat) {
		this.rbodyfat = rbodyfat;
	}

	public float getRbodywater() {
		return rbodywater;
	}

	public void setRbodywater(float rbodywater) {
		this.rbodywater = rbodywater;
	}

	public float getRvisceralfat() {
		return rvisceralfat;
	}

	public void setRvisceralfat(float rvisceralfat) {
		this.rvisceralfat = rvisceralfat;
	}

	public float getRmuscle() {
		return rmuscle;
	}

	public void setRmuscle(float rmuscle) {
		this.rmuscle = rmuscle;
	}

	public float getRbone() {
		return rbone;
	}

	public void setRbone(float rbone) {
		this.rbone = rbone;
	}

	public float getRbmr() {
		return rbmr;
	}

	public void setRbmr(float rbmr) {
		this.rbmr = rbmr;
	}

	public float getBodyAge() {
		return bodyAge;
	}

	public void setBodyAge(float bodyAge) {
		this.bodyAge = bodyAge;
	}

	public String getSweight() {
		return sweight;
	}

	public void setSweight(String sweight) {
		this.sweight = sweight;
	}

	public String getSmuscle() {
		return smuscle;
	}

	public void setSmuscle(String smuscle) {
		this.smuscle = smuscle;
	}

	public String getSbone() {
		return sbone;
	}

	public void setSbone(String sbone) {
		this.sbone = sbone;
	}

	public String getSbmr() {
		return sbmr;
	}

	public void setSbmr(String sbmr) {
		this.sbmr = sbmr;
	}
}
