/*
 * Samples the coordinates of each touch-down as the event passes through interception, relative to
 * this layout, and hands them back through two getters. The event itself goes on to the
 * superclass, so children still receive it, and both values stay 0 until the first touch.
 */
package com.jh.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Banner container that keeps the last touch-down position inside it, for the click report.
 */
public class BannerCantiner extends RelativeLayout {
    private float banner_X;
    private float banner_Y;

    public BannerCantiner(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            banner_X = ev.getX();
            banner_Y = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    public float getBanner_X() {
        return banner_X;
    }

    public float getBanner_Y() {
        return banner_Y;
    }
}
