/*
 * Main screen with a bottom bar of two tabs, messages and settings. The content area holds the
 * session list or the message list, both under a segmented title, or the settings screen.
 * handleIntent runs on creation and on each new intent: it checks the NOTICE and WELCOME extras
 * against login state, then picks a tab from the mode extra and, for mode 0, sends a status
 * request packet. onLeftClick acts on the choice dialog held in AppContext to delete a session or
 * start a contact deletion. onCreate also trims the customer table, and onResume redirects to
 * login or back into an open chat.
 */
package com.zalnora.kefu.ui;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnora.kefu.ActivityStack;
import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.R;
import com.zalnora.kefu.StorageConfig;
import com.zalnora.kefu.database.ChatDatabase;
import com.zalnora.kefu.message.PacketBuilder;
import com.zalnora.kefu.message.PacketFactory;
import com.zalnora.kefu.service.KeepliveUtils;
import com.zalnora.kefu.ui.fragment.MessageListFragment;
import com.zalnora.kefu.ui.fragment.SessionListFragment;
import com.zalnora.kefu.ui.fragment.SettingFragment;
import com.zalnora.kefu.ui.widget.ActionSheetColor;
import com.zalnora.kefu.ui.widget.ActionSheetDialog;
import com.zalnora.kefu.ui.widget.SegmentView;
import com.zalnora.kefu.util.ByteUtils;
import com.zalnora.kefu.util.NetworkUtils;

import java.io.File;
import java.util.HashMap;

public class MainActivity extends Activity implements ChoiceDialogListener, View.OnClickListener {

	private View messageLayout;
	private View settingLayout;
	private ImageView messageImage;
	private TextView messageText;
	private ImageView settingImage;
	private TextView settingText;
	private ImageView backButton;
	private RelativeLayout titleLayout;
	private LinearLayout segTitleLayout;
	/**
	 * These are the two segments of the message tab: currentView leads to the session list and
	 * historyView to the message list.
	 */
	TextView currentView;
	TextView historyView;
	
	private ToastHelper toastHelper;
	
	private SegmentView segmentView;
	private SessionListFragment messageFragment;
	private SettingFragment settingFragment;
	MessageListFragment contactFragment;

	FragmentManager fragmentManager;

	/**
	 * Each call first resets both bottom tabs to unselected and hides every fragment, then
	 * highlights and shows the one chosen by i: 0 is the session list, 1 settings, 2 the message
	 * list, and any other value leaves everything hidden. Cases 0 and 2 both highlight the message
	 * tab because they are its two segments.
	 */
	void selectTab(int i) {
		messageImage.setImageResource(R.drawable.message_unselected);
		messageText.setTextColor(Color.BLACK);
		settingImage.setImageResource(R.drawable.setting_unselected);
		settingText.setTextColor(Color.BLACK);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);//always hide fragment
		switch (i) {
		case 0://click on message button
			currentView.setSelected(true);
			historyView.setSelected(false);
			titleLayout.setVisibility(View.GONE);
			segTitleLayout.setVisibility(View.VISIBLE);
			messageImage.setImageResource(R.drawable.message_selected);
			messageText.setTextColor(Color.parseColor("#48a0ea"));
			// A new session list is added on every call, so its data loads fresh; hideFragments
			// only hides the previous instance and does not remove it.
			messageFragment = new SessionListFragment();//re-create fragment
			transaction.add(R.id.content, messageFragment);
			break;
		case 1://click on setting button
			titleLayout.setVisibility(View.VISIBLE);
			segTitleLayout.setVisibility(View.GONE);
			backButton =  (ImageView) findViewById(R.id.back_btn);
			backButton.setVisibility(View.INVISIBLE);
			settingImage.setImageResource(R.drawable.setting_selected);
			settingText.setTextColor(Color.parseColor("#48a0ea"));
			// Unlike the other two, the settings fragment is created once and then reused by
			// showing it.
			if (settingFragment == null) {
				settingFragment = new SettingFragment();
				transaction.add(R.id.content, settingFragment);
			} else {
				transaction.show(settingFragment);
			}
			break;
		case 2: //click on contact button
			currentView.setSelected(false);
			historyView.setSelected(true);
			titleLayout.setVisibility(View.GONE);
			segTitleLayout.setVisibility(View.VISIBLE);
			messageImage.setImageResource(R.drawable.message_selected);
			messageText.setTextColor(Color.parseColor("#48a0ea"));
			contactFragment = new MessageListFragment();
			transaction.add(R.id.content, contactFragment);
			break;
		default:
			break;
		}
		transaction.commit();
	}

	/**
	 * Only fragments created so far are hidden; the null checks allow calls before any tab has
	 * been opened.
	 */
	void hideFragments(FragmentTransaction transaction) {
		if (messageFragment != null) {
			transaction.hide(messageFragment);
		}
		if (settingFragment != null) {
			transaction.hide(settingFragment);
		}
		if(contactFragment != null){
			transaction.hide(contactFragment);
		}
	}

	
	/* action events */

	private void handleIntent(Intent intent) {
		if (intent != null) {
			if(intent != null){
				// A NOTICE intent sends a logged-out user to login. WELCOME is checked only when
				// NOTICE is absent, and it also requires KeepliveUtils.isAvailable.
				if(intent.getBooleanExtra("NOTICE", false)){
					if(!KeepliveUtils.isLoggedIn()){
						Intent intent2 = new Intent(MainActivity.this, LoginActivity.class);
						startActivity(intent2);
						ActivityStack.getInstance();
						ActivityStack.finishTopActivity();
					}
				}else{
					if(intent.getBooleanExtra("WELCOME", false)){
						if(KeepliveUtils.isAvailable()){
							if(!KeepliveUtils.isLoggedIn()){
								Intent intent1 = new Intent(MainActivity.this, LoginActivity.class);
								startActivity(intent1);
								ActivityStack.getInstance();
								ActivityStack.finishTopActivity();
							}
						}
					}
				}
			}
			Bundle bundle = intent.getExtras();
			// A missing mode key, or no extras at all, gives 0, which is the session list.
			int mode = (bundle != null ? bundle.getInt("mode") : 0);
			switch (mode) {
			case 0:
				// click on message button
				selectTab(0);
				PacketBuilder statusRequest = PacketFactory.newPacketBuilder();
	            statusRequest.setCommand(3);
	            statusRequest.setUserId(NetworkUtils.getLocalAddress());
	            // The flag is 1 when the file at StorageConfig.testFilePath is absent and 0 when
	            // it exists.
	            boolean testFile = new File(StorageConfig.testFilePath).exists();
	            if (!testFile) {
	                statusRequest.setFlag(1);
	            } else {
	                statusRequest.setFlag(0);
	            }
	            byte[] body = statusRequest.build().toBytes();
	            int bodyLength = body.length;
	            // The request is a 16-byte header, then a 4-byte body length, then the body. For a
	            // 30-byte body the array is 50 bytes: the header carries the total of 50, bytes 16
	            // to 19 hold 30, and the body starts at byte 20.
	            byte[] requestBytes = new byte[16 + 4 + bodyLength];
	            System.arraycopy(com.zalnora.kefu.util.PacketBuilder.buildHeader(requestBytes.length, 4099, com.zalnora.kefu.util.PacketBuilder.nextSequence(), 0), 0, requestBytes, 0, 16);
	            System.arraycopy(ByteUtils.intToBytes(bodyLength), 0, requestBytes, 16, 4);
	            System.arraycopy(body, 0, requestBytes, 20, bodyLength);
	            KeepliveUtils.sendBytes(AppContext.getContext(), requestBytes);
				break;
			case 1:
				// click on settings button
				selectTab(1);
				break;
			case 2:
				// click on contact button
				selectTab(2);
				break;
			}
		}
	}
	
	@Override
	public final void onRightClick() {
		// The right button only closes the shared choice dialog, if one is set.
		if (AppContext.choiceDialog != null)
			AppContext.choiceDialog.dismiss();
	}
	
	@Override
	public final void onLeftClick(String cusid, int tag) {
		// Tag 0 deletes the session for cusid, tag 1 deletes the contact after a confirmation
		// sheet, and other tags do nothing. Both refuse when countUnreadMessages is non-zero, and
		// an empty cusid only closes the dialog.
		if (tag == 0){
			if (!"".equals(cusid)) {
				int count = AppContext.getDatabase().countUnreadMessages(cusid);
				if(count != 0){
					AppContext.showToast("请阅读后再删除", 2000, R.drawable.ic_launcher, Gravity.CENTER);
				}else{
					ChatDatabase database = AppContext.getDatabase();
					database.database.beginTransaction();
					try {
						// If setTransactionSuccessful is not reached, the row stays in place.
						database.database.delete("session", "cusid=?", new String[]{cusid});
						database.database.setTransactionSuccessful();
					} finally {
						database.database.endTransaction();
					}
				}
				// The session list is rebuilt even when deletion was refused because of unread
				// messages.
				FragmentTransaction transaction = fragmentManager
						.beginTransaction();
				hideFragments(transaction);
				messageFragment = new SessionListFragment();
				transaction.add(R.id.content, messageFragment);
				transaction.commit();
				if (AppContext.choiceDialog != null)
					AppContext.choiceDialog.dismiss();
				transaction.show(messageFragment);
			}else {
				if (AppContext.choiceDialog != null)
					AppContext.choiceDialog.dismiss();
			}
		}else if(tag == 1){
			if (!"".equals(cusid)) {
				int count = AppContext.getDatabase().countUnreadMessages(cusid);
				if(count != 0){
					AppContext.showToast("该用户存在未读信息，请阅读后再删除!", 2000, R.drawable.ic_launcher, Gravity.CENTER);
					if (AppContext.choiceDialog != null)
						AppContext.choiceDialog.dismiss();
				}else {
					// Deleting is left to ClearSessionCallback, which runs when the red item is
					// picked; Back or an outside touch cannot cancel this sheet.
					new ActionSheetDialog(this).build()
						.setTitle("删除该联系人，将同时删除与其聊天记录").setNotCancelable()
						.setNotCanceledOnTouchOutside()
						.addItem("删除联系人", ActionSheetColor.Red, new ClearSessionCallback(this, cusid)).show();
				}
			} else {
				if (AppContext.choiceDialog != null)
					AppContext.choiceDialog.dismiss();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.message_layout:
			selectTab(0);
			break;
		case R.id.setting_layout:
			selectTab(1);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// remove title and set content view to activity_main
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		toastHelper = new ToastHelper(this);

		// initialize views
		messageLayout = findViewById(R.id.message_layout);
		settingLayout = findViewById(R.id.setting_layout);
		messageImage = (ImageView) findViewById(R.id.message_image);
		settingImage = (ImageView) findViewById(R.id.setting_image);
		messageText = (TextView) findViewById(R.id.message_text);
		settingText = (TextView) findViewById(R.id.setting_text);
		titleLayout = (RelativeLayout) findViewById(R.id.title);
		segTitleLayout = (LinearLayout) findViewById(R.id.seg_title);
		segmentView = (SegmentView) findViewById(R.id.seg_view);// switch button
		currentView = segmentView.getCurrentView();
		historyView = segmentView.getHistoryView();
		
		// set click listeners
		messageLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		currentView.setOnClickListener(new MainFirstTabListener(this));
		historyView.setOnClickListener(new MainSecondTabListener(this));

		fragmentManager = getFragmentManager();
		
		ActivityStack.getInstance();
		ActivityStack.push(this);

		// analyze received intents
		handleIntent(getIntent());
		
		// once the customer table reaches 100 rows, delete the first 100 customers and their messages
		Cursor cursor = AppContext.getDatabase().database.rawQuery("select count(*) num  from customer", null);
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		if (count >= 100){
			ChatDatabase database = AppContext.getDatabase();
			// The empty selection applies no filter, and ordering by cusid with a limit of 100
			// takes the 100 lowest cusid values. With 130 rows, 100 are deleted and 30 remain;
			// with 99 rows the branch is skipped.
			Cursor cursor2 = database.database.query("customer",new String[] { "cusid" }, "",null, null, null,"cusid","100");
			while (cursor2.moveToNext()) {
				String cusid = cursor2.getString(cursor2.getColumnIndex("cusid"));
				// Each customer gets its own transaction, so a failure rolls back both that
				// customer's messages and its row together.
				database.database.beginTransaction();
				try{
					database.database.delete("message", "cusid=?", new String[]{cusid});
					database.database.delete("customer", "cusid=?", new String[]{cusid});
					database.database.setTransactionSuccessful();
				}finally {
					database.database.endTransaction();
				}
			}
			cursor2.close();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isOneClick;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back sends the whole task to the background instead of finishing, so this activity
			// stays alive; key repeats are not filtered here.
			moveTaskToBack(true);
			isOneClick = true;
		} else {
			isOneClick = super.onKeyDown(keyCode, event);
		}
		return isOneClick;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Lets a notification or a mode extra reach an already running instance and switch its
		// tab.
		handleIntent(intent);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// A logged-out user is sent to login whenever this screen comes to the front.
		if(!KeepliveUtils.isLoggedIn()){
			Intent intent2 = new Intent(MainActivity.this, LoginActivity.class);
			startActivity(intent2);
			ActivityStack.getInstance();
			ActivityStack.finishTopActivity();
		}else{
			// When a ChatActivity is in the stack and a current customer is set, the chat is
			// reopened with its details from the database. onlineStatus and channel come out as
			// strings and are parsed here, so a non-numeric value throws NumberFormatException. A
			// missing customer map key makes toString throw NullPointerException.
			if(ActivityStack.findActivity(ChatActivity.class) != null){
				if (AppContext.currentCusId.equals("")==false){
					HashMap sessionInfo = AppContext.getDatabase().getSessionInfo(AppContext.currentCusId);
					HashMap customerInfo = AppContext.getDatabase().getCustomerInfo(AppContext.currentCusId);
					Intent intent = new Intent();
					intent.setClass(MainActivity.this, ChatActivity.class);
					intent.putExtra("cusid", AppContext.currentCusId);
					intent.putExtra("cusip", customerInfo.get("cusip").toString());
					intent.putExtra("title", customerInfo.get("remarkname").toString());
					intent.putExtra("model",0);
					intent.putExtra("onlineStatus", Integer.valueOf((String) sessionInfo.get("onlineStatus")));
					intent.putExtra("channel", Integer.valueOf((String) sessionInfo.get("channel")));
					startActivityForResult(intent, 0);
					ActivityStack.getInstance();
					ActivityStack.finishTopActivity();
				}
			}
		}
	}
}
