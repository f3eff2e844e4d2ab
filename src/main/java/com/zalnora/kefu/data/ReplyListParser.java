/*
 * Decodes a reply packet whose 20-byte header holds a status code at bytes 12 to 15 and the body
 * length at 16 to 19, followed by the protobuf body. For a status other than 200, the text of an
 * ErrorResponse is shown as a message. For 200, the body is read as a ReplyMessage, and each
 * ChatRecord in it becomes a map of strings that is stored through AppContext's message saver,
 * given online status 1 in the database and collected into the returned list. Null is returned on
 * an error, a bad length or an empty record list.
 */
package com.zalnora.kefu.data;

import com.google.protobuf.InvalidProtocolBufferException;
import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.message.ChatRecord;
import com.zalnora.kefu.message.ErrorResponse;
import com.zalnora.kefu.message.ReplyMessage;
import com.zalnora.kefu.util.ByteUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ReplyListParser {

	public static List parseMessages(byte[] packet) {
		List result = null;// 客人消息

		byte[] intBytes = new byte[4];
		// The packet must hold at least 20 bytes; a shorter one makes arraycopy throw before any
		// check runs.
		System.arraycopy(packet, 12, intBytes, 0, 4);
		int status = ByteUtils.bytesToInt(intBytes);// 返回码

		intBytes = new byte[4];
		System.arraycopy(packet, 16, intBytes, 0, 4);
		int bodyLength = ByteUtils.bytesToInt(intBytes);// 报文Body长度
		// Rejects a length that overruns the packet: for a 120-byte packet, 100 is accepted and
		// 101 returns null.
		if (bodyLength < 0 || bodyLength > packet.length - 20) {
			return result;
		}

		byte[] body = new byte[bodyLength];
		System.arraycopy(packet, 20, body, 0, bodyLength);
		// A non-200 status always ends in null; its only effect is a shown message, either the
		// server's text or the parse error.
		if (status != 200) {
			try {
				ErrorResponse errorResponse = ErrorResponse.parseFrom(body);// 请求失败的响应
				if (errorResponse != null) {
					AppContext.showMessage(errorResponse.getMessage());
				}
			} catch (Exception e) {
				e.printStackTrace();
				AppContext.showMessage("Error" + e.getMessage());
			}
		} else {
			ReplyMessage reply = null;
			try {
				reply = ReplyMessage.parseFrom(body);// 返回请求得到的留言消息
			} catch (InvalidProtocolBufferException e) {
				e.printStackTrace();
			}
			List records = reply != null ? reply.getDataList() : null;// 直接返回的留言消息
			ArrayList messages = new ArrayList();
			if (records != null) {
				try {
					// An empty record list leaves result null, so callers see null rather than an
					// empty list.
					if (records.size() > 0) {
						for (int i = 0; i < records.size(); i++) {
							ChatRecord chatRecord = (ChatRecord) records.get(i);
							HashMap map = new HashMap();
							String cusName = "";
							if (chatRecord.getCusName().trim().length() > 0)
								cusName = chatRecord.getCusName().trim();
							else
								cusName = "无";
							String cusPhone = "";
							if (chatRecord.getCusPhone().trim().length() > 0)
								cusPhone = chatRecord.getCusPhone().trim();
							else
								cusPhone = "无";
							String cusMessage = "留言内容：" + chatRecord.getMessage().trim() + "\n 学员姓名："
									+ cusName + "\n 学员联系方式："
									+ cusPhone;
							
							if (cusMessage.length() <= 0)
								cusMessage = "无";
							
							map.put("workid", chatRecord.getWorkId());
							map.put("cusid", String.valueOf(chatRecord.getCusId()));

							map.put("siteid", chatRecord.getSiteId());
							map.put("cusname", cusName);
							map.put("cusphone", cusPhone);
							map.put("cusmessage", cusMessage);
							map.put("messtime", String.valueOf(chatRecord.getMessTime()));
							map.put("imageurl", chatRecord.getImageUrl());
							map.put("seqno", chatRecord.getSeqNo());
							map.put("cusarea", chatRecord.getCusArea());
							map.put("cusip", chatRecord.getCusIp());
							map.put("remarkname", cusName);
							map.put("reg_type", "1");
							map.put("phone", cusPhone);
							map.put("sex", "0");
							map.put("cusos", "");
							map.put("cusbrowser", "");
							map.put("useragent", "");
							map.put("referer", "");
							map.put("senginreferer", "");
							map.put("pageid", "0");
							map.put("messtype", "1");
							map.put("channel", String.valueOf(264));
							// Each record is saved and updated as it is read; if a later record
							// throws, the earlier ones stay saved but result is never set, so null
							// is returned.
							AppContext.messageSaver.saveMessage(map, 0, 0);
							AppContext.getDatabase().updateOnlineStatus((String) map.get("cusid"), 1);
							messages.add(map);
						}
						result = messages;
					}
				} catch (Exception e) {
					e.printStackTrace();
					AppContext.showMessage("Error:" + e.getMessage());
				}

			}

		}
		return result;
	}

}
