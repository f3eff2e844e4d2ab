/*
 * Decodes a packet with a 56-byte fixed part: a type int at offset 12, 32 bytes at offset 20, a
 * body length int at offset 52 and the body from offset 56. Types 0 and 1 are chat bodies, decoded
 * through ChatMessage into a HashMap of string fields, which is saved through
 * AppContext.messageSaver and returned. Any other type is decoded as an ErrorResponse, logged, and
 * gives null.
 */
package com.zalnora.kefu.data;

import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.util.ByteUtils;
import com.zalnora.kefu.message.ChatMessage;
import com.zalnora.kefu.message.ErrorResponse;

import java.util.HashMap;

public final class MessageParser {
	public static HashMap parse(byte[] data) {
		// Anything shorter than the 56-byte fixed part is rejected before any copy.
		if (data == null || data.length < 56)
			return null;
		// 获取消息标志
		byte[] buffer = new byte[4];
		// 从索引12开始复制4个字节
		System.arraycopy(data, 12, buffer, 0, 4);
		// 转换为整数
		int iMessageType = ByteUtils.bytesToInt(buffer);

		buffer = new byte[4];
		System.arraycopy(data, 16, buffer, 0, 4);

		buffer = new byte[32];
		System.arraycopy(data, 20, buffer, 0, 32);
		String fieldText = String.valueOf(buffer);

		// 获取消息长度
		buffer = new byte[4];
		System.arraycopy(data, 52, buffer, 0, 4);
		// 转换为消息长度
		int messageLength = ByteUtils.bytesToInt(buffer);
		// The body must fit after the fixed part: with 100 bytes of data, lengths 0–44 are
		// accepted, while 45 or a negative length returns null.
		if (messageLength < 0 || messageLength > data.length - 56)
			return null;

		// 获取消息数据
		byte[] body = new byte[messageLength];
		System.arraycopy(data, 56, body, 0, messageLength);

		// 消息标志为0或1时解析聊天消息，否则解析错误响应
		if (iMessageType == 0
				|| iMessageType == 1) {
			try {
				// 解析消息数据
				ChatMessage chatMessage = ChatMessage.parseFrom(body);
				// 获取解析后消息
				if (chatMessage == null)
					return null;
				HashMap map = new HashMap();
				map.put("cusid", String.valueOf(chatMessage.getCusId()));
				map.put("workid", chatMessage.getWorkId());
				map.put("cusmessage", chatMessage.getMessage());
				map.put("messtime", String.valueOf(chatMessage.getTime()));
				String empty = "";
				// Remark name, image URL and phone are trimmed, and a blank value is stored as "".
				if (chatMessage.getRemarkName().trim().length() <= 0)
					map.put("remarkname", empty);
				else
					map.put("remarkname", chatMessage.getRemarkName().trim());
				if (chatMessage.getImageUrl().trim().length() <= 0)
					map.put("imageurl", empty);
				else
					map.put("imageurl", chatMessage.getImageUrl().trim());
				if (chatMessage.getPhone().trim().length() <= 0)
					map.put("phone", empty);
				else
					map.put("phone", chatMessage.getPhone().trim());
				map.put("siteid", chatMessage.getSiteId());
				map.put("messtype", "1");
				map.put("reg_type", "1");
				map.put("sex", String.valueOf(0));
				map.put("seqno", chatMessage.getSeqNo());
				map.put("flag", "0");
				map.put("cusip", "");
				map.put("cusos", "");
				map.put("cusbrowser", "");
				map.put("useragent", "");
				map.put("referer", "");
				map.put("senginreferer", "");
				map.put("cusarea", "");
				// The channel is fixed to "264", and the address and browser fields are always
				// empty because ChatMessage does not supply them here.
				map.put("channel", String.valueOf(264));
				// "{^01}" is replaced by readable text and saved. The database greeting is then
				// sent back to the same customer as a seat message with seatstate "0".
				if (((String) map.get("cusmessage")).equals("{^01}")) {
					map.put("cusmessage", "访客开始与您对话");
					map.put("messtype", "1");
					AppContext.messageSaver.saveMessage(map, 0,
							0);
					HashMap seatMap = new HashMap();
					seatMap.put("cusid", (String) map.get("cusid"));
					seatMap.put("cusip", (String) map.get("cusip"));
					String greeting = AppContext.getDatabase().getGreeting();
					seatMap.put("seatmessage", greeting);
					seatMap.put("seatstate", "0");
					PacketParser.sendSeatMessage(seatMap);
				} else {
					// "{^04}" is returned to the caller but never saved.
					if (!((String) map.get("cusmessage")).equals("{^04}")) {
						AppContext.messageSaver.saveMessage(map, 0,
								0);
					}
				}
				////解析包体完成
				return map;
			} catch (Exception e) {
				// A decoding failure is logged and falls through to return null.
				e.printStackTrace();
				String errorMessage = e.getMessage();
				AppContext.logError("Error:" + errorMessage);
			}
		} else {
			try {
				// 解析错误响应
				ErrorResponse errorResponse = ErrorResponse.parseFrom(body);
				if (errorResponse == null)
					return null;
				// Error responses are only logged; the parser never returns a map for them.
				AppContext.logError(errorResponse.getMessage());
			} catch (Exception e) {
				e.printStackTrace();
				String errorMessage = "Error" + e.getMessage();
				AppContext.logError(errorMessage);
			}
		}
		return null;
	}
}
