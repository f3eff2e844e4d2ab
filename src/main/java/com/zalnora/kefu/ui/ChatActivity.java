/*
 * Runs one live customer conversation. onCreate reads the customer's id, address, name, status,
 * channel and referrer extras, restores any saved draft and marks that customer's messages read.
 * It then loads stored history into the list and registers a broadcast receiver. sendMessage turns
 * box text or a chosen quick reply into an outgoing message, either through PacketParser or as a
 * hand-built binary packet depending on channel, and can echo it locally. Leaving saves the draft
 * into AppContext.requestParams, clears AppContext.currentCusId and returns to MainActivity.
 * updateTypingTitle switches the title between a typing hint and the normal conversation title.
 */
package com.zalnora.kefu.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.ActivityStack;
import com.zalnora.kefu.Constants;
import com.zalnora.kefu.R;
import com.zalnora.kefu.data.MessageSaver;
import com.zalnora.kefu.data.PacketParser;
import com.zalnora.kefu.data.ResultInfo;
import com.zalnora.kefu.message.Packet;
import com.zalnora.kefu.message.PacketBodyFactory;
import com.zalnora.kefu.service.KeepliveUtils;
import com.zalnora.kefu.ui.adapter.CyyItem;
import com.zalnora.kefu.ui.widget.ChatMessage;
import com.zalnora.kefu.ui.widget.ChatMessageAdapter;
import com.zalnora.kefu.util.ByteUtils;
import com.zalnora.kefu.util.DigestUtils;
import com.zalnora.kefu.util.PacketBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

public class ChatActivity extends Activity implements View.OnClickListener {
	/**
	 * Customer id from the extras, defaulting to empty; history, drafts and the read mark are all
	 * keyed by it, and on channel 264 it must parse as an int.
	 */
	String cusId;
	private String cusIp;
	String title;
	/**
	 * Zero shows the input bar; any other value hides it and shows the alert title instead.
	 */
	private int onlineStatus;
	/**
	 * Chooses how sendMessage delivers: 8193 goes through PacketParser, 264 builds a packet here,
	 * and any other value sends nothing but still echoes in mode 0.
	 */
	int channel;
	private String kechengName;
	private String referer;
	private String searchReferer;

	ListView listView;
	ChatMessageAdapter chatAdapter;
	EditText inputEditText;
	private TextView sendButton;
	private MessageSaver messageSaver;
	/**
	 * Rows behind chatAdapter; loadHistory fills it and sendMessage appends echoed messages.
	 */
	private List messages = new ArrayList();
	/**
	 * Last input time in seconds, read by updateTypingTitle; zero means none recorded.
	 */
	long lastInputTime = 0;
	private ImageView backButton;
	boolean active = true;
	Handler handler = new Handler();
	TextView newNumTextView;
	TextView titleTextView;
	private ImageView cyyButton;
	LinearLayout bottomLayout;
	LinearLayout alertTitleLayout;
	private ImageView faceButton;
	private TextView chatInfoText;
	private Button detailButton;
	/**
	 * Referrer chosen in onCreate: referer when non-empty, otherwise searchReferer.
	 */
	String displayReferer = "";

	Runnable typingTimeoutTask = new ChatRefreshRunnable(this);

	private TextWatcher inputWatcher = new ChatInputWatcher(this);

	/**
	 * Builds the message list from the customer's recent stored rows, then binds a new adapter and
	 * scrolls to the last row; with an empty cusId no query runs.
	 */
	private void loadHistory() {
		List allData = new ArrayList();
		if (!cusId.equals("")) {
			messageSaver = new MessageSaver();
			allData = AppContext.getDatabase().getRecentMessages(cusId);
			// Walks from the end backwards, so messages receives the rows in the reverse of the
			// order getRecentMessages returned them.
			ListIterator li = allData.listIterator(allData.size());
			while (li.hasPrevious()) {
				HashMap map = (HashMap) li.previous();
				ChatMessage chatMsg = new ChatMessage();
				String messagetype = String.valueOf(map.get("messtype"));
				if (null != messagetype) {
					// messtype 0 is the agent's own message on the right, 3 a system message on
					// the right, 4 a system message on the left, and any other value is shown on
					// the left under the customer's title.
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
					chatMsg.time = String.valueOf(map.get("messtime"));
					chatMsg.content = String.valueOf(map.get("cusmessage"));
					messages.add(chatMsg);
				}
			}
		}
		chatAdapter = new ChatMessageAdapter(this, messages);
		listView.setAdapter(chatAdapter);
		listView.setSelection(allData.size() - 1);
	}

	private BroadcastReceiver receiver = new ChatMessageReceiver(this);

	/**
	 * mode 0 echoes the sent text into the list. mode 1 does not echo, and with a blank
	 * contentParam it sends the "{^04}" marker instead of the box text. A blank contentParam means
	 * the text comes from the input box. Otherwise the text is a phrase whose school placeholders
	 * are filled from settings.
	 */
	final void sendMessage(int mode, String contentParam) {
		String content = "";
		// Box text is not trimmed, so whitespace-only input passes the length check below and is
		// sent.
		if (contentParam.trim().equals("")) {
			content = inputEditText.getText().toString();
			if (mode == 1) {
				content = "{^04}";
			}
		} else {
			// Phrase text is trimmed, then each placeholder is replaced by the matching company
			// setting, so a phrase containing {学校电话} goes out with the configured phone number.
			content = contentParam.trim();
			content = content.replace("{学校名称}", AppContext.settings
					.getCompany());
			content = content.replace("{学校电话}", AppContext.settings
					.getComPhone());
			content = content.replace("{学校地址}", AppContext.settings
					.getComAddress());
			content = content.replace("{学校网址}", AppContext.settings
					.getComUrl());
		}

		// Only an empty result reaches the toast; in mode 1 with a blank parameter the marker
		// always makes it non-empty.
		if (content.length() > 0) {
			// Hands the customer id, address, text and seat state 0 to
			// PacketParser.sendSeatMessage; nothing is stored locally on this path.
			if (channel == 8193) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("cusid", cusId);
				map.put("cusip", cusIp);
				map.put("seatmessage", content);
				map.put("seatstate", "0");
				PacketParser.sendSeatMessage(map);
			} else if (channel == 264) {
				ResultInfo result = new ResultInfo();
				// Integer.valueOf throws NumberFormatException when cusId is not a decimal int,
				// which stops the send before any packet is built.
				result.code = Integer.valueOf(cusId);
				result.message = content;

				Packet thisPacket = PacketBodyFactory.newBuilder();
				try {
					thisPacket.setWorkId(String
							.valueOf(AppContext.settings
									.getWorkId()));
					thisPacket.setCusId(result.code);
					thisPacket.setMessage(result.message);
					// Send time is whole seconds since the epoch, cast to int.
					thisPacket.setSendTime((int) (System.currentTimeMillis() / 1000));
					thisPacket.setSiteId(String
							.valueOf(AppContext.settings
									.getSiteId()));

					thisPacket.setSenderType(1);
					thisPacket
							.setNickname(String
									.valueOf(AppContext.settings
											.getNickname()));
				} catch (Exception e) {
					e.getMessage();
				}

				byte[] bodyData = thisPacket.build().toByteArray();
				int bodyLen = bodyData.length;
				// Layout: 16-byte header, 32 bytes from the work id digest, 4-byte customer id,
				// 4-byte body length, then the body. A 100-byte body gives 156 bytes with the
				// parts at offsets 0, 16, 48, 52 and 56.
				byte[] packetData = new byte[16 + 32 + 4 + 4 + bodyLen];

				byte[] headData;
				int thisSeqNo = PacketBuilder.nextSequence();

				// Both headers use type 0x0110 and a fresh sequence number; the last argument is 1
				// for the marker and 0 for ordinary text.
				if (result.message.equals("{^04}")) {
					headData = PacketBuilder.buildHeader((16 + 32 + 4 + 4 + bodyLen),
							0x0110, thisSeqNo, 1);
				} else {
					headData = PacketBuilder.buildHeader((16 + 32 + 4 + 4 + bodyLen),
							0x0110, thisSeqNo, 0);
				}
				System.arraycopy(headData, 0, packetData, 0, 16);
				// Copies exactly the first 32 bytes of the digest string encoded with the default
				// charset.
				System.arraycopy(
						DigestUtils.digest(String
								.valueOf(AppContext.settings
										.getWorkId())).getBytes(), 0,
						packetData, 16, 32);
				System.arraycopy(ByteUtils.intToBytes(result.code), 0,
						packetData, 16 + 32, 4);
				System.arraycopy(ByteUtils.intToBytes(bodyLen), 0,
						packetData, 16 + 32 + 4, 4);
				System.arraycopy(bodyData, 0, packetData, 16 + 32 + 4 + 4,
						bodyLen);

				// The stored row uses messtype 0, so loadHistory later shows it as the agent's own
				// message; the marker is never saved.
				HashMap map = new HashMap();
				map.put("workid", thisPacket.getWorkId());
				map.put("cusid", String.valueOf(thisPacket.getCusId()));
				map.put("messtype", "0");
				map.put("messtime", String.valueOf(thisPacket.getSendTime()));
				map.put("cusmessage", thisPacket.getMessage());
				map.put("seqno", String.valueOf(thisSeqNo));
				map.put("channel", String.valueOf(0x0110));
				if (!thisPacket.getMessage().equals("{^04}")) {
					AppContext.messageSaver.saveMessage(map, 1, 1);
				}

				KeepliveUtils.sendBytes(AppContext.getContext(), packetData);
			}

			// Mode 0 echoes with a millisecond timestamp, unlike the seconds used in the packet.
			if (mode == 0) {
				ChatMessage thisMessage = new ChatMessage();
				thisMessage.time = String.valueOf(System.currentTimeMillis());
				thisMessage.isLeft = false;
				thisMessage.content = content;
				thisMessage.name = "我";

				messages.add(thisMessage);
				chatAdapter.notifyDataSetChanged();
				// The box is cleared only when its text was sent, so sending a quick reply keeps
				// any draft.
				if (contentParam.trim().equals("")) {
					inputEditText.setText("");
				}
				listView.setSelection(listView.getCount() - 1);
			}
		} else {
			AppContext.showToast("发送内容不能为空", Toast.LENGTH_SHORT,
					0, Gravity.CENTER);
		}
	}

	/**
	 * Copies each quick reply's text into an array used both as the dialog items and as an
	 * argument to ChatOptionsDialogListener; with no replies a toast points to the settings page
	 * instead.
	 */
	private void showCommonPhrases() {
		List phraseList = AppContext.getDatabase().getQuickReplies();
		if (phraseList.size() > 0) {
			String[] phraseArray = new String[phraseList.size()];
			for (int i = 0; i < phraseList.size(); i++) {
				CyyItem phrase = (CyyItem) phraseList.get(i);
				phraseArray[i] = phrase.text;
			}

			AlertDialog.Builder optionsDialogBuilder = new AlertDialog.Builder(
					this);
			optionsDialogBuilder.setTitle("请选择常用语");
			optionsDialogBuilder.setNegativeButton("取消",
					new DialogDismissListener(this));
			optionsDialogBuilder.setItems(phraseArray,
					new ChatOptionsDialogListener(this, phraseArray));
			AlertDialog optionsDialog = optionsDialogBuilder.create();
			optionsDialog.show();
		} else {
			AppContext.showToast("系统检测您未设置常用语，请至设置页面添加常用语",
					Toast.LENGTH_SHORT, 0, Gravity.TOP);
		}
	}

	// Shows the typing hint for 20 seconds after the last input time (kept in seconds).
	static void updateTypingTitle(ChatActivity activity) {
		// lastInputTime is scaled to milliseconds: with 1000 stored and a clock of 1,015,000 ms,
		// elapsed is 15000 and the hint shows; at 1,021,000 ms it is 21000 and the normal title
		// returns.
		long elapsed = System.currentTimeMillis() - activity.lastInputTime * 1000L;
		if (activity.lastInputTime != 0L && elapsed <= 20000L) {
			activity.titleTextView.setText("对方正在输入中...");
		} else {
			activity.titleTextView.setText("与" + activity.title + "会话中");
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// The message counter and back button share one exit: clear the current customer, save the
		// trimmed draft under cusId, open MainActivity in mode 0, then ask ActivityStack to finish
		// ChatActivity instances.
		case R.id.new_num:
		case R.id.back_btn:
			AppContext.currentCusId = "";
			intent = new Intent();
			intent.setClass(ChatActivity.this, MainActivity.class);
			AppContext.requestParams.putInputArea(cusId, inputEditText
					.getText().toString().trim());
			intent.putExtra("mode", 0);
			startActivityForResult(intent, 0);

			ActivityStack.getInstance();
			ActivityStack.finishActivitiesOfClass(ChatActivity.class);

			break;
		// Passes every conversation extra plus gamen 3 to PersonActivity and closes this chat
		// through ActivityStack.
		case R.id.title_detail:
			intent = new Intent(ChatActivity.this, PersonActivity.class);
			intent.putExtra("cusid", cusId);
			intent.putExtra("gamen", 3);
			intent.putExtra("cusip", cusIp);
			intent.putExtra("title", title);
			intent.putExtra("onlineStatus", onlineStatus);
			intent.putExtra("channel", channel);
			intent.putExtra("kechengname", kechengName);
			intent.putExtra("referer", referer);
			intent.putExtra("senginreferer", searchReferer);

			startActivityForResult(intent, 0);

			ActivityStack.getInstance();
			ActivityStack.finishActivitiesOfClass(ChatActivity.class);
			break;
		case R.id.btn_send:
			// Sends with echo, then drops the saved draft so reopening this chat does not restore
			// the sent text.
			sendMessage(0, "");

			if (AppContext.requestParams.inputAreas.containsKey(cusId)) {
				AppContext.requestParams.inputAreas.remove(cusId);
			}
			break;
		case R.id.btn_cyy:
			showCommonPhrases();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (receiver != null)
			unregisterReceiver(receiver);
		active = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Intent intent;
		// The back key takes the same exit as the back button and consumes the event; other keys
		// get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppContext.currentCusId = "";
			intent = new Intent();
			intent.setClass(ChatActivity.this, MainActivity.class);
			AppContext.requestParams.putInputArea(cusId, inputEditText
					.getText().toString().trim());
			intent.putExtra("mode", 0);
			startActivityForResult(intent, 0);

			ActivityStack.getInstance();
			ActivityStack.finishActivitiesOfClass(ChatActivity.class);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The total appears in parentheses only when positive, so 3 unread reads 消息(3) and 0 reads
		// 消息.
		int number = AppContext.getDatabase().countAllUnreadMessages();
		if (number <= 0) {
			newNumTextView.setText("消息");
		} else {
			newNumTextView.setText("消息" + "(" + String.valueOf(number) + ")");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		// Defaults keep these strings non-null without extras; onlineStatus and channel then stay
		// 0.
		cusId = "";
		cusIp = "";
		title = "";
		if (extras != null) {
			cusId = extras.getString("cusid");
			cusIp = extras.getString("cusip");
			title = extras.getString("title");
			onlineStatus = extras.getInt("onlineStatus");
			channel = extras.getInt("channel");
			kechengName = extras.getString("kechengname");
			referer = extras.getString("referer");
			searchReferer = extras.getString("senginreferer");

			AppContext.currentCusId = cusId;
		}

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_chat);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		inputEditText = (EditText) findViewById(R.id.et_sendmessage);
		listView = (ListView) findViewById(R.id.listview);
		sendButton = (TextView) findViewById(R.id.btn_send);
		newNumTextView = (TextView) findViewById(R.id.new_num);
		backButton = (ImageView) findViewById(R.id.back_btn);
		cyyButton = (ImageView) findViewById(R.id.btn_cyy);
		alertTitleLayout = (LinearLayout) findViewById(R.id.chat_alert_title);
		bottomLayout = (LinearLayout) findViewById(R.id.rl_bottom);
		faceButton = (ImageView) findViewById(R.id.btn_face);
		detailButton = (Button) findViewById(R.id.title_detail);
		chatInfoText = (TextView) findViewById(R.id.chat_info_text);

		if (onlineStatus == 0) {
			bottomLayout.setVisibility(View.VISIBLE);
			alertTitleLayout.setVisibility(View.GONE);
		} else {
			bottomLayout.setVisibility(View.GONE);
			alertTitleLayout.setVisibility(View.VISIBLE);
		}

		// Restores the draft saved for this customer on a previous exit and puts the cursor at its
		// end.
		inputEditText.setText(AppContext.requestParams.inputAreas.containsKey(cusId)
				? (String) AppContext.requestParams.inputAreas.get(cusId) : "");
		inputEditText.setSelection(inputEditText.getText().toString().length());
		// This customer's messages are marked read before the total is counted, so the badge shows
		// what remains unread.
		AppContext.getDatabase().markMessagesRead(cusId);
		int number = AppContext.getDatabase().countAllUnreadMessages();
		if (number <= 0) {
			newNumTextView.setText("消息");
		} else {
			newNumTextView.setText("消息");
			newNumTextView.setText("消息" + "(" + String.valueOf(number) + ")");
		}
		titleTextView = (TextView) findViewById(R.id.titleTv);
		titleTextView.setText("与" + title + "会话中");

		inputEditText.addTextChangedListener(inputWatcher);

		// With a course name, chatInfoText shows it while displayReferer still takes referer or,
		// if that is null or empty, searchReferer; without one, chatInfoText shows that same
		// chosen referrer.
		if (kechengName != null && !kechengName.equals("")) {
			chatInfoText.setText(kechengName);
			if (referer == null || referer.equals(""))
				displayReferer = searchReferer;
			else
				displayReferer = referer;
		} else {
			if (referer == null || referer.equals("")) {
				chatInfoText.setText(searchReferer);
				displayReferer = searchReferer;
			} else {
				chatInfoText.setText(referer);
				displayReferer = referer;
			}
		}

		chatInfoText.setOnClickListener(new ChatLinkClickListener(this));

		sendButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		newNumTextView.setOnClickListener(this);
		cyyButton.setOnClickListener(this);
		detailButton.setOnClickListener(this);

		loadHistory();

		// On Android 13 and later the receiver is registered as not exported; on older versions
		// only senders holding Constants.PERMISSION_BROADCAST can reach it.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.zalnora.kefu.ui.ChatActivity");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter, Constants.PERMISSION_BROADCAST, null);
		}

		// Finishing is requested before push(this), so this new instance is not yet on the stack
		// when ChatActivity entries are closed.
		ActivityStack.getInstance();
		ActivityStack.finishActivitiesOfClass(ChatActivity.class);

		ActivityStack.getInstance();
		ActivityStack.push(this);

		// typingTimeoutTask first runs one second after creation.
		handler.postDelayed(typingTimeoutTask, 1000);
	}
}
