/*
 * Sends each touch-down to a MyOnClickListener set through setMyOnClickListener and consumes both
 * down and up events. The superclass touch handling never runs, so ordinary click listeners on
 * this view get no touch clicks.
 */
package com.obdarel.eazytype.tamil.free.views;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that reports clicks on touch down through its own listener
 */
public class MyImageView extends AppCompatImageView {

    public MyOnClickListener clickListener;

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // clickListener is used without a null check, so it must be set before the first
                // touch-down.
                clickListener.onClickView(MyImageView.this);
                return true;
            }

            case MotionEvent.ACTION_UP: {
                return true;
            }
        }
        return false;
    }

    public void setMyOnClickListener(MyOnClickListener listener) {
        clickListener = listener;
    }

    protected MyImageView() {
        super(null);
    }

    public interface MyOnClickListener {
        void onClickView(final View v);
    }
}
