/*
 * Watches a LoginActivity text field. After any edit it empties passwordEdit and writes empty
 * strings to the saved LOGIN_NAME and LOGIN_PASSWORD preferences.
 */
package com.zalnora.kefu.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalnora.kefu.AppContext;

final class LoginInputWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginInputWatcher(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    /**
     * This also fires when code calls setText on the watched field. Filling that field from saved
     * preferences after this watcher is attached would therefore clear them again.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        // 变化了就清空密码文本框，并删除记录的用户名、密码
        this.activity.passwordEdit.setText("");
        AppContext.savePreference("LOGIN_NAME", "");
        AppContext.savePreference("LOGIN_PASSWORD", "");
    }
}
