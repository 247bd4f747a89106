/*
 * Builds, for each editor, the map from element id to XML key layout, and picks a mode from the
 * editor's input class. createKeyboard then turns an element into a SuggestionState, cached by
 * element id in a static map that every LayoutSet shares. Because the cache is keyed only by
 * mode.elementId, a keyboard built once is returned to later calls with the same id, whatever
 * element or context they bring.
 */
package app.keyboard;

import android.content.Context;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import com.obdarel.eazytype.tamil.free.R;

import java.util.HashMap;

import keyboard.SuggestionMode;
import keyboard.SuggestionState;

/**
 * The keyboards for one editor (AOSP KeyboardLayoutSet): English 0-4, symbols 3/4 and 15/16,
 * phone 6/7, number 8, Tamil 9/13/14 and the Panini keypad 19, each an XML key layout.
 */
public final class LayoutSet {
    public static final HashMap<Integer, SuggestionState> keyboardCache = new HashMap<>();
    public final LayoutSetParams params = new LayoutSetParams();
    private final Context context;

    public LayoutSet(Context context, EditorInfo editorInfo) {
        this.context = context;
        // A null EditorInfo counts as input type 0, which falls through to the default mode 0.
        int inputType = editorInfo != null ? editorInfo.inputType : 0;
        switch (inputType & InputType.TYPE_MASK_CLASS) {
            case InputType.TYPE_CLASS_PHONE:
                params.mode = 4;
                break;
            case InputType.TYPE_CLASS_NUMBER:
            case InputType.TYPE_CLASS_DATETIME:
                params.mode = 5;
                break;
            default:
                params.mode = 0;
                break;
        }
        // Several element ids can share one layout: ids 6, 7 and 8 all map to kbd_number.
        put(R.xml.kbd_english, 0);
        put(R.xml.kbd_english_shift, 1, 2);
        put(R.xml.kbd_symbols_more, 3, 15);
        put(R.xml.kbd_symbols, 4, 16);
        put(R.xml.kbd_number, 6, 7, 8);
        put(R.xml.kbd_tamil, 9);
        put(R.xml.kbd_tamil_shift, 13, 14);
        put(R.xml.kbd_panini, 19);
    }

    private void put(int xmlId, int... elementIds) {
        for (int elementId : elementIds) {
            params.elements.put(elementId, new ElementParams(xmlId, false));
        }
    }

    public SuggestionState createKeyboard(ElementParams element, SuggestionMode mode) {
        // Only a cache miss builds a new SuggestionState, so on a hit the element's xmlId is not
        // read.
        SuggestionState keyboard = keyboardCache.get(mode.elementId);
        if (keyboard == null) {
            keyboard = new SuggestionState(context, element.xmlId, mode);
            keyboardCache.put(mode.elementId, keyboard);
        }
        return keyboard;
    }

    /** A key layout that could not be built. */
    public static final class KeyboardLayoutSetException extends RuntimeException {
        public KeyboardLayoutSetException(Throwable cause, SuggestionMode mode) {
            super("Can't create keyboard " + mode, cause);
        }
    }
}
