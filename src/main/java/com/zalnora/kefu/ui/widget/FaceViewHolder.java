/*
 * Holds a smiley cell's image view; the face adapter caches it in the cell's tag.
 */
package com.zalnora.kefu.ui.widget;

import android.widget.ImageView;

final class FaceViewHolder {
    FaceViewHolder(FaceAdapter faceAdapter) {
        this.adapter = faceAdapter;
    }

    final FaceAdapter adapter;

    public ImageView  faceImage;
}
