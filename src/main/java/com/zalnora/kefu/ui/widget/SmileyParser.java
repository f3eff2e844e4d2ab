/*
 * Turns smiley texts inside a message into image spans. The constructor reads the default smiley
 * text array from resources, pairs each text by position with the fifteen drawable ids in
 * smileyIcons, and compiles one alternation pattern from all the texts. replaceSmileys walks the
 * pattern's matches, loads each matched smiley as an animated GIF drawable wired to the given
 * callback, and falls back to a static resource image when loading fails.
 */
package com.zalnora.kefu.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.zalnora.kefu.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Utility class for replacing smiley texts with icons.
 */
public final class SmileyParser {
	private Context context;
	private String[] smileyTexts;
    /**
     * The order must follow the default_smiley_texts array, because the text at index i maps to
     * the icon at index i.
     */
    public static final int[] smileyIcons =
	     {R.drawable.f000, R.drawable.f001, R.drawable.f002,
    	      R.drawable.f003, R.drawable.f004, R.drawable.f005,
    	      R.drawable.f006, R.drawable.f007, R.drawable.f008,
    	      R.drawable.f009, R.drawable.f010, R.drawable.f011,
    	      R.drawable.f012, R.drawable.f013, R.drawable.f014};
    
    private Pattern smileyPattern;
    private HashMap smileyMap;

	public SmileyParser(Context context) {
        this.context = context;
		smileyTexts = context.getResources().getStringArray(R.array.default_smiley_texts);
        smileyMap = buildSmileyMap();
        smileyPattern = buildSmileyPattern();
    }

	private HashMap buildSmileyMap() {
        int len = smileyTexts.length;
        // Texts and icons are paired by index, so their lengths must be equal or construction
        // fails.
        if (SmileyParser.smileyIcons.length != len) {
            throw new IllegalStateException("Smiley resource ID/text mismatch");
        }

        HashMap smileyToRes = new HashMap(len);
        for (int i=0; i < len; i++) {
            smileyToRes.put(smileyTexts[i], SmileyParser.smileyIcons[i]);
        }

        return smileyToRes;
    }

    /**
     * Builds the regular expression we use to find smileys in {@link #replaceSmileys}.
     */
    private Pattern buildSmileyPattern() {
        /*
         * The regular expression is simply a concatenation of the
         * smiley texts.
         */
        int patternLength = smileyTexts.length;
        StringBuilder patternString = new StringBuilder(patternLength * 3);

        patternString.append('(');
        for (String s : smileyTexts) {
            // Quoting makes characters such as brackets in a smiley text match literally instead
            // of acting as regex syntax.
            patternString.append(Pattern.quote(s));
            patternString.append('|');
        }
        
        // Replace the extra '|' with a ')'
        patternString.replace(patternString.length() - 1, patternString.length(), ")");

        // For texts [a] and [b] this compiles (\Q[a]\E|\Q[b]\E). Alternatives are tried in array
        // order, so the first listed text that matches at a position wins.
        return Pattern.compile(patternString.toString());
    }

	/**
     * Adds ImageSpans to a CharSequence that replace smiley texts
     * with a graphical version.
     *
     * @param text A CharSequence possibly containing smiley texts
     * @return A CharSequence annotated with ImageSpans covering any
     *         recognized smiley texts.
     */
	public final CharSequence replaceSmileys(CharSequence text, Drawable.Callback callback) {
        // The builder copies the text, so spans go onto a new sequence and the input stays
        // unchanged.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        Matcher matcher = smileyPattern.matcher(text);
        while (matcher.find()) {
           // Every match is one of the map's keys, because the pattern is built from the same
           // texts.
           int resId =(Integer)smileyMap.get(matcher.group());
            GifDrawable gifFromResource = null;
            try {
                gifFromResource = new GifDrawable(this.context.getResources(), resId);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A failed GIF load leaves the drawable null, so the match gets a static ImageSpan
            // from the same resource id instead.
            if (gifFromResource == null) {
                builder.setSpan(new ImageSpan(context, resId),
                        matcher.start(), 
                        matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Intrinsic bounds give the span its size, and the callback lets the GIF request
                // redraws and frame timing from the host view.
                gifFromResource.setBounds(0, 0, gifFromResource.getIntrinsicWidth(), gifFromResource.getIntrinsicHeight());
                gifFromResource.setCallback(callback);
                builder.setSpan(new ImageSpan(gifFromResource),
                        matcher.start(), 
                        matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return builder;
    }
}
