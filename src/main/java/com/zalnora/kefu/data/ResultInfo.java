/*
 * Holds a numeric result code and a message text as two public mutable fields.
 */
package com.zalnora.kefu.data;

public final class ResultInfo {

	public int code;
	public String message;

}
