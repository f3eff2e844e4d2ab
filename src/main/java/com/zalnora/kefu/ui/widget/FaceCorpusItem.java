/*
 * Holds one emoticon entry; its name is the key looked up when the entry is tapped.
 */
package com.zalnora.kefu.ui.widget;

public final class FaceCorpusItem {

	int resId;

	/**
	 * 图片代表的文字 名称
	 */
	String name;

	String path;
}
