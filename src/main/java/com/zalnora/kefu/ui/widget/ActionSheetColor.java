/*
 * Fixed text colours for sheet rows, each holding a #RRGGBB string that Color.parseColor reads at
 * show time.
 */
package com.zalnora.kefu.ui.widget;

/**
 * 色彩列表
 */
public enum ActionSheetColor
{
	Blue("#037BFF"),
	Red("#FD4A2E");
	
	private String hexColor;
	
	private ActionSheetColor(String hexColor) {
		this.hexColor = hexColor;
	}

	public final String getHexColor()
	{
		return hexColor;
	}
}
