/*
 * Handles the back button of PersonActivity in the same way as its back key. In screen mode 3 it
 * reopens ChatActivity with the activity's cusid, cusip, title, kechengname, referer and
 * senginreferer. onlineStatus and channel are read fresh from the session table. In every mode it
 * then finishes PersonActivity through ActivityStack.
 */
package com.zalnora.kefu.ui;

import android.content.Intent;
import android.view.View;

import com.zalnora.kefu.ActivityStack;
import com.zalnora.kefu.AppContext;

import java.util.HashMap;

final class PersonBackClickListener implements View.OnClickListener {
    final PersonActivity activity;

    PersonBackClickListener(final PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.screenMode == 3) {
            Intent intent = new Intent(this.activity, ChatActivity.class);
            intent.putExtra("cusid", this.activity.cusId);
            intent.putExtra("cusip", this.activity.cusIp);
            intent.putExtra("title", this.activity.title);
            HashMap<String, Object> sessionHashMap = AppContext.getDatabase().getSessionInfo(this.activity.cusId);
            // Session values are stored as strings and parsed here, so the chat gets the current
            // session state rather than the values PersonActivity received.
            intent.putExtra("onlineStatus", Integer.valueOf((String) sessionHashMap.get("onlineStatus")));
            intent.putExtra("channel", Integer.valueOf((String) sessionHashMap.get("channel")));
            intent.putExtra("kechengname", this.activity.kechengName);
            intent.putExtra("referer", this.activity.referer);
            intent.putExtra("senginreferer", this.activity.senginReferer);
            // The chat is started before this screen is finished.
            this.activity.startActivityForResult(intent, 0);
        }
        ActivityStack mStack = ActivityStack.getInstance();
        mStack.finishActivitiesOfClass(PersonActivity.class);
    }
}
