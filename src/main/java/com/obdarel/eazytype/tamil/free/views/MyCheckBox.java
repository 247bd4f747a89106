/*
 * Sends each touch-down to a MyOnCheckListener set through setMyOnCheckListener instead of the
 * superclass touch handling, so a touch never toggles the box by itself. The listener receives the
 * state from before the touch and must call setChecked to change it.
 */
package com.obdarel.eazytype.tamil.free.views;

import android.view.MotionEvent;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * A check box that reports its state on touch down through its own listener
 */
public class MyCheckBox extends AppCompatCheckBox {

    public MyOnCheckListener checkListener;

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // checkListener is used without a null check, so it must be set before the first
                // touch-down.
                checkListener.onCheckChanged(MyCheckBox.this, isChecked());
                return true;
            }

            case MotionEvent.ACTION_UP: {
                return true;
            }
        }

        return false;
    }

    public void setMyOnCheckListener(MyOnCheckListener listener) {
        checkListener = listener;
    }

    protected MyCheckBox() {
        super(null, null);
    }

    public interface MyOnCheckListener {
        void onCheckChanged(final CompoundButton buttonView, final boolean isChecked);
    }
}
