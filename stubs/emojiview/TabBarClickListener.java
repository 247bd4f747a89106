// Stand-in for the AXEmojiView library (not served here): taps between the tabs of the category bar are taken and dropped.
package emojiview;

import android.view.View;

public class TabBarClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
