/*
 * Callback contract an action sheet runs when one of its rows is tapped.
 */
package com.zalnora.kefu.ui.widget;

/**
 * 菜单项的点击回调接口
 */
public interface ActionSheetAction {
	public void run();
}
