/*
 * Mirrors a change of the sound toggle in NoticeActivity: it sets soundToggle to the new state and
 * stores that state under KEY_NOTIFICATION_SOUND with AppContext.saveBoolean.
 */
package com.zalnora.kefu.ui;

import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.ui.widget.ToggleStateListener;

final class NoticeSoundSwitchListener implements ToggleStateListener {
    final NoticeActivity activity;

    NoticeSoundSwitchListener(final NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(boolean isOn) {
        // Both branches write the preference, so the saved value follows the last change.
        if (isOn) {
            this.activity.soundToggle.switchOn();
            AppContext.saveBoolean("KEY_NOTIFICATION_SOUND", true);
        } else {
            this.activity.soundToggle.switchOff();
            AppContext.saveBoolean("KEY_NOTIFICATION_SOUND", false);
        }
    }
}
