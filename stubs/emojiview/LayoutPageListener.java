// Stand-in for the AXEmojiView library (not served here): turning an emoji page selects its tab.
package emojiview;

import androidx.viewpager.widget.ViewPager;

public class LayoutPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final EmojiLayoutView layoutView;
    public final int kind;

    public LayoutPageListener(EmojiLayoutView layoutView, int kind) {
        this.layoutView = layoutView;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        if (layoutView.tabBar != null) {
            layoutView.tabBar.select(position);
        }
    }
}
