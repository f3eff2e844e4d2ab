/*
 * Runs on SocketClient's worker looper and turns message codes into socket actions: 2100 writes
 * the bytes in obj, 4097 connects then sends a connect request, 2101 sends a 4101 header then
 * closes everything, 2103 sends only that header, and 2104 reconnects. It uses SocketClient's
 * static streams and socket, so a prior connect must have set them.
 */
package com.zalnora.kefu.socket;

import android.os.Handler;
import android.os.Message;

import com.zalnora.kefu.util.PacketBuilder;

import java.io.IOException;

final class MessageHandler extends Handler {

	final SocketClient client;

	MessageHandler(SocketClient socketClient) {
		client = socketClient;
	}

	@Override
	public final void handleMessage(Message message) {
		byte[] packet = null;
		switch (message.what) {
		case 2100:
			try {
				SocketClient.output.write((byte[]) message.obj);
				SocketClient.output.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;

		case 4097:// 连接请求

			try {
				client.connect();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			try {
				SocketClient.sendConnectRequest();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;

		case 2101: // 关闭
			packet = PacketBuilder.buildHeader(16, 4101,
					PacketBuilder.nextSequence(), 0);
			try {
				client.send(packet);
			} catch (IOException e) {
				e.printStackTrace();

			}
			// Cleared before the streams close so SocketReader's loop exits instead of
			// reconnecting when its blocked read fails.
			SocketClient.connected = false;
			try {
				SocketClient.input.close();
				SocketClient.output.close();
				if (SocketClient.socket.isConnected()) {
					SocketClient.socket.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Quitting the looper lets SocketClient.run go on to post its network-unavailable
			// message.
			SocketClient.workHandler.getLooper().quit();
			break;

		case 2103:
			byte[] logoutPacket = PacketBuilder.buildHeader(16, 4101, PacketBuilder.nextSequence(), 0);
			try {
				client.send(logoutPacket);
			} catch (IOException e) {
				e.printStackTrace();
			}

			break;
		case 2104:
			// 重连
			try {
				client.connect();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			break;

		}
	}

}
