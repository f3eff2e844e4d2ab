/*
 * Stand-in for the GIF library's GifDrawable (pl.droidsonroids.gif): the real library decodes in
 * native Android code that cannot load on the JVM. This one shows the image's first frame.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable {

	public GifDrawable(Resources res, int id) throws IOException {
		super(res, decode(res, id));
	}

	private static Bitmap decode(Resources res, int id) throws IOException {
		Bitmap bitmap = BitmapFactory.decodeResource(res, id);
		if (bitmap == null) {
			throw new IOException("cannot decode resource " + id);
		}
		return bitmap;
	}
}
