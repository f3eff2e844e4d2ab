/*
 * Caches a chat row's child views and also acts as the Drawable.Callback for animated smileys
 * inside the content view, forwarding invalidation and frame scheduling to that view.
 */
package com.zalnora.kefu.ui.widget;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.TextView;

import pl.droidsonroids.gif.GifTextView;

final class ChatViewHolder implements Drawable.Callback {

    public boolean isLeft = true;

    public TextView timeView;

    public GifTextView contentView;

    public TextView nameView;

    @Override
    public final void invalidateDrawable(Drawable dr) {
        // The drawable lives inside the text as a span, so the whole content view is invalidated.
        this.contentView.invalidate();
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        // when is a SystemClock.uptimeMillis() time, not a delay
        this.contentView.postDelayed(what, when - SystemClock.uptimeMillis());
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
        this.contentView.removeCallbacks(what);
    }
}
