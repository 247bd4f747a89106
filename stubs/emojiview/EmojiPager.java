// Stand-in for the AXEmojiView library (not served here): the pager of palette pages; swiping follows EmojiView.setSwipeWithFingerEnabled.
package emojiview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class EmojiPager extends ViewPager {
    public final EmojiView emojiView;

    public EmojiPager(Context context, EmojiView emojiView) {
        super(context);
        this.emojiView = emojiView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return emojiView.swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return emojiView.swipeEnabled && super.onTouchEvent(ev);
    }
}
