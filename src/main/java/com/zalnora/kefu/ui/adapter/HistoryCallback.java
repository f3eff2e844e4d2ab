/*
 * Receives a conversation icon click with the clicked view and that row's cusId.
 */
package com.zalnora.kefu.ui.adapter;

import android.view.View;

/**
 * 会话列表回调方法
 */
public interface HistoryCallback {
	void onItemAction(View v, String cusId);
}
