/*
 * Reacts to page selection in the smiley pager. It stores the page index minus one as the layout's
 * current page and marks the selected dot. When the first or last page is selected, it moves the
 * pager one page inward and sets that page's dot to the d2 background.
 */
package com.zalnora.kefu.ui.widget;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.zalnora.kefu.R;

final class FacePageChangeListener implements ViewPager.OnPageChangeListener {
    FacePageChangeListener(FaceRelativeLayout faceRelativeLayout) {
        super();
        this.layout = faceRelativeLayout;
    }

    final FaceRelativeLayout layout;

    @Override
    public final void onPageSelected(int pagePosition) {
        this.layout.currentPage = pagePosition - 1;
        this.layout.selectDot(pagePosition);
        // The last index is dotViews.size() - 1. With five dots the edge pages are 0 and 4:
        // selecting 0 jumps to 1, and selecting 4 jumps to 3.
        if (pagePosition == this.layout.dotViews.size() - 1 || pagePosition == 0) {
            if (pagePosition == 0) {
                this.layout.viewPager.setCurrentItem(pagePosition + 1);
                ((ImageView) this.layout.dotViews.get(1)).setBackgroundResource(R.drawable.d2);
            } else {
            	this.layout.viewPager.setCurrentItem(pagePosition - 1);
            	((ImageView) this.layout.dotViews.get(pagePosition - 1)).setBackgroundResource(R.drawable.d2);
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
