/*
 * A LinearLayout hosting a native ad that can swallow taps. It tracks whether the current gesture
 * has moved. While clickable is false, it intercepts up events so children never receive the tap;
 * for a tap without movement it also posts a ResetRunnable 200 ms later.
 */
package com.proxy.app.ui.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.ng.vpn.NativeAd;
import com.ng.vpn.ResetRunnable;

public final class AdLinearLayout extends LinearLayout {

    public boolean clickable = true;
    public NativeAd ad;
    public boolean moved;

    public AdLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture or an extra pointer starts out as a tap; any move event marks it
                // as a drag.
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                moved = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                moved = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                if (!this.clickable) {
                    if (!moved)
                        postDelayed(new ResetRunnable(this), 200);
                    // Returning true takes the gesture away from the children whenever clickable
                    // is false, whether or not it moved.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setAd(NativeAd ad) {
        this.ad = ad;
    }

    public void setClicked(boolean clickable) {
        this.clickable = clickable;
    }


    public AdLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
