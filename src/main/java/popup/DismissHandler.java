package popup;

import android.widget.PopupWindow;

import emojilisteners.EmojiPopupListener;

/**
 * Dismiss listener of the keyboard's emoji popup (kind 1): tells the controller that owns it.
 */
public final class DismissHandler implements PopupWindow.OnDismissListener {
    public final int kind;
    public final EmojiPopupListener target;

    public DismissHandler(int kind, EmojiPopupListener target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDismiss() {
        // kind is not read here, so every dismissal goes to the target, which must be non-null.
        target.onDismiss();
    }
}
