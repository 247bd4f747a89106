// Stand-in for the AXEmojiView library (not served here): the recent tab (0) and the extra tab (1).
package emojiview;

import emojicategory.EmojiCategory;
import emojirecent.RecentEmojis;

import java.util.Collections;
import java.util.List;

public class SpecialCategory extends EmojiCategory {
    public final int kind;

    public SpecialCategory(int kind) {
        super(kind == 0 ? android.R.drawable.ic_menu_recent_history : android.R.drawable.ic_menu_more);
        this.kind = kind;
    }

    @Override
    public List<String> getEmojis() {
        return kind == 0 ? RecentEmojis.recentList : Collections.<String>emptyList();
    }
}
