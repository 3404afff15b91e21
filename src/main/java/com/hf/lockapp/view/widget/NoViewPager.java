/*
 * ViewPager whose paging by drag can be turned off at runtime. With the flag false, both touch
 * methods return false without consulting the superclass, so drags neither change pages nor get
 * consumed here.
 */
package com.hf.lockapp.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoViewPager extends ViewPager {

    private boolean canSwipe = true;

    public NoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit keeps the event from reaching ViewPager at all while swiping is
        // disabled.
        return canSwipe && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canSwipe && super.onTouchEvent(ev);
    }

    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
    }
}
