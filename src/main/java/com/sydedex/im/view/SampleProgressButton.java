/*
 * Draws a clickable rounded label that sizes itself around its text and can show a fill in
 * proportion to progress over max. Each setter stores its value and invalidates, so the next
 * onDraw picks it up. setText also requests layout, because the measured width depends on the
 * text. onMeasure and onDraw use the same text paint, so the measured size and the drawn baseline
 * match.
 */
package com.sydedex.im.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded button with centred text that can show a download progress. State 1 fills it with the
 * normal colour; state 2 fills only the done part of a grey track with that colour.
 */
public class SampleProgressButton extends View {

    private static final int STATE_NORMAL = 1;
    private static final int STATE_PROGRESS = 2;

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Corner radius of 4dp, fixed at construction; for example 8px at density 2.
     */
    private final float mCorner;
    private String mText = "";
    private int mNormalColor = Color.parseColor("#FF6347");
    private int mState = STATE_NORMAL;
    private int mMax = 100;
    private int mProgress;

    public SampleProgressButton(Context context) {
        this(context, null);
    }

    public SampleProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mCorner = 4 * density;
        mTextPaint.setColor(Color.WHITE);
        // 13sp: scaledDensity also applies the user's font scale, so the text and the measured
        // size grow with it.
        mTextPaint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    public void setText(String text) {
        mText = text;
        requestLayout();
        invalidate();
    }

    /**
     * 1 = normal, 2 = showing progress.
     */
    public void setState(int state) {
        mState = state;
        invalidate();
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public void setNormalColor(int color) {
        mNormalColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The preferred size is the text width plus 24dp across and the line height plus 12dp
        // down, each with padding added; for example 100px of text at density 2 gives 148px before
        // padding. resolveSize then lets an exact parent spec replace this value or an at-most
        // spec cap it.
        int width = (int) (mTextPaint.measureText(mText) + 24 * density) + getPaddingLeft() + getPaddingRight();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        int height = (int) (fm.descent - fm.ascent + 12 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mRect.set(0, 0, getWidth(), getHeight());
        // Only state 2 shows progress; every other value, not just 1, takes the else branch and
        // draws the plain fill.
        if (mState == STATE_PROGRESS) {
            mBgPaint.setColor(Color.parseColor("#CCCCCC"));
            canvas.drawRoundRect(mRect, mCorner, mCorner, mBgPaint);
            // Progress above max is capped at a full fill. For example, 30 of 100 on a 200px wide
            // button clips the fill to 60px, and 150 of 100 gives a ratio of 1.
            float ratio = Math.min(1f, mProgress / (float) mMax);
            canvas.save();
            // The whole rounded rect is drawn under a clip, so the left corners stay rounded and
            // the fill is cut off straight at the ratio. save and restore keep this clip from
            // cutting off the text drawn afterwards.
            canvas.clipRect(0, 0, getWidth() * ratio, getHeight());
            mBgPaint.setColor(mNormalColor);
            canvas.drawRoundRect(mRect, mCorner, mCorner, mBgPaint);
            canvas.restore();
        } else {
            mBgPaint.setColor(mNormalColor);
            canvas.drawRoundRect(mRect, mCorner, mCorner, mBgPaint);
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Centres the text vertically. Ascent is negative, so height 60, ascent -24 and descent 6
        // give 30 + 9, a baseline of 39.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(mText, getWidth() / 2f, baseline, mTextPaint);
    }
}
