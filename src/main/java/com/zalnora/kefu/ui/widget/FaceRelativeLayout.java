/*
 * Chat input layout that pairs a message EditText with an emoticon panel the user can toggle.
 * onFinishInflate looks up the child views, puts SmileyHelper.smileys into a five-column GridView
 * page inside a ViewPager, and builds one indicator dot per page. The face button toggles the
 * panel after calling NetworkUtils.hideSoftKeyboard, and tapping the input hides it. Tapping a
 * grid cell resolves the item through the adapter for currentPage and appends a smiley span to the
 * input. Page changes go to a FacePageChangeListener that holds this layout.
 */
package com.zalnora.kefu.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalnora.kefu.R;
import com.zalnora.kefu.util.NetworkUtils;
import com.zalnora.kefu.ui.widget.smiley.SmileyData;

import java.util.ArrayList;
import java.util.List;

public class FaceRelativeLayout extends RelativeLayout
		implements View.OnClickListener, AdapterView.OnItemClickListener {
	private Context context;
	private EditText messageInput;
	SmileyHelper corpus;
	private List corpusList;
	private ArrayList pageViews; // viewpager下的viewlist
	private LinearLayout indicatorLayout; // 底部滚动点
	private View faceChooseView; // 表情选择布局
	ViewPager viewPager;
	/**
	 * One ImageView per page, index-aligned with pageViews.
	 */
	ArrayList dotViews;
	/**
	 * onItemClick uses this index to pick an adapter, so it must match the page whose grid was
	 * tapped.
	 */
	int currentPage = 0; // 当前的viewpager在哪一屏
	private OnCorpusSelectedListener corpusListener; // 给外部提供的接口
	/**
	 * Adapters in page order, parallel to pageViews.
	 */
	private List adapters; // 适配器

	public FaceRelativeLayout(Context context) {
		super(context);
		this.context = context;
	}

	public FaceRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public FaceRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		// The child lookups are done here rather than in the constructors, because the inflated
		// children exist only once inflation has finished.
		corpus = new SmileyHelper();
		
		corpusList = SmileyHelper.smileys;
		// 对组件的初始化
		viewPager = (ViewPager) findViewById(R.id.vp_contains);
		messageInput = (EditText) findViewById(R.id.et_sendmessage);
		indicatorLayout = (LinearLayout) findViewById(R.id.iv_image);
		// The input and the face button both route to onClick, which switches on the view id.
		messageInput.setOnClickListener(this);
		findViewById(R.id.btn_face).setOnClickListener(this);
		faceChooseView = findViewById(R.id.ll_facechoose);
		pageViews = new ArrayList<Object>();
		// 构建成一屏，底部gridview------------------------------------
		adapters = new ArrayList();
		GridView gv = new GridView(context);
		FaceAdapter adapter = new FaceAdapter(context, corpusList);
		gv.setAdapter(adapter);
		adapters.add(adapter);
		gv.setOnItemClickListener(this);
		gv.setNumColumns(5);
		gv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		gv.setBackgroundColor(Color.TRANSPARENT);
		// Spacing and padding are raw pixel values, not dp.
		gv.setHorizontalSpacing(1);
		gv.setVerticalSpacing(1);
		gv.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		gv.setCacheColorHint(Color.TRANSPARENT);
		// 横向的空间
		gv.setPadding(5, 0, 5, 0);
		gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gv.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		gv.setGravity(Gravity.CENTER);

		// Only one grid page is built, and it holds the whole smiley list.
		pageViews.add(gv);
		// ---------------------------------------------------------
		initDots();
		viewPager.setAdapter(new FacePagerAdapter(pageViews));
		// 定位第一屏
		viewPager.setCurrentItem(1);
		// currentPage, not the pager position, picks the adapter in onItemClick; it starts at 0,
		// the only adapter built here.
		currentPage = 0;
		viewPager.setOnPageChangeListener(new FacePageChangeListener(this));
	}

	// 初始化dots
	private void initDots() {
		dotViews = new ArrayList();
		// Each dot is 8 by 8 px with 10 px side margins. The first and last dots are hidden, and
		// index 1 starts with the d2 background. With a single page, index 0 is both first and
		// last, so its one dot is hidden.
		for (int i = 0; i < pageViews.size(); i++) {
			ImageView mImageView = new ImageView(context);
			mImageView.setBackgroundResource(R.drawable.d1);
			LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
			mLayoutParams.leftMargin = 10;
			mLayoutParams.rightMargin = 10;
			mLayoutParams.width = 8;
			mLayoutParams.height = 8;
			indicatorLayout.addView(mImageView, mLayoutParams);
			if (i == 0 || i == pageViews.size() - 1) {
				mImageView.setVisibility(View.GONE);
			}
			if (i == 1) {
				mImageView.setBackgroundResource(R.drawable.d2);
			}
			dotViews.add(mImageView);
		}
	}

	/**
	 * 选中当前的小圆点
	 */
	public final void selectDot(int position) {
		// The loop starts at index 1, so dot 0 is never restyled; e.g. position 2 of 4 dots sets
		// dot 2 to d2 and dots 1 and 3 to d1.
		int count = dotViews.size();
		for (int i = 1; i < count; i++) {
			if (position == i) {
				((ImageView) dotViews.get(i))
						.setBackgroundResource(R.drawable.d2);
			} else {
				((ImageView) dotViews.get(i))
						.setBackgroundResource(R.drawable.d1);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_sendmessage:
			if (faceChooseView.getVisibility() == View.VISIBLE) {
				faceChooseView.setVisibility(View.GONE);
			}
			break;
		case R.id.btn_face:
			NetworkUtils.hideSoftKeyboard(faceChooseView);
			// Each press of the face button flips the panel's visibility, while a tap on the input
			// can only hide it.
			if (faceChooseView.getVisibility() == View.VISIBLE)
				faceChooseView.setVisibility(View.GONE);
			else
				faceChooseView.setVisibility(View.VISIBLE);

			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// position indexes the adapter chosen by currentPage; an item with a null or empty name
		// inserts nothing.
		FaceCorpusItem item = (FaceCorpusItem) ((FaceAdapter) adapters.get(currentPage))
				.getItem(position);

		if (!TextUtils.isEmpty(item.name)) {
			if (corpusListener != null) {
				OnCorpusSelectedListener listener = corpusListener;
			}

			SmileyData smiley = new SmileyData();
			// A new SmileyData is created on each tap. Its faceMap entry for the name, cast to
			// Integer, is passed with the name to SmileyHelper.createSmileySpan, and the span it
			// returns is appended to the input.
			SpannableString spannable = SmileyHelper.createSmileySpan(getContext(), (Integer) smiley.faceMap.get(item.name), 
					item.name);
			messageInput.append(spannable);
		}

		// The caret moves to the end after every tap, including taps on items that inserted
		// nothing.
		messageInput.setSelection(messageInput.length());
	}

	public void setOnCorpusSelectedListener(OnCorpusSelectedListener listener) {
		corpusListener = listener;
	}

}
