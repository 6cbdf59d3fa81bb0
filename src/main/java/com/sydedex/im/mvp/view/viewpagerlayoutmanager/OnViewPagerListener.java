package com.sydedex.im.mvp.view.viewpagerlayoutmanager;

/**
 * Page events of ViewPagerLayoutManager.
 */
public interface OnViewPagerListener {

    /**
     * 初始化完成: the first page has been attached.
     */
    void onInitComplete();

    /**
     * 释放: the page at position left the screen. isNext is true when the list was moving on
     * towards later pages.
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中: the list settled on position. isBottom is true for the last page.
     */
    void onPageSelected(int position, boolean isBottom);
}
