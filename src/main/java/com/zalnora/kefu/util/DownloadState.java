package com.zalnora.kefu.util;

import com.zalnora.kefu.listener.ChatListener;

/**
 * 下载回调
 */
public final class DownloadState implements ChatListener {
}
