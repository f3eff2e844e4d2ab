package com.zalnora.kefu.util;

import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示格式，以及执行建表脚本
 */
public final class DateFormatter {

	/**
	 * Takes 10-digit seconds or 13-digit milliseconds.
	 */
	public static String format(String time) {
		long millis = Long.parseLong(time);
		if (time.length() == 10) {
			millis *= 1000;
		}
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
	}

	/**
	 * Runs each statement of a script whose statements end with ';'.
	 */
	public static void execSqlScript(SQLiteDatabase db, String script) {
		for (String statement : script.split(";")) {
			if (statement.trim().length() > 0) {
				db.execSQL(statement);
			}
		}
	}
}
