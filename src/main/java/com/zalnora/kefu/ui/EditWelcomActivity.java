/*
 * Shows the greeting stored in the database in an editable box with save and back controls; their
 * listeners carry out the saving and cancelling.
 */
package com.zalnora.kefu.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnora.kefu.ActivityStack;
import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.R;

public class EditWelcomActivity extends Activity{
	private ImageView backButton;
	private TextView titleView;
	private TextView saveView;
	EditText welcomeEdit;
	String welcomeText;
	boolean restoring;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_editwelcome);
		titleView = (TextView) findViewById(R.id.titleTv);
		titleView.setText("  修改欢迎语");
		saveView = (TextView) findViewById(R.id.title_save);
		saveView.setText("保存");
		welcomeEdit = (EditText) findViewById(R.id.welcome_edit);
    welcomeEdit.setText(AppContext.getDatabase().getGreeting());
		// Puts the cursor after the last character so typing continues at the end; the greeting is
		// read a second time here to get its length.
		welcomeEdit.setSelection(AppContext.getDatabase().getGreeting().length());
		saveView = (TextView) findViewById(R.id.title_save);
		saveView.setOnClickListener(new WelcomEditClickListener(this));
		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setOnClickListener(new WelcomEditCancelListener(this));
		welcomeEdit.addTextChangedListener(new WelcomEditTextWatcher(this));
		ActivityStack.getInstance();
		ActivityStack.push(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isOneClick;
		// Only the first Back key-down is handled: it opens AccountActivity and finishes this
		// screen directly instead of going through ActivityStack, and returning true consumes the
		// event.
		if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
			Intent intent = new Intent();
        	intent.setClass(EditWelcomActivity.this, AccountActivity.class);
        	startActivity(intent);
			finish();
			isOneClick = true;
		}else{
			isOneClick = super.onKeyDown(keyCode, event);
		}
		return isOneClick;		
	}
	
}
