/*
 * On each page change, sets the footer icon to the one FooterIcons gives for the new page. It also
 * replaces the footer's click listener so that a tap moves the EmojiView to the other page.
 */
package helpers;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import emojiview.EmojiView;
import footer.FooterIcons;

/**
 * The floating footer: shows the icon of the other page and switches to it on a tap.
 */
public final class FooterPageListener implements EmojiView.OnPageChanged {
    public final Context context;
    public final FrameLayout footer;
    public final FooterIcons icons;
    public final AppCompatImageView icon;

    public FooterPageListener(Context context, FrameLayout footer, FooterIcons icons, AppCompatImageView icon) {
        this.context = context;
        this.footer = footer;
        this.icons = icons;
        this.icon = icon;
    }

    @Override
    public void onPageChanged(final EmojiView view, final int index) {
        icon.setImageResource(icons.iconFor(index));
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From page 0 a tap goes to 1, and from any other index it goes to 0. The listener
                // keeps the index of this change, which is why it is replaced on every change.
                view.setPageIndex(index == 0 ? 1 : 0);
            }
        });
    }
}
