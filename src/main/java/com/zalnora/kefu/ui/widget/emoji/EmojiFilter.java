package com.zalnora.kefu.ui.widget.emoji;

/**
 * 过滤输入中的表情符号
 */
public final class EmojiFilter {

	/**
	 * False when the text holds an emoji, i.e. a character outside the BMP (a surrogate pair).
	 */
	public static boolean isSupported(String text) {
		for (int i = 0; i < text.length(); i++) {
			if (Character.isSurrogate(text.charAt(i))) {
				return false;
			}
		}
		return true;
	}
}
