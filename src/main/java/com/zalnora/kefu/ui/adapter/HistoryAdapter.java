/*
 * Backs the conversation list with HashMap rows keyed by strings such as cusid, remarkname and
 * onlineStatus. addOrUpdateItem moves an incoming conversation to the top, replacing any row with
 * the same cusid. getView builds each row from the map, the unread count in the app database and
 * an icon picked from the registration type, referer and online status. Icon and row clicks go
 * through HistoryIconClickListener and HistoryRowClickListener, which read callback and
 * selectionListener.
 */
package com.zalnora.kefu.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.R;
import com.zalnora.kefu.util.DateFormatter;
import com.zalnora.kefu.ui.widget.HighlightTouchListener;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

/**
 * 会话的 Adapter
 */
public final class HistoryAdapter extends BaseAdapter {
    public HistoryAdapter(Context context, List<HashMap> items, int itemWidth, HistoryCallback callback) {
        // Fields are reset before the constructor arguments are assigned; itemWidth sets the right
        // layout's width in every row.
        this.context = null;
        this.itemWidth = 0;
        selectionListener = null;
        this.context = context;
        this.items = items;
        this.itemWidth = itemWidth;
        this.callback = callback;
    }

    /**
     * The view's tag must be a HistoryViewHolder or the cast throws.
     */
    public static void resetItemBackground(View view) {
        // Repaints both halves white, skipping views whose holder or layouts are missing.
        HistoryViewHolder holder = (HistoryViewHolder)view.getTag();
        if (holder != null && holder.leftLayout != null && holder.rightLayout != null) {
            holder.leftLayout.setBackgroundColor(Color.WHITE);
            holder.rightLayout.setBackgroundColor(Color.WHITE);
        }
    }

    public final HashMap getItemMap(int position) {
        // Returns the stored map itself, so changes to it alter the row the adapter shows.
        return items.get(position);
    }

    public final void addOrUpdateItem(HashMap data) {
    	boolean add = true;
    	/*遍历所有的item和当前map比较，如果存在更新，不存在添加*/
    	for (ListIterator iterator = items.listIterator(); iterator.hasNext();) {
    		int index = iterator.nextIndex();
    		HashMap item = (HashMap)iterator.next();
    		// Read before matching so the existing channel survives when data has none. Every
    		// stored item needs a non-null cusid; an item inserted without channel has none to keep.
    		Object channelItem = item.get("channel");
			// Matching compares string forms, so an Integer 5 and a String "5" count as the same
			// cusid.
			if(item.get("cusid").toString().equals(data.get("cusid").toString())){
				add = false;
        		// A new map is built instead of editing the old one, so keys not copied here are
        		// dropped from the row.
        		HashMap map = new HashMap();
        		map.put("cusid", data.get("cusid"));
    	        map.put("cusip", data.get("cusip"));
    	        map.put("cusmessage_last", data.get("cusmessage_last"));
    	        // These toString calls require messtime_last, remarkname, senginreferer,
    	        // onlineStatus, reg_type and imageurl in data, and a missing one throws
    	        // NullPointerException; cusip and cusmessage_last are copied as they are.
    	        map.put("messtime_last", data.get("messtime_last").toString());
    	        map.put("remarkname", data.get("remarkname").toString());
    	        // The unread count comes from the database for this cusid, not from data.
    	        map.put("unread_number", AppContext.getDatabase().countUnreadMessages(data.get("cusid").toString()));
    	        map.put("senginreferer", data.get("senginreferer").toString());
    	        // Stored as an Integer here, while rows added unchanged keep the type they came
    	        // with; getView reads the value through toString, so both work. A non-numeric
    	        // value throws NumberFormatException.
    	        map.put("onlineStatus", Integer.valueOf(data.get("onlineStatus").toString()));
    	        map.put("reg_type", data.get("reg_type").toString());
    	        map.put("imageurl", data.get("imageurl").toString());
    	        if(data.get("channel") != null)
    	        	map.put("channel", data.get("channel").toString());
    	        else
    	        	map.put("channel", channelItem);

    	        // A missing kechengname or referer becomes an empty string rather than null.
    	        if(data.get("kechengname") != null)
    	        	map.put("kechengname", data.get("kechengname").toString());
    	        else
    	        	map.put("kechengname", "");

    	        if(data.get("referer") != null)
    	        	map.put("referer", data.get("referer").toString());
    	        else
    	        	map.put("referer", "");

    	        if(data.get("senginreferer") != null)
    	        	map.put("senginreferer", data.get("senginreferer").toString());
    	        else
    	        	map.put("senginreferer", "");
    	        
				// Removing inside the iterator loop works only because break follows at once and
				// the iterator is not used again; for example, [A, B, C] updated with B becomes
				// [B', A, C].
				items.remove(index);
		        items.add(0, map);
		        break;
			}
		}
    	
        if(add)
        	items.add(0,data);
        // Notifies on both paths so the list redraws in the new order.
        notifyDataSetChanged();
    }

    public final String getCusId(int position) {
        // A null entry gives an empty string; a position outside the list still throws.
        return (items.get(position) != null ? items.get(position).get("cusid").toString() : "");
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return null;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no earlier row's
        // state, such as the grey filter, can carry into this one.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
        HistoryViewHolder holder = new HistoryViewHolder();
        holder.leftLayout = (RelativeLayout)view.findViewById(R.id.item_left);
        holder.rightLayout = (RelativeLayout)view.findViewById(R.id.item_right);
        holder.iconView = (ImageView)view.findViewById(R.id.iv_icon);
        holder.titleView = (TextView)view.findViewById(R.id.tv_title);
        holder.messageView = (TextView)view.findViewById(R.id.tv_msg);
        holder.timeView = (TextView)view.findViewById(R.id.tv_time);
        holder.noticeView = (TextView)view.findViewById(R.id.btn_notice);
        holder.rightTextView = (TextView)view.findViewById(R.id.item_right_txt);
        view.setTag(holder);
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.leftLayout.setLayoutParams(leftParams);
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.rightLayout.setLayoutParams(rightParams);
        holder.leftLayout.setOnTouchListener(new HighlightTouchListener());
        holder.rightLayout.setOnTouchListener(new HighlightTouchListener());
        if (items.get(position) != null) {
            holder.titleView.setText(items.get(position) != null ? items.get(position).get("remarkname").toString() : "");
            String message = items.get(position).get("cusmessage_last").toString();
            // The limit here is 15: a 20-character message shows the first 15 characters of the
            // untrimmed text followed by "...", 18 characters in total.
            holder.messageView.setText(message.trim() != "" && message.trim().length() > 15 ? (new StringBuilder()).append(message.substring(0, 15)).append("...").toString() : message);
            holder.timeView.setText(DateFormatter.format(items.get(position).get("messtime_last").toString()));
            // Queried from the database on each bind rather than read from unread_number in the
            // map, so the badge shows the current count.
            int unreadNumber = AppContext.getDatabase().countUnreadMessages(getCusId(position));
            
            // A count of zero or less hides the badge with GONE, freeing its space; otherwise the
            // number is shown.
            if(unreadNumber <= 0)
                holder.noticeView.setVisibility(View.GONE);
            else{
                holder.noticeView.setVisibility(View.VISIBLE);
                holder.noticeView.setText(String.valueOf(unreadNumber));
            }
            
            // reg_type "1" shows the remote image; a blank or missing imageurl falls back to
            // source_other without the grey filter.
            if(items.get(position).get("reg_type").toString().equals("1")){
              if(items.get(position).get("imageurl") != null && items.get(position).get("imageurl").toString().trim().length() > 0){
                  Picasso.with(context).load(items.get(position).get("imageurl").toString().trim()).fit().centerCrop().into(holder.iconView);
                  // Status "1" turns the avatar grey; the filter is set on the view, so it also
                  // applies to the image Picasso delivers later.
                  if(items.get(position).get("onlineStatus").toString().equals("1")){ // 头像转灰度
                      ColorMatrix colorMatrix = new ColorMatrix(); 
                      colorMatrix.setSaturation(0.0f); 
                      holder.iconView.setColorFilter(new ColorMatrixColorFilter(colorMatrix)); 
                  }
              }else{
                    holder.iconView.setImageResource(R.drawable.source_other);
              }
            }else{
              String referer = items.get(position).get("senginreferer").toString();
              
              // Starts at 0 and is parsed from onlineStatus. A value of 0 picks the normal icon
              // and any other value picks its _offline variant; for example, 2 shows
              // source_so_offline for a haosou.com referer.
              int onlineStatus = 0;
              if (items.get(position) != null)
            	  onlineStatus = Integer.valueOf(items.get(position).get("onlineStatus").toString());
              
              if(referer.contains("haosou.com"))
            	  holder.iconView.setImageResource(onlineStatus==0?R.drawable.source_so:R.drawable.source_so_offline);
              else if(referer.contains("sogou.com"))
                  holder.iconView.setImageResource(onlineStatus==0?R.drawable.source_sougou:R.drawable.source_sougou_offline);
              else if(referer.contains("yahoo.com"))
                  holder.iconView.setImageResource(onlineStatus==0?R.drawable.source_yahoo:R.drawable.source_yahoo_offline);
              else if(referer.contains("bing.com"))
                  holder.iconView.setImageResource(onlineStatus==0?R.drawable.source_bing:R.drawable.source_bing_offline);
              else if(referer.contains("google.com"))
                  holder.iconView.setImageResource(onlineStatus==0?R.drawable.source_google:R.drawable.source_google_offline);
              else if(referer.contains("youdao.com"))
                  holder.iconView.setImageResource(onlineStatus==0?R.drawable.source_youdao:R.drawable.source_youdao_offline);
              else
                  holder.iconView.setImageResource(onlineStatus==0?R.drawable.source_other:R.drawable.source_other_offline);
            }
            holder.iconView.setTag(Integer.valueOf(1));
            holder.iconView.setOnClickListener(new HistoryIconClickListener(this, position));
            // Listeners are created on each bind with this position, so clicks report the row as
            // it was when drawn.
            holder.rightLayout.setOnClickListener(new HistoryRowClickListener(this, position));
        }
        return view;
    }

    private Context context;
    private int itemWidth;
    private List<HashMap> items;
    /**
     * Read by HistoryRowClickListener; null after construction.
     */
    HistoryListener selectionListener;
    /**
     * Receives icon clicks together with the row's cusId.
     */
    HistoryCallback callback;
}
