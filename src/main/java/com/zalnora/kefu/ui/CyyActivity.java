/*
 * Manages quick-reply phrases. onCreate lists them from the database, a long press records the
 * pressed phrase's id and position, and the context menu then edits or deletes that phrase.
 * Editing opens CyyEditActivity in mode 1 with the id and text and closes this screen. Deleting
 * removes the row from the cyy table inside a transaction and refreshes the adapter. Back returns
 * to AccountActivity.
 */
package com.zalnora.kefu.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnora.kefu.AppContext;
import com.zalnora.kefu.ActivityStack;
import com.zalnora.kefu.R;
import com.zalnora.kefu.database.ChatDatabase;
import com.zalnora.kefu.ui.adapter.CyyAdapter;
import com.zalnora.kefu.ui.adapter.CyyItem;

import java.util.List;

public class CyyActivity extends Activity implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {
	private ListView listView;
	private TextView saveButton;
	private ImageView backButton;
	private TextView titleTextView;
	private List phrases;
	private CyyAdapter phraseAdapter;
	/**
	 * Id and list position of the last valid long-pressed phrase; both start at 0 and are read by
	 * the context menu handlers.
	 */
	private int selectedId = 0;
	private int selectedPosition = 0;

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		Intent intent;
		switch (item.getItemId()) {
		// Edit sends the selected id and the text at selectedPosition, read from the phrase list
		// reloaded on the last long press.
		case 10:
			intent = new Intent();
			intent.putExtra("mode", 1);
			intent.putExtra("id", selectedId);
			intent.putExtra("cyy_content",
					((CyyItem) phrases.get(selectedPosition)).text);
			intent.setClass(CyyActivity.this, CyyEditActivity.class);
			startActivityForResult(intent, 0);

			ActivityStack.getInstance();
			ActivityStack.finishActivitiesOfClass(CyyActivity.class);

			return true;
		case 11:
			ChatDatabase database = AppContext.getDatabase();
			int id = selectedId;
			// setTransactionSuccessful is reached only if delete does not throw, and
			// endTransaction in finally then commits or rolls back.
			database.database.beginTransaction();
			try {
				database.database.delete("cyy", "id=?", new String[] { String.valueOf(id) });
				database.database.setTransactionSuccessful();
			} finally {
				database.database.endTransaction();
			}

			// After refreshing, the list jumps to the top if any phrase remains.
			phraseAdapter.refresh();
			if (phraseAdapter.getCount() > 0) {
				listView.setSelection(0);
			}

			AppContext.showMessage("删除成功!");
			return true;
		}
		// Item 12 and any other id fall through to the default handling.
		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_cyy);

		titleTextView = (TextView) findViewById(R.id.titleTv);
		titleTextView.setText("管理常用语");
		saveButton = (TextView) findViewById(R.id.title_save);
		saveButton.setText("添加");

		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setOnClickListener(new CyyAccountClickListener(this));

		saveButton = (TextView) findViewById(R.id.title_save);
		saveButton.setOnClickListener(new CyyEditClickListener(this));

		listView = (ListView) findViewById(R.id.cyy_show_list);
		phrases = AppContext.getDatabase().getQuickReplies();
		phraseAdapter = new CyyAdapter(this, phrases);
		// Registering the activity as the context menu listener is what lets a long press open the
		// edit and delete menu after onItemLongClick has run.
		listView.setOnCreateContextMenuListener(this);
		listView.setOnItemLongClickListener(this);
		listView.setAdapter(phraseAdapter);

		ActivityStack.getInstance();
		ActivityStack.push(this);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle("请选择操作...");
		menu.add(0, 10, 0, "修改常用语");
		menu.add(0, 11, 0, "删除常用语");
		menu.add(0, 12, 0, "取消");
	}

	@Override
	public void onItemClick(android.widget.AdapterView<?> arg0, View arg1,
			int arg2, long arg3) {
	}

	@Override
	public boolean onItemLongClick(android.widget.AdapterView<?> arg0,
			View arg1, int arg2, long arg3) {
		// Reloads phrases so the index matches current database rows; an index that is out of
		// range, a null entry or a code of 0 or less leaves the previous selection unchanged.
		phrases = AppContext.getDatabase().getQuickReplies();
		if (phrases == null || (phrases.size() <= arg2)
				|| (phrases.get(arg2) == null)
				|| (((CyyItem) phrases.get(arg2)).code <= 0)) {
		} else {
			selectedId = ((CyyItem) phrases.get(arg2)).code;
			selectedPosition = arg2;
		}
		// Returning false leaves the long press unconsumed, so the list goes on to show the
		// context menu.
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Intent intent;
		// Requiring repeat count 0 means a held key opens AccountActivity only once.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			intent = new Intent();
			intent.setClass(CyyActivity.this, AccountActivity.class);
			startActivity(intent);

			ActivityStack.getInstance();
			ActivityStack.finishActivitiesOfClass(CyyActivity.class);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
