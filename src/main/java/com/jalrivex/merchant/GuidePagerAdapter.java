/*
 * ViewPager adapter over a fixed list of prebuilt page Views supplied by the guide activity. The
 * object for each page is the View itself, so adding, removing and the identity check all use the
 * same list entry.
 */
package com.jalrivex.merchant;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页适配器
 * 
 */
class GuidePagerAdapter extends PagerAdapter {
    /**
     * The constructor replaces this empty list with its argument, so the pager reads the caller's
     * list directly.
     */
    private List pages = new ArrayList();
    final FDGuideActivity activity;

    public GuidePagerAdapter(FDGuideActivity activity, List pages) {
        this.activity = activity;
        this.pages = pages;
    }
    // 销毁指定位置的页面
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) this.pages.get(position));
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    /**
     * 实例化指定位置的页面
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) this.pages.get(position));
        return this.pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
