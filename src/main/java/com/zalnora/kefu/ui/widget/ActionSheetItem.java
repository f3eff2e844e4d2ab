/*
 * Record for one queued sheet row: its label, its colour (null falls back to Blue when shown) and
 * the callback to run on tap.
 */
package com.zalnora.kefu.ui.widget;

/**
 * 菜单项
 */
public final class ActionSheetItem {
	@SuppressWarnings("unused")
	final ActionSheetDialog sheet;
	/** 菜单文字 */
	String text;
	/** 文字颜色 */
	ActionSheetColor color;
	/** 回调 */
	ActionSheetAction callback;

	public ActionSheetItem(ActionSheetDialog actionSheetDialog, String text, ActionSheetColor color, ActionSheetAction callback) {
		this.sheet = actionSheetDialog;
		this.text = text;
		this.color = color;
		this.callback = callback;
	}
}
