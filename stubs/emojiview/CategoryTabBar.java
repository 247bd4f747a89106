// Stand-in for the AXEmojiView library (not served here): the bar of category tabs over the emoji pages.
package emojiview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

public class CategoryTabBar extends FrameLayout {
    public int selectedIndex;
    public EmojiLayoutView layoutView;
    public ArrayList<View> tabIcons;
    public View indicator;
    public View divider;

    public CategoryTabBar(Context context) {
        super(context);
    }

    /** The icon's drawable is kept in its tag; the selected tab shows it fully, the others faded. */
    public static void setTabSelected(View icon, boolean selected) {
        ((ImageView) icon).setImageDrawable((Drawable) icon.getTag());
        icon.setAlpha(selected ? 1f : 0.4f);
    }

    public void select(int index) {
        selectedIndex = index;
        for (int i = 0; i < tabIcons.size(); i++) {
            setTabSelected(tabIcons.get(i), i == index);
        }
        if (indicator != null) {
            indicator.setTranslationX(index * indicator.getLayoutParams().width);
        }
    }
}
