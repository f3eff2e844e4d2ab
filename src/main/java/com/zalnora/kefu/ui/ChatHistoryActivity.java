/*
 * Shows the full stored conversation for one customer without sending. onCreate reads the id,
 * title and address extras, loads every stored message into the list and pushes itself onto
 * ActivityStack. The back button and back key return to MainActivity in mode 2 and close history
 * screens, while the detail button opens PersonActivity with gamen 4 and leaves this screen open.
 */
package com.zalnora.kefu.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.ActivityStack;
import com.zalnora.kefu.R;
import com.zalnora.kefu.data.MessageSaver;
import com.zalnora.kefu.ui.widget.ChatMessage;
import com.zalnora.kefu.ui.widget.ChatMessageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

public class ChatHistoryActivity extends Activity implements View.OnClickListener {
	private ListView listView;
	private ChatMessageAdapter chatAdapter;
	private ImageView backButton;
	private TextView titleTextView;
	private MessageSaver messageSaver;
	private List messages = new ArrayList();
	private String cusId;
	private String cusIp;
	private String title;
	private Button detailButton;

	/**
	 * Fills messages with the customer's stored rows in reverse of the returned order and binds a
	 * new adapter; with an empty cusId no query runs and the list stays empty.
	 */
	private void loadHistory() {
		List allData = new ArrayList();
		messageSaver = new MessageSaver();

		if (!cusId.equals("")) {
			// Every stored message is loaded, not only the recent ones ChatActivity shows.
			allData = AppContext.getDatabase().getMessages(cusId, Integer.MAX_VALUE);
			ListIterator li = allData.listIterator(allData.size());
			while (li.hasPrevious()) {
				HashMap map = (HashMap) li.previous();
				ChatMessage chatMsg = new ChatMessage();
				String messagetype = String.valueOf(map.get("messtype"));
				if (null != messagetype) {
					// Same mapping as the live chat: 0 own on the right, 3 system on the right, 4
					// system on the left, any other value under the title on the left.
					if (messagetype.equals("0")) {
						chatMsg.name = "我";
						chatMsg.isLeft = false;
					} else if (messagetype.equals("3")) {
						chatMsg.name = "[系统消息]";
						chatMsg.isLeft = false;
					} else if (messagetype.equals("4")) {
						chatMsg.name = "[系统消息]";
						chatMsg.isLeft = true;
					} else {
						chatMsg.name = title;
						chatMsg.isLeft = true;
					}

					String timeTemp = String.valueOf(map.get("messtime"));
					chatMsg.time = timeTemp;
					chatMsg.content = String.valueOf(map.get("cusmessage"));

					messages.add(chatMsg);
				}
			}
		}
		chatAdapter = new ChatMessageAdapter(this, messages);
		listView.setAdapter(chatAdapter);
		// Scrolls to the last row loaded.
		listView.setSelection(allData.size() - 1);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back_btn:
			intent = new Intent();
			intent.setClass(ChatHistoryActivity.this, MainActivity.class);
			// Mode 2 is what MainActivity receives from this screen, while the live chat passes 0.
			intent.putExtra("mode", 2);
			startActivityForResult(intent, 0);

			ActivityStack.getInstance();
			ActivityStack.finishActivitiesOfClass(ChatHistoryActivity.class);
			break;
		case R.id.title_detail:
			intent = new Intent(ChatHistoryActivity.this, PersonActivity.class);
			intent.putExtra("cusid", cusId);
			// Only cusid and gamen 4 are passed, and this screen is not finished, unlike the live
			// chat's detail path.
			intent.putExtra("gamen", 4);

			startActivityForResult(intent, 0);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		// Defaults keep cusId non-null without extras, so the equals check in loadHistory can run.
		cusId = "";
		title = "";

		if (extras != null) {
			cusId = extras.getString("cusid");
			title = extras.getString("title");
			cusIp =extras.getString("cusip");
		}

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_chathistory);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		listView = (ListView) findViewById(R.id.listview);
		backButton = (ImageView) findViewById(R.id.back_btn);
		titleTextView = (TextView) findViewById(R.id.titleTv);
		titleTextView.setText(title + "会话记录");
		detailButton = (Button) findViewById(R.id.title_detail);

		backButton.setOnClickListener(this);
		detailButton.setOnClickListener(this);

		loadHistory();

		// Only pushes; unlike ChatActivity it does not first finish earlier instances of its own
		// class.
		ActivityStack.getInstance();
		ActivityStack.push(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Intent intent;
		// The back key mirrors the back button and consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			intent = new Intent();
			intent.setClass(ChatHistoryActivity.this, MainActivity.class);
			intent.putExtra("mode", 2);
			startActivityForResult(intent, 0);

			ActivityStack.getInstance();
			ActivityStack.finishActivitiesOfClass(ChatHistoryActivity.class);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
