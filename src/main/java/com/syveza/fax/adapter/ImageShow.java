package com.syveza.fax.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.fax.ui.PageChangeListener;

import app.analytics.AnalyticsManager;


public class ImageShow extends ViewPager {

    public OnPageChangeListener pageListener;

    public ImageShow(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls the superclass directly, because this class's addOnPageChangeListener only stores the
        // listener and would not register the internal one.
        super.addOnPageChangeListener(new PageChangeListener(this));
    }

    // Only stores the listener; the internal listener registered in the constructor forwards to it
    @Override
    public final void addOnPageChangeListener(OnPageChangeListener listener) {
        this.pageListener = listener;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            AnalyticsManager.getInstance().recordException(e);
            return true;
        }
    }

    @Override
    public final boolean performClick() {
        // Reports the click as handled whatever the superclass returns.
        super.performClick();
        return true;
    }
}
