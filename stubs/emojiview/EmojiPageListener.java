// Stand-in for the AXEmojiView library (not served here): turning a palette page (emoji, stickers) records it and tells the page listener.
package emojiview;

import androidx.viewpager.widget.ViewPager;

public class EmojiPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final EmojiView view;
    public final int kind;

    public EmojiPageListener(EmojiView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        view.selectedIndex = position;
        if (view.pageListener != null) {
            view.pageListener.onPageChanged(view, position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        view.dragging = state == ViewPager.SCROLL_STATE_DRAGGING;
    }
}
