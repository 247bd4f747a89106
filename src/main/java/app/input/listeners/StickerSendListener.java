package app.input.listeners;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.android.inputmethod.latin.suggestions.SuggestionStripHalperView;

import app.keyboard.StickerShare;
import app.suggest.AppHelper;

import java.io.File;

/**
 * The sticker popup's send button: shares the sticker file through the app's FileProvider with
 * the app being typed into when one is stored, else through the share chooser.
 */
public final class StickerSendListener implements View.OnClickListener {
    public final SuggestionStripHalperView suggestionStripHalperView;

    public StickerSendListener(SuggestionStripHalperView suggestionStripHalperView) {
        this.suggestionStripHalperView = suggestionStripHalperView;
    }

    @Override
    public void onClick(View v) {
        File file = SuggestionStripHalperView.cachedFile;
        // No sticker saved yet: nothing is shared, and the popup stays open.
        if (file == null) {
            return;
        }
        Context context = suggestionStripHalperView.getContext();
        // No text is sent with the image. A null target package falls back to the chooser. The
        // strip's context must be a ContextWrapper, or the cast throws.
        StickerShare.share(context, null, AppHelper.getTargetAppPackage((ContextWrapper) context), file);
        // Dismissed only after the share has been started.
        SuggestionStripHalperView.stickerPopup.dismiss();
    }
}
