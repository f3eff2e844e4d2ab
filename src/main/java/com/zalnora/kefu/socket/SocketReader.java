/*
 * Reads length-prefixed packets from SocketClient's shared input stream and posts each to the main
 * handler, with the command id from offset 4 as what, the total length as arg1, the status from
 * offset 12 as arg2 and a packet copy as obj. Each packet begins with a 4-byte total length that
 * counts itself, and the rest is read into the same 40960-byte buffer. Any read failure clears
 * SocketClient.connected, which ends the loop, closes the streams and socket and posts what 1 with
 * the network-unavailable text.
 */
package com.zalnora.kefu.socket;

import android.os.Message;

import com.zalnora.kefu.util.ByteUtils;

import java.io.IOException;

public final class SocketReader extends Thread {

    private byte[] buffer = new byte[def_REV_BUF_LEN];
    private byte[] bytes = new byte[def_REV_BUF_LEN];
    private final static int def_REV_BUF_LEN = 40960;

    final SocketClient client;

    public SocketReader(SocketClient socketClient) {
        client = socketClient;
    }

    /**
     * Decodes the 4 bytes of buffer at the given offset with ByteUtils.bytesToInt.
     */
    private int readIntAt(int offset) {
        byte[] intBytes = new byte[4];
        System.arraycopy(buffer, offset, intBytes, 0, 4);
        return ByteUtils.bytesToInt(intBytes);
    }

    /**
     * Reads exactly length bytes into buffer from offset on and returns the end position, e.g.
     * offset 4 and length 16 returns 20, or -1 once the stream ends.
     */
    private int readFully(int offset, int length) throws IOException {
        // Only the scratch array grows for a larger request; buffer stays at 40960 bytes.
        if (length > bytes.length) {
            String str = "iLeft =" + length;
            bytes = null;
            bytes = new byte[length];
        }

        int position = offset;
        int left = length;
        while (left > 0) {
            for (int k = 0; k < bytes.length; k++) {
                bytes[k] = 0;
            }
            // Asking for at most left bytes keeps a chunk from running into the next packet.
            int iLen = SocketClient.input.read(bytes, 0, left);
            String str = "iLen = " + iLen;
            if (iLen < 0) {
                position = -1;
                break;
            }

            System.arraycopy(bytes, 0, buffer, position, iLen);
            left -= iLen;
            position += iLen;
        }
        return position;
    }

    @Override
    public final void run() {
        while (SocketClient.connected) {
            try {
                // Returns at once while connected; otherwise it reconnects before the next read.
                client.connect();

                for (int i = 0; i < buffer.length; i++) {
                    buffer[i] = 0;
                }

                int read = readFully(0, 4);

                if (read < 4) {
                    throw new IOException("end of stream");
                }

                if (read >= buffer.length) {
                    continue;
                }

                int iTotalLen = ByteUtils.bytesToInt(buffer);//报文总长度
                String strTemp = "iTotalLen = " + iTotalLen;
                // A length below 4 or above the buffer is treated like a lost connection, e.g.
                // 40961 fails.
                if (iTotalLen < 4 || iTotalLen > buffer.length) {
                    throw new IOException("Invalid packet length: " + iTotalLen);
                }
                // For a total of 24, 20 bytes are read starting at offset 4, filling
                // buffer[0..24).
                int iLeft = iTotalLen - 4;
                read = readFully(read, iLeft);

                if (read <= 0) {
                    continue;
                }

                int iCommandID = readIntAt(4);
                int status = readIntAt(12);

                strTemp = "iCommandID = " + iCommandID;
                strTemp = "status = " + status;
                // The copy is required because buffer is zeroed and refilled on the next turn
                // while the handler still holds the message.
                byte[] packet = new byte[iTotalLen];
                System.arraycopy(buffer, 0, packet, 0, iTotalLen);

                Message message = SocketClient.handler.obtainMessage(
                        iCommandID, iTotalLen, status, packet);
                SocketClient.handler.sendMessage(message);
            } catch (InterruptedException e) {
                e.printStackTrace();
                SocketClient.connected = false;
            } catch (IOException e) {
                e.printStackTrace();
                SocketClient.connected = false;
            }
        }
        try {
            SocketClient.input.close();
            SocketClient.output.close();
            if (SocketClient.socket.isConnected()) {
                SocketClient.socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        buffer = null;
        bytes = null;
        Message message = SocketClient.handler.obtainMessage(1, 0, 0,
                "网络连接不可用");
        SocketClient.handler.sendMessage(message);
    }

}
