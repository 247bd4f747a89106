// Stand-in for the AXEmojiView library (not served here): the frame of one category tab.
package emojiview;

import android.content.Context;
import android.widget.FrameLayout;

public class TabItemView extends FrameLayout {
    public TabItemView(Context context) {
        super(context);
    }
}
