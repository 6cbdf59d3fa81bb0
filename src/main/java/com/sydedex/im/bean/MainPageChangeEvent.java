/*
 * The page is set once at construction and is not range-checked here.
 */
package com.sydedex.im.bean;

/**
 * Posted on RxBus to switch the home pager: page 0 is the feed, page 1 the personal home page.
 */
public class MainPageChangeEvent {

    private final int page;

    public MainPageChangeEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
