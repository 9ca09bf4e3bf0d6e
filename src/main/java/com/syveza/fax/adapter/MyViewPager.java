/*
 * A ViewPager that ignores all touch input: both the intercept and touch handlers return false, so
 * swipes never change pages and only code can move them. performClick still runs the superclass
 * and reports true.
 */
package com.syveza.fax.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {
    public MyViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }
}
