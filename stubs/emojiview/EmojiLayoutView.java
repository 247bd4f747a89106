// Stand-in for the AXEmojiView library (not served here): the emoji page: category bar over a pager of emoji grids.
package emojiview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import emojipresenter.EmojiPresenter;
import emojirecent.RecentEmojis;
import helpers.EmojiVariants;
import tasks.LayoutTask;

public class EmojiLayoutView extends FrameLayout {
    public LayoutTask layoutTask;
    public View popupAnchor;
    public View popupItem;
    public RecentEmojis recentManager;
    public EmojiVariants variants;
    public ViewPager pager;
    public CategoryTabBar tabBar;
    public EmojiPresenter presenter;

    public EmojiLayoutView(Context context) {
        super(context);
    }
}
