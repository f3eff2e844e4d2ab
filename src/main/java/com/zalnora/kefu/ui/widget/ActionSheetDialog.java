/*
 * Builds and shows a bottom-anchored action sheet: a Dialog with an optional title, a scrollable
 * column of text rows and a cancel row. build() must run right after the constructor, because
 * setTitle, the two cancel setters and show all use the views and the dialog it creates. addItem
 * only queues ActionSheetItem records. show turns each record into a TextView, picks its
 * background from its position and the title flag, and attaches a listener that runs the callback
 * and then dismisses the sheet.
 */
package com.zalnora.kefu.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalnora.kefu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出框控件
 * 
 */
public final class ActionSheetDialog {
	private Context context;
	private Display display;
	/**
	 * Package-visible so both click listeners can dismiss it; it stays null until build() runs.
	 */
	Dialog dialog;

	private ScrollView scrollView;
	private LinearLayout contentLayout;
	private TextView titleView;
	private TextView cancelView;
	/**
	 * Created by the first addItem call; if no item is added it stays null and show adds no rows.
	 */
	private List<ActionSheetItem> actionItems;

	private boolean hasTitle = false;

	public ActionSheetDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public final ActionSheetDialog build() {
		View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);

		// 获取自定义Dialog布局中的控件
		view.setMinimumWidth(display.getWidth());
		scrollView = (ScrollView) view.findViewById(R.id.sLayout_content);
		contentLayout = (LinearLayout) view.findViewById(R.id.lLayout_content);
		titleView = (TextView) view.findViewById(R.id.txt_title);
		cancelView = (TextView) view.findViewById(R.id.txt_cancel);
		cancelView.setOnClickListener(new ActionSheetCancelListener(this));

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		// Bottom-left gravity with zero x and y offsets, together with a minimum width equal to
		// the display width, places the sheet flush along the bottom edge.
		dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);

		return this;
	}

	public final ActionSheetDialog setTitle(String title) {
		hasTitle = true;
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(title);
		return this;
	}

	public final ActionSheetDialog addItem(String strItem, ActionSheetColor color, ActionSheetAction action) {
		if (actionItems == null) {
			actionItems = new ArrayList<ActionSheetItem>();
		}
		actionItems.add(new ActionSheetItem(this, strItem, color, action));
		return this;
	}

	public final ActionSheetDialog setNotCancelable() {
		dialog.setCancelable(false);
		return this;
	}

	public final ActionSheetDialog setNotCanceledOnTouchOutside() {
		dialog.setCanceledOnTouchOutside(false);
		return this;
	}

	public final void show() {

		if (actionItems != null && !actionItems.isEmpty()) {
			int count = actionItems.size();
			// Seven or more rows cap the scroll area at half the display height, e.g. 1920 px
			// gives 960 px, and the remaining rows scroll.
			if (count >= 7) {
				// 高度设置为屏幕的一半
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
				lp.height = display.getHeight() / 2;
				scrollView.setLayoutParams(lp);
			}
			// i runs from 1 to count and reads the list at i - 1; the same 1-based i is passed to
			// the click listener.
			for (int i = 1; i <= count; i++) {
				ActionSheetItem item = actionItems.get(i - 1);

				final String strItem = item.text;
				ActionSheetColor color = item.color;
				final ActionSheetAction listener = item.callback;
				TextView textView = new TextView(context);
				textView.setText(strItem);
				textView.setTextSize(18);
				textView.setGravity(Gravity.CENTER);

				// 背景图片
				if (count == 1) {
					// A lone row gets the single shape, or the bottom shape when a title sits
					// above it.
					if (!hasTitle) {
						textView.setBackgroundResource(R.drawable.actionsheet_single_selector);
					} else {
						textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
					}
				} else {
					// With a title, every row but the last gets the middle shape and the last gets
					// the bottom shape; without one, the first row gets the top shape. For three
					// rows: top, middle, bottom without a title, or middle, middle, bottom with
					// one.
					if (hasTitle) {
						if (i > 0 && i < count) {
							textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
						} else {
							textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
						}
					} else {
						if (i == 1) {
							textView.setBackgroundResource(R.drawable.actionsheet_top_selector);
						} else if (i < count) {
							textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
						} else {
							textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
						}
					}

				}

				// 字体颜色
				if (color == null) {
					textView.setTextColor(Color.parseColor(ActionSheetColor.Blue.getHexColor()));
				} else {
					textView.setTextColor(Color.parseColor(color.getHexColor()));
				}

				// 高度
				float scale = context.getResources().getDisplayMetrics().density;
				// 45 dp converted to pixels with rounding: density 2.0 gives 45 * 2 + 0.5 = 90.5,
				// truncated to 90.
				int height = (int) (45 * scale + 0.5f);
				textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));

				// 点击事件
				textView.setOnClickListener(new ActionSheetItemClickListener(this, listener, i));

				contentLayout.addView(textView);
			}
		}

		// 显示
		dialog.show();
	}
}
