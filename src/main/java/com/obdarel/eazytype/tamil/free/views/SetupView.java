/*
 * Runs a two-step intro on a RippleBackground. startRippleAnimation shows its ripple views and
 * starts its animator set once, guarded by its running flag. Three seconds later it applies a
 * zero-length scale animation to the background.
 */
package com.obdarel.eazytype.tamil.free.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class SetupView extends LinearLayout {

    public static final int INITIAL_STATE = 0;

    public SetupView(Context context, @Nullable AttributeSet attrs) {
        // The third argument is passed to LinearLayout as the default style attribute.
        super(context, attrs, 2130969670);
    }

    public void startRippleAnimation(RippleBackground rippleBackground) {
        if (!rippleBackground.isRippleAnimationRunning) {
            for (RippleBackground.RippleView rippleView : rippleBackground.rippleViewList) {
                rippleView.setVisibility(VISIBLE);
            }
            rippleBackground.animatorSet.start();
            rippleBackground.isRippleAnimationRunning = true;
        }

        // The delayed post happens even when the ripple was already running, so each call queues
        // another scale-up. new Handler() binds to the calling thread's Looper, so this method
        // must be called on a thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startScaleUpAnimation(rippleBackground);
            }
        }, 3000);
    }

    private void startScaleUpAnimation(RippleBackground rippleBackground) {
        AnimatorSet animatorSet = new AnimatorSet();
        // A duration set on the set overrides each child's, so with 0 both scales jump straight to
        // their last value, 1, and the 1.2 overshoot is not seen.
        animatorSet.setDuration(0);

        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        ArrayList<Animator> animatorList = new ArrayList<>();
        ObjectAnimator scaleXAnimator =
                ObjectAnimator.ofFloat(rippleBackground, "ScaleX", 0f, 1.2f, 1f);
        animatorList.add(scaleXAnimator);
        ObjectAnimator scaleYAnimator =
                ObjectAnimator.ofFloat(rippleBackground, "ScaleY", 0f, 1.2f, 1f);
        animatorList.add(scaleYAnimator);
        animatorSet.playTogether(animatorList);

        animatorSet.start();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }
}
