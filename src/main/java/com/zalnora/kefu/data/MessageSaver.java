/*
 * Stores one incoming chat message and keeps the customer and session tables in step with it. If
 * the message has a non-blank cusid, an unknown customer gets a new customer row and session,
 * while a known customer in mode 0 has its profile and session channel refreshed. Every call then
 * inserts the message row and copies its text and time into the customer's last-message columns.
 * Each write runs in its own transaction, so a later failure leaves the earlier writes committed.
 */
package com.zalnora.kefu.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.database.ChatDatabase;

import java.util.HashMap;

public final class MessageSaver {
	/**
	 * message must map cusid, cusmessage and messtime to non-null strings, because they are cast
	 * and dereferenced without checks. Mode 0 enables the existing-customer updates, and isRead is
	 * stored as given on the message row.
	 */
	public static void saveMessage(HashMap message, int mode, int isRead)
	{
		if(!((String)message.get("cusid")).trim().equals(""))
		{
			// A body equal to the marker {^03} is replaced by a fixed text before anything is
			// stored, so the message row and the customer's last message both hold that text.
			if(((String)message.get("cusmessage")).equals("{^03}"))
				message.put("cusmessage", "\u60A8\u8BBF\u95EE\u7684\u5EA7\u5E2D\u5DF2\u4E0B\u7EBF\uFF0C\u8BF7\u9009\u62E9\u5176\u4ED6\u7684\u5EA7\u5E2D");
			((String)message.get("messtime")).length();
			ChatDatabase db = AppContext.getDatabase();
			// A count of zero means this cusid has not been stored yet, and it selects the insert
			// branch.
			Cursor cursor = db.database.rawQuery("select count(*) num  from customer where cusid = ?", new String[] {
					(String)message.get("cusid")
				});
			cursor.moveToFirst();
			int count = cursor.getInt(0);
			cursor.close();
			if(count <= 0)
			{
				// remarkname must be present here; a blank value is replaced by the database's
				// next generated customer name.
				if(((String)message.get("remarkname")).trim().length() == 0)
				{
					message.put("remarkname", AppContext.getDatabase().nextCustomerName());
				}
				ChatDatabase customerDb = AppContext.getDatabase();
				customerDb.database.beginTransaction();
				try
				{
					ContentValues contentvalues = new ContentValues();
					contentvalues.put("cusid", (String)message.get("cusid"));
					// Any optional field missing from the map is stored as an empty string instead
					// of null.
					contentvalues.put("siteid", message.get("siteid") != null ? (String)message.get("siteid") : "");
					contentvalues.put("cusmessage_last", message.get("cusmessage") != null ? (String)message.get("cusmessage") : "");
					contentvalues.put("messtime_last", message.get("messtime") != null ? (String)message.get("messtime") : "");
					contentvalues.put("cusip", message.get("cusip") != null ? (String)message.get("cusip") : "");
					contentvalues.put("cusos", message.get("cusos") != null ? (String)message.get("cusos") : "");
					contentvalues.put("cusbrowser", message.get("cusbrowser") != null ? (String)message.get("cusbrowser") : "");
					contentvalues.put("useragent", message.get("useragent") != null ? (String)message.get("useragent") : "");
					contentvalues.put("referer", message.get("referer") != null ? (String)message.get("referer") : "");
					contentvalues.put("pageid", message.get("pageid") != null ? (String)message.get("pageid") : "");
					// Only the presence of a workid in the message is checked; the value stored is
					// the current one from Settings.
					contentvalues.put("workid", message.get("workid") != null ? Settings.getWorkId().toString() : "");
					contentvalues.put("messtype", message.get("messtype") != null ? (String)message.get("messtype") : "");
					contentvalues.put("senginreferer", message.get("senginreferer") != null ? (String)message.get("senginreferer") : "");
					contentvalues.put("seqno", message.get("seqno") != null ? (String)message.get("seqno") : "");
					contentvalues.put("cusarea", message.get("cusarea") != null ? (String)message.get("cusarea") : "");
					contentvalues.put("remarkname", message.get("remarkname") != null ? (String)message.get("remarkname") : "");
					contentvalues.put("reg_type", message.get("reg_type") != null ? (String)message.get("reg_type") : "");
					contentvalues.put("sex", message.get("sex") != null ? (String)message.get("sex") : "");
					contentvalues.put("phone", message.get("phone") != null ? (String)message.get("phone") : "");
					contentvalues.put("imageurl", message.get("imageurl") != null ? (String)message.get("imageurl") : "");
					customerDb.database.insert("customer", null, contentvalues);
					customerDb.database.setTransactionSuccessful();
				}
				finally
				{
					customerDb.database.endTransaction();
				}
				// The channel string must parse as an integer, or Integer.valueOf throws after the
				// customer row is already committed.
				AppContext.getDatabase().addSession((String)message.get("cusid"), Integer.valueOf((String)message.get("channel")).intValue(), (String)message.get("sessionid"), (String)message.get("kechengname"), (String)message.get("referer"), (String)message.get("senginreferer"));
			} else
			if(mode == 0)
			{
				// Profile fields are not updated when the message equals the stored greeting or
				// the fixed text in the second comparison.
				if(!((String)message.get("cusmessage")).equals(AppContext.getDatabase().getGreeting())
						&& !((String)message.get("cusmessage")).equals("\u8BBF\u5BA2\u5DF2\u4E0B\u7EBF,\u8BF7\u957F\u6309\u5E76\u5173\u95ED\u4F1A\u8BDD"))
				{
					HashMap profile = new HashMap();
					profile.put("cusid", message.get("cusid"));
					profile.put("reg_type", message.get("reg_type"));
					profile.put("phone", message.get("phone"));
					profile.put("sex", message.get("sex"));
					// A blank incoming remark name keeps the name already stored for this
					// customer, so a message does not wipe a saved name.
					if(((String)message.get("remarkname")).trim().length() == 0)
					{
						profile.put("remarkname", AppContext.getDatabase().getRemarkName((String)message.get("cusid")));
					} else
					{
						profile.put("remarkname", message.get("remarkname"));
					}
					profile.put("imageurl", message.get("imageurl"));
					ChatDatabase profileDb = AppContext.getDatabase();
					profileDb.database.beginTransaction();
					try
					{
						ContentValues contentvalues = new ContentValues();
						// Unlike the insert path, a missing reg_type or sex defaults to "0" here,
						// while imageurl, remarkname and phone default to empty.
						contentvalues.put("reg_type", profile.get("reg_type") != null ? (String)profile.get("reg_type") : "0");
						contentvalues.put("sex", profile.get("sex") != null ? (String)profile.get("sex") : "0");
						contentvalues.put("imageurl", profile.get("imageurl") != null ? (String)profile.get("imageurl") : "");
						contentvalues.put("remarkname", profile.get("remarkname") != null ? (String)profile.get("remarkname") : "");
						contentvalues.put("phone", profile.get("phone") != null ? (String)profile.get("phone") : "");
						profileDb.database.update("customer", contentvalues, "cusid=?", new String[] {
								(String)profile.get("cusid")
							});
						profileDb.database.setTransactionSuccessful();
					}
					finally
					{
						profileDb.database.endTransaction();
					}
				}
				// A customer with no session gets one created. Otherwise the existing session has
				// its channel and sessionid overwritten, but only when the message carries a
				// channel.
				if(AppContext.getDatabase().countSessions((String)message.get("cusid")).intValue() <= 0)
				{
					AppContext.getDatabase().addSession((String)message.get("cusid"), Integer.valueOf((String)message.get("channel")).intValue(), (String)message.get("sessionid"), (String)message.get("kechengname"), (String)message.get("referer"), (String)message.get("senginreferer"));
				} else
				if(message.get("channel") != null)
				{
					ChatDatabase sessionDb = AppContext.getDatabase();
					String cusid = (String)message.get("cusid");
					int channel = Integer.valueOf((String)message.get("channel"));
					String sessionid = (String)message.get("sessionid");
					sessionDb.database.beginTransaction();
					try
					{
						ContentValues contentvalues = new ContentValues();
						contentvalues.put("channel", Integer.valueOf(channel));
						contentvalues.put("sessionid", sessionid);
						sessionDb.database.update("session", contentvalues, "cusid=?", new String[] {
								cusid
							});
						sessionDb.database.setTransactionSuccessful();
					}
					finally
					{
						sessionDb.database.endTransaction();
					}
				}
			}
		}
		// timestamps in seconds are stored as milliseconds
		if(((String)message.get("messtime")).length() == 10)
			message.put("messtime", (String)message.get("messtime") + "000");
		// The normalised time is written to both the message row and messtime_last; a 13-character
		// value such as 1234567890000 passes through unchanged.
		ChatDatabase messageDb = AppContext.getDatabase();
		messageDb.database.beginTransaction();
		try
		{
			ContentValues contentvalues = new ContentValues();
			contentvalues.put("cusid", (String)message.get("cusid"));
			contentvalues.put("messtime", (String)message.get("messtime"));
			contentvalues.put("cusmessage", (String)message.get("cusmessage"));
			contentvalues.put("seqno", (String)message.get("seqno"));
			contentvalues.put("isread", Integer.valueOf(isRead));
			contentvalues.put("messtype", (String)message.get("messtype"));
			messageDb.database.insert("message", null, contentvalues);
			messageDb.database.setTransactionSuccessful();
		}
		finally
		{
			messageDb.database.endTransaction();
		}
		// This runs even when cusid was blank, and updates whichever customer rows match that
		// cusid.
		ChatDatabase lastDb = AppContext.getDatabase();
		lastDb.database.beginTransaction();
		try
		{
			ContentValues contentvalues = new ContentValues();
			contentvalues.put("cusmessage_last", (String)message.get("cusmessage"));
			contentvalues.put("messtime_last", (String)message.get("messtime"));
			lastDb.database.update("customer", contentvalues, "cusid=?", new String[] {
					(String)message.get("cusid")
				});
			lastDb.database.setTransactionSuccessful();
		}
		finally
		{
			lastDb.database.endTransaction();
		}
	}
}
