/*
 * Stand-in for the GIF library's GifTextView (pl.droidsonroids.gif): a plain TextView, since the
 * real library decodes in native Android code that cannot load on the JVM.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class GifTextView extends TextView {

	public GifTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
