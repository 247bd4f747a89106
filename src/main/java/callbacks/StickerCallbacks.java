package callbacks;

import java.util.ArrayList;
import java.util.List;

import app.suggest.AdGate;
import model.SuggestionItem;
import stickers.Sticker;

/**
 * The palette's sticker provider (kind 23): the default Tamil chips, each as a text sticker.
 */
public final class StickerCallbacks {
    /**
     * Stored only; getStickers does not read it.
     */
    public final int kind;

    public StickerCallbacks(int kind) {
        this.kind = kind;
    }

    public List<Sticker> getStickers() {
        List<Sticker> stickers = new ArrayList<>();
        // Reads the shared Tamil chip list. Its raw items are cast to SuggestionItem.
        for (Object item : AdGate.tamilSuggestions) {
            stickers.add(new Sticker(((SuggestionItem) item).word));
        }
        return stickers;
    }
}
