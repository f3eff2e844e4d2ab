/*
 * Shows quick-reply phrases as single-text rows; refresh reloads them from the app database and
 * redraws the list.
 */
package com.zalnora.kefu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.R;

import java.util.List;

/**
 * 常用语列表的 Adapter
 */
public final class CyyAdapter extends BaseAdapter {
    public CyyAdapter(Context context, List<CyyItem> items) {
        this.context = null;
        this.context = context;
        this.items = items;
    }

    public final void refresh() {
        // Replaces the list reference with a fresh database query, so the list passed to the
        // constructor is no longer used after this.
        items = AppContext.getDatabase().getQuickReplies();
        notifyDataSetChanged();
    }

    public final int getCount() {
        // Equal to items.size() in every case, since a size is never negative; a null list throws.
        return items.size() <= 0 ? 0 : items.size();
    }

    public final Object getItem(int position) {
        return null;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        CyyViewHolder holder;
        // Inflates a row and builds a CyyViewHolder only for a new row; a recycled row reuses the
        // holder from its tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_cyy_item, parent, false);
            holder = new CyyViewHolder(this);
            holder.text = (TextView)view.findViewById(R.id.cyy_text);
            view.setTag(holder);
        } else {
            holder = (CyyViewHolder)view.getTag();
        }
        
        if(items.size() > 0) {
        	holder.text.setText(items.get(position).text);
        }
        return view;
    }
    

    private Context context;
    private List<CyyItem> items;
}
