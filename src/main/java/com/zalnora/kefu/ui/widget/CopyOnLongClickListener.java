/*
 * Copies the long-pressed text view's text to the system clipboard through the adapter's context,
 * then shows a short toast with center gravity.
 */
package com.zalnora.kefu.ui.widget;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnora.kefu.AppContext;

final class CopyOnLongClickListener implements View.OnLongClickListener {
    CopyOnLongClickListener(ChatMessageAdapter chatMessageAdapter) {
        this.adapter = chatMessageAdapter;
    }

    private final ChatMessageAdapter adapter;

    @Override
    public final boolean onLongClick(View view) {
        // The cast expects a TextView, which holds because the chat adapter attaches this listener
        // only to the content view.
        final TextView textView = (TextView) view;
        final ClipboardManager cmb = (ClipboardManager) this.adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(textView.getText().toString());
        AppContext.showToast("已经复制到粘贴板", Toast.LENGTH_SHORT, 0, Gravity.CENTER);
        // Returning true consumes the long press, so no further long-click handling runs.
        return true;
    }
}
