// Stand-in for the AXEmojiView library (not served here): a long press on a hand emoji offers its skin tones in the host's popup.
package emojipresenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import emojicore.EmojiManager;
import emojilisteners.EmojiActionListener;
import emojiview.EmojiLayoutView;

public class EmojiPresenter {
    public final EmojiLayoutView layoutView;
    public final EmojiActionListener listener;

    public EmojiPresenter(EmojiLayoutView layoutView, EmojiActionListener listener) {
        this.layoutView = layoutView;
        this.listener = listener;
    }

    public boolean showVariants(View anchor, String emoji) {
        List<String> variants = layoutView.variants.of(emoji);
        if (variants.size() < 2 || EmojiManager.popupListener == null) {
            return false;
        }
        LinearLayout row = new LinearLayout(anchor.getContext());
        row.setBackgroundColor(EmojiManager.theme.barBackgroundColor);
        for (final String variant : variants) {
            TextView item = new TextView(anchor.getContext());
            item.setText(variant);
            item.setTextSize(24);
            item.setPadding(12, 12, 12, 12);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layoutView.recentManager.add(variant);
                    listener.onClick(v, variant, false);
                    EmojiManager.popupListener.onDismiss();
                }
            });
            row.addView(item);
        }
        layoutView.popupAnchor = anchor;
        layoutView.popupItem = row;
        EmojiManager.popupListener.onShow(anchor, row);
        return true;
    }
}
