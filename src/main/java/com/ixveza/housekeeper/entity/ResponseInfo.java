/*
 * Common response envelope with a numeric status and a message; ResponseInfo3 reuses it unchanged.
 */
package com.ixveza.housekeeper.entity;

/**
 * 接口通用返回：状态与提示
 */
public class ResponseInfo {
	private int status;
	private String msg;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}
}
