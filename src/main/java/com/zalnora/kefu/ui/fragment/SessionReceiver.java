/*
 * Handles broadcasts for the session list. A new-message broadcast builds a row map from the
 * intent extras and the customer's database record, then passes it to the adapter's
 * addOrUpdateItem. The two network actions show or hide the fragment's banner.
 */
package com.zalnora.kefu.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.database.ChatDatabase;

import java.util.HashMap;

final class SessionReceiver extends BroadcastReceiver {
	
	final SessionListFragment owner;

	SessionReceiver(SessionListFragment fragment) {
		super();
		owner = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        // A broadcast without an action throws NullPointerException here, because the call is made
        // on the action itself.
        if (action.equals("com.zalnora.kefu.ui.MainActivity")) {
            String message = bundle.getString("cusmessage");
            // A message exactly equal to any of the three codes is ignored and changes no row; a
            // missing cusmessage extra throws NullPointerException.
            if (!message.equals("{^01}") && !message.equals("{^04}") && !message.equals("{^03}")) {
                HashMap map = new HashMap();
                map.put("cusid", bundle.getString("cusid"));
                map.put("cusip", bundle.getString("cusip"));
                map.put("cusmessage_last", message);
                map.put("messtime_last", bundle.getString("messtime"));
                map.put("kechengname", bundle.getString("kechengname"));
                map.put("referer", bundle.getString("referer"));
                map.put("senginreferer", bundle.getString("senginreferer"));

                // 客户信息
                final ChatDatabase db = AppContext.getDatabase();
                // The unread count and online status come from the database, not from the
                // broadcast.
                int unreadNumber = db.countUnreadMessages(bundle.getString("cusid"));
                map.put("unread_number", unreadNumber);

                int onlineStatus = db.getOnlineStatus(bundle.getString("cusid"));
                // Each profile field is read through toString; a customer with no row changes
                // nothing.
                HashMap customer = db.getCustomerInfo(bundle.getString("cusid"));
                // This early return skips addOrUpdateItem, so a customer with no stored profile
                // never appears from a broadcast.
                if (customer.isEmpty())
                    return;
                // This replaces the senginreferer taken from the broadcast with the customer
                // record's value.
                map.put("senginreferer", customer.get("senginreferer").toString());
                map.put("onlineStatus", onlineStatus);
                map.put("remarkname", customer.get("remarkname").toString());
                map.put("reg_type", customer.get("reg_type").toString());
                map.put("imageurl", customer.get("imageurl").toString());
                // channel is stored here as the broadcast's String, while the fragment's query
                // stores an Integer; the click listener parses either through toString.
                map.put("channel", bundle.getString("channel"));
                owner.adapter.addOrUpdateItem(map);
            }
        } else if ("com.zalnora.kefu.action.networkunavailable".equals(action)) {
            // 网络不可用时，显示错误信息
            if (owner.networkBanner != null)
                owner.networkBanner.setVisibility(View.VISIBLE);
        } else if ("com.zalnora.kefu.action.networkavailable".equals(action)) {
            // GONE hides the banner and also removes its space from the layout.
            if (owner.networkBanner != null)
                owner.networkBanner.setVisibility(View.GONE);
        }

	}

}
