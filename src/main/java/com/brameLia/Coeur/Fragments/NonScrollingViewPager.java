/*
 * A ViewPager that ignores touch entirely: returning false from both touch methods means it never
 * intercepts its children's touches and never consumes its own. As a result, pages change only
 * through setCurrentItem.
 */
package com.brameLia.Coeur.Fragments;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager dont on change la page uniquement par code (pas de glissement au doigt).
 */
public class NonScrollingViewPager extends ViewPager {

    public NonScrollingViewPager(Context context) {
        super(context);
    }

    public NonScrollingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
