package app.input.listeners;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import com.android.inputmethod.latin.suggestions.SuggestionStripHalperView;

import app.keyboard.StickerShare;

import java.io.File;

/**
 * The sticker popup's send button: shares the sticker file through the app's FileProvider with
 * WhatsApp when it is installed, else through the share chooser.
 */
public final class StickerSendListener implements View.OnClickListener {
    public final SuggestionStripHalperView suggestionStripHalperView;

    public StickerSendListener(SuggestionStripHalperView suggestionStripHalperView) {
        this.suggestionStripHalperView = suggestionStripHalperView;
    }

    @Override
    public void onClick(View v) {
        File file = SuggestionStripHalperView.cachedFile;
        if (file == null) {
            return;
        }
        Context context = suggestionStripHalperView.getContext();
        String target = null;
        try {
            context.getPackageManager().getPackageInfo("com.whatsapp", 0);
            target = "com.whatsapp";
        } catch (PackageManager.NameNotFoundException e) {
            // not installed: the share chooser
        }
        StickerShare.share(context, null, target, file);
        SuggestionStripHalperView.stickerPopup.dismiss();
    }
}
