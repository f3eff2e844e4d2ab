/*
 * Custom switch view drawn from one float, value, that runs from 0 at off to 1 at on. The show
 * method either gives the target to a rebound Spring, which carries a ToggleValueListener, or
 * jumps straight there through applyValue, which stores the value and asks for a redraw. Only
 * switchState notifies the ToggleStateListener; turnOn, turnOff, switchOn and switchOff change the
 * state silently.
 */
package com.zalnora.kefu.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.zalnora.kefu.StyleableAttrs;

/**
 * 开关按钮：点击切换开关状态，滑块随弹簧动画移动
 */
public class MyToggleButton extends View {

	/**
	 * Target state; value trails it while the spring is moving.
	 */
	boolean toggleOn = false;
	private ToggleStateListener listener;
	private final Spring spring;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private final int borderWidth;
	private final int offBorderColor;
	private final int offColor;
	private final int onColor;
	private final int spotColor;
	private final boolean animate;
	/** 0 is off, 1 is on; in between while animating. */
	private float value = 0;

	public MyToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.MyToggleButton);
		// Each default applies when the layout omits that attribute: a 2 px border, opaque ARGB
		// colours, and animation on.
		borderWidth = array.getDimensionPixelSize(StyleableAttrs.MyToggleButton_borderWidth, 2);
		offBorderColor = array.getColor(StyleableAttrs.MyToggleButton_offBorderColor, 0xffdadbda);
		offColor = array.getColor(StyleableAttrs.MyToggleButton_offColor, 0xffffffff);
		onColor = array.getColor(StyleableAttrs.MyToggleButton_onColor, 0xff48a0ea);
		spotColor = array.getColor(StyleableAttrs.MyToggleButton_spotColor, 0xff9e9e9e);
		animate = array.getBoolean(StyleableAttrs.MyToggleButton_animate, true);
		// Every attribute is read above, so the TypedArray can be given back here.
		array.recycle();
		// Each toggle builds its own SpringSystem; the spring starts at rest at 0, matching
		// toggleOn false.
		spring = SpringSystem.create().createSpring();
		spring.addListener(new ToggleValueListener(this));
		setOnClickListener(new ToggleClickListener(this));
	}

	/**
	 * Flips from the given state and tells the listener.
	 */
	final void switchState(boolean on) {
		// The argument is the state before the change, so passing toggleOn flips it; passing its
		// negation would leave it as it was.
		toggleOn = !on;
		show(animate);
		// Runs after show, so the listener already sees the new state while the knob may still be
		// moving.
		if (listener != null) {
			listener.onStateChanged(toggleOn);
		}
	}

	/** Sets the state at once, without telling the listener. */
	public final void turnOn() {
		toggleOn = true;
		show(false);
	}

	public final void turnOff() {
		toggleOn = false;
		show(false);
	}

	/** Moves to the state with the animation, without telling the listener. */
	public final void switchOn() {
		toggleOn = true;
		show(animate);
	}

	public final void switchOff() {
		toggleOn = false;
		show(animate);
	}

	private void show(boolean animated) {
		double end = toggleOn ? 1 : 0;
		if (animated) {
			spring.setEndValue(end);
		} else {
			// Moves the spring too, so a later animated switch starts from here and not from the
			// old position.
			spring.setCurrentValue(end);
			applyValue(end);
		}
	}

	final void applyValue(double newValue) {
		value = (float) newValue;
		// Schedules onDraw rather than drawing now, so several spring steps per frame cost one
		// redraw.
		invalidate();
	}

	public final void setOnToggleChanged(ToggleStateListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Half the height as corner radius makes both ends of the track fully round.
		float radius = getHeight() / 2f;
		rect.set(0, 0, getWidth(), getHeight());
		paint.setColor(value > 0.5f ? onColor : offBorderColor);
		canvas.drawRoundRect(rect, radius, radius, paint);
		// The inner fill shrinks as value grows, uncovering the outer colour: with height 40 and
		// border 2 the inset is 2 at value 0 and 20 at value 1, which collapses the fill to zero
		// height.
		float inset = borderWidth + (radius - borderWidth) * value;
		rect.inset(inset, inset);
		paint.setColor(offColor);
		canvas.drawRoundRect(rect, radius, radius, paint);
		paint.setColor(value > 0.5f ? offColor : spotColor);
		// Knob centre x runs from radius to width minus radius: width 80, height 40 and value 0.5
		// give 20 + 40 × 0.5 = 40, the middle; its radius stays half the height minus the border.
		canvas.drawCircle(radius + (getWidth() - 2 * radius) * value, radius, radius - borderWidth, paint);
	}
}
