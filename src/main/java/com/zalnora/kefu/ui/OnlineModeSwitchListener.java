/*
 * Reacts to the online-mode toggle in AccountActivity. Switching on shows a notice and passes true
 * to KeepliveUtils.setOnline; nothing else happens on that path. Switching off may first send seat
 * messages to the customers with stored sessions, then passes false to setOnline and leaves
 * through AccountActivity.logoutToLogin.
 */
package com.zalnora.kefu.ui;

import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.data.PacketParser;
import com.zalnora.kefu.service.KeepliveUtils;
import com.zalnora.kefu.ui.widget.ToggleStateListener;

import java.util.HashMap;
import java.util.List;

final class OnlineModeSwitchListener implements ToggleStateListener {
    final AccountActivity activity;

    OnlineModeSwitchListener(final AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(boolean isOn) {
        if (isOn) {
            AppContext.showMessage("切换到在线模式 ");
            KeepliveUtils.setOnline(AppContext.getContext(), true);
        } else {
            // Before going offline, and only while KeepliveUtils reports a login, each session
            // customer gets a seat message {^03} with cusip "0".
            if (KeepliveUtils.isLoggedIn()) {
                List<String> customerIds = AppContext.getDatabase().getSessionCustomerIds();
                // An empty list sends nothing.
                if (customerIds.size() > 0) {
                    HashMap<String, String> seatMsg;
                    for (int i = 0; i < customerIds.size(); i++) {
                        // A new map is built for each customer. workid, nickname and siteid are
                        // read from AppContext.settings on every pass, and only cusid differs
                        // between the maps.
                        seatMsg = new HashMap();
                        seatMsg.put("workid", AppContext.settings.getWorkId());
                        seatMsg.put("nickname", AppContext.settings.getNickname());
                        seatMsg.put("siteid", AppContext.settings.getSiteId());
                        seatMsg.put("cusid", customerIds.get(i));
                        seatMsg.put("cusip", "0");
                        seatMsg.put("seatmessage", "{^03}");
                        PacketParser.sendSeatMessage(seatMsg);
                    }
                }
            }

            // The offline flag is set after all messages are sent. logoutToLogin runs only on this
            // path.
            KeepliveUtils.setOnline(AppContext.getContext(), false);
            AccountActivity.logoutToLogin(this.activity);
        }
    }
}
