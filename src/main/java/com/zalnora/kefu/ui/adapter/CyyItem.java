package com.zalnora.kefu.ui.adapter;

/**
 * 常用语实体类
 */
public final class CyyItem {
	/** 文本 */
	public String text;
	/** 编码 */
	public int code;
}
