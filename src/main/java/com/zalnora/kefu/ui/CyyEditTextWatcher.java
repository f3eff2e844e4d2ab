/*
 * Undoes a two-character insertion that EmojiFilter does not support by restoring the text saved
 * before the change. The activity's restoring flag makes the watcher ignore the calls that its own
 * setText causes.
 */
package com.zalnora.kefu.ui;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.Toast;

import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.ui.widget.emoji.EmojiFilter;

/**
 * 监听输入文字
 */
final class CyyEditTextWatcher implements TextWatcher {
    CyyEditTextWatcher(CyyEditActivity activity) {
        this.activity = activity;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!activity.restoring) {
            // Skipped during a restore so the snapshot stays the last accepted text.
            activity.previousText = s.toString();
        }
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!activity.restoring) {
            // Only exactly two inserted characters are tested; for example, a pair typed at start
            // 4 is checked as substring(4, 6), while single characters and longer pastes pass.
            if (count == 2 && !EmojiFilter.isSupported(s.toString().substring(start, start + 2))) {
                activity.restoring = true;
                activity.contentEdit.setText(activity.previousText);
                activity.contentEdit.invalidate();
                if (activity.contentEdit.getText().length() > 1)
                    Selection.setSelection(activity.contentEdit.getText(), activity.contentEdit.getText().length());
                AppContext.showToast("暂不支持表情图", Toast.LENGTH_SHORT, 0, Gravity.TOP);
            }
            return;
        } else {
            // Reached from the nested callback that setText fires, which clears the flag before
            // setText returns to the branch above.
            activity.restoring = false;
            return;
        }
    }

    public final void afterTextChanged(Editable s) {
    }

    private final CyyEditActivity activity;
}
