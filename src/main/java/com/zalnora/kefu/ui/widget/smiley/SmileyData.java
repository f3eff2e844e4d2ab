/*
 * Fixed lookup from bracketed face names to drawable ids; the LinkedHashMap keeps insertion order,
 * so iterating faceMap gives f000 through f014 in turn.
 */
package com.zalnora.kefu.ui.widget.smiley;

import com.zalnora.kefu.R;

import java.util.LinkedHashMap;

/**
 * 表情名称与图片的对应关系，按 f000..f014 的顺序
 */
public final class SmileyData {

	/**
	 * Nothing in this class assigns it, so it stays null until other code stores an instance.
	 */
	public static SmileyData instance;

	/**
	 * Raw type: keys are the String names, values the Integer drawable ids.
	 */
	public final LinkedHashMap faceMap = new LinkedHashMap();

	public SmileyData() {
		faceMap.put("[鄙视]", R.drawable.f000);
		faceMap.put("[嘟嘟嘴]", R.drawable.f001);
		faceMap.put("[害羞]", R.drawable.f002);
		faceMap.put("[惊讶]", R.drawable.f003);
		faceMap.put("[哭]", R.drawable.f004);
		faceMap.put("[酷]", R.drawable.f005);
		faceMap.put("[咆哮]", R.drawable.f006);
		faceMap.put("[撇嘴]", R.drawable.f007);
		faceMap.put("[生气]", R.drawable.f008);
		faceMap.put("[无奈]", R.drawable.f009);
		faceMap.put("[疑惑]", R.drawable.f010);
		faceMap.put("[再见]", R.drawable.f011);
		faceMap.put("[眨眼]", R.drawable.f012);
		faceMap.put("[笑]", R.drawable.f013);
		faceMap.put("[晕]", R.drawable.f014);
	}
}
