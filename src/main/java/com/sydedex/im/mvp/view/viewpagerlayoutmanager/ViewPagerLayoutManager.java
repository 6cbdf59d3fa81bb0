/*
 * Turns a RecyclerView into a pager that moves one page at a time and reports page events. A
 * PagerSnapHelper, attached and detached with the window, makes each scroll settle on one child.
 * The scroll overrides record the sign of the last step in mDrift, a child-attach listener raises
 * init and release events, and onScrollStateChanged raises selection once scrolling stops. Every
 * callback checks the listener for null first, so it may be set at any time.
 */
package com.sydedex.im.mvp.view.viewpagerlayoutmanager;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that snaps one page at a time, like a ViewPager, and reports page init,
 * selection and release to an OnViewPagerListener.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private PagerSnapHelper mPagerSnapHelper;
    private OnViewPagerListener mOnViewPagerListener;
    /**
     * Sign of the last scroll: positive or zero means moving on to later pages.
     */
    private int mDrift;

    /**
     * reverseLayout is false, so later adapter positions lie below or to the right, and a positive
     * scroll delta moves towards them.
     */
    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        mPagerSnapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The helper is tied to whichever RecyclerView now uses this manager; the detach override
        // mirrors both steps, so a removed list keeps no snapping and sends no page callbacks.
        mPagerSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
        mPagerSnapHelper.attachToRecyclerView(null);
    }

    /**
     * 滑动状态改变: when the list comes to rest, the snapped page is reported as selected.
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the idle state is handled, so a page is reported only after the snap has finished,
        // not during dragging or settling.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View viewIdle = mPagerSnapHelper.findSnapView(this);
            if (viewIdle == null || mOnViewPagerListener == null) {
                return;
            }
            int position = getPosition(viewIdle);
            // isBottom example: with 10 items, settling on position 9 reports true and position 8
            // reports false.
            mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Recorded before the scroll is applied, so a page detached during this step sees this
        // step's sign; before any scroll it is 0, which counts as moving on.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.mOnViewPagerListener = listener;
    }

    /**
     * A single final instance is used for both add and remove, so removal finds the listener that
     * was added.
     */
    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            // The first page to appear in an empty list completes the initial layout.
            if (mOnViewPagerListener != null && getChildCount() == 1) {
                // getChildCount includes the page just attached, so 1 means no other page was on
                // screen; when a second page appears during a scroll the count is 2 and nothing is
                // reported.
                mOnViewPagerListener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
            if (mOnViewPagerListener == null) {
                return;
            }
            // A page released while scrolling towards later pages, or before any scroll, gives
            // isNext true; a page released while scrolling back gives false.
            mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view));
        }
    };
}
