/*
 * Notification settings screen with two toggles, sound and vibration, set from AppContext flags
 * when it is created; their change listeners handle any saving. The Back key returns to
 * MainActivity with mode 1, which MainActivity's handleIntent maps to the settings tab.
 */
package com.zalnora.kefu.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnora.kefu.ActivityStack;
import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.R;
import com.zalnora.kefu.ui.widget.MyToggleButton;

public class NoticeActivity extends Activity{
	private ImageView backButton;
	MyToggleButton soundToggle;
	MyToggleButton vibrateToggle;
	private TextView titleView;
	private TextView newNumView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_notice);
		
		soundToggle = (MyToggleButton) findViewById(R.id.notice_btn_one);
		vibrateToggle= (MyToggleButton)findViewById(R.id.notice_btn_two);
		
		// Each toggle gets its stored state before its listener is attached, so setting the
		// initial state never reaches the listeners.
		if(AppContext.isNotificationEnabled("KEY_NOTIFICATION_SOUND")){
			soundToggle.turnOn();
		}else {
			soundToggle.turnOff();
		}
		
		if(AppContext.isNotificationEnabled("KEY_NOTIFICATION_VIBRATION")){
			vibrateToggle.turnOn();
		}else {
			vibrateToggle.turnOff();
		}
		
		soundToggle.setOnToggleChanged(new NoticeSoundSwitchListener(this));
		vibrateToggle.setOnToggleChanged(new NoticeVibrationSwitchListener(this));
		titleView = (TextView) findViewById(R.id.titleTv);
		titleView.setText("消息通知");
		newNumView = (TextView) findViewById(R.id.new_num);
		// The new_num view in the title bar is hidden on this screen.
		newNumView.setVisibility(View.GONE);
		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setOnClickListener(new NoticeBackClickListener(this));
		ActivityStack.getInstance();
		ActivityStack.push(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isOneClick;
		// Only the first Back key-down is handled. It opens MainActivity on the settings tab,
		// passes this class to ActivityStack.finishActivitiesOfClass, and returns true so the
		// default Back handling does not also run.
		if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
			Intent intent = new Intent();
        	intent.setClass(NoticeActivity.this, MainActivity.class);
        	intent.putExtra("mode", 1);
			startActivityForResult(intent, 0);
			ActivityStack.getInstance();
			ActivityStack.finishActivitiesOfClass(NoticeActivity.class);
			isOneClick = true;
		}else{
			isOneClick = super.onKeyDown(keyCode, event);
		}
		return isOneClick;	
		
	}
	
}
