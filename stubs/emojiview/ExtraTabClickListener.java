// Stand-in for the AXEmojiView library (not served here): the extra tab, shown only when EmojiManager.extraTabEnabled (off here); it has nothing to open.
package emojiview;

import android.view.View;

public class ExtraTabClickListener implements View.OnClickListener {
    public final CategoryTabBar tabBar;

    public ExtraTabClickListener(CategoryTabBar tabBar) {
        this.tabBar = tabBar;
    }

    @Override
    public void onClick(View v) {
    }
}
