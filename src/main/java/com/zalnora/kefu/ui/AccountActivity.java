/*
 * Builds the my-account screen. It has one row with the current nickname, a logout menu, a menu
 * for common phrases and the welcome text, and an online toggle set from
 * KeepliveUtils.isAvailable(). Clicks and toggle changes go to listener objects built with this
 * activity. Of the two static helpers, one sends a seat-status message to every customer in the
 * session database. The other logs out by broadcasting LOGOUT, clearing ActivityStack and opening
 * LoginActivity. The back key returns to MainActivity in mode 1, as AboutActivity does.
 */
package com.zalnora.kefu.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalnora.kefu.ActivityStack;
import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.R;
import com.zalnora.kefu.data.PacketParser;
import com.zalnora.kefu.data.Settings;
import com.zalnora.kefu.service.KeepliveUtils;
import com.zalnora.kefu.ui.widget.MyToggleButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的账号
 *
 */
public class AccountActivity extends Activity {

	private ListView accountList;// 当前帐号
	private ListView logoutList;// 退出帐号
	private ListView  commonPhraseList; //常用语管理
	private String[] menuItems;
	private SimpleAdapter infoAdapter;
	private ArrayAdapter menuAdapter;
	private MyToggleButton toggleButton;
	private TextView titleView;
	private TextView newNumView;
	private ImageView backButton;

	// 向每个客户发送坐席状态消息
	static void sendSeatStatusToCustomers() {
		List customerIds = AppContext.getDatabase().getSessionCustomerIds();
		if (customerIds.size() > 0) {
			for (int i = 0; i < customerIds.size(); i++) {
				HashMap map = new HashMap();
				map.put("workid", Settings.getWorkId());
				map.put("nickname", Settings.getNickname());
				map.put("siteid", Settings.getSiteId());
				map.put("cusid", customerIds.get(i));
				map.put("cusip", "0");
				map.put("seatmessage", "{^03}");
				PacketParser.sendSeatMessage(map);
			}
		}
	}

	// 退出帐号并返回登录界面
	static void logoutToLogin(AccountActivity activity) {
		// LOGOUT is the action KeepliveBroadcastReceiver turns into the service's logout.
		activity.sendBroadcast(new Intent("com.zalnora.kefu.service.LOGOUT"));
		ActivityStack.getInstance();
		// Every stacked activity is finished before LoginActivity starts; this one can still start
		// it because finish takes effect later.
		ActivityStack.finishAllActivities();
		activity.startActivity(new Intent(activity, LoginActivity.class));
		ActivityStack.getInstance();
		ActivityStack.finishActivitiesOfClass(AccountActivity.class);
	}

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_account);
		this.accountList = (ListView) findViewById(R.id.account_list_1);
		this.logoutList = (ListView) findViewById(R.id.account_list_3);
		this.commonPhraseList = (ListView) findViewById(R.id.account_list_4);
		
		//获取当前登录用户的昵称
		String username = String.valueOf(Settings.getNickname());
		List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("list_text_1", "当前帐号");
		map.put("list_text_2", username);
		dataList.add(map);
		String[] from = { "list_text_1", "list_text_2" };
		int[] to = { R.id.list_text_1, R.id.list_text_2 };
		infoAdapter = new SimpleAdapter(this, dataList, R.layout.list_text,
				from, to);
		accountList.setAdapter(infoAdapter);
		// Reassigning menuItems and menuAdapter later does not touch this adapter, which keeps the
		// one-item array it was given.
		this.menuItems = new String[] { "   退出帐号" };
		menuAdapter = new ArrayAdapter(this,
				R.layout.list_menu,
				menuItems);
		logoutList.setAdapter(menuAdapter);
		
		this.menuItems = new String[] { "  常用语管理", "  修改欢迎语" };
		menuAdapter = new ArrayAdapter(this,
				R.layout.list_menu,
				menuItems);
		commonPhraseList.setAdapter(menuAdapter);
		
		logoutList.setOnItemClickListener(new AccountLogoutItemListener(this));
		commonPhraseList.setOnItemClickListener(new AccountCyyItemListener(this));
		
		
		toggleButton = (MyToggleButton) findViewById(R.id.account_btn_one);
		// The initial state reflects availability at creation only; the change listener is
		// attached after it, so setting it here cannot trigger that listener.
		if(!KeepliveUtils.isAvailable()){
			toggleButton.turnOff();//关闭
		}else{
			toggleButton.turnOn();//打开
		}
		toggleButton.setOnToggleChanged(new OnlineModeSwitchListener(this));
		
		this.titleView = (TextView) findViewById(R.id.titleTv);
		this.titleView.setText("  我的帐号");
		this.newNumView = (TextView) findViewById(R.id.new_num);
		this.newNumView.setVisibility(View.GONE);
		this.backButton = (ImageView) findViewById(R.id.back_btn);
		this.backButton.setOnClickListener(new AccountBackClickListener(this));
		
		ActivityStack.getInstance();
        ActivityStack.push(this);
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retValue = true;
		// Only the first back-key event navigates; everything else falls to the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	        Intent intent = new Intent();
	        intent.setClass(this, MainActivity.class);
	        intent.putExtra("mode", 1);
	        // The request with result code 0 is followed by finishing every AccountActivity on the
	        // stack.
	        startActivityForResult(intent, 0);
	        ActivityStack.getInstance();
            ActivityStack.finishActivitiesOfClass(AccountActivity.class);
	        
	    } else {
			retValue = super.onKeyDown(keyCode, event); 
		}
		return retValue; 
	}

}
