/*
 * Regenerates the text sticker preview on click. It reads the full editor text through LatinIME's
 * input connection, writes it to a file with SuggestionStripHalperView.createStickerFile, stores
 * that file in the shared static cachedFile and shows its decoded bitmap.
 */
package app.input.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.inputmethod.ExtractedTextRequest;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.suggestions.SuggestionStripHalperView;

/**
 * Click handler that rebuilds the text sticker preview image from the current editor text.
 */
public final class ImagePreviewClickListener implements View.OnClickListener {

    public final SuggestionStripHalperView suggestionStripHalperView;

    public ImagePreviewClickListener(SuggestionStripHalperView suggestionStripHalperView) {
        this.suggestionStripHalperView = suggestionStripHalperView;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when no preview image view exists.
        if (suggestionStripHalperView.stickerPreviewImage != null) {
            suggestionStripHalperView.stickerPreviewImage.invalidate();
            // Unlike the toolbar path, the text is not trimmed. A null extraction or a failed file
            // write is caught and printed, and the preview then keeps its old bitmap.
            try {
                CharSequence fieldText = LatinIME.instance.inputLogic.inputConnection.connection.getExtractedText(new ExtractedTextRequest(), 0).text;
                SuggestionStripHalperView.cachedFile = SuggestionStripHalperView.createStickerFile(LatinIME.instance, fieldText.toString());
                Bitmap preview = BitmapFactory.decodeFile(SuggestionStripHalperView.cachedFile.getAbsolutePath());
                suggestionStripHalperView.stickerPreviewImage.setImageBitmap(preview);
                System.gc();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
