/*
 * Mirrors a change of the vibration toggle in NoticeActivity: it sets vibrateToggle to the new
 * state and stores that state under KEY_NOTIFICATION_VIBRATION with AppContext.saveBoolean.
 */
package com.zalnora.kefu.ui;

import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.ui.widget.ToggleStateListener;

final class NoticeVibrationSwitchListener implements ToggleStateListener {
    final NoticeActivity activity;

    NoticeVibrationSwitchListener(final NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(boolean isOn) {
        // Both branches write the preference, so the saved value follows the last change.
        if (isOn) {
            this.activity.vibrateToggle.switchOn();
            AppContext.saveBoolean("KEY_NOTIFICATION_VIBRATION", true);
        } else {
            this.activity.vibrateToggle.switchOff();
            AppContext.saveBoolean("KEY_NOTIFICATION_VIBRATION", false);
        }
    }
}
