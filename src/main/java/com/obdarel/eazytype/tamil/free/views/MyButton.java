/*
 * Replaces the button's touch handling with a single callback. The owner registers a
 * MyOnClickListener through setMyOnClickListener, and each touch-down calls it with this button.
 * The superclass touch handling never runs, so standard click listeners and press feedback are not
 * triggered by touches.
 */
package com.obdarel.eazytype.tamil.free.views;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button that reports clicks on touch down through its own listener
 */
public class MyButton extends AppCompatButton {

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
                // There is no null check here, so a listener must be set before the first
                // touch-down arrives.
                clickListener.onClickView(MyButton.this);
                return true;
            }
            case MotionEvent.ACTION_UP: {
                return true;
            }
        }
        // Move, cancel and other actions return false, so they are left unconsumed.
        return false;
    }

    public void setMyOnClickListener(MyOnClickListener listener) {
        clickListener = listener;
    }

    protected MyButton() {
        super(null, null);
    }

    public interface MyOnClickListener {
        void onClickView(final View v);
    }
}
