package com.zalnora.kefu.ui;

final class ChatRefreshRunnable implements Runnable {
    final ChatActivity activity;

    ChatRefreshRunnable(final ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // While active, runs updateTypingTitle and posts typingTimeoutTask again after 1000 ms. Once
        // active is false, nothing is posted.
        if (activity.active) {
            ChatActivity.updateTypingTitle(activity);
            activity.handler.postDelayed(activity.typingTimeoutTask, 1000);
        }
    }
}
