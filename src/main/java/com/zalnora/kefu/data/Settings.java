/*
 * Caches site, company, work id, nickname and contact strings in static fields and saves every
 * setter's value under a matching preference key through AppContext. Each getter returns its
 * cached field unless that field is the empty string, in which case it reads the preference key
 * with an empty default. The cached field can be empty while a value is still stored, for example
 * after the static fields are reset, so the fallback is how such a value is reached.
 */
package com.zalnora.kefu.data;

import com.zalnora.kefu.AppContext;

public final class Settings {

	/**
	 * The empty string means "not cached" to every getter; a setter passed null would make the
	 * matching getter throw, because it calls equals on the field.
	 */
	private static String siteId = "";
	private static String company = "";

	/**
	 * serverTime and appId have setters here but no getter, so within this class they are read
	 * back only through their preference keys.
	 */
	private static String serverTime = "";

	private static String appId = "";
	private static String comPhone = "";
	private static String comUrl = "";
	private static String comAddress = "";
	private static String workId = "";

	private static String nickname = "";

	public static String getSiteId() {
		if (siteId.equals("")) {
			return AppContext.getPreference("u_siteid", "");
		}
		return siteId;
	}

	public static void setSiteId(String str) {
		siteId = str;
		AppContext.savePreference("u_siteid", str);
	}

	public static String getCompany() {
		if (company.equals("")) {
			return AppContext.getPreference("u_company", "");
		}
		return company;
	}

	public static void setCompany(String str) {
		company = str;
		AppContext.savePreference("u_company", str);
	}

	public static String getWorkId() {

		if (workId.equals("")) {
			return AppContext.getPreference("u_workid", "");
		}
		return workId;
	}

	public static void setAppId(String str) {
		appId = str;
		AppContext.savePreference("u_appid", str);
	}

	public static String getNickname() {
		if (nickname.equals("")) {
			return AppContext.getPreference("u_nickname", "");
		}
		return nickname;
	}

	public static void setWorkId(String str) {
		workId = str;
		AppContext.savePreference("u_workid", str);
	}

	public static String getComAddress() {
		if (comAddress.equals("")) {
			return AppContext.getPreference("u_comaddress", "");
		}
		return comAddress;
	}

	public static void setNickname(String str) {
		nickname = str;
		AppContext.savePreference("u_nickname", str);
	}

	public static String getComPhone() {
		if (comPhone.equals("")) {
			return AppContext.getPreference("u_comphone", "");
		}
		return comPhone;
	}

	public static void setServerTime(String str) {
		serverTime = str;
		AppContext.savePreference("u_servertime", str);
	}

	public static String getComUrl() {
		if (comUrl.equals("")) {
			return AppContext.getPreference("u_comurl", "");
		}
		return comUrl;
	}

	public static void setComAddress(String str) {
		comAddress = str;
		AppContext.savePreference("u_comaddress", str);
	}

	public static void setComPhone(String str) {
		comPhone = str;
		AppContext.savePreference("u_comphone", str);
	}

	public static void setComUrl(String str) {
		comUrl = str;

		AppContext.savePreference("u_comurl", str);
	}

}
