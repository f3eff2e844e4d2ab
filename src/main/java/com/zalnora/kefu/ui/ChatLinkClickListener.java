package com.zalnora.kefu.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ChatLinkClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatLinkClickListener(final ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A missing or empty displayReferer does nothing. Otherwise it is parsed and opened with
        // ACTION_VIEW.
        if (activity.displayReferer != null && !activity.displayReferer.equals("")) {
            Intent in = new Intent(Intent.ACTION_VIEW);
            in.setData(Uri.parse(activity.displayReferer));
            activity.startActivity(in);
        }
    }
}
