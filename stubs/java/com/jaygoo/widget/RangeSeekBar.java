// Stand-in for the RangeSeekBar widget (not served): a track with two draggable thumbs picking a range.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two thumbs on a track choose a range between min and max. The range is read from the layout's
 * android:min and android:max (default 0 to 100). Dragging moves the thumb nearest to the touch;
 * the thumbs cannot pass each other.
 */
public class RangeSeekBar extends View {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final float min;
    private final float max;
    private float leftValue;
    private float rightValue;
    private OnRangeChangedListener listener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    /** Which thumb is dragged: true left, false right, null none. */
    private Boolean draggingLeft;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub reads its range from android:min and android:max as integers, whereas
        // RangeSeekBar itself takes it from app:rsb_min and app:rsb_max.
        min = attrs == null ? 0 : attrs.getAttributeIntValue(ANDROID_NS, "min", 0);
        max = attrs == null ? 100 : attrs.getAttributeIntValue(ANDROID_NS, "max", 100);
        leftValue = min;
        rightValue = max;

        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        trackPaint.setColor(Color.parseColor("#dddddd"));
        trackPaint.setStrokeWidth(3 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        rangePaint.setColor(Color.parseColor("#ff4d6d"));
        rangePaint.setStrokeWidth(3 * density);
        rangePaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(Color.WHITE);
        thumbStrokePaint.setColor(Color.parseColor("#bbbbbb"));
        thumbStrokePaint.setStyle(Paint.Style.STROKE);
        thumbStrokePaint.setStrokeWidth(density);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Places both thumbs; values are kept inside min..max and the left one never above the right
     * one. The listener hears of it with isFromUser false.
     */
    public void setValue(float leftValue, float rightValue) {
        this.leftValue = Math.max(min, Math.min(leftValue, max));
        this.rightValue = Math.max(this.leftValue, Math.min(rightValue, max));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, this.leftValue, this.rightValue, false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom() + 2), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return Math.max(1, getWidth() - getPaddingRight() - thumbRadius - trackStart());
    }

    private float xOf(float value) {
        return trackStart() + (max == min ? 0 : (value - min) / (max - min) * trackWidth());
    }

    private float valueOf(float x) {
        float fraction = Math.max(0, Math.min(1, (x - trackStart()) / trackWidth()));
        return min + fraction * (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = xOf(leftValue);
        float right = xOf(rightValue);
        canvas.drawLine(trackStart(), cy, trackStart() + trackWidth(), cy, trackPaint);
        canvas.drawLine(left, cy, right, cy, rangePaint);
        for (float x : new float[]{left, right}) {
            canvas.drawCircle(x, cy, thumbRadius, thumbPaint);
            canvas.drawCircle(x, cy, thumbRadius, thumbStrokePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                if (leftValue == rightValue) {
                    // Thumbs on one spot: take the one that can move toward the touch.
                    draggingLeft = x < xOf(leftValue) || (x == xOf(leftValue) && leftValue > (min + max) / 2);
                } else {
                    draggingLeft = Math.abs(x - xOf(leftValue)) <= Math.abs(x - xOf(rightValue));
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, draggingLeft);
                }
                moveThumb(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft != null) {
                    moveThumb(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggingLeft != null) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        moveThumb(event.getX());
                    }
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, draggingLeft);
                    }
                    draggingLeft = null;
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        float value = valueOf(x);
        if (draggingLeft) {
            leftValue = Math.min(value, rightValue);
        } else {
            rightValue = Math.max(value, leftValue);
        }
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, true);
        }
    }
}
