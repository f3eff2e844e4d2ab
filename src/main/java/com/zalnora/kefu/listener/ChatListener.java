package com.zalnora.kefu.listener;

/**
 * 动作回调接口
 */
public interface ChatListener {
}
