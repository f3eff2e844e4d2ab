/*
 * Receives broadcasts with action "com.zalnora.kefu.ui.ChatActivity" and updates the open
 * ChatActivity from the extras "cusid", "cusmessage" and "messtime". A message for the customer
 * shown in the activity changes the conversation view: a marker can update the title or hide the
 * input bar, and any other text is appended as an incoming row, with vibration and the customer's
 * messages marked read. A message for any other customer only refreshes the unread counter in
 * newNumTextView. Any other action is ignored.
 */
package com.zalnora.kefu.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.ui.widget.ChatMessage;

import java.util.ArrayList;
import java.util.List;

final class ChatMessageReceiver extends BroadcastReceiver {
    final ChatActivity activity;

    ChatMessageReceiver(final ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        if (action.equals("com.zalnora.kefu.ui.ChatActivity")) {
            if (bundle.getString("cusid").equals(this.activity.cusId)) {
                // {^04} adds no row. It calls updateTypingTitle and stores messtime, parsed as a long,
                // in lastInputTime.
                if (bundle.getString("cusmessage").equals("{^04}")) {
                    ChatActivity.updateTypingTitle(this.activity);
                    this.activity.lastInputTime = Long.parseLong(bundle.getString("messtime"));
                } else if (bundle.getString("cusmessage").equals("{^100}")) {
                    // {^100} hides the bottom input bar and shows the alert title, and adds no
                    // row.
                    this.activity.bottomLayout.setVisibility(LinearLayout.GONE);
                    this.activity.alertTitleLayout.setVisibility(View.VISIBLE);
                } else {
                    // The offline notice also hides the input bar. Any other text restores the bar
                    // and hides the alert, so a later normal message re-enables input after an
                    // alert.
                    if (bundle.getString("cusmessage").equals("访客已下线,请长按并关闭会话")) {
                        this.activity.bottomLayout.setVisibility(LinearLayout.GONE);
                        this.activity.alertTitleLayout.setVisibility(View.VISIBLE);
                    } else {
                        this.activity.bottomLayout.setVisibility(LinearLayout.VISIBLE);
                        this.activity.alertTitleLayout.setVisibility(View.GONE);
                    }
                    ChatMessage outMessage = new ChatMessage();

                    // The offline notice appears under the system name; other text appears under
                    // the chat title.
                    if (bundle.getString("cusmessage").equals("访客已下线,请长按并关闭会话")) {
                        outMessage.name = "[系统信息]";
                    } else {
                        outMessage.name = this.activity.title;
                    }
                    List<ChatMessage> list = new ArrayList();
                    // isLeft marks the row as incoming. Time and content are the raw extras.
                    outMessage.isLeft = true;
                    outMessage.time = bundle.getString("messtime");
                    outMessage.content = bundle.getString("cusmessage");
                    list.add(outMessage);
                    this.activity.chatAdapter.appendItems(list);
                    // Scrolls to the last row, which is the one just appended.
                    this.activity.listView.setSelection(this.activity.listView.getCount() - 1);
                    // Resetting lastInputTime to 0 ends the typing state that {^04} set, and the
                    // title goes back to the in-conversation text.
                    this.activity.lastInputTime = 0;
                    this.activity.titleTextView.setText("与" + this.activity.title + "会话中");
                    Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                    // In Android's pattern format the values are in milliseconds: wait 200,
                    // vibrate 200, wait 300, vibrate 200. A repeat index of -1 plays the pattern
                    // once.
                    long[] pattern = {200, 200, 300, 200};
                    vibrator.vibrate(pattern, -1);
                    // Messages of the open chat are marked read at once, so they do not add to the
                    // unread total.
                    AppContext.getDatabase().markMessagesRead(this.activity.cusId);
                }
            } else {
                String customerMessage = bundle.getString("cusmessage");
                // For other customers, the markers {^01}, {^04} and {^03} leave the counter as it
                // is. Any other message recounts unread messages across all customers.
                if (!customerMessage.equals("{^01}")
                    && !customerMessage.equals("{^04}")
                    && !customerMessage.equals("{^03}")) {
                    int num = AppContext.getDatabase().countAllUnreadMessages();
                    // A count of 0 or less shows the bare label. For example, 3 unread messages
                    // show 消息(3).
                    if (num <= 0) {
                        this.activity.newNumTextView.setText("消息");
                    } else {
                        this.activity.newNumTextView.setText("消息(" + String.valueOf(num) + ")");
                    }
                }
            }
        }
    }
}
