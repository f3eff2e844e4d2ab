package com.zalnora.kefu.ui.widget;

import android.support.v4.view.ViewPager;
import android.support.v4.view.aq;
import android.view.View;

import java.util.List;

/**
 * 表情分页的pageview适配器
 */
public final class FacePagerAdapter extends aq {

	/**
	 * Each position always maps to the same View object.
	 */
	private List pages;
	
	public FacePagerAdapter(List pages) {
		this.pages = pages;
	}
    
	//获得page总数
	@Override
	public final int a() {
		return this.pages.size();
	}
	
	//将当前view添加到container中并且返回当前view
	@Override
	public final Object a(View container, int position) {
		((ViewPager) container).addView((View) this.pages.get(position));
		// The page view itself is returned as the key, which is why the comparison below is by
		// identity.
		return this.pages.get(position);
	}

	
	@Override
	public final boolean a(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	
	//从当前的container中删除指定位置（position）的view
	@Override
	public final void b(View container, int position) {
		((ViewPager) container).removeView((View) this.pages.get(position));

	}
	@Override
	public final int a(Object object) {
		return super.a(object) ;
	}

}
