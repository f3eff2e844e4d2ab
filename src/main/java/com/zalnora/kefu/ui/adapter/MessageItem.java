/*
 * Plain holder for one row of the history list: eight public strings stored as given, with no
 * checks, so any of them may be null.
 */
package com.zalnora.kefu.ui.adapter;

/**
 * 历史会话列表项
 */
public final class MessageItem {
	public String title;
	public String message;
	public String time;
	public String cusId;
	public String referer;
	public String regType;
	public String imageUrl;
	public String searchReferer;

	/**
	 * All parameters are Strings, so two swapped arguments still compile; the order must match the
	 * field order.
	 */
	public MessageItem(String title, String message, String time, String cusId, String referer,
			String regType, String imageUrl, String searchReferer) {
		this.title = title;
		this.message = message;
		this.time = time;
		this.cusId = cusId;
		this.referer = referer;
		this.regType = regType;
		this.imageUrl = imageUrl;
		this.searchReferer = searchReferer;
	}
}
