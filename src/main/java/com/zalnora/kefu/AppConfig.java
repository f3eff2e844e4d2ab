package com.zalnora.kefu;

/**
 * The chat server's address; a run can point it at another host.
 */
public final class AppConfig {
	public static String HOST = "zuoxi.kefu.example";
	public static int dev_PORT = StorageConfig.MODE_REL;
}
