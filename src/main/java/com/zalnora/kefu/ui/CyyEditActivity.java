/*
 * Lets the user add a new quick-reply phrase or edit an existing one, stored in the cyy table
 * through AppContext's ChatDatabase. onCreate reads the mode extra (0 add, 1 edit), fills the
 * title and text box to match, and gives the save view a different listener per mode. addPhrase
 * and updatePhrase share the same checks on the trimmed text (empty, over 200 characters, already
 * present) before writing in a transaction. After a successful write they, like the Back key, open
 * CyyActivity and pass this class to ActivityStack.finishActivitiesOfClass.
 */
package com.zalnora.kefu.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnora.kefu.ActivityStack;
import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.R;
import com.zalnora.kefu.database.ChatDatabase;
import com.zalnora.kefu.ui.adapter.CyyItem;

public class CyyEditActivity extends Activity {
	private ImageView backButton;
	private TextView titleView;
	private TextView saveView;
	EditText contentEdit;
	CyyItem phraseItem;
	String previousText;
	boolean restoring;
	/**
	 * 0 means add and 1 means edit. It stays 0 when the intent has no extras or no mode key,
	 * because Bundle.getInt returns 0 for a missing key.
	 */
	private int mode = 0;
	
	//Add phrase
	public final void addPhrase(){
		// Trimming first means text made only of spaces counts as empty, and outer spaces do not
		// count toward the limit; for example "  hi  " is checked and stored as "hi".
		String phrase = contentEdit.getText().toString().trim();
		if(phrase.length() <= 0){
			AppContext.showToast("请填写常用语!", Toast.LENGTH_SHORT, 0, Gravity.TOP);
		}else if(phrase.length() > 200){
			// The limit is counted in UTF-16 chars of the trimmed text: 200 passes, while 201 is
			// rejected and nothing is written.
			AppContext.showToast("内容限制200字数以内！", Toast.LENGTH_SHORT, 0, Gravity.TOP);
		}else{
			if(AppContext.getDatabase().isNewQuickReply(phrase)){
				ChatDatabase database = AppContext.getDatabase();
				// If setTransactionSuccessful is not reached, endTransaction in the finally block
				// rolls the insert back.
				database.database.beginTransaction();
				try {
					ContentValues values = new ContentValues();
					values.put("cyy_content", phrase.trim());
					database.database.insert("cyy", null, values);
					database.database.setTransactionSuccessful();
				} finally {
					database.database.endTransaction();
				}
				AppContext.showToast("添加成功!", Toast.LENGTH_SHORT, 0, Gravity.TOP);
				Intent intent = new Intent(CyyEditActivity.this, CyyActivity.class);
				startActivity(intent);
				ActivityStack.getInstance();
				ActivityStack.finishActivitiesOfClass(CyyEditActivity.class);
			}else{
				AppContext.showToast("已存在相同内容的常用语!", Toast.LENGTH_SHORT, 0, Gravity.TOP);
			}
		}
	}
	
	//update phrase
	public final void updatePhrase(){
		String content = contentEdit.getText().toString().trim();
		if(content.length() <= 0){
			AppContext.showToast("请填写常用语!", Toast.LENGTH_SHORT, 0, Gravity.TOP);
		}else if(content.length() > 200){
			AppContext.showToast("内容限制200字数以内！", Toast.LENGTH_SHORT, 0, Gravity.TOP);
		}else{
			if(AppContext.getDatabase().isNewQuickReply(content)){
				ChatDatabase database = AppContext.getDatabase();
				// The row id comes from the intent extras read in edit mode; phraseItem is only
				// created when mode is 1.
				int id_ = phraseItem.code;
				database.database.beginTransaction();
				try {
					ContentValues values = new ContentValues();
					values.put("cyy_content", content.trim());
					database.database.update("cyy", values, "id=?", new String[]{String.valueOf(id_)});
					database.database.setTransactionSuccessful();
				} finally {
					database.database.endTransaction();
				}
				AppContext.showToast("修改成功!", Toast.LENGTH_SHORT, 0, Gravity.TOP);
				Intent intent = new Intent(CyyEditActivity.this, CyyActivity.class);
				startActivity(intent);
				ActivityStack.getInstance();
				ActivityStack.finishActivitiesOfClass(CyyEditActivity.class);
			}else {
				AppContext.showToast("已存在相同内容的常用语!", Toast.LENGTH_SHORT, 0, Gravity.TOP);
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_cyy_edit);
		// Check if extra data is applied
		Intent intent = getIntent();
	    if (intent != null) {
	     	Bundle extras = intent.getExtras();
	     	if (extras != null) {
	     		mode = extras.getInt("mode");
	     	}
	     	// This branch can only run when extras is non-null, because mode starts at 0 and
	     	// changes only from extras.
	     	if (mode == 1) {
	        	phraseItem = new CyyItem();
	        	phraseItem.code = extras.getInt("id");
	        	phraseItem.text = extras.getString("cyy_content");
	    	}
	    }
	     
	    titleView = (TextView) findViewById(R.id.titleTv);
	    saveView = (TextView) findViewById(R.id.title_save);
		contentEdit = (EditText) findViewById(R.id.cyy_edit_text);
		saveView.setText("保存");
		contentEdit.setFocusable(true);
		contentEdit.requestFocus();
		
		// Focus is requested first so that the soft keyboard opens on the text box.
		InputMethodManager inputManager = (InputMethodManager) contentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(contentEdit, 0);
		switch(mode) {
        case 0:
        	titleView.setText("添加常用语");
        	contentEdit.setHint("请输入常用语...");
        	contentEdit.setText("");
        	saveView.setOnClickListener(new CyyEditSaveListener(this));
        	break;
        case 1:
        	titleView.setText("修改常用语");
        	contentEdit.setHint(null);
        	contentEdit.setText(phraseItem.text);
        	// Puts the cursor after the last character of the loaded phrase; for example, it goes
        	// to position 5 for a five-character text.
        	contentEdit.setSelection(phraseItem.text.length());
        	saveView.setOnClickListener(new CyyEditConfirmListener(this));
        	break;
        }
		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setOnClickListener(new CyyEditToCyyListener(this));
		contentEdit.addTextChangedListener(new CyyEditTextWatcher(this));
		ActivityStack.getInstance();
		ActivityStack.push(this);
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isOneClick;
		// Only the first key-down of a held Back key is handled here, and repeats go to the
		// default handling. Returning true consumes the event, so the default Back behaviour does
		// not also run.
		if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
			Intent intent = new Intent();
        	intent.setClass(CyyEditActivity.this, CyyActivity.class);
        	startActivity(intent);
        	ActivityStack.getInstance();
			ActivityStack.finishActivitiesOfClass(CyyEditActivity.class);
			isOneClick = true;
		}else{
			isOneClick = super.onKeyDown(keyCode, event);
		}
		return isOneClick;		
	}
	
}
