/*
 * Draws mCount circles in a centred row. onMeasure and onDraw use the same width formula, so the
 * measured size matches the drawn row. setIndicatorCount changes the size and so requests a
 * layout, while setCurIndicatorIndex only redraws.
 */
package com.sydedex.im.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of page dots for a pager: one dot per page, the current one white and the others half transparent.
 */
public class IndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpacing;
    private int mCount;
    private int mCurIndex;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The dot radius is 3dp and the gap 8dp; at density 2 that is 6px and 16px.
        mRadius = 3 * density;
        mSpacing = 8 * density;
    }

    /**
     * 设置指示点数量. The first dot becomes the current one.
     */
    public void setIndicatorCount(int count) {
        mCount = count;
        mCurIndex = 0;
        requestLayout();
        invalidate();
    }

    /**
     * 设置当前指示点
     */
    public void setCurIndicatorIndex(int index) {
        mCurIndex = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 with 3 dots, the width is 3*12 + 2*16 = 68px and the height 12px, each plus
        // padding; max(0, ...) keeps zero dots at zero width.
        int width = (int) (mCount * 2 * mRadius + Math.max(0, mCount - 1) * mSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = mCount * 2 * mRadius + Math.max(0, mCount - 1) * mSpacing;
        // The row is centred in the view.
        float x = (getWidth() - total) / 2f + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            // An index outside 0..mCount-1 leaves every dot half transparent.
            mPaint.setColor(i == mCurIndex ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mSpacing;
        }
    }
}
