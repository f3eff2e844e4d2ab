/*
 * Pages a fixed list of prebuilt views in a ViewPager. A page's view is added to the pager when it
 * is instantiated and removed when it is destroyed.
 */
package com.zalnora.kefu.ui.widget;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.List;

/**
 * 表情分页的pageview适配器
 */
public final class FacePagerAdapter extends PagerAdapter {

	private List pages;
	
	public FacePagerAdapter(List pages) {
		this.pages = pages;
	}
    
	//获得page总数
	@Override
	public final int getCount() {
		return this.pages.size();
	}
	
	//将当前view添加到container中并且返回当前view
	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) this.pages.get(position));
		return this.pages.get(position);
	}

	
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// Each view is its own page key, so an identity check matches what instantiateItem
		// returns.
		return view == object;
	}
	
	//从当前的container中删除指定位置（position）的view
	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) this.pages.get(position));

	}
	@Override
	public final int getItemPosition(Object object) {
		// Defers to PagerAdapter, which reports every page as unchanged, so the pager keeps its
		// existing pages when notified.
		return super.getItemPosition(object) ;
	}

}
