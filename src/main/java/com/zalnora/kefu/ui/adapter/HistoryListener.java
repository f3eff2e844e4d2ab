package com.zalnora.kefu.ui.adapter;

/**
 * 会话列表的选择监听接口
 */
public interface HistoryListener {
}
