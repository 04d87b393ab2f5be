/*
 * Wraps the server list of Weight entries; callers read index 0 as the latest one.
 */
package com.ixveza.housekeeper.entity;

import java.util.List;

/**
 * 体重记录列表返回，最新的在前
 */
public class WeightListInfo {
	private List<Weight> data;

	public List<Weight> getData() {
		return data;
	}
}
