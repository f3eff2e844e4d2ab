/*
 * Feeds a list of chat messages into an Android list view, picking one of two row layouts from
 * each message's isLeft flag and recycling rows through a holder kept in the view tag. Each bound
 * row shows the formatted time, the sender name, and content whose smiley texts are turned into
 * image spans. A long-press listener on the content copies its text. New messages are appended to
 * the backing list in place, and the view is then told to refresh.
 */
package com.zalnora.kefu.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnora.kefu.R;
import com.zalnora.kefu.util.DateFormatter;
import com.zalnora.kefu.ui.widget.smiley.SmileyData;

import java.util.List;
import java.util.regex.Pattern;

import pl.droidsonroids.gif.GifTextView;

public final class ChatMessageAdapter extends BaseAdapter {

    /**
     * The caller's list reference is kept as is, and appendItems adds to it directly, so it must
     * be mutable.
     */
    private List           items;
    private LayoutInflater inflater;
    private SmileyData emojiData;

    private Pattern bracketPattern = Pattern.compile("\\[(\\S+?)\\]");
    
    Context context;

    public ChatMessageAdapter(Context context, List items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // Creates the shared SmileyData instance on first construction, so later adapters reuse
        // the same one.
        if (SmileyData.instance == null) SmileyData.instance = new SmileyData();
        emojiData = SmileyData.instance;
    }

    public final void appendItems(List list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                this.items.add(list.get(i));
            }
        }
        // Runs even when nothing was added, so a null or empty list still triggers a refresh.
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        // Two view types keep left and right rows in separate recycling pools, so a recycled
        // convertView has the layout that matches isLeft; getView relies on this when it reuses
        // the tag holder.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        return ((ChatMessage) items.get(position)).isLeft ? 0 : 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
	final ChatMessage message = (ChatMessage) items.get(position);
	final boolean isLeft = message.isLeft;
	ChatViewHolder holder = null;
	        if (convertView == null) {
	            if (isLeft) {
	                convertView = inflater.inflate(R.layout.chatting_item_msg_text_left, null);
	            } else {
	                convertView = inflater.inflate(R.layout.chatting_item_msg_text_right,
                                                      null);
	            }
	            holder = new ChatViewHolder();
	            holder.timeView = (TextView) convertView.findViewById(R.id.tv_sendtime);
	            holder.contentView = (GifTextView) convertView.findViewById(R.id.tv_chatcontent);
	            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
	            holder.isLeft = isLeft;
	            // 存入tag
	            convertView.setTag(holder);
	        } else {
	            holder = (ChatViewHolder) convertView.getTag();
	        }
	        holder.timeView.setText(DateFormatter.format(message.time));
	        holder.nameView.setText(message.name);
	        // A new SmileyParser is built on every bind, which reads the smiley text array and
	        // compiles its pattern again each time.
	        final SmileyParser parser = new SmileyParser(this.context);
	        // The holder is passed as the drawable callback, so animated smileys redraw and
	        // schedule their frames on this row's content view.
	        holder.contentView.setText(parser.replaceSmileys(message.content, holder));
	        holder.contentView.setPadding(30, 15, 30, 15);
	        holder.contentView.setOnLongClickListener(new CopyOnLongClickListener(this));
            return convertView;
        }

}
