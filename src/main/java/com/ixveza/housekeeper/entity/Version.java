/*
 * Holds the version check response: version code and name, download url, change text and the force
 * flag, each read through the nested DataBean's getters.
 */
package com.ixveza.housekeeper.entity;

/**
 * 版本检查返回，force为1时强制更新
 */
public class Version {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean {
		private int version_code;
		private String version_name;
		private String url;
		private String content;
		private int force;

		public int getVersion_code() {
			return version_code;
		}

		public String getVersion_name() {
			return version_name;
		}

		public String getUrl() {
			return url;
		}

		public String getContent() {
			return content;
		}

		public int getForce() {
			return force;
		}
	}
}
