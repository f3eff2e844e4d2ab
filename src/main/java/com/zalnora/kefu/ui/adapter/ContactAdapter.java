/*
 * Binds a list of MessageItem conversations to list_item rows, showing the title, a shortened
 * message, the formatted time and a source icon chosen from the registration type and search
 * referer. Row and icon clicks go to ContactRowClickListener and ContactIconClickListener, which
 * read this adapter's selectionListener and callback fields. The position-based getters give those
 * listeners the row data.
 */
package com.zalnora.kefu.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zalnora.kefu.R;
import com.zalnora.kefu.util.DateFormatter;
import com.zalnora.kefu.ui.widget.HighlightTouchListener;

import java.util.List;

/**
 * 会话列表的 Adapter
 */
public final class ContactAdapter extends BaseAdapter {
    public ContactAdapter(Context context, List<MessageItem> items, ContactCallback callback) {
        // Fields are reset before assignment; itemWidth ends at 0, and nothing else in this class
        // changes it.
        this.context = null;
        this.itemWidth = 0;
        selectionListener = null;
        this.context = context;
        this.items = items;
        this.itemWidth = 0;
        this.callback = callback;
    }

    /**
     * The view's tag must be a ViewHolder or the cast throws.
     */
    public static void resetItemBackground(View view) {
        // Skips repainting when the tag or either layout is missing; otherwise both halves of the
        // row turn white.
        ViewHolder holder = (ViewHolder)view.getTag();
        if (holder != null && holder.leftLayout != null && holder.rightLayout != null) {
            holder.leftLayout.setBackgroundColor(Color.WHITE);
            holder.rightLayout.setBackgroundColor(Color.WHITE);
        }
    }

    public final String getCusId(int position) {
        // Position indexes the backing list directly, so a position outside 0..size-1 throws
        // IndexOutOfBoundsException.
        return items.get(position).cusId;
    }
    
    public final String getReferer(int position) {
        return items.get(position).referer;
    }
    
    public final String getTitle(int position) {
        return items.get(position).title;
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        // Returns null for every position; row data is read through getCusId, getReferer and
        // getTitle instead.
        return null;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        // A recycled row reuses the ViewHolder stored in its tag, so findViewById runs once per
        // inflated row.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
            holder = new ViewHolder();
            holder.leftLayout = (RelativeLayout)view.findViewById(R.id.item_left);
            holder.rightLayout = (RelativeLayout)view.findViewById(R.id.item_right);
            holder.iconView = (ImageView)view.findViewById(R.id.iv_icon);
            holder.titleView = (TextView)view.findViewById(R.id.tv_title);
            holder.messageView = (TextView)view.findViewById(R.id.tv_msg);
            holder.timeView = (TextView)view.findViewById(R.id.tv_time);
            holder.noticeView = (TextView)view.findViewById(R.id.btn_notice);
            // INVISIBLE hides the badge but keeps its space in the layout; nothing in this adapter
            // shows it again.
            holder.noticeView.setVisibility(View.INVISIBLE);
            holder.rightTextView = (TextView)view.findViewById(R.id.item_right_txt);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }
        // Applied on every bind, new or recycled; with itemWidth at 0, the right layout is given
        // zero width.
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.leftLayout.setLayoutParams(leftParams);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.rightLayout.setLayoutParams(contentParams);
        holder.leftLayout.setOnTouchListener(new HighlightTouchListener());
        holder.rightLayout.setOnTouchListener(new HighlightTouchListener());
        if (items.size() > 0) {
            MessageItem item = items.get(position);
            holder.titleView.setText(item.title);
            String message = item.message;
            // Messages whose trimmed length exceeds 18 are cut to the first 18 characters of the
            // untrimmed text plus "...", so a 25-character message shows 21 characters.
            holder.messageView.setText(message.trim() != "" && message.trim().length() > 18 ? (new StringBuilder()).append(message.substring(0, 18)).append("...").toString() : message);
            holder.timeView.setText(DateFormatter.format(item.time));
            // regType "1" loads the item's image URL through Picasso and falls back to
            // source_other when the URL is blank; any other value picks an icon from
            // searchReferer.
            if(item.regType.equals("1")){
                if(item.imageUrl != null && item.imageUrl.trim().length() > 0)
                    Picasso.with(context).load(item.imageUrl).fit().centerCrop().into(holder.iconView);
                else
                    holder.iconView.setImageResource(R.drawable.source_other);
            }else{
                // Checks run in order and the first substring match wins, so a referer containing
                // both bing.com and google.com shows the Bing icon; no match gives source_other.
                if(item.searchReferer.contains("haosou.com"))
                    holder.iconView.setImageResource(R.drawable.source_so);
                else if(item.searchReferer.contains("sogou.com"))
                    holder.iconView.setImageResource(R.drawable.source_sougou);
                else if(item.searchReferer.contains("yahoo.com"))
                    holder.iconView.setImageResource(R.drawable.source_yahoo);
                else if(item.searchReferer.contains("bing.com"))
                    holder.iconView.setImageResource(R.drawable.source_bing);
                else if(item.searchReferer.contains("google.com"))
                    holder.iconView.setImageResource(R.drawable.source_google);
                else if(item.searchReferer.contains("youdao.com"))
                    holder.iconView.setImageResource(R.drawable.source_youdao);
                else
                    holder.iconView.setImageResource(R.drawable.source_other);
            }
            // New listeners capture this bind's position, replacing those from the row's previous
            // use.
            holder.rightLayout.setOnClickListener(new ContactRowClickListener(this, position));
            holder.iconView.setTag(Integer.valueOf(1));
            holder.iconView.setOnClickListener(new ContactIconClickListener(this, position));
        }
        return view;
    }

    private Context context;
    private List<MessageItem> items;
    private int itemWidth;
    /**
     * Read by ContactRowClickListener; null from construction.
     */
    ContactListener selectionListener;
    /**
     * Receives icon clicks through ContactIconClickListener with the row's cusId.
     */
    ContactCallback callback;


}
