/*
 * Supplies the grid cells of a smiley picker page, each cell showing one FaceCorpusItem's image.
 * Cells are recycled through a holder kept in the view tag. A delete-icon item shows its own
 * resource with no background. An item with an empty name gets no background and no image. Any
 * other item looks up its drawable by name in SmileyData's face map and is set as the image view's
 * tag.
 */
package com.zalnora.kefu.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalnora.kefu.R;
import com.zalnora.kefu.ui.widget.smiley.SmileyData;

import java.util.HashMap;
import java.util.List;

/**
 * 表情的适配器
 */
public final class FaceAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List items;
	/**
	 * The count is fixed at construction, so later changes to the list size are not reflected.
	 */
	private int count = 0;
	private HashMap faceIdMap;
	
	private Context context;
	
	public FaceAdapter(Context context, List items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.count = items.size();
		this.context = context;
		// Builds a fresh SmileyData rather than the shared instance, and reads only its
		// name-to-resource map from it.
		this.faceIdMap = new SmileyData().faceMap;
	}

	@Override
	public final int getCount() {
		return this.count;
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final FaceCorpusItem faceCorpusItem = (FaceCorpusItem) this.items.get(position);
		FaceViewHolder holder = null;
		if (convertView == null) {
			holder = new FaceViewHolder(this);
			convertView = this.inflater.inflate(R.layout.item_face, null);
			holder.faceImage = (ImageView) convertView.findViewById(R.id.item_iv_face);
			convertView.setTag(holder);
		} else {
			holder = (FaceViewHolder) convertView.getTag();
		}

		if (faceCorpusItem.resId == R.drawable.face_del_icon) {
			convertView.setBackgroundDrawable(null);
			holder.faceImage.setImageResource(faceCorpusItem.resId);
		} else if (TextUtils.isEmpty(faceCorpusItem.name)) {
			convertView.setBackgroundDrawable(null);
		    holder.faceImage.setImageDrawable(null);
		} else {
			// Only this branch sets the image view's tag to its item.
			holder.faceImage.setTag(faceCorpusItem);
			holder.faceImage.setImageResource((Integer) this.faceIdMap.get(faceCorpusItem.name));
		}

		return convertView;
	}
}
