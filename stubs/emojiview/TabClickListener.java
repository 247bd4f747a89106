// Stand-in for the AXEmojiView library (not served here): a tap on a category tab opens its page.
package emojiview;

import android.view.View;

public class TabClickListener implements View.OnClickListener {
    public final CategoryTabBar tabBar;
    public final int index;

    public TabClickListener(CategoryTabBar tabBar, int index) {
        this.tabBar = tabBar;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        tabBar.layoutView.pager.setCurrentItem(index);
    }
}
