/*
 * Watches the chat input box. After each edit that leaves it non-empty, it calls
 * ChatActivity.sendMessage with type 1 and empty content, but only when the activity's channel is
 * 8193.
 */
package com.zalnora.kefu.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class ChatInputWatcher implements TextWatcher {
    final ChatActivity activity;

    ChatInputWatcher(final ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        if (!activity.inputEditText.getText().toString().equals("")) {
            // On any other channel, typing sends nothing.
            if (activity.channel == 8193) {
                activity.sendMessage(1, "");
            }
        }
    }
}
