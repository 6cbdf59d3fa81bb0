/*
 * Makes a conversation row swipe open by scrolling the whole layout horizontally.
 * onInterceptTouchEvent watches each gesture and takes it over once it becomes a sideways drag, or
 * at once when an open row's content is pressed. onTouchEvent then keeps scrollX between 0 and the
 * menu width and, on release, starts a Scroller animation that computeScroll plays out frame by
 * frame. mDownX and mDownY fix the gesture start for the slop test, mLastX holds the previous
 * point for step-by-step moves, and mDragging records whether the gesture has become a drag.
 */
package com.sydedex.im.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * Conversation row that slides left to reveal a menu. The first child is the row's content and
 * fills the width; the second child (the menu, e.g. a delete button) is laid out just right of it.
 * A horizontal drag scrolls the row between closed and fully open; on release it settles to the
 * nearer end. A tap on the content of an open row closes it.
 */
public class SwipeLayoutConv extends FrameLayout {

    private View mContentView;
    private View mMenuView;
    private Scroller mScroller;
    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;

    public SwipeLayoutConv(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A row inflated without a parent still fills the list's width; inflating with a parent
        // replaces these params with the XML ones.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are taken by index, so the layout needs exactly a content child followed by a
        // menu child; onLayout dereferences both.
        mContentView = getChildAt(0);
        mMenuView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int contentWidth = mContentView.getMeasuredWidth();
        mContentView.layout(0, 0, contentWidth, mContentView.getMeasuredHeight());
        // The menu starts at the content's right edge, outside the visible area until scrollX
        // grows.
        mMenuView.layout(contentWidth, 0, contentWidth + mMenuView.getMeasuredWidth(), mMenuView.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a settling animation where it is, so the finger picks the row
                // up mid-slide.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                // Touch x is measured in this view's own coordinates, without the scroll. With a
                // width of 1080 and scrollX 200, the content is visible for x < 880 and the menu
                // from 880 to 1080, so only presses left of 880 are taken here.
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // An open row takes a touch on its content itself, to close on release.
                return getScrollX() > 0 && ev.getX() < getWidth() - getScrollX();
            case MotionEvent.ACTION_MOVE:
                // Returns true once a drag starts, which takes the rest of the gesture away from
                // the child and sends it a cancel.
                return startDragIfMoved(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture so later moves and the release reach this view even when no
                // child took the press.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging || startDragIfMoved(ev)) {
                    // A finger moving left makes mLastX minus x positive, which opens the row.
                    // With a 200 px menu, scrollX 150 and an 80 px move left, the result of 230
                    // clamps to 200.
                    int scrollX = getScrollX() + (int) (mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(scrollX, mMenuView.getWidth())), 0);
                    mLastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Settles to the nearer end: with a 200 px menu, 120 opens fully and 90 closes. A
                // release without a drag, such as a tap on an open row's content, always closes
                // the row.
                if (mDragging && getScrollX() > mMenuView.getWidth() / 2) {
                    smoothScrollTo(mMenuView.getWidth());
                } else {
                    smoothScrollTo(0);
                }
                mDragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Starts a drag once the finger has moved past the touch slop, more sideways than up or down.
     */
    private boolean startDragIfMoved(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mDragging = true;
            // Resets mLastX so the distance already covered inside the slop does not make the row
            // jump.
            mLastX = ev.getX();
            // Stops the list from turning this gesture into a vertical scroll while the row is
            // being dragged.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return mDragging;
    }

    private void smoothScrollTo(int x) {
        // Animates from the current scrollX to x over 200 ms; invalidate starts the draw passes
        // that call computeScroll.
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the Scroller's current x and asks for another frame until the
        // animation ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }

    /**
     * A recycled row comes back closed.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any running animation first, so computeScroll does not scroll the row again after
        // the reset.
        mScroller.abortAnimation();
        scrollTo(0, 0);
    }
}
