/*
 * Puts a finished image load, or its failure, into an ImageView held by the base action, then
 * tells an optional callback. complete draws the bitmap through PicassoDrawable, error shows the
 * error resource or drawable, and cancel drops the callback so neither later path can notify it.
 */
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** IMAGEVIEW TARGETS. */
final class ImageViewAction extends Action {
	Callback callback;

	ImageViewAction(Picasso picasso, ImageView imageView, Request data,
			int memoryPolicy, int networkPolicy, int errorResId,
			Drawable errorDrawable, String key, Object tag, Callback callback,
			boolean noFade) {
		super(picasso, imageView, data, memoryPolicy, networkPolicy,
				errorResId, errorDrawable, key, tag, noFade);
		this.callback = callback;
	}

	@Override
	public void complete(Bitmap result, Picasso.LoadedFrom from) {
		// A null bitmap breaks this method's precondition and throws AssertionError rather than
		// being treated as a failure.
		if (result == null) {
			throw new AssertionError(String.format(
					"Attempted to complete action with no result!\n%s", this));
		}

		ImageView target = (ImageView) this.target.get();
		// If the view is no longer available, the result is dropped and the callback is not
		// notified.
		if (target == null) {
			return;
		}

		Context context = picasso.context;
		boolean debugging = picasso.indicatorsEnabled;
		PicassoDrawable.setBitmap(target, context, result, from, noFade, debugging);

		if (callback != null) {
			callback.onSuccess();
		}
	}

	@Override
	public void error() {
		ImageView target = (ImageView) this.target.get();
		if (target == null) {
			return;
		}
		// A nonzero resource id wins over the drawable; with neither, the view keeps its image but
		// onError still fires.
		if (errorResId != 0) {
			target.setImageResource(errorResId);
		} else if (errorDrawable != null) {
			target.setImageDrawable(errorDrawable);
		}
		if (callback != null) {
			callback.onError();
		}
	}

	@Override
	void cancel() {
		super.cancel();
		if (callback != null) {
			callback = null;
		}
	}
}
