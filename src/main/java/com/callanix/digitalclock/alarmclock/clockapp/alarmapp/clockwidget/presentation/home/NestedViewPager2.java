/*
 * A pager that decides, gesture by gesture, whether its parent may take over touches. On touch
 * down it blocks the parent from intercepting. On each move it keeps that block while horizontal
 * travel from the down point is larger than vertical travel, and lifts it otherwise. Both
 * onInterceptTouchEvent and onTouchEvent pass events through updateParentIntercept before
 * delegating to BasePager, and they share downX/downY as the gesture origin.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import pager.BasePager;

public class NestedViewPager2 extends BasePager {
    /**
     * Coordinates of the last ACTION_DOWN, read by later ACTION_MOVE events of the same gesture.
     */
    public float downX;
    public float downY;

    /**
     * Boxed Boolean, so assigning null makes the unboxing throw; the catch blocks then make both
     * touch methods return false.
     */
    public Boolean nestedScrollEnabled = true;
    public NestedViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
       try {
           if (nestedScrollEnabled) {
               updateParentIntercept(ev);
               return super.onInterceptTouchEvent(ev);
           } else {
               // With nesting disabled the pager never intercepts, leaving touches to its
               // children.
               return false;
           }


       }catch (Exception ignored){

       }
        return false;
    }
    /**
     * If the base measure throws and either spec is 0, both are replaced, so width 0 and height
     * 500 become 300 × 1000. Otherwise the raw spec ints are used as the measured size.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Exception e) {
            // Falls back to a fixed size when measuring fails
            if (widthMeasureSpec == 0 || heightMeasureSpec == 0) {
                widthMeasureSpec = 300;
                heightMeasureSpec = 1000;
            }

            this.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }

    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        try {
            if (nestedScrollEnabled) {
               updateParentIntercept(event);
                return super.onTouchEvent(event);
            } else {
                // This call does nothing here, because updateParentIntercept checks the same flag
                // first.
                updateParentIntercept(event);
                return false;
            }
        }catch (Exception ignored){

        }
        return false;
    }
    // Keeps the parent from intercepting touches unless the drag is mostly vertical
    public final void updateParentIntercept(MotionEvent ev){
        try {
            if (nestedScrollEnabled){
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = ev.getX();
                    downY = ev.getY();
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                    // Example: a down at (100,100) then a move to (130,110) gives 30 > 10, so the
                    // parent stays blocked. A move to (105,140) gives 5 vs 40, so the parent may
                    // intercept. Equal travel also releases the parent.
                    if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY))
                        getParent().requestDisallowInterceptTouchEvent(true);
                    else
                        getParent().requestDisallowInterceptTouchEvent(false);
                }
            }

        }catch (Exception ignored){

        }


    }
}
