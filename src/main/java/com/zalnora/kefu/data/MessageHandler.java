/*
 * Turns incoming packets, passed as byte arrays in Message.obj, into database updates, stored
 * messages, user alerts and broadcasts, with msg.what choosing the case. Each case either hands
 * the bytes to a parser (UpdateHandler, LoginManager, MessageParser, PacketParser,
 * ReplyListParser) or reads a 4-byte status at offset 12 itself. It then updates the session's
 * online status through AppContext.getDatabase() and broadcasts to the
 * "com.zalnora.kefu.ui.ChatActivity" and "com.zalnora.kefu.ui.MainActivity" actions. The alerts
 * (notification, sound through the shared player field, vibration) depend on
 * LoginUtils.isInBackground and on the activity that ActivityStack reports on top.
 */
package com.zalnora.kefu.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;

import com.zalnora.kefu.ActivityStack;
import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.R;
import com.zalnora.kefu.database.ChatDatabase;
import com.zalnora.kefu.util.ByteUtils;
import com.zalnora.kefu.util.DeviceUtils;
import com.zalnora.kefu.util.LoginUtils;
import com.zalnora.kefu.util.PacketBuilder;
import com.zalnora.kefu.util.DigestUtils;
import com.zalnora.kefu.service.KeepliveUtils;
import com.zalnora.kefu.ui.ChatActivity;
import com.zalnora.kefu.ui.LoginActivity;
import com.zalnora.kefu.ui.MainActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The implicit no-argument Handler constructor binds this handler to the Looper of the thread that
 * creates it, so handleMessage runs on that thread.
 */
public final class MessageHandler extends Handler
{
	// 对上下文的弱引用，防止内存泄露
	private WeakReference contextRef;
	// 媒体播放器
	private MediaPlayer player;

	/**
	 * Stores the context weakly and preloads the whistle sound. The preloaded player is never
	 * started here; the first sound alert releases it and creates a new one.
	 */
	public MessageHandler(Context context)
	{
		contextRef = new WeakReference(context);
		// MediaPlayer.create returns null when it cannot prepare the resource, which is why each
		// release below checks player for null.
		player = MediaPlayer.create(context, R.raw.whistle);
	}

	@Override
	public final void handleMessage(Message msg)
	{
		// Once the context has been collected, every message is dropped unprocessed, including
		// login responses.
		Context context = (Context)contextRef.get();
		if (context == null)
		{
			return;
		}
		switch (msg.what)
		{
			case 36867:
				// The raw packet goes to UpdateHandler unchanged, and nothing else happens for
				// this case.
				UpdateHandler.handleUpdate((byte[])msg.obj);
				break;
			case 36871:
				// The login activity is looked up before parsing so that both the failure branch
				// and the success branch can use it.
				Activity loginActivity = ActivityStack.findActivity(LoginActivity.class);
				// On false, the only action is dismissing LoginActivity's progress dialog, if that
				// activity is still in the stack.
				boolean success = LoginManager.parseLoginResponse((byte[])msg.obj);
				if (!success)
				{
					// 解析登录响应失败，登录失败
					if (loginActivity != null)
					{
						((LoginActivity)loginActivity).dismissProgress();
					}
				}
				else
				{
					// 登录成功
					ChatDatabase database = AppContext.getDatabase();
					List<String> sessions = new ArrayList<String>();
					// Selects the cusid of sessions with onlineStatus "0" and channel "8193". All
					// ids are collected and the cursor is closed before any packet is sent.
					Cursor cursor = database.database.query("session", new String[]{"cusid"}, "onlineStatus=? and channel=?", new String[]{"0", String.valueOf(8193)}, null, null, null);
					while (cursor.moveToNext())
					{
						sessions.add(cursor.getString(cursor.getColumnIndex("cusid")));
					}
					cursor.close();
					for (int i = 0; i < sessions.size(); i++)
					{
						String cusId = sessions.get(i);
						// The digest input joins the customer id and work id with an underscore,
						// so cusId "abc" with workId 7 gives "abc_7".
						String cusIdTotal = cusId + "_" + AppContext.settings.getWorkId();
						// The digest string is turned into bytes with the default charset. At
						// least 32 bytes are needed, or the copy into sendBytes throws.
						byte[] md5Result = DigestUtils.digest(cusIdTotal).getBytes();
						byte[] sendBytes = new byte[48];
						// The header is built for a total length of 48 and type 8197, and takes
						// the next sequence number. Only its first 16 bytes are copied, leaving
						// bytes 16–47 for the digest.
						byte[] packetHead = PacketBuilder.buildHeader(48, 8197, PacketBuilder.nextSequence(), 1);
						// 16字节包头，后接32字节摘要
						System.arraycopy(packetHead, 0, sendBytes, 0, 16);
						System.arraycopy(md5Result, 0, sendBytes, 16, 32);
						// One 48-byte packet is sent per collected session. With no matching
						// sessions, nothing is sent.
						KeepliveUtils.sendBytes(AppContext.getContext(), sendBytes);
					}
					// 发送LOGIN广播
					Intent loginIntent = new Intent("com.zalnora.kefu.service.LOGIN");
					// Both broadcasts go out on every successful login, before any navigation
					// check.
					context.sendBroadcast(loginIntent);
					Intent intent = new Intent("com.zalnora.kefu.action.networkavailable");
					context.sendBroadcast(intent);
					// 处理登录成功
					if (!LoginUtils.isInBackground(context) && !LoginManager.loggingIn)
					{
						Activity mainActivity = ActivityStack.findActivity(MainActivity.class);
						// MainActivity is opened only when a LoginActivity exists and no
						// MainActivity is already in the stack, so an existing main screen is
						// reused rather than duplicated.
						if (loginActivity != null && mainActivity == null)
						{
							Intent mainIntent = new Intent(loginActivity, MainActivity.class);
							Bundle bundle = new Bundle();
							bundle.putBoolean("FirstLogin", true);
							mainIntent.putExtras(bundle);
							// startActivity requires a new task when the context is not an activity.
							mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							// The activity is started from the handler's context rather than
							// loginActivity, which is why NEW_TASK is added; the "FirstLogin"
							// extra is true.
							context.startActivity(mainIntent);
							ActivityStack.getInstance();
							// The login screen is finished only after MainActivity has been
							// started.
							ActivityStack.finishActivity(loginActivity);
						}
					}
				}
				break;
			case 32770:
				{
					// 状态为2004时，记录访客下线消息
					byte[] packet = (byte[])msg.obj;
					byte[] tmp = new byte[4];
					// Bytes 12–15 are read as a status int through ByteUtils.bytesToInt, so the
					// packet must be at least 16 bytes long.
					System.arraycopy(packet, 12, tmp, 0, 4);
					int status = ByteUtils.bytesToInt(tmp);
					// On status 2004 the offline notice is stored for AppContext.currentCusId,
					// not for an id read from the packet.
					if (status == 2004)
					{
						// The packet carries no customer id, so the record targets
						// AppContext.currentCusId. It has messtype "1", seqno "1" and an empty
						// remarkname, and is saved with 0, 0.
						HashMap map = new HashMap();
						map.put("workid", String.valueOf(AppContext.settings.getWorkId()));
						map.put("cusid", AppContext.currentCusId);
						map.put("messtype", "1");
						// messtime is whole seconds: currentTimeMillis 5999 gives 5.
						map.put("messtime", String.valueOf(System.currentTimeMillis() / 1000));
						map.put("cusmessage", "访客已下线,请长按并关闭会话");
						map.put("seqno", "1");
						map.put("sessionid", AppContext.getDatabase().getSessionId(AppContext.currentCusId));
						map.put("remarkname", "");
						AppContext.messageSaver.saveMessage(map, 0, 0);
					}
					if (status == 2004)
					{
						// Marks the current customer's session with status 1, then notifies only
						// the chat screen, with iStatus 2004. No MainActivity broadcast is sent
						// for this case.
						AppContext.getDatabase().updateOnlineStatus(AppContext.currentCusId, 1);
						Intent chatIntent = new Intent("com.zalnora.kefu.ui.ChatActivity");
						chatIntent.putExtra("messtime", DeviceUtils.getCurrentTime());
						chatIntent.putExtra("cusmessage", "访客已下线,请长按并关闭会话");
						chatIntent.putExtra("cusid", AppContext.currentCusId);
						chatIntent.putExtra("iStatus", 2004);
						context.sendBroadcast(chatIntent);
					}
					break;
				}
			case 16385:
				{
					byte[] packet = (byte[])msg.obj;
					byte[] tmp = new byte[4];
					System.arraycopy(packet, 12, tmp, 0, 4);
					// A status of 0 leaves cusID as the "" literal, so all of the handling below
					// is skipped.
					int status = ByteUtils.bytesToInt(tmp);
					String cusID = "";
					if (status != 0)
					{
						tmp = new byte[32];
						// The customer is found from a 32-byte token at offset 48, so the packet
						// must hold at least 80 bytes. The bytes are decoded with the default
						// charset.
						System.arraycopy(packet, 48, tmp, 0, 32);
						cusID = PacketParser.findCustomerByToken(new String(tmp));
						
						HashMap map = new HashMap();
						map.put("workid", String.valueOf(AppContext.settings.getWorkId()));
						map.put("cusid", cusID);
						// Unlike the record for 32770, this one uses messtype "4" and has no
						// remarkname.
						map.put("messtype", "4");
						map.put("messtime", String.valueOf(System.currentTimeMillis() / 1000));
						map.put("cusmessage", "访客已下线,请长按并关闭会话");
						map.put("seqno", "1");
						map.put("sessionid", AppContext.getDatabase().getSessionId(cusID));
						AppContext.messageSaver.saveMessage(map, 0, 0);
					}
					if (cusID != "")
					{
						// Online status becomes 1 whenever a customer id was resolved, whether the
						// app is in the foreground or the background.
						AppContext.getDatabase().updateOnlineStatus(cusID, 1);
						// When isInBackground holds, only a system notification is shown. Otherwise
						// the alert depends on which screen is in front.
						if (LoginUtils.isInBackground(context))
						{
							LoginUtils.showNotification("新消息：", "访客已下线,请长按并关闭会话");
						}
						else
						{
							// 根据当前是否在该访客的会话页面进行不同的提醒
							ActivityStack.getInstance();
							Activity currentActivity = ActivityStack.currentActivity();
							// Alert rule: if ChatActivity is on top and showing this customer, it
							// only vibrates; otherwise it plays the sound and vibrates, each
							// subject to its own setting.
							if (currentActivity != null && currentActivity == ActivityStack.findActivity(ChatActivity.class) && cusID.equals(AppContext.currentCusId))
							{
								// 当前在会话页面并且是当前会话，播放震动
								if (AppContext.isNotificationEnabled("KEY_NOTIFICATION_VIBRATION"))
								{
									Vibrator v = (Vibrator)context.getSystemService("vibrator");
									// In Vibrator patterns, values alternate wait/on in
									// milliseconds: wait 200, buzz 200, wait 300, buzz 200. A
									// repeat index of -1 plays the pattern once.
									long[] pattern = {200, 200, 300, 200};
									v.vibrate(pattern, -1);
								}
							}
							else
							{
								// 当前不在该访客的会话页面，播放声音
								if (AppContext.isNotificationEnabled("KEY_NOTIFICATION_SOUND"))
								{
									// A new player is created for each alert; the one held in the
									// field is released first.
									if (player != null)
										player.release();
									// Releasing before creating keeps at most one live MediaPlayer
									// in the field across repeated alerts.
									player = MediaPlayer.create(context, R.raw.whistle);
									player.start();
								}
								// 检查震动配置，如需要则播放震动
								if (AppContext.isNotificationEnabled("KEY_NOTIFICATION_VIBRATION"))
								{
									Vibrator v = (Vibrator)context.getSystemService("vibrator");
									long[] pattern = {200, 200, 300, 200};
									v.vibrate(pattern, -1);
								}
							}
							// 通知对应的聊天会话，使聊天会话显示新消息
							Intent chatIntent = new Intent("com.zalnora.kefu.ui.ChatActivity");
							chatIntent.putExtra("messtime", DeviceUtils.getCurrentTime());
							String cusmessage = "访客已下线,请长按并关闭会话";
							chatIntent.putExtra("cusmessage", cusmessage);
							chatIntent.putExtra("cusid", cusID);
							context.sendBroadcast(chatIntent);
						}
						// 通知对应的会话列表，使会话列表显示新消息
						Intent mainIntent = new Intent("com.zalnora.kefu.ui.MainActivity");
						mainIntent.putExtra("messtime", DeviceUtils.getCurrentTime());
						String cusmessage = "访客已下线,请长按并关闭会话";
						mainIntent.putExtra("cusmessage", cusmessage);
						mainIntent.putExtra("cusid", cusID);
						// cusip is sent as an empty string because this packet provides no
						// address.
						mainIntent.putExtra("cusip", "");
						context.sendBroadcast(mainIntent);
					}
				}
				break;
			case 278:
				// Each parsed map becomes one MainActivity broadcast with five string extras. A
				// null or empty list sends nothing, and this case neither alerts nor touches the
				// database.
				List messages = ReplyListParser.parseMessages((byte[])msg.obj);
				if (messages != null && messages.size() > 0)
				{
					for (int i = 0; i < messages.size(); i++)
					{
						Intent intent = new Intent("com.zalnora.kefu.ui.MainActivity");
						intent.putExtra("messtime", (String)((HashMap)messages.get(i)).get("messtime"));
						intent.putExtra("cusmessage", (String)((HashMap)messages.get(i)).get("cusmessage"));
						intent.putExtra("cusid", (String)((HashMap)messages.get(i)).get("cusid"));
						intent.putExtra("cusip", (String)((HashMap)messages.get(i)).get("cusip"));
						intent.putExtra("channel", (String)((HashMap)messages.get(i)).get("channel"));
						context.sendBroadcast(intent);
					}
				}
				break;
			case 264:
				{
					// MessageParser.parse has already saved the message (except "{^04}") and has
					// already answered "{^01}". It returns null for short, malformed or non-chat
					// packets, so this case only updates status, alerts and broadcasts.
					HashMap map = MessageParser.parse((byte[])msg.obj);
					if (map != null && map.get("cusmessage") != null)
					{
						// Any message with text marks the sender's session with status 0.
						AppContext.getDatabase().updateOnlineStatus((String)map.get("cusid"), 0);
						if (LoginUtils.isInBackground(context))
						{
							String cusmessage = (String)map.get("cusmessage");
							// In the background, the three markers do not raise a notification,
							// although the broadcast at the end of this case still carries them.
							if (!cusmessage.equals("{^01}") && !cusmessage.equals("{^04}") && !cusmessage.equals("{^03}"))
							{
								// The title is the message cut to its first 10 characters, so a
								// 25-character message gets a 10-character title, and a
								// 4-character one is used whole.
								LoginUtils.showNotification(cusmessage.substring(0, cusmessage.length() > 10 ? 10 : cusmessage.length()), cusmessage);
							}
						}
						else
						{
							ActivityStack.getInstance();
							Activity currentActivity = ActivityStack.currentActivity();
							// In the foreground, "{^04}" causes no sound or vibration but is still
							// broadcast to both screens.
							if (!((String)map.get("cusmessage")).equals("{^04}"))
							{
								if (currentActivity != null && currentActivity == ActivityStack.findActivity(ChatActivity.class) && ((String)map.get("cusid")).equals(AppContext.currentCusId))
								{
									// 当前在会话页面并且是当前会话，播放震动
									if (AppContext.isNotificationEnabled("KEY_NOTIFICATION_VIBRATION"))
									{
										Vibrator v = (Vibrator)context.getSystemService("vibrator");
										long[] pattern = {200, 200, 300, 200};
										v.vibrate(pattern, -1);
									}
								}
								else
								{
									if (AppContext.isNotificationEnabled("KEY_NOTIFICATION_SOUND"))
									{
										if (player != null)
											player.release();
										player = MediaPlayer.create(context, R.raw.whistle);
										player.start();
									}
									if (AppContext.isNotificationEnabled("KEY_NOTIFICATION_VIBRATION"))
									{
										Vibrator v = (Vibrator)context.getSystemService("vibrator");
										long[] pattern = {200, 200, 300, 200};
										v.vibrate(pattern, -1);
									}
								}
							}
							Intent chatIntent = new Intent("com.zalnora.kefu.ui.ChatActivity");
							chatIntent.putExtra("messtime", (String)map.get("messtime"));
							chatIntent.putExtra("cusmessage", (String)map.get("cusmessage"));
							chatIntent.putExtra("cusid", (String)map.get("cusid"));
							context.sendBroadcast(chatIntent);
						}
						Intent mainIntent = new Intent("com.zalnora.kefu.ui.MainActivity");
						mainIntent.putExtra("messtime", (String)map.get("messtime"));
						mainIntent.putExtra("cusmessage", (String)map.get("cusmessage"));
						mainIntent.putExtra("cusid", (String)map.get("cusid"));
						mainIntent.putExtra("cusip", (String)map.get("cusip"));
						mainIntent.putExtra("channel", (String)map.get("channel"));
						context.sendBroadcast(mainIntent);
					}
					break;
				}
			case 4101:
				{
					// 帐号在别处登录，强制下线
					context.sendBroadcast(new Intent("com.zalnora.kefu.service.LOGOUT"));
					ActivityStack.getInstance();
					ActivityStack.finishAllActivities();
					LoginUtils.showNotification("帐号在别处登录", "帐号在别处登录，您被迫下线！");
					// Online state is turned off in both foreground and background, but the login
					// screen, with "otherlogin" true, reopens only in the foreground.
					KeepliveUtils.setOnline(context, false);
					if (!LoginUtils.isInBackground(context))
					{
						Intent loginIntent = new Intent(context, LoginActivity.class);
						Bundle bundle = new Bundle();
						bundle.putBoolean("otherlogin", true);
						loginIntent.putExtras(bundle);
						loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(loginIntent);
					}
					break;
				}
			case 8193:
				{
					// This case differs from 264 in several ways. In the background, the chat
					// screen is still updated when it is on top and showing this customer. In the
					// foreground, the sound plays only for customers other than currentCusId,
					// while vibration follows its setting for every customer.
					HashMap map = PacketParser.parseVisitorPacket((byte[])msg.obj);
					if (map != null && map.get("cusmessage") != null)
					{
						AppContext.getDatabase().updateOnlineStatus((String)map.get("cusid"), 0);
						if (LoginUtils.isInBackground(context))
						{
							String cusmessage = (String)map.get("cusmessage");
							if (!cusmessage.equals("{^01}") && !cusmessage.equals("{^04}") && !cusmessage.equals("{^03}"))
							{
								LoginUtils.showNotification(cusmessage.substring(0, cusmessage.length() > 10 ? 10 : cusmessage.length()), cusmessage);
							}
							ActivityStack.getInstance();
							Activity currentActivity = ActivityStack.currentActivity();
							// When isInBackground holds, the chat screen is updated only if it is on
							// top and showing this customer.
							if (currentActivity != null && currentActivity == ActivityStack.findActivity(ChatActivity.class) && ((String)map.get("cusid")).equals(AppContext.currentCusId))
							{
								Intent chatIntent = new Intent("com.zalnora.kefu.ui.ChatActivity");
								chatIntent.putExtra("messtime", (String)map.get("messtime"));
								chatIntent.putExtra("cusmessage", (String)map.get("cusmessage"));
								chatIntent.putExtra("cusid", (String)map.get("cusid"));
								context.sendBroadcast(chatIntent);
							}
						}
						else
						{
							ActivityStack.getInstance();
							Activity currentActivity = ActivityStack.currentActivity();
							if (!((String)map.get("cusmessage")).equals("{^04}"))
							{
								// With ChatActivity on top, the message is also broadcast to the
								// chat screen. Otherwise only the alerts run, and the chat screen
								// gets nothing for non-"{^04}" messages.
								if (currentActivity != null && currentActivity == ActivityStack.findActivity(ChatActivity.class))
								{
									// 不是当前会话的访客时播放声音
									if (!((String)map.get("cusid")).equals(AppContext.currentCusId) && AppContext.isNotificationEnabled("KEY_NOTIFICATION_SOUND"))
									{
										if (player != null)
											player.release();
										player = MediaPlayer.create(context, R.raw.whistle);
										player.start();
									}
									if (AppContext.isNotificationEnabled("KEY_NOTIFICATION_VIBRATION"))
									{
										Vibrator v = (Vibrator)context.getSystemService("vibrator");
										long[] pattern = {200, 200, 300, 200};
										v.vibrate(pattern, -1);
									}
									Intent chatIntent = new Intent("com.zalnora.kefu.ui.ChatActivity");
									chatIntent.putExtra("messtime", (String)map.get("messtime"));
									chatIntent.putExtra("cusmessage", (String)map.get("cusmessage"));
									chatIntent.putExtra("cusid", (String)map.get("cusid"));
									context.sendBroadcast(chatIntent);
								}
								else
								{
									if (!((String)map.get("cusid")).equals(AppContext.currentCusId) && AppContext.isNotificationEnabled("KEY_NOTIFICATION_SOUND"))
									{
										if (player != null)
											player.release();
										player = MediaPlayer.create(context, R.raw.whistle);
										player.start();
									}
									if (AppContext.isNotificationEnabled("KEY_NOTIFICATION_VIBRATION"))
									{
										Vibrator v = (Vibrator)context.getSystemService("vibrator");
										long[] pattern = {200, 200, 300, 200};
										v.vibrate(pattern, -1);
									}
								}
							}
							else
							{
								// "{^04}" triggers no alert but is always forwarded to the chat
								// screen in the foreground.
								Intent chatIntent = new Intent("com.zalnora.kefu.ui.ChatActivity");
								chatIntent.putExtra("messtime", (String)map.get("messtime"));
								chatIntent.putExtra("cusmessage", (String)map.get("cusmessage"));
								chatIntent.putExtra("cusid", (String)map.get("cusid"));
								context.sendBroadcast(chatIntent);
							}
						}
						Intent mainIntent = new Intent("com.zalnora.kefu.ui.MainActivity");
						mainIntent.putExtra("messtime", (String)map.get("messtime"));
						mainIntent.putExtra("cusmessage", (String)map.get("cusmessage"));
						mainIntent.putExtra("cusid", (String)map.get("cusid"));
						mainIntent.putExtra("cusip", (String)map.get("cusip"));
						mainIntent.putExtra("channel", (String)map.get("channel"));
						// Compared with case 264, this broadcast also carries kechengname, referer
						// and senginreferer from the parsed map.
						mainIntent.putExtra("kechengname", (String)map.get("kechengname"));
						mainIntent.putExtra("referer", (String)map.get("referer"));
						mainIntent.putExtra("senginreferer", (String)map.get("senginreferer"));
						context.sendBroadcast(mainIntent);
					}
					break;
				}
			case 8196:
				{
					// Same fan-out as case 278, but the list comes from
					// PacketParser.parseLeaveMessages: one MainActivity broadcast per entry and
					// nothing for a null or empty list.
					List messageList = PacketParser.parseLeaveMessages((byte[])msg.obj);
					if (messageList != null && messageList.size() > 0)
					{
						for (int i = 0; i < messageList.size(); i++)
						{
							Intent intent = new Intent("com.zalnora.kefu.ui.MainActivity");
							intent.putExtra("messtime", (String)((HashMap)messageList.get(i)).get("messtime"));
							intent.putExtra("cusmessage", (String)((HashMap)messageList.get(i)).get("cusmessage"));
							intent.putExtra("cusid", (String)((HashMap)messageList.get(i)).get("cusid"));
							intent.putExtra("cusip", (String)((HashMap)messageList.get(i)).get("cusip"));
							intent.putExtra("channel", (String)((HashMap)messageList.get(i)).get("channel"));
							context.sendBroadcast(intent);
						}
					}
					break;
				}
			case 32773:
				{
					byte[] packet = (byte[])msg.obj;
					byte[] tmp = new byte[4];
					System.arraycopy(packet, 12, tmp, 0, 4);
					String cusID;
					// Only status 2004 is handled. Here the token is read at offset 16, not 48 as
					// in case 16385, so the packet needs at least 48 bytes.
					if (ByteUtils.bytesToInt(tmp) == 2004)
					{
						tmp = new byte[32];
						System.arraycopy(packet, 16, tmp, 0, 32);
						cusID = PacketParser.findCustomerByToken(new String(tmp));

						HashMap map = new HashMap();
						map.put("workid", String.valueOf(AppContext.settings.getWorkId()));
						map.put("cusid", cusID);
						map.put("messtype", "4");
						map.put("messtime", String.valueOf(System.currentTimeMillis() / 1000));
						map.put("cusmessage", "访客已下线,请长按并关闭会话");
						map.put("seqno", "1");
						map.put("sessionid", AppContext.getDatabase().getSessionId(cusID));
						AppContext.messageSaver.saveMessage(map, 0, 0);
					}
					else
					{
						cusID = "";
					}
					if (cusID != "")
					{
						// Status 1 and both broadcasts follow without any sound, vibration or
						// notification.
						AppContext.getDatabase().updateOnlineStatus(cusID, 1);
						Intent chatIntent = new Intent("com.zalnora.kefu.ui.ChatActivity");
						chatIntent.putExtra("messtime", DeviceUtils.getCurrentTime());
						chatIntent.putExtra("cusmessage", "访客已下线,请长按并关闭会话");
						chatIntent.putExtra("cusid", cusID);
						context.sendBroadcast(chatIntent);
						Intent mainIntent = new Intent("com.zalnora.kefu.ui.MainActivity");
						mainIntent.putExtra("messtime", DeviceUtils.getCurrentTime());
						mainIntent.putExtra("cusmessage", "访客已下线,请长按并关闭会话");
						mainIntent.putExtra("cusid", cusID);
						mainIntent.putExtra("cusip", "");
						context.sendBroadcast(mainIntent);
					}
					break;
				}
			// Any other what value is ignored.
			default:
				break;
			}
	}
}
