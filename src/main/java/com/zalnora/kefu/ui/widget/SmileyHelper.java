/*
 * Builds a static list of FaceCorpusItem records from SmileyData's face map, and offers a helper
 * that draws a text as one scaled image span. Each construction reloads the list and replaces the
 * static field, so readers see the items from the latest construction; before any construction the
 * list is empty. Each item carries the map key as its name, the key's resource id, and a path code
 * from a fixed set of fifteen branches, which is left empty when no branch assigns it.
 */
package com.zalnora.kefu.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.zalnora.kefu.ui.widget.smiley.SmileyData;

import java.util.ArrayList;
import java.util.List;

public final class SmileyHelper{

    public static List<FaceCorpusItem> smileys = new ArrayList<FaceCorpusItem>();;
    public SmileyHelper()
    {
        loadSmileys();
    }

    /**
     * Returns text as a SpannableString drawn as the resource image. It returns null when
     * text is null or empty.
     */
    public static SpannableString createSmileySpan(Context context, int resId, String text) {
        SpannableString spanString;
if (TextUtils.isEmpty(text)) {
            spanString = null;
        } else {
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), resId);
            // The decoded bitmap is scaled to 40 by 40 pixels whatever its source size, so every
            // smiley span has the same size.
            bmp = Bitmap.createScaledBitmap(bmp, 40, 40, true);
            ImageSpan span = new ImageSpan(context,bmp);
            spanString = new SpannableString(text);
            // The span covers the whole text, from 0 to its length, so the image is drawn in place
            // of the text.
            spanString.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanString;
    }

    private static void loadSmileys(){
        // A new list is started each time, so repeated construction does not append duplicates.
        smileys = new ArrayList<FaceCorpusItem>();
        try{
            final SmileyData smileyData = new SmileyData();
       
            for (Object entryKey : smileyData.faceMap.keySet())
            {
                String key = (String) entryKey;
                // The path stays empty unless one of the branches below assigns it.
                String path = "";
                if (key == "[鄙视]")
                {
                    path = "f000";
                }
                if (key == "[嘟嘟嘴]")
                {
                    path = "f001";
                }
                if (key == "[害羞]")
                {
                    path = "f002";
                }
                if (key == "[惊讶]")
                {
                    path = "f003";
                }
                if (key == "[哭]")
                {
                    path = "f004";
                }
                if (key == "[酷]")
                {
                    path = "f005";
                }
                if (key == "[咆哮]")
                {
                    path = "f006";
                }
                if (key == "[撇嘴]")
                {
                    path = "f007";
                }
                if (key == "[生气]")
                {
                    path = "f008";
                }
                if (key == "[无奈]")
                {
                    path = "f009";
                }
                if (key == "[疑惑]")
                {
                    path = "f010";
                }
                if (key == "[再见]")
                {
                    path = "f011";
                }
                if (key == "[眨眼]")
                {
                    path = "f012";
                }
                if (key == "[笑]")
                {
                    path = "f013";
                }
                if (key == "[晕]")
                {
                    path = "f014";
                }
                
                // Entries with a zero resource id are skipped, so the list can hold fewer items
                // than the map.
                int resId = (Integer) smileyData.faceMap.get(entryKey);
                if (resId != 0)
                {
                	FaceCorpusItem faceCorpusItem = new FaceCorpusItem();
                    faceCorpusItem.resId = resId;
    	            faceCorpusItem.name = key;
    	            faceCorpusItem.path = path;
    	            smileys.add(faceCorpusItem);
                }
            }
        }
        catch (Exception e)
        {
            // Any failure, such as a null map value during unboxing, is only printed. Items added
            // before it stay in the list, and the remaining entries are dropped.
            e.printStackTrace();
        }
    }

}
