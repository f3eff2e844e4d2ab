/*
 * Turns binary packets from the chat server into string-keyed maps that are saved through
 * AppContext.messageSaver, and builds outgoing seat packets. parseVisitorPacket and
 * parseLeaveMessages read a fixed header, then decode a protobuf payload at a fixed offset. Both
 * return null on short or inconsistent input or on a failed decode. Visitor messages are
 * acknowledged by sendAck, which echoes the sequence number from the received header.
 * sendSeatMessage works the other way: it fills a SeatMessage from a map and the settings,
 * prefixes a header, a token and a length, stores a record of it and sends it. findCustomerByToken
 * reverses that token by digesting each session cusid joined with the work id, the same key
 * sendSeatMessage digests.
 */
package com.zalnora.kefu.data;

import com.google.protobuf.InvalidProtocolBufferException;
import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.message.ChatResponse;
import com.zalnora.kefu.message.ErrorResponse;
import com.zalnora.kefu.message.LeaveMessage;
import com.zalnora.kefu.message.MessageFactory;
import com.zalnora.kefu.message.SeatMessage;
import com.zalnora.kefu.message.VisitorMessage;
import com.zalnora.kefu.service.KeepliveUtils;
import com.zalnora.kefu.util.ByteUtils;
import com.zalnora.kefu.util.DateFormatter;
import com.zalnora.kefu.util.DigestUtils;
import com.zalnora.kefu.util.PacketBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 数据包处理器
 */
public final class PacketParser {

	/**
	 * 从访客token中解析出cusid
	 * @param token 访客token
	 * @return currentCustomerId 访客id
	 */
	public static String findCustomerByToken(String token){
		
		// Stays empty when no session customer's key digests to the token, which includes the case
		// of an empty session table.
		String currentCustomerId = "";
		
		String workId = String.valueOf(AppContext.settings.getWorkId());
		List<String> listCustomerId = AppContext.getDatabase().getSessionCustomerIds();
		
		// 循环获取访客ID
		for(int i = 0; i < listCustomerId.size(); i++){
			
			String cusId = listCustomerId.get(i);
			// The key is cusid + "_" + workId; for example, cusid "abc" with work id 1001 gives
			// "abc_1001". sendSeatMessage digests the same form, so its tokens map back here. The
			// search is linear over every session cusid and stops at the first match.
			String key = cusId + "_" + workId;
			if(DigestUtils.digest(key).equals(token)){
				// 找到访客
				currentCustomerId = cusId;
				break;
			}
		}
		
		return currentCustomerId;
	}

	/**
	 * 处理访客消息包
	 * @param visitorbody 接收二进制包
	 * @return 访客信息
	 */
	public static HashMap parseVisitorPacket(byte[] visitorbody){

		HashMap visitorMap = null;

		// 84 bytes is the fixed part read below: sequence number at offsets 8–11, result at 12–15,
		// token at 16–47, sign at 48–79 and payload length at 80–83, with the payload from 84. A
		// shorter array would make the arraycopy calls throw.
		if(visitorbody == null || visitorbody.length < 84){
			// 数据包不完整
			return null;
		}

		byte[] seqnobyte = new byte[4];
		System.arraycopy(visitorbody, 8, seqnobyte, 0, 4);
		int seqno = ByteUtils.bytesToInt(seqnobyte);

		byte[] resultByte = new byte[4];
		System.arraycopy(visitorbody, 12, resultByte, 0, 4);
		int result = ByteUtils.bytesToInt(resultByte);

		byte[] tokenByte = new byte[32];
		System.arraycopy(visitorbody, 16, tokenByte, 0, 32);
        String visitorToken = String.valueOf(tokenByte);

		byte[] signByte = new byte[32];
		System.arraycopy(visitorbody, 48, signByte, 0, 32);
        String visitorSign = String.valueOf(signByte);

		byte[] lengthByte = new byte[4];
		System.arraycopy(visitorbody, 80, lengthByte, 0, 4);
		int length = ByteUtils.bytesToInt(lengthByte);

		// Rejects a negative length or one that runs past the array; for example, a 100-byte
		// packet allows at most 16 payload bytes. Bytes after the stated length are ignored.
		if(length < 0 || length > visitorbody.length - 84){
			// 数据长度无效
			return null;
		}

		byte[] dataByte = new byte[length];
		System.arraycopy(visitorbody, 84, dataByte, 0, length);
		
		// Result 0 or 1 takes the decode path for a VisitorMessage. Any other value decodes an
		// ErrorResponse and shows its text, and the method then returns null because visitorMap
		// was never set.
		if(result == 0 || result == 1){// 接收成功
			
			VisitorMessage visitorMessage = null;
			
			try {
				visitorMessage = VisitorMessage.parseFrom(dataByte);
				
				if(visitorMessage == null){
					// 数据不存在
					return null;
				}
				
				visitorMap = new HashMap();
				
				visitorMap.put("siteid", String.valueOf(visitorMessage.getSiteId()));
				visitorMap.put("pageid", visitorMessage.getPageId());
				visitorMap.put("workid", visitorMessage.getWorkId());
				visitorMap.put("cusid", visitorMessage.getCusId());
				visitorMap.put("cusmessage", visitorMessage.getCusMessage());
				visitorMap.put("messtype", "1");
				visitorMap.put("messtime", String.valueOf(visitorMessage.getTime()));
				visitorMap.put("cusip", visitorMessage.getCusIp());
				visitorMap.put("cusos", visitorMessage.getCusOs());
				visitorMap.put("cusbrowser", visitorMessage.getCusBrowser());
				visitorMap.put("useragent", visitorMessage.getUserAgent());
				visitorMap.put("referer", visitorMessage.getReferer());
				visitorMap.put("senginreferer", visitorMessage.getSenginReferer());
				visitorMap.put("seqno", visitorMessage.getSeqNo());
				visitorMap.put("cusarea", visitorMessage.getCusArea());
				visitorMap.put("flag", "0");
				// Optional text fields are stored trimmed, so a value made only of whitespace is
				// stored as "".
				visitorMap.put("remarkname", visitorMessage.getRemarkName().trim().length() > 0 ? visitorMessage.getRemarkName().trim() : "");
				visitorMap.put("phone", visitorMessage.getPhone().trim().length() > 0 ? visitorMessage.getPhone().trim() : "");
				visitorMap.put("sex", String.valueOf(visitorMessage.getSex()));
				visitorMap.put("reg_type", String.valueOf(visitorMessage.getRegType()));
				visitorMap.put("imageurl", visitorMessage.getImageUrl().trim().length() > 0 ? visitorMessage.getImageUrl().trim() : "");
				visitorMap.put("sessionid", visitorMessage.getSessionId().trim().length() > 0 ? visitorMessage.getSessionId().trim() : "");
				visitorMap.put("kechengname", visitorMessage.getKechengName().trim().length() > 0 ? visitorMessage.getKechengName().trim() : "");
				visitorMap.put("channel", String.valueOf(8193));

				// The checks run in order, so a message holding both {^01} and {^02} takes this
				// branch. A {^01} message is stored with the marker removed and messtype "0", a
				// {^02} message with messtype "3", and any other message keeps messtype "1". A
				// message exactly equal to "{^04}" is neither saved nor acknowledged, but its map
				// is still returned.
				if(((String) visitorMap.get("cusmessage")).indexOf("{^01}") != -1){

					visitorMap.put("cusmessage", ((String) visitorMap.get("cusmessage")).replace("{^01}", ""));
					visitorMap.put("messtype", "0");

                    // Saving comes before the ACK, so if saveMessage throws, control goes to the
                    // catch below, no ACK is sent and null is returned.
                    AppContext.messageSaver.saveMessage(visitorMap, 0, 0);
                    // 回复ACK
                    sendAck(seqno);
				} else if(((String) visitorMap.get("cusmessage")).indexOf("{^02}") != -1){

					visitorMap.put("cusmessage", ((String) visitorMap.get("cusmessage")).replace("{^02}", ""));
					visitorMap.put("messtype", "3");

					AppContext.messageSaver.saveMessage(visitorMap, 0, 0);
					// 回复ACK
					sendAck(seqno);
				} else if(!((String) visitorMap.get("cusmessage")).equals("{^04}")){

					AppContext.messageSaver.saveMessage(visitorMap, 0, 0);
					// 回复ACK
					sendAck(seqno);
				}
				
			} catch (Exception e1) {
				e1.printStackTrace();
				AppContext.showMessage("Error:" + e1.getMessage());
				// An exception is reported the same way as a malformed packet, as a null return.
				visitorMap = null;
			}
			
		}else {
			try{
				// 接收失败
				ErrorResponse errorInfo = ErrorResponse.parseFrom(dataByte);
				
				if(errorInfo == null){
					// 数据不存在
					return null;
				}
				
				AppContext.showMessage(errorInfo.getMessage());
			} catch(Exception ex){
				ex.printStackTrace();
				AppContext.showMessage("Error" + ex.getMessage());
			}
			
		}
		
		return visitorMap;
	}
	
	
	/**
	 * 返回ACK
	 * @param seqNo 序列号
	 */
	private static void sendAck(int seqNo){
		// The ACK is 48 bytes long: a 16-byte header carrying the received sequence number, then
		// the work id's bytes from offset 16. All remaining bytes stay zero.
		byte[] resultMessage = new byte[48];
		
		// 返回标题
		byte[] headers = PacketBuilder.buildHeader(48, 32769, seqNo, 0);
		System.arraycopy(headers, 0, resultMessage, 0, 16);
		
		// 写入工号
		String workId = String.valueOf(AppContext.settings.getWorkId());
		byte[] workIdByte = workId.getBytes();
		System.arraycopy(workIdByte, 0, resultMessage, 16, workId.length());
		
		// 返回结果
		KeepliveUtils.sendBytes(AppContext.getContext(), resultMessage);
	}
	
	/**
	 * 客服消息发送
	 * @param data 客服消息数据包
	 */
	public static void sendSeatMessage(HashMap data) {
		// Whole seconds since the epoch. The raw seconds string goes into the stored record, while
		// the formatted form goes into the outgoing message.
		String timeStr = String.valueOf(System.currentTimeMillis()/1000);
		
		String messageTime = DateFormatter.format(timeStr);
		
		SeatMessage message = MessageFactory.createSeatMessage();
		
		// Each map field defaults to "" when absent. The session id falls back to the value stored
		// in the database for this cusid. Any exception here is caught and ignored, and the
		// message is then built from whatever fields were already set.
		try {
			
			// 客服工号
			String workId = String.valueOf(AppContext.settings.getWorkId());
			// 客服昵称
			String seatName = String.valueOf(AppContext.settings.getNickname());
			// 站点ID
			String siteId = String.valueOf(AppContext.settings.getSiteId());
			
			// 访客ID
			String cusId = "";
			if(data.get("cusid") != null){
				cusId = (String) data.get("cusid");
			}
			// 访客IP
			String cusIp = "";
			if(data.get("cusip") != null){
				cusIp = (String) data.get("cusip");
			}
			// 消息内容
			String cusMessage = "";
			if(data.get("seatmessage") != null){
				cusMessage = (String) data.get("seatmessage");
			}
			// 座席状态
			String seatState = "";
			if(data.get("seatstate") != null){
				seatState = (String) data.get("seatstate");
			}
			String sessionId = "";
			// 获取session_id
			if(data.get("sessionid") != null){
				sessionId = (String) data.get("sessionid");
			}else{
				// 从数据库中获取
				sessionId = AppContext.getDatabase().getSessionId(cusId);
			}
			
			// 1.工号
			message.setWorkId(workId);
			// 2.昵称
			message.setNickname(seatName);
			// 3.站点ID
			message.setSiteId(siteId);
			// 4.访客ID
			message.setCusId(cusId);
			// 5.访客IP
			message.setCusIp(cusIp);
			// 发送的消息
			message.setSeatMessage(cusMessage);
			// 状态
			message.setSeatState(seatState);
			// 6.发送时间
			message.setTime(messageTime);
			// 7.会话ID
			message.setSessionId(sessionId);
		} catch (Exception e) {
		}
		
		byte[] messageBytes = message.build().toByteArray();
		int messageLength = messageBytes.length;
		
		// The packet layout is a 16-byte header, a 32-byte token at offset 16, a 4-byte payload
		// length at 48, and the payload from 52. For example, a 30-byte payload gives an 82-byte
		// packet.
		int totalLength = 52 + messageLength;
		
		byte[] sendMessage = new byte[totalLength];
		// Each send takes a new sequence number, which is also stored in the record as seqno.
		int seqNo = PacketBuilder.nextSequence();
		
		byte[] headers;
		// 状态上报
		if(data.get("seatmessage").equals("{^04}")){
			headers = PacketBuilder.buildHeader(totalLength, 8194, seqNo, 1);
		}else{
			headers = PacketBuilder.buildHeader(totalLength, 8194, seqNo, 0);
		}
		
		System.arraycopy(headers, 0, sendMessage, 0 , 16);
		
		// 特殊token
		String cusToken = message.getCusId() + "_" + message.getWorkId();
		// The token is the digest of cusid_workid, the same key findCustomerByToken compares.
		// Exactly 32 bytes of it are copied, so the digest string must be at least 32 bytes long.
		cusToken = DigestUtils.digest(cusToken);
		
		// 加入token
		byte[] cusTokenBytes = cusToken.getBytes();
		System.arraycopy(cusTokenBytes, 0, sendMessage, 16, 32);
		
		// 数据长度
		byte[] lengthBytes = ByteUtils.intToBytes(messageLength);
		System.arraycopy(lengthBytes, 0, sendMessage, 48, 4);
		
		// 消息内容
		System.arraycopy(messageBytes, 0, sendMessage, 52, messageLength);
		
		HashMap sendInfo = new HashMap();
		
		sendInfo.put("workid", message.getWorkId());
		sendInfo.put("cusid", message.getCusId());
		// A "{^03}" message is stored with messtype "3", and every other stored message with
		// messtype "0".
		if(message.getMessage().equals("{^03}")){
			sendInfo.put("messtype", "3");
		}else{
			sendInfo.put("messtype", "0");
		}
		sendInfo.put("messtime", timeStr);
		sendInfo.put("cusmessage", message.getMessage());
		sendInfo.put("seqno", String.valueOf(seqNo));
		sendInfo.put("channel", String.valueOf(8193));
        sendInfo.put("sessionid", message.getSessionId());
		
		// A message exactly equal to "{^04}" is sent but not stored.
		if(!message.getMessage().equals("{^04}")){
			AppContext.messageSaver.saveMessage(sendInfo, 1, 1);
		}
		
		KeepliveUtils.sendBytes(AppContext.getContext(), sendMessage);
	}

	/**
	 * 处理留言消息
	 * @param bodyBytes 接收二进制包
	 * @return resultList 处理结果
	 */
	public static List parseLeaveMessages(byte[] bodyBytes){
		
		List<HashMap> resultList = null;

		// 20 bytes is the fixed part: result at offsets 12–15, payload length at 16–19, and the
		// payload from 20.
		if(bodyBytes == null || bodyBytes.length < 20){
			// 数据包不完整
			return null;
		}
		
		byte[] resultByte = new byte[4];
		System.arraycopy(bodyBytes, 12, resultByte, 0, 4);
		int result = ByteUtils.bytesToInt(resultByte);
		
		byte[] lengthByte = new byte[4];
		System.arraycopy(bodyBytes, 16, lengthByte, 0, 4);
		int length = ByteUtils.bytesToInt(lengthByte);
		
		if(length < 0 || length > bodyBytes.length - 20){
			// 数据长度无效
			return null;
		}

		byte[] dataByte = new byte[length];
		System.arraycopy(bodyBytes, 20, dataByte, 0, length);
		
		// Unlike visitor packets, only result 200 counts as success here. An error response is
		// shown, and the method returns null.
		if(result != 200){// 接收失败
			
			try{
				// 接收失败
				ErrorResponse errorInfo = ErrorResponse.parseFrom(dataByte);
				
				if(errorInfo == null){
					// 数据不存在
					return null;
				}
				
				AppContext.showMessage(errorInfo.getMessage());
			} catch(Exception ex){
				ex.printStackTrace();
				AppContext.showMessage("Error" + ex.getMessage());
			}
		}else {// 接收成功
			
			ChatResponse leaveData;
            List<LeaveMessage> leaveMessages = null;

            // A payload that fails to decode leaves leaveData null, so the method returns null and
            // saves nothing.
            try {
                leaveData = ChatResponse.parseFrom(dataByte);
            } catch (InvalidProtocolBufferException e) {
                leaveData = null;
                e.printStackTrace();
            }

			// 读取所有留言数据
			if(leaveData != null){
				leaveMessages = leaveData.getDataList();
			}

            List<HashMap> messages = new ArrayList<HashMap>();

			if(leaveMessages != null){

				try{

					// An empty data list also returns null rather than an empty list, because
					// resultList is assigned only after the loop.
					if(leaveMessages.size() > 0) {

						// 倒序处理
						for(int i = leaveMessages.size(); i > 0; i --){

							HashMap leaveMessage = new HashMap();

							LeaveMessage lm = leaveMessages.get(i - 1);

							// 访客姓名
							leaveMessage.put("cusname", lm.getName());
							// 联系方式
							leaveMessage.put("cusphone", lm.getPhone());
							// 站点ID
							leaveMessage.put("siteid", lm.getSiteId());
							// 页面ID
							leaveMessage.put("pageid", lm.getPageId());
							// 工号ID
							leaveMessage.put("workid", lm.getWorkId());
							// 访客ID
							leaveMessage.put("cusid", lm.getCusId());
							// 访客留言
							leaveMessage.put("cusmessage", "留言信息：" + lm.getMessage().trim() + " 访客姓名：" + lm.getName().trim() + " 访客联系方式：" + lm.getPhone().trim());
							// 消息类型
							leaveMessage.put("messtype", String.valueOf(lm.getMessageType()));
							// 消息时间
							leaveMessage.put("messtime", String.valueOf(lm.getTime()));
							// 用户IP
							leaveMessage.put("cusip", lm.getCusIp());
							// 用户操作系统
							leaveMessage.put("cusos", lm.getCusOs());
							// 用户浏览器
							leaveMessage.put("cusbrowser", lm.getCusBrowser());
							// 用户USERAGENT信息
							leaveMessage.put("useragent", lm.getUserAgent());
							// 上级访问的URL
							leaveMessage.put("referer", lm.getReferer());
							// 搜索引擎信息
							leaveMessage.put("senginreferer", lm.getSenginReferer());
							// 序列号ID
							leaveMessage.put("seqno", lm.getSeqNo());
							// 访客归属地
							leaveMessage.put("cusarea", lm.getCusArea());
							// 备注姓名
							leaveMessage.put("remarkname", lm.getName());
							// 注册方式
							leaveMessage.put("reg_type", String.valueOf(lm.getRegType()));
							// 访客电话
							leaveMessage.put("phone", lm.getPhone());
							// 访客性别
							leaveMessage.put("sex", String.valueOf(lm.getSex()));
							// 图像地址
							leaveMessage.put("imageurl", lm.getImageUrl());
							// 渠道ID
							leaveMessage.put("channel", String.valueOf(8193));
							// 课程名称
							leaveMessage.put("kechengname", lm.getKechengName().trim().length() > 0 ? lm.getKechengName().trim() : "");

                            // Each leave message is saved, its session is marked with online
                            // status 1, and it is then added to the list. Its stored text joins
                            // the trimmed message, name and phone.
                            AppContext.messageSaver.saveMessage(leaveMessage, 0, 0);

                            // 更新在线状态
							AppContext.getDatabase().updateOnlineStatus((String)leaveMessage.get("cusid"), 1);

                            messages.add(leaveMessage);
						}

                        resultList = messages;
					}
				}catch (Exception ex){
					// Records saved before the exception stay saved, but the method still returns
					// null.
					ex.printStackTrace();
					AppContext.showMessage("Error:" + ex.getMessage());
				}
			}
		}
		
		return resultList;
		
	}
}
