// Stand-in for RangeSeekBar's OnRangeChangedListener (not served).
package com.jaygoo.widget;

/**
 * Told when the range of a RangeSeekBar changes and when a drag of one thumb starts and stops.
 */
public interface OnRangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
