/*
 * Keeps one socket connection as a lazily created singleton thread whose run method hosts a looper
 * with a MessageHandler, so other threads queue socket work by posting to getWorkHandler. The
 * socket, streams, connection flag and both handlers are static and shared with MessageHandler and
 * SocketReader. connect retries up to three times and, on success, replaces the streams and starts
 * a SocketReader, which posts incoming packets to the main handler. When the looper quits, run
 * posts what 1 with a network-unavailable text to the main handler.
 */
package com.zalnora.kefu.socket;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalnora.kefu.util.PacketBuilder;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

@SuppressLint("HandlerLeak")
public final class SocketClient extends Thread {

    private static volatile SocketClient instance = null;

    static Socket socket = null;
    private static SocketAddress address = null;
    static OutputStream output = null;
    static InputStream input = null;
    private String host = "";
    private int port = 0;
    private SocketReader reader;
    /**
     * Starts true so sendConnectRequest works after the first connect; failed connects, read
     * errors and the 2101 close message set it false.
     */
    static boolean connected = true;

    static Handler handler = null;
    static Handler workHandler = null;

    private SocketClient(Handler mainHandler, String host, int port) {
        handler = mainHandler;
        this.host = host;
        this.port = port;
    }

    /**
     * Stays null until run has executed on the started thread, so callers must start the instance
     * before posting work.
     */
    public static Handler getWorkHandler() {
        return workHandler;
    }

    /**
     * The arguments take effect only on the first call; later calls return the existing instance
     * with its original host and port.
     */
    public static synchronized SocketClient getInstance(Handler mainHandler,
                                                        String host, int port) {
        if (instance == null) {
            instance = new SocketClient(mainHandler, host, port);
        }
        return instance;
    }

    public static void send(byte[] data)
            throws IOException {
        int length = data.length;

        if (length < 0) {
            throw new IllegalArgumentException("Negative length not allowed");
        } else {
            // An empty array throws, so callers must pass at least one byte.
            if (data.length <= 0) {
                throw new IndexOutOfBoundsException("Out of bounds: 0");
            }

            // Without an open socket the data is dropped silently and no exception is raised.
            if (output != null && socket != null && !socket.isClosed()) {

                DataOutputStream dataOutputStream = new DataOutputStream(
                        output);
                if (length > 0) {
                    dataOutputStream.write(data, 0,
                            length);
                }
            }
        }
    }

    /**
     * 判断是否连接
     */
    public static boolean isConnected() {
        return connected && socket != null && socket.isConnected();
    }

    // 发送连接请求报文（仅在可用时）
    static void sendConnectRequest() throws IOException {
        if (connected) {
            send(PacketBuilder.buildHeader(16, 4097, PacketBuilder.nextSequence(), 0));
        }
    }

    /*
     * 连接socket服务器 1、连续重试3次，每次间隔2秒，若都失败则设置为不可用
     */
    public final boolean connect() throws InterruptedException {
        // Does nothing when already connected; SocketReader calls this each loop turn, so it
        // doubles as a reconnect check.
        if (!connected || socket == null || !socket.isConnected()) {
            for (int i = 0; i < 3; i++) {
                address = new InetSocketAddress(host, port);

                // A new Socket is created per try because a Socket whose connect failed cannot be
                // reused.
                socket = new Socket();
                try {
                    socket.connect(address, 5000);
                    if (input != null) {
                        input.close();
                    }

                    if (output != null) {
                        output.close();
                    }
                    input = socket.getInputStream();
                    output = socket.getOutputStream();

                    connected = true;
                    // Every successful connect starts another SocketReader on the freshly opened
                    // streams.
                    reader = new SocketReader(this);
                    reader.start();
                    break;
                } catch (Exception e) {
                    connected = false;
                    // Each failed try waits 2 s after up to a 5 s timeout, so three failures take
                    // up to about 21 s and leave connected false.
                    Thread.sleep(2000);
                }
            }
        }

        return connected;
    }

    @Override
    public final void run() {

        Looper.prepare();
        workHandler = new MessageHandler(this);
        Looper.loop();

        // Reached only after MessageHandler quits the looper.
        Message message = handler.obtainMessage(1, 0, 0, "网络连接不可用");
        handler.sendMessage(message);

    }

}
