// Stand-in for the AXEmojiView library (not served here): the input view's slot that holds the palette.
package com.aghajari.emojiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import emojiview.EmojiView;

public class AXEmojiPopupView extends FrameLayout {
    public AXEmojiPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmojiBase(EmojiView emojiBase) {
        removeAllViews();
        if (emojiBase.getParent() != null) {
            ((ViewGroup) emojiBase.getParent()).removeView(emojiBase);
        }
        addView(emojiBase, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
