/*
 * Builds an OK/Cancel alert without showing it; only OK runs the given listener, while Cancel just
 * lets the dialog close.
 */
package com.zalnora.kefu.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认对话框
 */
public final class DialogUtils {

	public static Dialog createConfirmDialog(Context context, String message, DialogInterface.OnClickListener okListener) {
		return new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton("确定", okListener)
				.setNegativeButton("取消", null)
				.create();
	}
}
