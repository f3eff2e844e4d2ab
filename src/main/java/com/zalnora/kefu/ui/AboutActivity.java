/*
 * Shows an about page as a two-row list, drawn through SimpleAdapter into list_text rows: the
 * version name with the environment mode, and a fixed up-to-date status. The activity pushes
 * itself onto ActivityStack. The back key returns to MainActivity in mode 1 and finishes every
 * AboutActivity on that stack.
 */
package com.zalnora.kefu.ui;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalnora.kefu.ActivityStack;
import com.zalnora.kefu.R;
import com.zalnora.kefu.StorageConfig;
import com.zalnora.kefu.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关于我们
 *
 */
public class AboutActivity extends ListActivity {
	private TextView titleView;
	private TextView newNumView;
	private ImageView backButton;
	
	/**
	 * Only request code 1 prints its result code; the back key here starts MainActivity with code
	 * 0.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1)
			System.out.print(resultCode);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about);
		
		//当前版本
    	String versionText = NetworkUtils.getVersionName() + "(" +StorageConfig.envMode+ ")";
    	List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
		Map<String, String> versionItem = new HashMap<String, String>();
		versionItem.put("list_text_1", "  当前版本");
		versionItem.put("list_text_2", versionText);
		dataList.add(versionItem);
		
		Map<String, String> upgradeItem = new HashMap<String, String>();
		upgradeItem.put("list_text_1", "  更新状态");
		upgradeItem.put("list_text_2", "已经是最新版");
		dataList.add(upgradeItem);

		// Keys in from pair by position with view ids in to, so list_text_1 values go into
		// R.id.list_text_1 and list_text_2 values into R.id.list_text_2.
		String[] from = new String[] { "list_text_1", "list_text_2" };
		int[] to = new int[] { R.id.list_text_1, R.id.list_text_2 };
		SimpleAdapter adapter = new SimpleAdapter(this, dataList, R.layout.list_text, from, to);
		setListAdapter(adapter);
		titleView = (TextView) findViewById(R.id.titleTv);
		titleView.setText("关于我们");
		newNumView = (TextView) findViewById(R.id.new_num);
		newNumView.setVisibility(View.GONE);
		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setOnClickListener(new AboutMainClickListener(this));
		ActivityStack.getInstance();
        ActivityStack.push(this);
		
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Only the first event of a back press is handled here; repeats and other keys get the
		// default handling and its return value.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			intent.putExtra("mode", 1);
			startActivityForResult(intent, 0);
			ActivityStack.getInstance();
            ActivityStack.finishActivitiesOfClass(AboutActivity.class);
		}
		else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
