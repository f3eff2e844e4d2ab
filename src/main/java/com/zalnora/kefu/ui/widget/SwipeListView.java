/*
 * ListView that records which row a gesture starts on and intercepts moves that are diagonal. A
 * down event stores the touch point and moves the previous row into lastView. On up or cancel
 * after an intercepted move, a message carrying the previous row and its scroll offset is sent to
 * a new SwipeScrollHandler. No message is sent when the same row is touched again inside its
 * right-hand strip of width rightViewWidth.
 */
package com.zalnora.kefu.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.zalnora.kefu.StyleableAttrs;

public class SwipeListView extends ListView {

	private final int maxScrollDistance = 100;
	private final int scrollStep = 10;
	/**
	 * 删除区域的宽度
	 */
	private int rightViewWidth;
	private float downX;
	private float downY;
	private boolean swiping;

	private Boolean scrollDirection;

	/**
	 * 当前正在操作的view
	 */
	private View currentView;
	/**
	 * 上次操作的View
	 */
	private View lastView;
	
	public SwipeListView(Context context) {
		this(context, null);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray array = context.obtainStyledAttributes(attrs,
				StyleableAttrs.swipelistviewstyle);
		// Read from the swipelistviewstyle attribute, with 200 as the fallback; getDimension
		// returns pixels, which are truncated to int.
		rightViewWidth = (int) array.getDimension(StyleableAttrs.swipelistviewstyle_right_width, 200);
		array.recycle();
	}

	public int getRightViewWidth() {
		return rightViewWidth;
	}

	public void setRightViewWidth(int rightViewWidth) {
		this.rightViewWidth = rightViewWidth;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		float lastX = ev.getX();
		float lastY = ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 将变量初始化
			scrollDirection = null;
			System.out.println("onInterceptTouchEvent----->ACTION_DOWN");
			downX = lastX;
			downY = lastY;
			// pointToPosition returns an adapter position, or -1 when the point is off every row;
			// subtracting the first visible position gives the child index among the attached
			// views.
			int position = pointToPosition((int) downX, (int) downY);
			if (position >= 0) {
				View childView = getChildAt(position - getFirstVisiblePosition());
				lastView = currentView;
				currentView = childView;
			}
			break;
			
		case MotionEvent.ACTION_MOVE:
			float dx = lastX - downX;
			float dy = lastY - downY;
			// Both offsets must reach 5 px, so dx 8 with dy 3 is not intercepted.
			if (Math.abs(dx) >= 5 && Math.abs(dy) >= 5) {
				swiping = true;
				return true;
			}
			break;
			
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			System.out.println("onInterceptTouchEvent----->ACTION_UP");
			if (swiping) {
				// 同一项上点击右侧区域时不收起
				if (lastView == currentView) {
					// E.g. with width 1080 and rightViewWidth 200, x 900 on the same row breaks
					// out with no message sent, while x 800 goes on to send one.
					boolean hitLeft = lastX < getWidth() - rightViewWidth;
					if (!hitLeft) {
						break;
					}
				}
				View previousView = lastView;
				if (previousView != null) {
					Message msg = new SwipeScrollHandler(this).obtainMessage();
					msg.obj = previousView;
					msg.arg1 = previousView.getScrollX();
					msg.arg2 = 0;
					msg.sendToTarget();
					// swiping is cleared only when a message is actually sent.
					swiping = false;
				}
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
