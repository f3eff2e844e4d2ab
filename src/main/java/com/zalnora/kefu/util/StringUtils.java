/*
 * True only for null or zero length; a string of spaces counts as text.
 */
package com.zalnora.kefu.util;

public final class StringUtils {

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
