/*
 * Builds a Keyboard from an XML layout in which every key is a SuggestedWord, through the
 * createKeyFromXml override. After parsing it records the key list and the minimum width.
 */
package keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;

import java.util.List;

/** One keyboard layout (an XML key layout) shown for an element id (mode). */
public final class SuggestionState extends Keyboard {
    public final SuggestionMode mode;
    public final List words;
    public final int occupiedWidth;

    public SuggestionState(Context context, int xmlLayoutResId, SuggestionMode mode) {
        super(context, xmlLayoutResId);
        this.mode = mode;
        this.words = getKeys();
        this.occupiedWidth = getMinWidth();
    }

    @Override
    protected Key createKeyFromXml(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
        return new SuggestedWord(res, parent, x, y, parser);
    }
}
